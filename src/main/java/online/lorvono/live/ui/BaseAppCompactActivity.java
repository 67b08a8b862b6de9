/*
 * Base activity that the app's screens extend to share setup and helpers. onCreate fills the
 * protected fields subclasses read (preferences, permission preferences, Firebase database and
 * storage references, and mActivity). It also registers a local receiver so that any instance can
 * be finished by broadcasting "com.action.close", and onDestroy removes that receiver. The toolbar
 * helpers look views up in the subclass's layout and pass them to a callback, so they must run
 * after setContentView. A single progress dialog is built on first use and reused, and the
 * startActivityOnTop overloads open a screen with a fade.
 */
package online.lorvono.live.ui;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.util.Objects;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.receiver.SmsBroadcastReceiver;
import online.lorvono.live.utils.CommonUtils;
import online.lorvono.live.utils.PermissionPrefUtils;
import online.lorvono.live.utils.PreferenceUtils;

public class BaseAppCompactActivity extends AppCompatActivity {
    protected PreferenceUtils mPrefManager;
    protected PermissionPrefUtils mPermissionPrefManager;
    protected DatabaseReference mDatabase;
    /**
     * Set to this in onCreate and null before it, so showProgressDialog, startActivityOnTop(Class)
     * and hideKeyboard need onCreate to have run.
     */
    protected BaseAppCompactActivity mActivity;
    protected FirebaseStorage mStorage;
    protected StorageReference mStorageRef;
    /**
     * Built by the first showProgressDialog and reused after that, so each activity has at most
     * one progress dialog.
     */
    private Dialog pDialog;
    LocalBroadcastManager mLocalBroadcastManager;

    protected SmsBroadcastReceiver smsBroadcastReceiver;

    // Receiver to close activity
    BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registered in onCreate holds only this action, so every intent delivered
            // here passes the check.
            if (intent.getAction().equals("com.action.close")) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        mPrefManager = new PreferenceUtils(App.getInstance());
        mDatabase = FirebaseDatabase.getInstance().getReference();
        mStorage = FirebaseStorage.getInstance();
        mStorageRef = mStorage.getReference();
        mPermissionPrefManager = new PermissionPrefUtils(App.getInstance());

        // The registration is local to the app process, so a sender has to use
        // LocalBroadcastManager with "com.action.close". Each activity of this type created and
        // not yet destroyed then finishes.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.action.close");
        mLocalBroadcastManager.registerReceiver(mBroadcastReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the manager stops holding this activity's
        // receiver once it is destroyed.
        mLocalBroadcastManager.unregisterReceiver(mBroadcastReceiver);
    }

    /**
     * If tvToolbarTitle is missing, setSelected throws, the catch logs it and the listener is
     * never called. Any of the other three ids that is missing reaches the listener as null.
     */
    protected void setUpToolbar(ToolbarListener toolbarListener) {
        try {
            TextView textViewTitle = findViewById(R.id.tvToolbarTitle);
            textViewTitle.setSelected(true);
            AppCompatImageView icBack = findViewById(R.id.ivIcon);
            RelativeLayout rl_wallet = findViewById(R.id.rlUserWalletAmount);
            TextView tvWalletAmount = findViewById(R.id.tvWalletBalance);
            if (toolbarListener != null) {
                toolbarListener.onToolBarSetup(icBack, textViewTitle, rl_wallet, tvWalletAmount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses rl_wallet as the wallet layout id, where setUpToolbar uses rlUserWalletAmount. The
     * missing-view and null-listener cases behave as in setUpToolbar.
     */
    protected void setUpDashboardToolbar(DashboardToolbarListener toolbarListener) {
        try {
            AppCompatImageView mIvNavigationDrawer = findViewById(R.id.ivNavigationMenu);
            TextView tvWalletAmount = findViewById(R.id.tvWalletBalance);
            RelativeLayout rl_wallet = findViewById(R.id.rl_wallet);
            if (toolbarListener != null) {
                toolbarListener.onToolBarSetup(mIvNavigationDrawer, tvWalletAmount, rl_wallet);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With finishActivity true, NEW_TASK together with CLEAR_TASK clears the task, so the started
     * screen is left alone in it and this one finishes. With false, the screen is pushed on top
     * and this one stays.
     */
    public void startActivityOnTop(Intent activityIntent, boolean finishActivity) {
        if (finishActivity) {
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(activityIntent);

        if (finishActivity) {
            finish();
        }
        // Called after startActivity and finish so the fade replaces the default transition for
        // this switch.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }


    /**
     * Does nothing while the activity is finishing. Otherwise it shows the one reused dialog, so
     * repeated calls do not stack dialogs.
     */
    public synchronized void showProgressDialog() {
        if (!this.isFinishing()) {
            if (pDialog == null) {
                pDialog = CommonUtils.getProgressDialog(mActivity, false);
            }
            pDialog.show();
        }
    }

    /**
     * Only a dialog that is showing is dismissed, and only while the activity is not finishing.
     */
    public synchronized void dismissProgressDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            if (!this.isFinishing()) {
                pDialog.dismiss();
            }
        }
    }

    public void showWentWrongMessage() {
        App.showToast(R.string.something_went_wrong);
    }

    /**
     * Same as the Intent overload, except that it first builds an explicit Intent for cls.
     */
    public void startActivityOnTop(Class<?> cls, boolean finishActivity) {
        Intent activityIntent = new Intent(mActivity, cls);
        if (finishActivity) {
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(activityIntent);
        if (finishActivity) {
            finish();
        }
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    protected void hideKeyboard() {
        final InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = mActivity.getCurrentFocus();
        if (view == null) {
            // With no focused view, a fresh View is made so that getWindowToken has an object to
            // be called on.
            view = new View(mActivity);
        }
        Objects.requireNonNull(imm);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Receives the four views looked up by setUpToolbar, any of which may be null if the layout
     * lacks its id.
     */
    public interface ToolbarListener {
        void onToolBarSetup(AppCompatImageView mIvBack,
                            TextView mTvTitle,
                            RelativeLayout mRlUserWallet,
                            TextView mTvWalletAmount);
    }

    /**
     * Receives the three views looked up by setUpDashboardToolbar, with the same null case.
     */
    public interface DashboardToolbarListener {
        void onToolBarSetup(AppCompatImageView mIvNavigationDrawer,
                            TextView mTvWalletAmount,
                            RelativeLayout rl_wallet);
    }

}
