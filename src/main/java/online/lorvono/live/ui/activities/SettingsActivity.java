/*
 * Shows the stored login mode and four notification switches, and lets the user change them.
 * onCreate binds the views and sets up the shared toolbar with a back action and a title, hiding
 * the wallet area. setInitialValues then paints each control from mPrefManager. Each notification
 * handler reads its stored flag, writes the inverse, swaps the on/off drawable, and subscribes the
 * device to or unsubscribes it from the Firebase Cloud Messaging topic of the same name, so the
 * preference and the subscription change together. The two login handlers act as a radio pair over
 * one boolean.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.messaging.FirebaseMessaging;

import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

public class SettingsActivity extends BaseAppCompactActivity {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no code
     * may touch them earlier.
     */
    @BindView(R.id.btn_login_with_password)
    ImageView btnLoginWithPassword;
    @BindView(R.id.btn_login_with_mpin)
    ImageView btnLoginWithMPin;
    @BindView(R.id.btn_main_notification)
    ImageView btnMainNotification;
    @BindView(R.id.btn_game_notification)
    ImageView btnGameNotification;
    @BindView(R.id.btn_starline_notification)
    ImageView btnStarlineNotification;
    @BindView(R.id.btn_jackpot_notification)
    ImageView btnJackpotNotification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must come after setContentView, because binding looks the ids up in the inflated layout;
        // setInitialValues below needs the bound fields.
        ButterKnife.bind(this);

        // The lambda is handed the toolbar's back icon, title, wallet container and wallet amount;
        // the amount view is left untouched here.
        setUpToolbar((ivBack, tvTitle, rlUserWallet, tvWalletAmount) -> {
            ivBack.setOnClickListener(v -> onBackPressed());
            tvTitle.setText(getString(R.string.settings));
            // GONE rather than INVISIBLE, so the hidden wallet takes no space in the toolbar.
            rlUserWallet.setVisibility(View.GONE);
        });

        setInitialValues();
    }

    /**
     * Only the selected login option gets the check drawable here; the other keeps the background
     * its layout gave it, while the click handlers below set ic_uncheck on it explicitly.
     */
    private void setInitialValues() {
        if (mPrefManager.isMPinLoginEnabled())
            btnLoginWithMPin.setBackgroundResource(R.drawable.check);
        else
            btnLoginWithPassword.setBackgroundResource(R.drawable.check);

        // Both branches set a drawable, so each switch always shows the stored state, whatever the
        // layout default is.
        if (mPrefManager.isMainNotificationEnabled())
            btnMainNotification.setBackgroundResource(R.drawable.on);
        else
            btnMainNotification.setBackgroundResource(R.drawable.off);

        if (mPrefManager.isGameNotificationEnabled())
            btnGameNotification.setBackgroundResource(R.drawable.on);
        else
            btnGameNotification.setBackgroundResource(R.drawable.off);

        if (mPrefManager.isStarlineNotificationEnabled())
            btnStarlineNotification.setBackgroundResource(R.drawable.on);
        else
            btnStarlineNotification.setBackgroundResource(R.drawable.off);

        if (mPrefManager.isJackpotNotificationEnabled())
            btnJackpotNotification.setBackgroundResource(R.drawable.on);
        else
            btnJackpotNotification.setBackgroundResource(R.drawable.off);
    }

    /**
     * Stores false for mPin login and moves the check mark to the password option; tapping it
     * again leaves the same state.
     */
    @OnClick(R.id.btn_login_with_password)
    void onLoginWithPasswordClick() {
        mPrefManager.putMPinLoginEnabled(false);
        btnLoginWithPassword.setBackgroundResource(R.drawable.check);
        btnLoginWithMPin.setBackgroundResource(R.drawable.ic_uncheck);
    }

    /**
     * Mirror of the password handler: stores true and moves the check mark to the mPin option.
     */
    @OnClick(R.id.btn_login_with_mpin)
    void onLoginWithMPinClick() {
        mPrefManager.putMPinLoginEnabled(true);
        btnLoginWithPassword.setBackgroundResource(R.drawable.ic_uncheck);
        btnLoginWithMPin.setBackgroundResource(R.drawable.check);
    }

    /**
     * Decides from the stored flag, not from the drawable, so the preference is what is toggled.
     * Example: stored true becomes false, shows the off drawable, and leaves the
     * "main_notification" topic.
     */
    @OnClick(R.id.btn_main_notification)
    void onMainNotificationClick() {
        if (mPrefManager.isMainNotificationEnabled()) {
            mPrefManager.putMainNotificationEnabled(false);
            btnMainNotification.setBackgroundResource(R.drawable.off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("main_notification");
        } else {
            mPrefManager.putMainNotificationEnabled(true);
            btnMainNotification.setBackgroundResource(R.drawable.on);
            FirebaseMessaging.getInstance().subscribeToTopic("main_notification");
        }
    }

    /**
     * Same toggle for "game_notification". The name lacks the Click suffix, but the binding class
     * calls it by exactly this name, so a rename must be made there too.
     */
    @OnClick(R.id.btn_game_notification)
    void onGameNotification() {
        if (mPrefManager.isGameNotificationEnabled()) {
            mPrefManager.putGameNotificationEnabled(false);
            btnGameNotification.setBackgroundResource(R.drawable.off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("game_notification");
        } else {
            mPrefManager.putGameNotificationEnabled(true);
            btnGameNotification.setBackgroundResource(R.drawable.on);
            FirebaseMessaging.getInstance().subscribeToTopic("game_notification");
        }
    }

    /**
     * Same toggle for the "starline_notification" topic and its preference.
     */
    @OnClick(R.id.btn_starline_notification)
    void onStarlineNotificationClick() {
        if (mPrefManager.isStarlineNotificationEnabled()) {
            mPrefManager.putStarlineNotificationEnabled(false);
            btnStarlineNotification.setBackgroundResource(R.drawable.off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("starline_notification");
        } else {
            mPrefManager.putStarlineNotificationEnabled(true);
            btnStarlineNotification.setBackgroundResource(R.drawable.on);
            FirebaseMessaging.getInstance().subscribeToTopic("starline_notification");
        }
    }

    /**
     * Same toggle for the "jackpot_notification" topic and its preference.
     */
    @OnClick(R.id.btn_jackpot_notification)
    void onJackpotNotificationClick() {
        if (mPrefManager.isJackpotNotificationEnabled()) {
            mPrefManager.putJackpotNotificationEnabled(false);
            btnJackpotNotification.setBackgroundResource(R.drawable.off);
            FirebaseMessaging.getInstance().unsubscribeFromTopic("jackpot_notification");
        } else {
            mPrefManager.putJackpotNotificationEnabled(true);
            btnJackpotNotification.setBackgroundResource(R.drawable.on);
            FirebaseMessaging.getInstance().subscribeToTopic("jackpot_notification");
        }
    }
}
