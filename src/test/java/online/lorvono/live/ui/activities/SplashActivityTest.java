/*
 * Follows the splash screen's route. On first launch it opens the permissions screen. Otherwise it
 * asks for storage permission when that is missing, reports a missing connection, and asks the
 * server's app-version.php. From that answer it stores the helpline contacts and goes to login, to
 * the MPIN screen for MPIN-login users, to a maintenance dialog, or to a forced update that
 * downloads an APK and starts the installer. Tests change the test server's settings to pick a
 * branch and use idleFor to move past the splash's delays.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;
import online.lorvono.live.utils.PermissionPrefUtils;

/** Job 2: the splash route. */
public class SplashActivityTest extends AppTestBase {

    /** A returning user who has granted storage: the splash asks app-version.php after its delays. */
    private SplashActivity launchReturning() {
        // Marks the first launch as done and grants storage, so the route skips both the
        // permissions screen and the storage request.
        new PermissionPrefUtils(app).setFirstTimeLogin(false);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity activity = launch(SplashActivity.class);
        idleFor(2500);
        // Together the two idles pass the 2500 ms and then 2000 ms that come before the route is
        // taken.
        idleFor(2000);
        return activity;
    }

    @Test
    public void firstLaunchOpensThePermissionsScreen() {
        SplashActivity activity = launch(SplashActivity.class);
        assertEquals("App Version : 1.0.15", ((TextView) activity.findViewById(R.id.tv_app_version)).getText().toString());
        // The first-launch route is taken after 2500 ms.
        idleFor(2500);
        assertEquals(PermissionsActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void notLoggedInGoesToLoginAndStoresTheContacts() {
        launchReturning();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
        // Contacts come from the version answer and are stored in prefs even when the route leads
        // to login.
        assertEquals("+919000000001", prefs.getCallNumber());
        assertEquals("https://wa.me/919000000001", prefs.getWhatsAppUrl());
    }

    @Test
    public void passwordLoginUserGoesToLogin() throws Exception {
        // A saved session with MPIN login off still leads to login.
        loggedIn("ravi", "9876543210", false);
        launchReturning();
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mPinLoginUserGoesToTheMPinScreen() throws Exception {
        loggedIn("ravi", "9876543210", true);
        launchReturning();
        assertEquals(MPinActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void maintenanceModeShowsItsDialogAndRoutesNowhere() throws Exception {
        // Setting maintenance_mode to "1" in the server's app settings picks the maintenance
        // branch.
        server.settings().getJSONObject("app").put("maintenance_mode", "1");
        SplashActivity activity = launchReturning();
        Dialog dialog = waitForDialog(R.id.tv_maintenance_title);
        assertEquals("Under maintenance", text(dialog, R.id.tv_maintenance_title));
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        click(dialog.findViewById(R.id.btn_try_after_some_time));
        // The dialog's button finishes the splash.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherVersionForcesTheUpdateDownloadAndInstaller() throws Exception {
        // A version other than the app's own forces the update dialog.
        server.settings().getJSONObject("app").put("version", "1.0.16");
        launchReturning();
        Dialog dialog = waitForDialog(R.id.btn_install_new_version_app);
        click(dialog.findViewById(R.id.btn_install_new_version_app));
        Intent installer = nextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, installer.getAction());
        // The APK is handed to the installer through the app's file provider.
        assertEquals("online.lorvono.live.fileprovider", installer.getData().getAuthority());
        assertEquals("100 %", text(dialog, R.id.tv_downloading_progress_percent));
        File apk = new File(app.getCacheDir(), "online_lorvono_live_16.apk");
        // The downloaded file sits in the cache directory and is not empty.
        assertTrue(apk.length() > 0);
    }

    @Test
    public void aFailedUpdateDownloadIsNotInstalledAndCanBeTriedAgain() throws Exception {
        // Points apk_file at a name the server does not have, so the download fails.
        server.settings().getJSONObject("app").put("version", "1.0.16").put("apk_file", "missing.apk");
        launchReturning();
        Dialog dialog = waitForDialog(R.id.btn_install_new_version_app);
        click(dialog.findViewById(R.id.btn_install_new_version_app));
        // The button's label returns to its starting text, so the download can be tried again.
        waitFor(() -> "Download and install".equals(text(dialog, R.id.btn_install_new_version_app)));
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void aFailedVersionCheckSaysSo() throws Exception {
        // Removing the telegram contact makes the version check fail, which the splash reports
        // with a toast.
        server.settings().getJSONObject("contacts").remove("telegram");
        launchReturning();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Something went wrong, please try again", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePermissionsScreenAsksThenRecordsTheFirstLaunchAndGoesOn() {
        PermissionsActivity activity = launch(PermissionsActivity.class);
        click(activity, R.id.btn_allow_permission);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("the system's permission screen", null, shadowOf(app).getNextStartedActivity().getComponent());
        // Replays the system's answer as granted, since no real permission dialog runs.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // The answer records that the first launch is done and sends the route back to the splash.
        assertFalse(new PermissionPrefUtils(app).isFirstTimeLogin());
        assertEquals(SplashActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutStorageTheSplashAsksForItAndGoesOnOnceGranted() {
        new PermissionPrefUtils(app).setFirstTimeLogin(false);
        SplashActivity activity = launch(SplashActivity.class);
        // Without storage granted, the request comes after the first delay.
        idleFor(2500);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        assertEquals("the system's permission screen", null, shadowOf(app).getNextStartedActivity().getComponent());
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once permission is granted, the remaining 2000 ms lead to login, as no session exists.
        idleFor(2000);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void storageRefusedForGoodStillLetsTheRouteGoOn() {
        new PermissionPrefUtils(app).setFirstTimeLogin(false);
        SplashActivity activity = launch(SplashActivity.class);
        idleFor(2500);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals("the system's permission screen", null, shadowOf(app).getNextStartedActivity().getComponent());
        // A denied answer leads to the same login route as a granted one.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idleFor(2000);
        assertEquals(LoginActivity.class.getName(), nextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAConnectionTheSplashSaysSo() {
        new PermissionPrefUtils(app).setFirstTimeLogin(false);
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity activity = launch(SplashActivity.class);
        idleFor(2500);
        Dialog dialog = waitForDialog(android.R.id.message);
        assertEquals("Please check your connection and open the app again.", text(dialog, android.R.id.message));
        // The positive button finishes the splash.
        click(((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(activity.isFinishing());
    }
}
