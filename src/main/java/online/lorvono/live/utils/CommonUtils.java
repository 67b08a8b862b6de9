/*
 * Static helpers used across screens: the network and storage-permission checks go through the App
 * instance, while the dialog builders take the calling activity.
 */
package online.lorvono.live.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import online.lorvono.live.App;
import online.lorvono.live.R;

/**
 * Helpers shared by the screens: connection and permission checks and the common dialogs.
 */
public class CommonUtils {

    /** The messaging token, once MPinActivity has fetched it. */
    public static String DEVICE_TOKEN;

    /**
     * Reads the system connectivity service through the application context, so it works without
     * an activity.
     */
    public static boolean isConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network, which counts as offline.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isStoragePermissionAllowed() {
        // Checks only write access to external storage.
        return ContextCompat.checkSelfPermission(App.getInstance(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A window with a spinner and no frame. The caller shows and dismisses it.
     */
    public static Dialog getProgressDialog(Activity activity, boolean cancelable) {
        Dialog dialog = new Dialog(activity);
        // Must come before setContentView, as Android requires for window features.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(activity));
        dialog.setCancelable(cancelable);
        if (dialog.getWindow() != null) {
            // A transparent background leaves only the spinner visible.
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    public static void showNoInternetDialog(Activity activity) {
        // Not cancelable, so the only way out is OK, which finishes the calling activity rather
        // than just closing the dialog.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }

    public static void showInvalidMpinDialog(Activity activity) {
        // Cancelable by default; OK only dismisses, leaving the user on the same screen to retry.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.invalid_mpin_title)
                .setMessage(R.string.invalid_mpin_message)
                .setPositiveButton(R.string.ok, (dialog, which) -> dialog.dismiss())
                .show();
    }
}
