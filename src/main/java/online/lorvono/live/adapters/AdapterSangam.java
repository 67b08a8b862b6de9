/*
 * Shows SangamInfo entries as rows of the adapter_sangam layout, each row with three texts and a
 * delete area. Taps on the delete area report the row's current index to the DeleteSangam
 * callback. The adapter itself never removes items. It shares the caller's list, so whatever the
 * callback changes there appears once the adapter is notified.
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
import online.lorvono.live.model.SangamInfo;

public class AdapterSangam extends RecyclerView.Adapter<AdapterSangam.DataHolder> {

    Context mContext;
    ArrayList<SangamInfo> sangamInfoArrayList;
    /**
     * Receives delete taps; the only place where the list is expected to change.
     */
    DeleteSangam mDeleteSangam;

    public AdapterSangam(Context mContext, ArrayList<SangamInfo> sangamInfoArrayList, DeleteSangam deleteSangam) {
        this.mContext = mContext;
        this.sangamInfoArrayList = sangamInfoArrayList;
        this.mDeleteSangam = deleteSangam;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_sangam, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // Every text is set on each bind, which overwrites values left in a recycled holder.
        SangamInfo sangamInfo = sangamInfoArrayList.get(position);

        holder.tvSangam.setText(sangamInfo.getSangam());
        holder.tvSangamPoints.setText(sangamInfo.getSangamPoints());
        holder.tvSangamGameType.setText(sangamInfo.getGameType());

        // The index is read at tap time instead of being captured at bind time. Example: after
        // entry 0 is removed and notifyItemRemoved(0) is called, the row that was at 2 is not
        // rebound, yet a tap on it reports 1.
        holder.btnDeleteSangam.setOnClickListener(view -> {
            // The row's current position is passed, none while the list is being rebuilt. The
            // callback decides what removal means and must notify the adapter afterwards.
            int current = holder.getBindingAdapterPosition();
            if (current != RecyclerView.NO_POSITION) {
                mDeleteSangam.onDeleteSangam(current);
            }
        });

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return sangamInfoArrayList.size();
    }

    /**
     * The reported position is an index into the list given to the constructor.
     */
    public interface DeleteSangam{
        void onDeleteSangam(int position);
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_sangam)
        TextView tvSangam;
        @BindView(R.id.tv_sangam_points)
        TextView tvSangamPoints;
        @BindView(R.id.tv_sangam_game_type)
        TextView tvSangamGameType;
        /**
         * The RelativeLayout with id iv_delete_sangam, the tappable delete area of the row.
         */
        @BindView(R.id.iv_delete_sangam)
        RelativeLayout btnDeleteSangam;

        public DataHolder(@NonNull View itemView) {
            super(itemView);

            // This fills the @BindView fields before the holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
