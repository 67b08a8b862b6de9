/*
 * Shows a list of account statement entries, one inflated row per entry, with the status and
 * amount coloured by whether the entry is a credit. The adapter keeps the caller's list by
 * reference, so after changing that list the caller must notify the adapter for rows to update.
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
import online.lorvono.live.model.AccountStatement;

public class AdapterAccountStatement extends RecyclerView.Adapter<AdapterAccountStatement.MyDataHolder> {
    Context mContext;
    ArrayList<AccountStatement> accountStatementArrayList;

    public AdapterAccountStatement(Context mContext, ArrayList<AccountStatement> accountStatementArrayList) {
        this.mContext = mContext;
        this.accountStatementArrayList = accountStatementArrayList;
    }

    @NonNull
    @Override
    public MyDataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(mContext).inflate(R.layout.adapter_account_statement, parent, false);
        return new MyDataHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyDataHolder holder, int position) {
        // The list must hold an entry at every position below getItemCount, and its trans_type
        // must not be null, since equals is called on it below.
        AccountStatement accountStatement = accountStatementArrayList.get(position);
        holder.tvReferenceId.setText(accountStatement.getId());
        holder.tvTransactionAmount.setText(accountStatement.getAmount());
        holder.tvDescription.setText(accountStatement.getNarration());
        holder.tvStatus.setText(accountStatement.getTrans_type());
        // Only the exact string Credit turns both views green; any other type, including Credit in
        // another case, makes them red.
        if (accountStatement.getTrans_type().equals("Credit")) {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            holder.tvTransactionAmount.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
        } else {
            holder.tvStatus.setTextColor(mContext.getResources().getColor(R.color.colorRed));
            holder.tvTransactionAmount.setTextColor(mContext.getResources().getColor(R.color.colorRed));
        }
        holder.tvDate.setText(String.format("%s %s", accountStatement.getDate(), accountStatement.getTime()));
    }

    @Override
    public int getItemCount() {
        return accountStatementArrayList.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an id only identifies a row until the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a recycled holder is only reused for that same
        // position and never shared across positions.
        return position;
    }

    public class MyDataHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_reference_id)
        TextView tvReferenceId;
        @BindView(R.id.tv_transaction_amount)
        TextView tvTransactionAmount;
        @BindView(R.id.tv_description)
        TextView tvDescription;
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_date)
        TextView tvDate;

        public MyDataHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
