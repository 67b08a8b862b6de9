/*
 * Collects sangam bids into a local list, checking each entry's digit lengths by sangam type, then
 * sends the whole list as one JSON array. The add, delete and submit handlers all change the same
 * list the adapter displays and then refresh the empty-state view. The game date comes from the
 * inherited date picker for the selected type.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

import online.lorvono.live.R;
import online.lorvono.live.adapters.AdapterSangam;
import online.lorvono.live.model.SangamInfo;

import org.json.JSONArray;

/**
 * Half sangam (open digit and close panna) and full sangam (open and close panna) bids for one
 * game, in the same pattern as GroupJodiActivity.
 */
public class SangamActivity extends BaseBettingActivity implements AdapterSangam.DeleteSangam {

    @BindView(R.id.rg_sangam_type)
    RadioGroup rgSangamType;
    @BindView(R.id.et_open_sangam)
    EditText etOpenSangam;
    @BindView(R.id.et_close_sangam)
    EditText etCloseSangam;
    @BindView(R.id.et_points)
    EditText etPoints;
    @BindView(R.id.rv_sangam)
    RecyclerView rvSangam;
    @BindView(R.id.tv_no_sangam)
    TextView tvNoSangam;

    ArrayList<SangamInfo> sangamInfoArrayList = new ArrayList<>();
    AdapterSangam adapterSangam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sangam);
        // Views must be bound before setUpBettingScreen and the adapter use them.
        ButterKnife.bind(this);
        setUpBettingScreen();

        // The adapter shares sangamInfoArrayList and calls back onDeleteSangam with a row
        // position.
        adapterSangam = new AdapterSangam(mActivity, sangamInfoArrayList, this);
        rvSangam.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        rvSangam.setAdapter(adapterSangam);
        setNoSangam();
        getBettingDates();
    }

    private String getGameType() {
        // Anything but the full radio button, including no selection, counts as half sangam.
        return rgSangamType.getCheckedRadioButtonId() == R.id.rb_full_sangam ? "FULL_SANGAM" : "HALF_SANGAM";
    }

    @OnClick(R.id.btn_select_game_date)
    void onSelectGameDate() {
        showGameDates(getGameType());
    }

    @OnClick(R.id.btn_add_sangam)
    void onAddSangamClick() {
        String gameType = getGameType();
        // matches needs the whole text to fit: full sangam wants three digits and half sangam one,
        // so "12" fails both.
        if (!etOpenSangam.getText().toString().matches(gameType.equals("FULL_SANGAM") ? "\\d{3}" : "\\d")) {
            etOpenSangam.setError(getString(R.string.invalid_sangam));
        } else if (!etCloseSangam.getText().toString().matches("\\d{3}")) {
            etCloseSangam.setError(getString(R.string.invalid_sangam));
        } else if (validatePoints(etPoints)) {
            // Stored as open-close, so open "5" and close "123" give "5-123".
            sangamInfoArrayList.add(new SangamInfo(etOpenSangam.getText().toString() + "-" + etCloseSangam.getText().toString(),
                    etPoints.getText().toString(), gameType));
            // Fields are cleared only after a successful add, so a rejected entry stays for
            // editing.
            etOpenSangam.setText("");
            etCloseSangam.setText("");
            etPoints.setText("");
            setNoSangam();
        }
    }

    @Override
    public void onDeleteSangam(int position) {
        sangamInfoArrayList.remove(position);
        setNoSangam();
    }

    @OnClick(R.id.btn_submit_sangam)
    void onSubmitSangamClick() {
        JSONArray bids = new JSONArray();
        for (SangamInfo sangamInfo : sangamInfoArrayList) {
            // One bid per listed entry, in list order; an empty list gives an empty array.
            bids.put(bid(sangamInfo.getSangam(), sangamInfo.getSangamPoints(), sangamInfo.getGameType()));
        }
        submitBids(bids, () -> {
            // The list is cleared only when submitBids runs this callback.
            sangamInfoArrayList.clear();
            setNoSangam();
        });
    }

    private void setNoSangam() {
        showBids(rvSangam, tvNoSangam);
    }
}
