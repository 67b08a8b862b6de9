/*
 * Shows a four-box PIN screen that either creates the user's PIN or checks it against the stored
 * one before opening the dashboard. Each box moves focus forward when it gets one character and
 * back on delete, and filling the fourth box starts the check or the save. On every resume the
 * screen asks the server for the saved PIN, and only after a parseable reply does it fetch app
 * details such as the helpline numbers. Those values are cached in mPrefManager. That cache
 * decides which path the fourth box takes and what the helpline dialog dials or opens.
 */
package online.lorvono.live.ui.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;
import online.lorvono.live.utils.PasswordTransformation;

import org.json.JSONException;
import org.json.JSONObject;

public class MPinActivity extends BaseAppCompactActivity {

    @BindView(R.id.tv_mpin_msg)
    TextView tvMPinMsg;

    @BindView(R.id.et_mpin_one)
    EditText etMPinOne;

    @BindView(R.id.et_mpin_two)
    EditText etMPinTwo;

    @BindView(R.id.et_mpin_three)
    EditText etMPinThree;

    @BindView(R.id.et_mpin_four)
    EditText etMPinFour;

    @BindView(R.id.tv_forgot_mpin)
    TextView tvForgotMpin;

    @BindView(R.id.ll_helpline_number)
    LinearLayout llHelplineNumber;

    @BindView(R.id.tv_helpline_number)
    TextView tvHelplineNumber;

    /**
     * Built again on every helpline tap and kept so the dialog's own buttons can dismiss it.
     */
    private AlertDialog callOrWhatsAppDialog;
    protected Executor executor;
    private String TAG = "MPinActivity";

    /**
     * Fetches the push-messaging token asynchronously and stores it in the shared static
     * CommonUtils.DEVICE_TOKEN. On failure it only logs, so the old value stays, and nothing on
     * this screen waits for the result.
     */
    private void generateToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(@NonNull Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("token", "Fetching FCM registration token failed", task.getException());
                            return;
                        }
                        CommonUtils.DEVICE_TOKEN = task.getResult();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mpin);
        ButterKnife.bind(this);

        executor = Executors.newSingleThreadExecutor();
        generateToken();


        // The masking transformation is applied to each box, so a typed digit is not shown as
        // plain text.
        etMPinOne.setTransformationMethod(new PasswordTransformation());
        etMPinTwo.setTransformationMethod(new PasswordTransformation());
        etMPinThree.setTransformationMethod(new PasswordTransformation());
        etMPinFour.setTransformationMethod(new PasswordTransformation());

        etMPinOne.requestFocus();

        // Visibility comes from the cached number at creation time. getAppDetails later refreshes
        // the cache but does not touch these views, so a changed number shows only the next time
        // the screen is created.
        if (mPrefManager.getWhatsAppNumber() == null) {
            llHelplineNumber.setVisibility(View.GONE);
        } else {
            llHelplineNumber.setVisibility(View.VISIBLE);
            tvHelplineNumber.setText(mPrefManager.getWhatsAppNumber());
        }

        etMPinOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves on only when the box holds exactly one character. Clearing a box fires
                // this with length 0, so resetting the boxes moves no focus.
                if (editable.toString().length() == 1) {
                    etMPinTwo.requestFocus();
                }
            }
        });

        etMPinTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    etMPinThree.requestFocus();
                }
            }
        });

        etMPinThree.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() == 1) {
                    etMPinFour.requestFocus();
                }
            }
        });

        etMPinFour.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The fourth box is the trigger. A null cached PIN means none has been set yet, so
                // the entry is saved as a new PIN instead of being compared.
                if (editable.toString().length() == 1) {

                    if (mPrefManager.getMPin() == null) {
                        // The fourth box already holds a character, so this catches the case where
                        // focus was moved back and an earlier box was left empty. On failure all
                        // boxes are reset and focus returns to the first box.
                        if (etMPinOne.getText().toString().equals("") || etMPinTwo.getText().toString().equals("")
                                || etMPinThree.getText().toString().equals("") || etMPinFour.getText().toString().equals("")) {
                            CommonUtils.showInvalidMpinDialog(mActivity);
                            etMPinOne.setText("");
                            etMPinTwo.setText("");
                            etMPinThree.setText("");
                            etMPinFour.setText("");
                            etMPinOne.requestFocus();
                        } else {
                            setUserMPin();
                        }
                    } else {
                        // Concatenates the four boxes in order, so boxes holding 1, 2, 3 and 4
                        // give "1234", which must match the cached PIN string exactly.
                        String mPin = etMPinOne.getText().toString() + etMPinTwo.getText().toString() + etMPinThree.getText().toString() + etMPinFour.getText().toString();

                        if (mPin.equals(mPrefManager.getMPin())) {
                            startActivityOnTop(DashboardActivity.class, true);
                        } else {
                            CommonUtils.showInvalidMpinDialog(mActivity);
                            etMPinOne.setText("");
                            etMPinTwo.setText("");
                            etMPinThree.setText("");
                            etMPinFour.setText("");
                            etMPinOne.requestFocus();
                        }
                    }
                }
            }
        });

        // On the delete key-down, focus moves to the previous box. Returning false lets the
        // current box still handle the delete itself, so pressing delete in an empty box only
        // moves focus.
        etMPinTwo.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                etMPinOne.requestFocus();
            }
            return false;
        });

        etMPinThree.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                etMPinTwo.requestFocus();
            }
            return false;
        });

        etMPinFour.setOnKeyListener((view, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                etMPinThree.requestFocus();
            }
            return false;
        });
    }

    /**
     * Opens a non-cancelable dialog, so only its close, call or WhatsApp buttons dismiss it. Both
     * actions read the numbers cached by getAppDetails at the moment of the tap.
     */
    @OnClick(R.id.tv_helpline_number)
    void onHelplineNumberClick() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        LayoutInflater inflater = getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.dialog_call_or_whatsapp, null);
        dialogBuilder.setView(dialogView);

        callOrWhatsAppDialog = dialogBuilder.create();
        callOrWhatsAppDialog.setCancelable(false);
        Objects.requireNonNull(callOrWhatsAppDialog.getWindow()).setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();

        ImageView btnClose = dialogView.findViewById(R.id.btn_close_call_or_whatsapp);
        btnClose.setOnClickListener(view -> callOrWhatsAppDialog.dismiss());

        RelativeLayout btnCall = dialogView.findViewById(R.id.btn_call);
        btnCall.setOnClickListener(view -> {
            // ACTION_VIEW with a tel: URI hands the number to the handling app rather than placing
            // the call from here.
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse("tel:" + mPrefManager.getCallNumber()));
            startActivity(callIntent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout btnWhatsapp = dialogView.findViewById(R.id.btn_whatsapp);
        btnWhatsapp.setOnClickListener(view -> {
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });
    }

    /**
     * Clears the stored session through the preference manager and then opens the login screen.
     */
    @OnClick(R.id.tv_logout)
    void onLogoutUserClick() {
        mPrefManager.logoutUser();
        startActivityOnTop(LoginActivity.class, true);
    }

    /**
     * Opens the link with whatever app handles it. If no app can handle the URI, startActivity
     * throws ActivityNotFoundException.
     */
    private void openWhatsApp(String link) {
        Intent shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        startActivity(shareIntent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just the first, so the cached PIN and app details are
        // refreshed each time the screen returns to the front.
        getUserMPin();
    }

    /**
     * Reads the server's PIN for this phone number. substring(3, 13) sends characters 3 through
     * 12, so a 13-character stored number gives its last ten characters, and a shorter number
     * throws StringIndexOutOfBoundsException before any request is made.
     */
    private void getUserMPin() {
        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("mpin.php?" +
                "type=get&phone=" + mPrefManager.getUserPhoneNo().substring(3, 13)), null, jsonObject -> {
            dismissProgressDialog();
            try {
                // A non-200 status leaves the cached PIN as it was. An empty "mpin" switches the
                // prompt to the set-PIN wording and hides the forgot link, because there is
                // nothing to recover.
                if (jsonObject.getInt("status") == 200) {

                    if (!jsonObject.getString("mpin").equals("")) {
                        mPrefManager.setMPin(jsonObject.getString("mpin"));
                    } else {
                        tvMPinMsg.setText(getString(R.string.please_set_mpin_to_login));
                        tvForgotMpin.setVisibility(View.GONE);
                    }
                }
                // Chained here so the two requests run one after another. A JSONException on
                // "status" or "mpin", or a network error, skips the app-details fetch for this
                // resume.
                getAppDetails();

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);
        // Sets a 15-second initial timeout with Volley's default retry count and backoff
        // multiplier. The same policy is used by every request in this activity.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Posts the fixed package name and caches the helpline, WhatsApp, notice, icon and post-login
     * redirect values. If any key is missing, the JSONException stops the remaining puts, so only
     * the values before it are stored.
     */
    private void getAppDetails() {

        showProgressDialog();
        RequestQueue requestQueue = App.getRequestQueue();
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("package_name", "online.lorvono.live");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                mPrefManager.getBaseUrl1().concat("app_details.php"), jsonBody, response -> {
            dismissProgressDialog();

            try {
                mPrefManager.putCallNumber(response.getString("call"));
                mPrefManager.putWhatsAppNumber(response.getString("show_number"));
                mPrefManager.putWhatsAppLink(response.getString("whatsapp_link"));
                mPrefManager.putLorenNotice(response.getString("notice"));
                mPrefManager.putIcon(response.getString("icon"));
                mPrefManager.redirectScreen(response.getString("redirect_after_login"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }, error -> {
            dismissProgressDialog();

            Log.e(TAG, error.toString());
        });

        requestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Saves the entered PIN on the server, passing it as a query parameter together with the same
     * ten-character phone slice. Only a 200 status caches it locally and opens the dashboard. Any
     * other status, a parse failure or a network error shows the generic error message and leaves
     * the boxes filled.
     */
    private void setUserMPin() {
        showProgressDialog();
        String mPin = etMPinOne.getText().toString() + etMPinTwo.getText().toString()
                + etMPinThree.getText().toString() + etMPinFour.getText().toString();

        RequestQueue requestQueue = App.getRequestQueue();

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, mPrefManager.getBaseUrl1().concat("mpin.php?" +
                "type=update&phone=" + mPrefManager.getUserPhoneNo().substring(3, 13) + "&mpin=" + mPin), null, jsonObject -> {

            try {
                if (jsonObject.getInt("status") == 200) {
                    mPrefManager.setMPin(mPin);
                    startActivityOnTop(DashboardActivity.class, true);
                } else {
                    showWentWrongMessage();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                showWentWrongMessage();
            }
            // On the success path the progress dialog is dismissed only after the response has
            // been handled, including any navigation.
            dismissProgressDialog();
        }, error -> {
            dismissProgressDialog();
            Log.i(TAG, error.toString());
            showWentWrongMessage();
        });

        requestQueue.add(jsonObjectRequest);

        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    @OnClick(R.id.tv_forgot_mpin)
    void onForgotMPinClick() {
        startActivityOnTop(ForgotMPinActivity.class, true);
    }
}
