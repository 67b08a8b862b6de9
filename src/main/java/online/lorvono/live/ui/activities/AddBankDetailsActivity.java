/*
 * Form for the user's bank details. Each time the screen resumes, the profile is fetched when
 * online and the four fields are filled, and the button label switches to update when an account
 * number is already stored. The add button checks that the fields are not empty, then posts them
 * with the user id and access token. On status 200 it shows the server message and goes back; on
 * any other status it shows the message and stays. Both requests show the shared progress dialog
 * and dismiss it in their success and error callbacks.
 */
package online.lorvono.live.ui.activities;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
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
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBankDetailsActivity extends BaseAppCompactActivity {

    private String TAG = AddBankDetailsActivity.class.getSimpleName();

    @BindView(R.id.et_account_no)
    EditText etAccountNo;

    @BindView(R.id.et_ifsc_code)
    EditText etIfscCode;

    @BindView(R.id.et_bank_name)
    EditText etBankName;

    @BindView(R.id.et_account_holder_name)
    EditText etAccountHolderName;

    @BindView(R.id.btn_add_bank)
    Button btnAddBank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_bank_details);
        ButterKnife.bind(this);
        setUpToolbar((mIvBack, mTvTitle, mRlUserWallet, mTvWalletAmount) -> {
            mRlUserWallet.setVisibility(View.GONE);
            mTvTitle.setText(getString(R.string.add_bank_details));
            mIvBack.setOnClickListener(view -> {
                onBackPressed();
            });
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(this);
        }
    }

    @OnClick(R.id.btn_cancel)
    void onBtnCancelClick() {
        onBackPressed();
    }

    /**
     * Validation runs before the connection check, so an empty field is flagged even when offline.
     */
    @OnClick(R.id.btn_add_bank)
    void onAddBankClick() {
        if (validateData()) {
            if (CommonUtils.isConnected()) {
                updateBankDetails();
            } else {
                CommonUtils.showNoInternetDialog(this);
            }
        }
    }

    private void updateBankDetails() {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", mPrefManager.getUserId());
            jsonObject.put("account_number", etAccountNo.getText().toString());
            jsonObject.put("ifsc", etIfscCode.getText().toString());
            jsonObject.put("bank_name", etBankName.getText().toString());
            jsonObject.put("account_holder_name", etAccountHolderName.getText().toString());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestQueue queue = App.getRequestQueue();
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_update.php?type=bank_details"), jsonObject,
                response -> {
                    dismissProgressDialog();
                    try {
                        // The status is read from the JSON body. A missing "status" or "msg" lands
                        // in the catch, so no toast is shown and the screen stays open.
                        if (response.getInt("status") == 200) {
                            App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                            onBackPressed();
                        } else {
                            App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            // On a network or HTTP failure the dialog closes and the error is only logged, with
            // nothing shown to the user.
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    private void getUserDetails() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            // This request sends the id under "userid", while the update request uses "user_id".
            jsonObject.put("userid", mPrefManager.getUserId());
            jsonObject.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String url = mPrefManager.getBaseUrl1().concat("profile_details.php");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, jsonObject,
                response -> {
                    dismissProgressDialog();
                    try {
                        // getString throws on the first missing key, so fields set before it keep
                        // their new text and later ones stay as they were.
                        etAccountNo.setText(response.getString("account_number"));
                        etIfscCode.setText(response.getString("ifsc"));
                        etBankName.setText(response.getString("bank_name"));
                        etAccountHolderName.setText(response.getString("account_holder_name"));

                        // A non-empty account number only changes the button label. The click
                        // still sends the same update request.
                        if (!response.getString("account_number").equals("")) {
                            btnAddBank.setText(getString(R.string.update_bank));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks the fields in order and stops at the first empty one, so only that field shows an
     * error. For example, with all four empty, only the account number is flagged. Text made only
     * of spaces passes, because nothing is trimmed.
     */
    private boolean validateData() {
        if (etAccountNo.getText().toString().equals("")) {
            etAccountNo.setError(getString(R.string.invalid_account_no));
            return false;
        }
        if (etIfscCode.getText().toString().equals("")) {
            etIfscCode.setError(getString(R.string.invalid_ifsc_code));
            return false;
        }
        if (etBankName.getText().toString().equals("")) {
            etBankName.setError(getString(R.string.invalid_bank_name));
            return false;
        }
        if (etAccountHolderName.getText().toString().equals("")) {
            etAccountHolderName.setError(getString(R.string.invalid_account_holder_name));
            return false;
        }
        return true;
    }
}
