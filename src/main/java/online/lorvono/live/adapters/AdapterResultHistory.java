/*
 * Lists ResultHistory entries as rows of the adapter_result_history layout, each showing a time
 * and a result text. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder from
 * the entry at the given position. The rows have no click handling. The caller's list is read on
 * every bind and count, so the caller must notify the adapter after changing it.
 */
package online.lorvono.live.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.model.ResultHistory;

public class AdapterResultHistory extends RecyclerView.Adapter<AdapterResultHistory.DataHolder> {

    Context mContext;
    ArrayList<ResultHistory> resultHistoryArrayList;

    public AdapterResultHistory(Context mContext, ArrayList<ResultHistory> resultHistoryArrayList) {
        this.mContext = mContext;
        this.resultHistoryArrayList = resultHistoryArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView attaches the row itself.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_result_history, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {

        ResultHistory resultHistory = resultHistoryArrayList.get(position);

        // Both texts are reset on every bind, so a recycled row never keeps the previous entry's
        // values.
        holder.tvResultTime.setText(resultHistory.getTime());

        holder.tvResult.setText(resultHistory.getResult());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return resultHistoryArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_result_time)
        TextView tvResultTime;
        @BindView(R.id.tv_result)
        TextView tvResult;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // This fills tvResultTime and tvResult before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
