/*
 * Shows BiddingInfo entries as rows of the adapter_starline_bidding layout, each with a digit,
 * points and a delete area. onBindViewHolder fills the texts and wires the delete area so it
 * reports the row's current index to DeleteBidding. The adapter reads but never changes the
 * caller's list, so removal, and the notify call after it, happen in the callback.
 */
package online.lorvono.live.adapters;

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

public class AdapterStarlineBidding extends RecyclerView.Adapter<AdapterStarlineBidding.DataHolder> {

    Context mContext;
    ArrayList<BiddingInfo> biddingInfoArrayList;
    /**
     * Receives delete taps; the adapter relies on this callback for every change to its list.
     */
    DeleteBidding mDeleteBidding;

    public AdapterStarlineBidding(Context mContext, ArrayList<BiddingInfo> biddingInfoArrayList, DeleteBidding deleteBidding) {
        this.mContext = mContext;
        this.biddingInfoArrayList = biddingInfoArrayList;
        this.mDeleteBidding = deleteBidding;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_starline_bidding, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // position stays below getItemCount(), because RecyclerView binds only counted rows.
        BiddingInfo biddingInfo = biddingInfoArrayList.get(position);

        holder.tvBiddingDigit.setText(biddingInfo.getBiddingDigit());
        holder.tvBiddingPoints.setText(biddingInfo.getBiddingPoints());

        // The index is read when the tap happens, not at bind time. Example: if entry 1 is removed
        // and the adapter is told with notifyItemRemoved(1), a tap on the old row 3 reports 2
        // without any rebind.
        holder.btnDeleteBidding.setOnClickListener(view -> {
            // The row's current position is reported, none while the list is being rebuilt. The
            // callback owns removing the entry and notifying the adapter.
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mDeleteBidding.onDeleteBidding(current);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows and no delete taps.
        return biddingInfoArrayList.size();
    }

    /**
     * The position passed in is an index into the list given to the constructor.
     */
    public interface DeleteBidding{
        void onDeleteBidding(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_bidding_digit)
        TextView tvBiddingDigit;
        @BindView(R.id.tv_bidding_points)
        TextView tvBiddingPoints;
        @BindView(R.id.iv_delete_bidding)
        RelativeLayout btnDeleteBidding;

        public DataHolder(@NonNull View itemView) {
            super(itemView);

            // This fills the @BindView fields before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
