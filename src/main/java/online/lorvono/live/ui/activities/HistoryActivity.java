/*
 * Shows a menu of history screens, where each button handler builds an Intent for a
 * bidding-history, result-history or funds-history screen and starts it through the base class's
 * startActivityOnTop. The bidding and result screens are told which list to show by a
 * "history_type" extra. That extra holds a string read with getString, so its value follows the
 * device language rather than a fixed literal.
 */
package online.lorvono.live.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

public class HistoryActivity extends BaseAppCompactActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        // Must follow setContentView, since the bindings look up the buttons in the content just
        // set.
        ButterKnife.bind(this);

        // The wallet area is hidden on this screen, and the back arrow behaves like the system
        // back key.
        setUpToolbar((backButton, centerText, rlUserWallet, tvWalletAmount) -> {
            rlUserWallet.setVisibility(View.GONE);
            centerText.setText(getString(R.string.history));
            backButton.setOnClickListener(view -> onBackPressed());
        });
    }

    @OnClick(R.id.btn_bid_history)
    void onBidHistoryClick() {
        // BiddingHistoryActivity serves three histories, chosen by this extra: bidding_history
        // here, starline_history and jackpot_history below.
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.bidding_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_starline_bid_history)
    void onStarlineBidHistory() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_starline_result_history)
    void onStarlineResultHistory() {
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.starline_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_jackpot_bid_history)
    void onJackpotBidHistory() {
        Intent intent = new Intent(mActivity, BiddingHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.jackpot_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_jackpot_result_history)
    void onJackpotResultHistory() {
        Intent intent = new Intent(mActivity, ResultHistoryActivity.class);
        intent.putExtra("history_type", getString(R.string.jackpot_history));
        startActivityOnTop(intent, false);
    }

    @OnClick(R.id.btn_fund_request_history)
    void onFundRequestHistory() {
        // Uses the class-only overload, so no history_type extra is sent.
        startActivityOnTop(FundsHistoryActivity.class, false);
    }
}
