/*
 * Shows a static notice-board rules layout under the shared toolbar. The toolbar callback wires
 * the back arrow to normal back navigation, sets the title and hides the wallet button, and the
 * wallet amount view is left untouched.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.view.View;

import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

public class NoticeBoardRulesActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_board_rules);

        setUpToolbar((backButton, titleView, btnWallet, tvWalletAmount) -> {
            backButton.setOnClickListener(view -> onBackPressed());
            titleView.setText(getString(R.string.notice_board_rules));
            btnWallet.setVisibility(View.GONE);
        });
    }
}
