/*
 * Lets the user share a referral code. onCreate fills the code from preferences and hides the
 * toolbar wallet. The refer button sends a plain-text message containing that code through
 * ACTION_SEND. Tapping the code copies it to the clipboard, confirms with a toast and shows a
 * copied indicator.
 */
package online.lorvono.live.ui.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

public class ActivityReferAndEarn extends BaseAppCompactActivity {

    @BindView(R.id.tv_referral_code)
    TextView tvReferralCode;

    @BindView(R.id.ic_copied_indicator)
    ImageView icCopiedIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_and_earn);
        ButterKnife.bind(this);
        setUpToolbar((mIvBack, mTvTitle, mRlUserWallet, mTvWalletAmount) -> {
            mRlUserWallet.setVisibility(View.GONE);
            mTvTitle.setText("Refer and Earn");
            mIvBack.setOnClickListener(view -> {
                onBackPressed();
            });
        });

        // Read once in onCreate. The share message reads the same preference again when the button
        // is pressed.
        tvReferralCode.setText(mPrefManager.getReferrerId());
    }

    @OnClick(R.id.btn_refer_now)
    void onShareClick() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The text ends with a link whose id parameter is the referrer id from preferences.
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Download ExamplePlay app & Get Upto \u20b91000 into your wallet. \nPlay Matka Online. Fast And Secure.\n\nhttps://referral.example/refer.php?id=" + mPrefManager.getReferrerId());
        sendIntent.setType("text/plain");
        startActivity(sendIntent);
    }

    @OnClick(R.id.tv_referral_code)
    void onReferralCodeClick() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Copies the text currently shown in the view, not a fresh read from preferences.
        ClipData clip = ClipData.newPlainText("label", tvReferralCode.getText().toString());
        clipboard.setPrimaryClip(clip);

        App.showToast("Copied to clipboard", Toast.LENGTH_SHORT);
        // Nothing on this screen hides the indicator again, so it stays visible after the first
        // copy.
        icCopiedIndicator.setVisibility(View.VISIBLE);
    }
}
