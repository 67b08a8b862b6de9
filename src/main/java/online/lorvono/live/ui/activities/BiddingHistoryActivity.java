package online.lorvono.live.ui.activities;

import online.lorvono.live.ui.BaseAppCompactActivity;

public class BiddingHistoryActivity extends BaseAppCompactActivity {
}
