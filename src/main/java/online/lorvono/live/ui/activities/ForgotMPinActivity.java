/*
 * Validation runs in onResetMPinClick, then checkPassword and updateMPin run one after the other,
 * each showing and dismissing its own progress dialog. The new MPIN is read from its field once
 * the password check succeeds, and it is saved in preferences only after the server accepts it.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Resets a forgotten MPIN: the account password is checked by login.php, then the new MPIN is
 * stored with mpin.php?type=update and here, and the MPIN screen asks for the new one.
 */
public class ForgotMPinActivity extends BaseAppCompactActivity {

    private String TAG = "ForgotMPinActivity";

    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_new_mpin)
    EditText etNewMPin;

    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_mpin);
        ButterKnife.bind(this);
        mRequestQueue = App.getRequestQueue();
        setUpToolbar((mIvBack, mTvTitle, mRlUserWallet, mTvWalletAmount) -> {
            mRlUserWallet.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.forgot_mpin));
            // Back leads to the MPIN screen rather than to the previous one.
            mIvBack.setOnClickListener(view -> startActivityOnTop(MPinActivity.class, true));
        });
    }

    @OnClick(R.id.btn_reset_mpin)
    void onResetMPinClick() {
        // Checks stop at the first failing field; the password only needs to be non-empty, while
        // the MPIN must be exactly four digits, so "0123" passes but "123" and "12a4" do not.
        if (etPassword.getText().toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
        } else if (!etNewMPin.getText().toString().matches("\\d{4}")) {
            etNewMPin.setError(getString(R.string.invalid_new_mpin));
        } else {
            checkPassword();
        }
    }

    private void checkPassword() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", mPrefManager.getUserName());
            jsonObject.put("password", etPassword.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // login.php serves only as the password check; nothing but status and msg is read from its
        // response.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("login.php"), jsonObject, response -> {
            dismissProgressDialog();
            try {
                if (response.getInt("status") == 200) {
                    // The field is read again here, so an edit made while the request was pending
                    // is what gets sent.
                    updateMPin(etNewMPin.getText().toString());
                } else {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
            // Network and HTTP errors end in the generic message, and the details go only to the
            // debug log.
            showWentWrongMessage();
        });
        mRequestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void updateMPin(String mPin) {
        showProgressDialog();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("mpin.php?" +
                "type=update&phone=" + mPrefManager.getUserPhoneNo().substring(3, 13) + "&mpin=" + mPin), null, response -> {
            dismissProgressDialog();
            try {
                // The server's msg is shown for every status, success or not.
                App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                if (response.getInt("status") == 200) {
                    // The local MPIN changes only after the server returns 200, so a failed update
                    // leaves the stored MPIN unchanged.
                    mPrefManager.setMPin(mPin);
                    startActivityOnTop(MPinActivity.class, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
            showWentWrongMessage();
        });
        mRequestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }
}
