package online.lorvono.live.ui.activities;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.recyclerview.widget.RecyclerView;

import online.lorvono.live.ui.BaseAppCompactActivity;

public class GroupJodiActivity extends BaseAppCompactActivity {

    TextView tvBettingDate;
    AppCompatAutoCompleteTextView etJodiDigit;
    EditText etPoints;
    RecyclerView rvBiddings;
    TextView tv_no_betting;
    Button btnSubmitBid;

    void onSubmitBidClick() {
    }

    void onAddBiddingClick() {
    }

    void onSelectGameDate() {
    }
}
