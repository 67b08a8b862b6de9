/*
 * Lists past bids, fills each row from a BiddingHistory entry and shows one of three result
 * panels: pending, lost or won. The result string serves two purposes: it holds either the Pending
 * or LOSE marker or the amount won, which goes into the won message. Rows are bound from the
 * caller's list, held by reference.
 */
package online.lorvono.live.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.model.BiddingHistory;

public class AdapterBiddingHistory extends RecyclerView.Adapter<AdapterBiddingHistory.DataHolder> {

    Context mContext;
    ArrayList<BiddingHistory> biddingHistoryArrayList;

    public AdapterBiddingHistory(Context mContext, ArrayList<BiddingHistory> biddingHistoryArrayList) {
        this.mContext = mContext;
        this.biddingHistoryArrayList = biddingHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.adapter_bidding_history, parent, false);
        return new DataHolder(listItem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterBiddingHistory.DataHolder holder, int position) {
        // getResult is dereferenced below, so a null result throws while the row is bound.
        final BiddingHistory biddingHistory = biddingHistoryArrayList.get(position);
        holder.tvBidHistoryGameName.setText(biddingHistory.getNarration());
        holder.tvBidPlayedOn.setText(biddingHistory.getBidOn());
        holder.tvBidPlayedFor.setText(biddingHistory.getPlayFor());
        holder.tvBidHistoryId.setText(biddingHistory.getId());
        holder.tvBidHistoryDigit.setText(biddingHistory.getDigit());
        holder.tvBidHistoryPoints.setText(biddingHistory.getAmount());
        holder.tvBidHistoryTime.setText(biddingHistory.getBidTime());
        holder.tvTitleDigit.setText(biddingHistory.getDigitType());

        // Markers are compared exactly, so Pending and LOSE must match in case; any other text,
        // for example 500, falls through to the won panel and reads You Won Rs. 500.
        if (biddingHistory.getResult().equals("Pending")) {
            holder.rlGameResultPending.setVisibility(View.VISIBLE);
            holder.rlGameLost.setVisibility(View.GONE);
            holder.rlGameWon.setVisibility(View.GONE);
        } else if (biddingHistory.getResult().equals("LOSE")) {
            holder.rlGameResultPending.setVisibility(View.GONE);
            holder.rlGameLost.setVisibility(View.VISIBLE);
            holder.rlGameWon.setVisibility(View.GONE);
        } else {
            holder.rlGameResultPending.setVisibility(View.GONE);
            holder.rlGameLost.setVisibility(View.GONE);
            holder.rlGameWon.setVisibility(View.VISIBLE);
            // The won text is only written in this branch; the other branches hide its panel, so
            // older text there never shows.
            holder.tvBettingWon.setText("You Won Rs. " + biddingHistory.getResult());
        }

    }

    @Override
    public int getItemCount() {
        return biddingHistoryArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Row ids equal positions, so an id stops matching its entry once the list is reordered or
        // shortened.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so holders return to the pool under that position
        // and are only reused for it.
        return position;
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bid_history_game_name)
        TextView tvBidHistoryGameName;
        @BindView(R.id.tv_played_on)
        TextView tvBidPlayedOn;
        @BindView(R.id.tv_played_for)
        TextView tvBidPlayedFor;
        @BindView(R.id.tv_bid_history_id)
        TextView tvBidHistoryId;
        @BindView(R.id.tv_bid_history_digit)
        TextView tvBidHistoryDigit;
        @BindView(R.id.tv_bid_history_points)
        TextView tvBidHistoryPoints;
        @BindView(R.id.tv_bid_history_time)
        TextView tvBidHistoryTime;
        @BindView(R.id.tv_title_digit)
        TextView tvTitleDigit;
        @BindView(R.id.rl_lost)
        RelativeLayout rlGameLost;
        @BindView(R.id.tv_betting_won)
        TextView tvBettingWon;
        @BindView(R.id.rl_pending)
        RelativeLayout rlGameResultPending;
        @BindView(R.id.tv_betting_result)
        TextView tvBettingResult;
        @BindView(R.id.tv_betting_pending)
        TextView tvBettingPending;
        @BindView(R.id.rl_won)
        RelativeLayout rlGameWon;


        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Selecting these text views is what lets them scroll as a marquee if the layout gives
            // them marquee ellipsizing.
            tvBettingWon.setSelected(true);
            tvBettingResult.setSelected(true);
            tvBettingPending.setSelected(true);
        }
    }
}
