/*
 * Shows the bids a user has entered, one row each, and forwards a tap on a row's delete control to
 * a DeleteBidding callback with that row's position. The adapter only reports the position;
 * removing the entry from the shared list and notifying the adapter fall to the callback's owner.
 * The list is held by reference, so row count and content follow whatever the owner does to it.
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
import online.lorvono.live.model.BiddingInfo;

public class AdapterBidding extends RecyclerView.Adapter<AdapterBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    DeleteBidding mDeleteBidding;

    public AdapterBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding deleteBidding) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        this.mDeleteBidding = deleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem;
        listItem = LayoutInflater.from(mContext).inflate(R.layout.adapter_biddings, parent, false);
        return new DataHolder(listItem);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AdapterBidding.DataHolder holder, int position) {
        final BiddingInfo biddingInfo = biddingInfoArrayList.get(position);
        holder.tvBiddingDigit.setText(biddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(biddingInfo.getBiddingPoints());
        holder.tvBiddingGameType.setText(biddingInfo.getBiddingGameType());
        // The row's current position is reported, none while the list is being rebuilt. After
        // removing a row, the owner must notify the adapter.
        holder.btnDeleteBidding.setOnClickListener(v -> {
            // Reading the position at click time, instead of capturing the bind position, keeps it
            // correct after earlier rows were removed, because RecyclerView does not rebind rows
            // that merely shift up.
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mDeleteBidding.onDeleteBidding(current);
            }
        });
        // The divider is hidden only below the last item
        if (position == (biddingInfoArrayList.size() - 1)) {
            holder.view.setVisibility(View.GONE);
        } else {
            // Setting VISIBLE again matters because a reused holder may still carry GONE from when
            // it showed the last row.
            holder.view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return biddingInfoArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingDigit;
        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;
        @BindView(R.id.tv_bidding_game_type)
        TextView tvBiddingGameType;
        @BindView(R.id.iv_delete_bidding)
        RelativeLayout btnDeleteBidding;
        @BindView(R.id.view)
        View view;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the row whose delete control was tapped, never NO_POSITION.
     */
    public interface DeleteBidding {
        void onDeleteBidding(int position);
    }
}
