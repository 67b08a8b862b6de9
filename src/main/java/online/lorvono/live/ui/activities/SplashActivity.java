/*
 * Runs the launch screen: it stores the API base addresses from remote config and the messaging
 * token in preferences, shows the version label, then routes the user after 2.5 seconds. A first
 * launch goes to the permissions screen. Otherwise, with a connection and storage permission, a
 * version check is posted to the server two seconds later. Its reply stores contact and notice
 * settings, then opens a sign-in screen, blocks with a maintenance dialog, or offers a forced
 * update. The update dialog runs an AsyncTask that downloads the package into the cache folder and
 * hands it to the system installer.
 */
package online.lorvono.live.ui.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Objects;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends BaseAppCompactActivity {

    /**
     * Kept in a field so the button listener created inside showMaintenanceModeDialog can dismiss
     * the same dialog it belongs to.
     */
    private AlertDialog maintenanceModeDialog;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    /**
     * These three are set each time showForceUpdateDialog builds its dialog. The download task's
     * progress and result callbacks read them, so the dialog must exist before a download starts.
     */
    AlertDialog updateAppDialog;
    TextView tvDownloadingProgressPercent;
    ProgressBar progressDownloading;

    @SuppressLint("SdCardPath")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        ButterKnife.bind(this);

        // Stores whatever remote config holds at this moment. The same pair is stored again just
        // before the version check is scheduled.
        mPrefManager.putBaseUrl(
                FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                FirebaseRemoteConfig.getInstance().getString("base_url")
        );


        // The token arrives asynchronously and is saved only on success; a failed task leaves the
        // stored token unchanged.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                mPrefManager.setFirebaseToken(task.getResult());
            }
        });

        setTypeface();

        // The label is the app_version string followed by the fixed "1.0.15", the same literal the
        // version check sends and compares against.
        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), "1.0.15"));

        // Routing waits 2.5 s on the main thread; when the version check is reached from here, it
        // runs about 4.5 s after launch.
        new Handler().postDelayed(() -> {
            if (mPermissionPrefManager.isFirstTimeLogin()) {
                startActivityOnTop(PermissionsActivity.class, true);
            } else {
                // Offline, only the no-internet dialog is shown and routing stops; nothing in this
                // class retries it.
                if (CommonUtils.isConnected()) {
                    if (CommonUtils.isStoragePermissionAllowed()) {
                        new Handler().postDelayed(this::checkAppUpdate, 2000);
                        mPrefManager.putBaseUrl(
                                FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                                FirebaseRemoteConfig.getInstance().getString("base_url")
                        );
                    } else {
                        // Request code 100; the user's answer arrives in
                        // onRequestPermissionsResult, which schedules the version check or asks
                        // again.
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
                    }
                } else {
                    CommonUtils.showNoInternetDialog(this);
                }
            }
        }, 2500);
    }

    /**
     * Sends the installed version and package name, then stores the reply's settings before any
     * branching, so they are saved even when maintenance or an update follows. A missing field
     * throws JSONException, skips everything after it, and shows the error message.
     */
    private void checkAppUpdate() {
        RequestQueue queue = App.getRequestQueue();
        JSONObject params = new JSONObject();
        try {
            params.put("version", "1.0.15");
            params.put("package_name", "online.lorvono.live");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The endpoint is the stored first base address with "app-version.php" appended.
        JsonObjectRequest versionRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, mPrefManager.getBaseUrl1().concat("app-version.php"), params,
                response -> {
                    try {
                        mPrefManager.putCallNumber(response.getString("call"));
                        mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                        mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                        mPrefManager.putLorenNotice(response.getString("notice"));
                        mPrefManager.putIcon(response.getString("icon"));
                        mPrefManager.putStarlineChartPage(response.getString("starline_chart_page"));
                        mPrefManager.putInitialDetails(response.getString("popup_on_home"),response.getString("popup_on_home_url"),response.getString("telegram"));

                        // Any version other than the installed one forces an update
                        if (response.getString("version").equals("1.0.15")) {
                            // Maintenance is shown only when the field is exactly "1"; any other
                            // value, such as "0", goes on to routing.
                            if(response.getString("maintenance_mode").equals("1")){
                                showMaintenanceModeDialog(response.getString("maintenance_mode_title"), response.getString("maintenance_mode_description"));
                            }else{
                                // A stored login with an enabled MPIN opens MPinActivity; without
                                // a login, LoginActivity always follows.
                                if (mPrefManager.checklogin()) {
                                    if (mPrefManager.getRole().equals("user")) {
                                        if(mPrefManager.isMPinLoginEnabled()){
                                            startActivityOnTop(MPinActivity.class, true);
                                        }else{
                                            startActivityOnTop(LoginActivity.class, true);
                                        }
                                    }

                                } else {
                                    startActivityOnTop(LoginActivity.class, true);
                                }
                            }
                        } else {
                            showForceUpdateDialog(response.getString("apk"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        showWentWrongMessage();
                    }
                }, error -> {
                    Log.e("Error ", error.toString());
                    showWentWrongMessage();
                });

        queue.add(versionRequest);
        // Each attempt waits up to 15 s, with Volley's default retry count and backoff multiplier.
        versionRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * The dialog cannot be cancelled, so its only exit is the button, which dismisses it and
     * finishes the activity. The app is closed rather than routed.
     */
    private void showMaintenanceModeDialog(String maintenanceTitle, String maintenanceDescription) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_maintenance_mode, null);
        builder.setView(dialogView);

        maintenanceModeDialog = builder.create();
        maintenanceModeDialog.setCancelable(false);
        // The dialog window exists once create() has run; requireNonNull makes a missing window
        // fail here instead of later.
        Objects.requireNonNull(maintenanceModeDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        maintenanceModeDialog.show();

        TextView tvMaintenanceTitle = dialogView.findViewById(R.id.tv_maintenance_title);
        tvMaintenanceTitle.setText(maintenanceTitle);

        TextView tvMaintenanceDescription = dialogView.findViewById(R.id.tv_maintenance_description);
        tvMaintenanceDescription.setText(maintenanceDescription);

        Button btnTryAfterSomeTime = dialogView.findViewById(R.id.btn_try_after_some_time);
        btnTryAfterSomeTime.setOnClickListener(view -> {
            maintenanceModeDialog.dismiss();

            finish();
        });
    }

    /**
     * latest_apk is the "apk" value from the version reply and is passed unchanged to the download
     * task. The close icon dismisses only the dialog, so no further screen is started.
     */
    private void showForceUpdateDialog(String latest_apk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_new_version_available, null);
        builder.setView(dialogView);

        updateAppDialog = builder.create();
        updateAppDialog.setCancelable(false);
        Objects.requireNonNull(updateAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        updateAppDialog.show();

        tvDownloadingProgressPercent = dialogView.findViewById(R.id.tv_downloading_progress_percent);
        progressDownloading = dialogView.findViewById(R.id.app_downloading_progress);

        ImageView btnCloseDownloading = dialogView.findViewById(R.id.btn_close_downloading);
        btnCloseDownloading.setOnClickListener(view -> updateAppDialog.dismiss());

        Button btnInstallNewVersionApp = dialogView.findViewById(R.id.btn_install_new_version_app);
        btnInstallNewVersionApp.setOnClickListener(view -> {
            // Shows the please-wait text while downloading; onPostExecute restores the install
            // label if the download fails. Each tap starts another download task.
            btnInstallNewVersionApp.setText(getString(R.string.please_wait));
            new DownloadFileFromURL().execute(latest_apk);
        });
    }

    private void setTypeface() {
        Typeface typefaceRegular = ResourcesCompat.getFont(mActivity, R.font.poppins_italic);
        tvAppVersion.setTypeface(typefaceRegular);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0] is read, matching the single storage permission requested at code
        // 100.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new Handler().postDelayed(this::checkAppUpdate, 2000);
            mPrefManager.putBaseUrl(
                    FirebaseRemoteConfig.getInstance().getString("api_base_url"),
                    FirebaseRemoteConfig.getInstance().getString("base_url")
            );
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        } else {
            // The system asks no more, so the route goes on without the permission.
            new Handler().postDelayed(this::checkAppUpdate, 2000);
        }
    }

    /**
     * Inner class, so it reads the activity's dialog views and cache folder. Work runs in
     * doInBackground; progress and the result come back on the main thread.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // The file name is fixed, so each download overwrites the previous package in the
                // cache folder.
                String outputFilePath = getCacheDir().toString();
                System.out.println("Downloading");
                URL url = new URL(f_url[0]);

                URLConnection connection = url.openConnection();
                connection.connect();

                // This is -1 when the server sends no length; in that case no progress is
                // published and the bar stays unchanged.
                int lengthOfFile = connection.getContentLength();

                try (InputStream inputStream = new BufferedInputStream(connection.getInputStream(), 8192);
                     OutputStream outputStream = new FileOutputStream(outputFilePath + "/online_lorvono_live_16.apk")) {

                    byte[] data = new byte[1024];

                    long total = 0;

                    while ((count = inputStream.read(data)) != -1) {
                        total += count;
                        outputStream.write(data, 0, count);
                        if (lengthOfFile > 0) {
                            // Example: 512,000 of 1,024,000 bytes gives (512000*100)/1024000 = 50.
                            // total is a long, so the product cannot overflow an int first.
                            publishProgress("" + (int) ((total * 100) / lengthOfFile));
                        }
                    }

                    outputStream.flush();
                }
                // Returns the folder, not the file. onPostExecute only tests it for null and
                // builds the file path again.
                return outputFilePath;

            } catch (Exception e){
                String msg = String.valueOf(e.getMessage());
                Log.e("Error: ", msg);
            }
            return null;
        }

        @SuppressLint({"SetTextI18n", "SetWorldReadable"})
        protected void onProgressUpdate(String... progress) {
            // The strings come only from publishProgress above, so each is a whole number from 0
            // to 100 and parses.
            progressDownloading.setProgress(Integer.parseInt(progress[0]));
            tvDownloadingProgressPercent.setText(progress[0] + " %");
        }

        @SuppressLint("SetWorldReadable")
        @Override
        protected void onPostExecute(final String result) {
            dismissProgressDialog();
            // A failed download is not installed; the button offers it again.
            if (result == null) {
                showWentWrongMessage();
                ((Button) updateAppDialog.findViewById(R.id.btn_install_new_version_app)).setText(R.string.install_new_version);
                return;
            }
            String outputFilePath = getCacheDir().toString();

            // On API 23 and below, a plain file Uri is used. Newer versions go through
            // FileProvider and grant the installer read access to the content Uri.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
                Intent installIntent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                File apk = new File(outputFilePath + "/online_lorvono_live_16.apk");
                // The installer reads the file from this app's own folder.
                apk.setReadable(true, false);
                installIntent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(installIntent);

            } else {
                File file = new File(outputFilePath + "/online_lorvono_live_16.apk");

                Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                // The authority must match a FileProvider declared by the app; otherwise
                // getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(mActivity, "online.lorvono.live.fileprovider", file);

                intent.setDataAndType(uri, "application/*");
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        }
    }
}
