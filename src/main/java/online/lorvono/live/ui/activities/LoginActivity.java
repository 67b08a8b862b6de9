/*
 * The Firebase token is fetched asynchronously in onCreate and kept in firebaseToken for the login
 * body. validateData gates callLoginApi, which builds that body and handles the response.
 */
package online.lorvono.live.ui.activities;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.firebase.iid.FirebaseInstanceId;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Password login. On status 200 the session is created as SignUpActivity creates it and the
 * dashboard opens; any other status shows the server's msg.
 */
public class LoginActivity extends BaseAppCompactActivity {

    private String TAG = "LoginActivity";

    @BindView(R.id.et_user_name)
    EditText etUserName;
    @BindView(R.id.et_password)
    EditText etPassword;

    /**
     * Null until the Firebase success listener runs; it stays null if that call fails.
     */
    String firebaseToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        // The listener may run after the user has already tapped login.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(instanceIdResult -> {
            firebaseToken = instanceIdResult.getToken();
        });
    }

    @OnClick(R.id.btn_login)
    void onLoginClick() {
        if (validateData())
            callLoginApi();
    }

    @OnClick(R.id.tv_sign_up)
    void onSignUpClick() {
        // Sign-up opens on top of the login screen, passing false where a successful login passes
        // true.
        startActivityOnTop(SignUpActivity.class, false);
    }

    /**
     * The body SignUpActivity.callLoginApi sends, less the name that this form does not ask for.
     */
    private void callLoginApi() {
        showProgressDialog();
        // The shared app-wide queue is fetched on each call rather than kept in a field as in the
        // other screens.
        RequestQueue queue = App.getRequestQueue();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("username", etUserName.getText().toString());
            jsonObject.put("password", etPassword.getText().toString());
            // ANDROID_ID is sent as the device id alongside the push token.
            jsonObject.put("device_id", Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
            // If the token has not arrived yet, putting null removes the key, so the request is
            // sent without device_token.
            jsonObject.put("device_token", firebaseToken);
            // Builds one readable line, e.g. "Brand : x, Phone : y, Android : 10, Processor : Z",
            // with the hardware name upper-cased.
            jsonObject.put("device_info", "Brand : " + Build.BRAND + ", Phone : " + Build.MODEL + ", Android : " + Build.VERSION.RELEASE + ", Processor : " + Build.HARDWARE.toUpperCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("login.php"), jsonObject, response -> {
            dismissProgressDialog();
            try {
                if (response.getInt("status") == 200) {
                    // Six fields are read before the session is created; if any is missing,
                    // getString throws, no session is stored and the screen stays open.
                    mPrefManager.CreateSession(response.getString("id"),
                            response.getString("mobile"),
                            response.getString("username"),
                            response.getString("role"),
                            response.getString("refer_id"),
                            response.getString("api_access_token"));
                    startActivityOnTop(DashboardActivity.class, true);
                } else {
                    App.showToast(response.getString("msg"), Toast.LENGTH_SHORT);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            // Errors reach only the debug log and the generic message, and the fields keep their
            // text for another try.
            dismissProgressDialog();
            Log.d(TAG, error.toString());
            showWentWrongMessage();
        });
        queue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                15000, // 15 seconds
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Checks for emptiness as SignUpActivity does, stopping at the first empty field.
     */
    private boolean validateData() {
        // Only emptiness is checked, so a field holding just spaces passes and is sent as typed.
        if (etUserName.getText().toString().equals("")) {
            etUserName.setError(getString(R.string.invalid_username));
            return false;
        }
        if (etPassword.getText().toString().equals("")) {
            etPassword.setError(getString(R.string.invalid_password));
            return false;
        }
        return true;
    }
}
