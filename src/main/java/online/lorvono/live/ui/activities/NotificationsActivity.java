/*
 * Lists notifications from the server in a vertical RecyclerView and swaps in a "none available"
 * label when the list is empty. The list and adapter are created once in onCreate and share one
 * ArrayList, so refilling that list and notifying the adapter is all a refresh needs. Each resume
 * re-fetches the data if the device is online, or shows the no-internet dialog otherwise.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.ArrayList;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterNotifications;
import online.lorvono.live.model.Notifications;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationsActivity extends BaseAppCompactActivity {

    @BindView(R.id.rv_notifications)
    RecyclerView rvNotifications;

    @BindView(R.id.tv_no_notifications_available)
    TextView tvNoNotificationsAvailable;

    /**
     * Owned by the activity and handed to the adapter by reference, so changes here only appear
     * after notifyDataSetChanged.
     */
    ArrayList<Notifications> notificationsArrayList;
    AdapterNotifications adapterNotifications;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notifications);
        ButterKnife.bind(this);

        setUpToolbar((backButton, titleView, btnWallet, tvWalletAmount) -> {
            // The back arrow opens DashboardActivity instead of calling onBackPressed.
            backButton.setOnClickListener(v -> startActivityOnTop(DashboardActivity.class, true));
            titleView.setText(getResources().getString(R.string.notifications));
            btnWallet.setVisibility(View.GONE);
        });

        notificationsArrayList = new ArrayList<>();
        adapterNotifications = new AdapterNotifications(getApplicationContext(), notificationsArrayList);

        rvNotifications.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        rvNotifications.setAdapter(adapterNotifications);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) {
            getNotificationsData();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    private void getNotificationsData() {
        RequestQueue requestQueue = App.getRequestQueue();
        showProgressDialog();

        // Emptied before the request, so a refresh never appends duplicates and the list shows
        // empty while loading.
        notificationsArrayList.clear();
        adapterNotifications.notifyDataSetChanged();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("notification.php"), null,
                response -> {
                    dismissProgressDialog();
                    try {
                        // Each record becomes one Notifications item in server order. A malformed
                        // record ends the loop, but the items parsed before it stay in the list
                        // and are shown.
                        JSONArray jsonArray = response.getJSONArray("records");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Notifications notifications = new Notifications();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            notifications.setId(jsonObject.getString("id"));
                            notifications.setTitle(jsonObject.getString("title"));
                            notifications.setDescription(jsonObject.getString("description"));
                            notifications.setDate(jsonObject.getString("date"));
                            notificationsArrayList.add(notifications);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapterNotifications.notifyDataSetChanged();
                    // Only runs after a response. On a network error the empty-state label and
                    // list keep their previous visibility.
                    showNoNotificationsAvailable();
                }, error -> {
                    dismissProgressDialog();
                    Log.e("Error", error.toString());
                });
        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Exactly one of the label and the list is visible: the label when there are no items, the
     * list otherwise.
     */
    private void showNoNotificationsAvailable() {
        if (notificationsArrayList.size() == 0) {
            tvNoNotificationsAvailable.setVisibility(View.VISIBLE);
            rvNotifications.setVisibility(View.GONE);
        } else {
            tvNoNotificationsAvailable.setVisibility(View.GONE);
            rvNotifications.setVisibility(View.VISIBLE);
        }
    }
}
