/*
 * Collects a name, username, ten-digit mobile number and password, checks them locally, then
 * registers the account with a POST to signup.php. On a status 200 reply a success dialog appears.
 * Its button posts the same credentials to login.php, stores the returned session in mPrefManager
 * and opens DashboardActivity; any other status shows the server's msg in an error dialog. Both
 * requests go through the app-wide Volley queue, and a progress dialog is shown before each one
 * and dismissed in both its success and error callbacks. The Firebase instance token fetched in
 * onCreate is sent only with the login request.
 */
package online.lorvono.live.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Objects;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpActivity extends BaseAppCompactActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_user_mobile_no)
    EditText etUserMobileNo;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_signup_user_mobile_no)
    TextView tvSignupUserMobilNo;
    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;
    /**
     * Kept in fields so the dialogs' own button listeners can dismiss them; each show replaces the
     * earlier reference.
     */
    private AlertDialog signUpErrorDialog;
    private AlertDialog signUpSuccessDialog;
    String TAG = "SignUpActivity";

    /**
     * Set asynchronously by the success listener in onCreate; until that runs it is null, and
     * callLoginApi sends whatever it holds at that moment.
     */
    String firebaseToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        ButterKnife.bind(this);

        tvAppVersion.setText(String.format("%s%s", getString(R.string.app_version), "1.0.15"));

        // The lookup completes in the background; only success is handled, so on failure the token
        // stays null.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            firebaseToken = instanceIdResult.getToken();
        });

        // Shows the phone number only when mPrefManager holds one; otherwise the view keeps its
        // layout visibility.
        if (mPrefManager.getUserPhoneNo() != null) {
            tvSignupUserMobilNo.setVisibility(View.VISIBLE);
            tvSignupUserMobilNo.setText(mPrefManager.getUserPhoneNo());
        }

    }

    /**
     * Nothing is sent when validation fails; validateData has already flagged the offending field
     * or shown a toast.
     */
    @OnClick(R.id.btn_sign_up)
    void onSignUpClick() {
        if (validateData())
            callSignUpApi();
    }


    private void callSignUpApi() {
        // The progress dialog appears before the request is built; both callbacks below dismiss
        // it.
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", etName.getText().toString());
            jsonObject.put("username", etUserName.getText().toString());
            // The ten digits typed are sent with "+91" in front, e.g. 9876543210 becomes
            // +919876543210; validateData has already checked the length.
            jsonObject.put("mobile", "+91" + etUserMobileNo.getText().toString());
            jsonObject.put("password", etPassword.getText().toString());
            jsonObject.put("package_name", "online.lorvono.live");
            // device_info is a single string, e.g. "Brand : X, Phone : Y, Android : 13, Processor
            // : Z", with the hardware name upper-cased.
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // concat adds no separator, so the base URL from mPrefManager must end where "signup.php"
        // can follow directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("signup.php"), jsonObject, response -> {
            dismissProgressDialog();
            Log.e(TAG, response.toString());

            try {
                // A reply without an integer status or a msg key throws JSONException; it is
                // printed and no dialog is shown.
                if (response.getInt("status") == 200) {
                    showSignUpSuccess(response.getString("msg"));
                } else {
                    showSignUpError(response.getString("msg"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        // Volley's default retry count and backoff multiplier apply on top of the initial timeout.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, // 15 seconds
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds a non-cancelable dialog, so only its OK button closes it; the transparent window
     * background lets the layout's own shape show. requireNonNull throws if the dialog has no
     * window.
     */
    private void showSignUpError(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_error, null);
        builder.setView(dialogView);
        signUpErrorDialog = builder.create();
        signUpErrorDialog.setCancelable(false);
        Objects.requireNonNull(signUpErrorDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpErrorDialog.show();

        TextView tvLoginError = dialogView.findViewById(R.id.tv_login_error);
        Button btnInvalidOtpOk = dialogView.findViewById(R.id.btn_invalid_otp_ok);

        tvLoginError.setText(msg);

        btnInvalidOtpOk.setOnClickListener(v -> {
            signUpErrorDialog.dismiss();
        });
    }

    /**
     * Also non-cancelable; its button is the only way on, and it both closes the dialog and logs
     * in with the values still in the fields.
     */
    private void showSignUpSuccess(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.dialog_signup_success, null);
        builder.setView(dialogView);
        signUpSuccessDialog = builder.create();
        signUpSuccessDialog.setCancelable(false);
        Objects.requireNonNull(signUpSuccessDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        signUpSuccessDialog.show();

        TextView tvRegistrationSuccess = dialogView.findViewById(R.id.tv_registration_success);
        Button btnRegistrationSuccess = dialogView.findViewById(R.id.btn_registration_success);

        tvRegistrationSuccess.setText(msg);

        btnRegistrationSuccess.setOnClickListener(v -> {
            signUpSuccessDialog.dismiss();
            callLoginApi();
        });
    }

    /**
     * Re-reads the same EditTexts used for sign-up; the body carries no mobile number, but does
     * carry the Firebase token as device_token.
     */
    private void callLoginApi() {
        showProgressDialog();
        RequestQueue queue = App.getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("name", Objects.requireNonNull(etName.getText()).toString());
            jsonObject.put("username", Objects.requireNonNull(etUserName.getText()).toString());
            jsonObject.put("password", Objects.requireNonNull(etPassword.getText()).toString());
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            jsonObject.put("device_token", firebaseToken);
            jsonObject.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("login.php"), jsonObject, response -> {
            dismissProgressDialog();
            try {
                // Every getString argument is read before CreateSession runs, so a missing key
                // throws first and no partial session is stored; non-200 replies do nothing
                // visible.
                if (response.getInt("status") == 200) {
                    mPrefManager.CreateSession(response.getString("id"),
                            response.getString("mobile"),
                            response.getString("username"),
                            response.getString("role"),
                            response.getString("refer_id"),
                            response.getString("api_access_token"));
                    // Clears the progress state only through the dismiss above; the session must
                    // exist before DashboardActivity starts.
                    startActivityOnTop(DashboardActivity.class, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.d(TAG, error.toString());
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, // 15 seconds
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks the fields in order and returns at the first failure, so only that field is flagged.
     * Example: an empty name plus a five-digit mobile marks only etName. The mobile check counts
     * characters only, so any ten characters pass. A password mismatch shows a toast instead of a
     * field error.
     */
    private boolean validateData() {
        if (etName.getText().toString().equals("")) {
            etName.setError(getString(R.string.invalid_name));
            return false;
        }
        if (etUserName.getText().toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        }
        if (etUserMobileNo.getText().toString().length() != 10) {
            etUserMobileNo.setError(getString(R.string.invalid_mobile_no));
            return false;
        }
        if (etPassword.getText().toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        if (etConfirmPassword.getText().toString().equals("")) {
            etConfirmPassword.setError(getString(R.string.invalid_password));
            return false;
        }

        if (!etPassword.getText().toString().equals(etConfirmPassword.getText().toString())) {
            App.showToast(getString(R.string.password_not_matching), Toast.LENGTH_SHORT);
            return false;
        }
        return true;
    }
}
