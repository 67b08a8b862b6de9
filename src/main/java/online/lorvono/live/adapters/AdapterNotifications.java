/*
 * Displays Notifications entries as rows of the adapter_notifications layout, each showing a
 * title, a description and a date. A row is inflated in onCreateViewHolder and its views are found
 * in DataHolder. onBindViewHolder then copies the three strings of the entry at the given
 * position. The adapter reads the caller's list on every bind and count, so the caller must notify
 * it after changing that list.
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
import online.lorvono.live.model.Notifications;

public class AdapterNotifications extends RecyclerView.Adapter<AdapterNotifications.DataHolder> {

    Context mContext;
    ArrayList<Notifications> notificationsArrayList;

    public AdapterNotifications(Context mContext, ArrayList<Notifications> notificationsArrayList) {
        this.mContext = mContext;
        this.notificationsArrayList = notificationsArrayList;
    }

    @NonNull
    @Override
    public DataHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so RecyclerView, not the inflater, adds the row to parent.
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.adapter_notifications, parent, false);
        return new DataHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DataHolder holder, int position) {
        // position runs from 0 to getItemCount() - 1, because RecyclerView binds only rows it has
        // counted.
        Notifications notifications = notificationsArrayList.get(position);

        // All three texts are set on every bind, which overwrites whatever a recycled holder
        // showed before.
        holder.tvNotificationTitle.setText(notifications.getTitle());
        holder.tvNotificationDescription.setText(notifications.getDescription());
        holder.tvNotificationDateTime.setText(notifications.getDate());

    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return notificationsArrayList.size();
    }

    public class DataHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_notification_title)
        TextView tvNotificationTitle;
        @BindView(R.id.tv_notification_description)
        TextView tvNotificationDescription;
        @BindView(R.id.tv_notification_date_time)
        TextView tvNotificationDateTime;

        public DataHolder(@NonNull View itemView) {
            super(itemView);
            // This fills the three @BindView fields before the holder is used.
            ButterKnife.bind(this, itemView);
        }
    }
}
