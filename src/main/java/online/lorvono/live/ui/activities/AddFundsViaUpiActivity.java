/*
 * Loads the user's wallet balance, then the funding limits and payment options from the server,
 * and lets the user top up through up to three payment routes or through a manual QR code and UPI
 * ID. When online, onCreate calls getUserDetails, and its success handler chains to getUpiDetails,
 * which fills the limit, gateway and manual-pay fields that the click handlers read later.
 * onAddFundsClick checks the amount, then shows either a "disabled" dialog or a picker. The web
 * routes open PaymentWebViewActivity with request 1005, and the intent route goes through
 * upiIntentGateway, which posts an order and opens a chooser with request 1003. onActivityResult
 * turns the outcome into a success or failure dialog, whose OK button clears the amount and
 * reloads everything through getUserDetails.
 */
package online.lorvono.live.ui.activities;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import online.lorvono.live.App;
import online.lorvono.live.R;
import online.lorvono.live.ui.BaseAppCompactActivity;
import online.lorvono.live.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AddFundsViaUpiActivity extends BaseAppCompactActivity {

    /**
     * Tag passed to every Log call in this class, including those inside DownloadsImage.
     */
    private String TAG = "AddFundsViaUpiActivity";

    @BindView(R.id.et_add_funds)
    EditText etAddFunds;

    @BindView(R.id.btn_add_funds)
    Button btnAddFunds;

    @BindView(R.id.tv_min_amount_message)
    TextView tvMinAmountMessage;

    @BindView(R.id.tv_add_fund_flag_message)
    TextView tvAddFundFlagMessage;

    @BindView(R.id.ll_add_funds_suggestions)
    LinearLayout llAddFundsSuggestions;

    @BindView(R.id.ll_add_funds_suggestions_)
    LinearLayout llAddFundsSuggestions_;

    @BindView(R.id.ll_add_funds)
    LinearLayout llAddFunds;

    @BindView(R.id.ll_add_funds_qr)
    LinearLayout llAddFundsQr;

    @BindView(R.id.tv_payment_message)
    TextView tvPaymentMessage;

    @BindView(R.id.upi_pay_qr_code)
    ImageView upiPayQrCode;

    @BindView(R.id.tv_upi_id)
    TextView tvUpiId;

    @BindView(R.id.tv_user_mobile_no)
    TextView tvUserMobileNo;

    @BindView(R.id.tv_app_version)
    TextView tvAppVersion;

    /**
     * Not bound by ButterKnife: onCreate takes it from the toolbar callback, and the profile
     * response in getUserDetails writes the balance into it.
     */
    TextView tvWalletBalance;

    /**
     * Filled from the upi_details response and left at 0 until then, so before that response only
     * the input "0" passes validatePaymentAmount (0 >= 0 and 0 <= 0).
     */
    private int minAmount, maxAmount;

    /**
     * Holds the server's switch for the first web gateway, read as a string; "0" hides that option
     * in the picker.
     */
    private  String mbPaymentGatewayStatus;
    /**
     * All filled by getUpiDetails, apart from todayDate, which onCreate sets. The gateway URL
     * fields are bases to which onAddFundsClick appends a query string, and manualPayQr and
     * manualPayUpi are set only when manual QR mode is "1".
     */
    private String upiSource, mbPaymentGatewayUrl, mbPaymentGatewayName, mbPaymentGatewayUrl2, mbPaymentGateway2, mbPaymentGatewayName2, manualPayQr, manualPayUpi, todayDate,
    mbUpiIntent, mbUpiIntentName;
    private String paymentOptionIdEightStatus;
    private String paymentOptionIdSevenStatus;
    private String paymentOptionIdFiveStatus;
    /**
     * Dialogs are kept in fields so their own button lambdas can dismiss them, and each show
     * method replaces the field with a newly built dialog.
     */
    private AlertDialog showPaymentGatewayDisabledDialog, selectUpiDialog, showUpiSuccessDialog, showUpiFailureDialog, callOrWhatsAppDialog, errorMessageDialog;
    /**
     * Shared queue taken from App in onCreate; all three requests in this class are added to it.
     */
    private RequestQueue mRequestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_funds);
        ButterKnife.bind(this);
        // Uses the device's default locale, formatted as two-digit month and day.
        DateFormat dateFormat = new SimpleDateFormat("MM-dd", Locale.getDefault());
        Date date = new Date();
        todayDate = dateFormat.format(date);

        Log.d(TAG, mPrefManager.getUserId());

        mRequestQueue = App.getRequestQueue();
        // The toolbar hands its views to this callback. The back button is routed to
        // onBackPressed, and the balance view is kept for later updates.
        setUpToolbar((backButton, title, walletMessage, walletBalance) -> {
            backButton.setOnClickListener(v -> onBackPressed());
            title.setText(getString(R.string.add_funds));
            tvWalletBalance = walletBalance;
        });

        tvUserMobileNo.setText(mPrefManager.getWhatsAppNumber());
        // Same literal version string that is sent in every request body and appended to gateway
        // URLs below.
        tvAppVersion.setText("1.0.15");

        // Without a connection nothing is fetched, so the limit and gateway fields stay unset
        // until the activity is recreated.
        if (CommonUtils.isConnected()) {
            getUserDetails();
        } else {
            CommonUtils.showNoInternetDialog(mActivity);
        }
    }

    /**
     * Each preset only writes its amount into the text field. Nothing is checked until Add is
     * pressed, so this 500 fails there if the server's minimum is above 500.
     */
    @OnClick(R.id.ten_rs)
    void onFiveHundredClick() {
        etAddFunds.setText("500");
    }

    @OnClick(R.id.hundered_rs)
    void onOneThousandClick() {
        etAddFunds.setText("1000");
    }

    @OnClick(R.id.two_hundered_rs)
    void onTwoThousandClick() {
        etAddFunds.setText("2000");
    }

    @OnClick(R.id.five_hundered_rs)
    void onFiveThousandClick() {
        etAddFunds.setText("5000");
    }

    @OnClick(R.id.thousand_rs)
    void onTenThousandClick() {
        etAddFunds.setText("10000");
    }

    @OnClick(R.id.five_thousand_rs)
    void onFiftyThousandClick() {
        etAddFunds.setText("50000");
    }

    /**
     * The largest preset. Whether 100000 passes depends only on the maxAmount the server sent.
     */
    @OnClick(R.id.ten_thousand_rs)
    void onOneLacClicked() {
        etAddFunds.setText("100000");
    }

    @OnClick(R.id.tv_how_to_add_funds)
    void onHowToAddFundsClick() {
        startActivityOnTop(HowToAddFundsActivity.class, false);
    }

    /*
    To get user details
    Hit an API with method POST
     */
    private void getUserDetails() {
        // Key names differ between the three requests: "userid" here, "user_id" in getUpiDetails
        // and "id" in upiIntentGateway.
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("userid", mPrefManager.getUserId());
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Each successful profile load, including the reloads after success or failure dialogs,
        // calls getUpiDetails, so limits and gateway switches are refreshed every time.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("profile_details.php"), jsonBody,
                response -> {
                    Log.i(TAG, response.toString());
                    try {
                        // A missing "balance" is caught here, and because getUpiDetails is called
                        // after the try block it still runs.
                        tvWalletBalance.setText(response.getString("balance"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    getUpiDetails();
                },
                error -> {
                    // On failure only a log line is written and getUpiDetails is not called, so
                    // the payment fields keep their previous values, or stay unset on first load.
                    Log.i(TAG, error.toString());
                });
        mRequestQueue.add(jsonObjectRequest);
        // Gives each attempt a 15000 ms timeout with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /*
    To get upi details from API
    Hit an API with method POST
     */
    private void getUpiDetails() {
        // Both the success and error listeners dismiss this progress dialog, so it never stays up
        // after the request ends.
        showProgressDialog();

        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("version", "1.0.15");
            jsonBody.put("package_name", "online.lorvono.live");
            jsonBody.put("api_access_token", mPrefManager.getAccessToken());
            jsonBody.put("user_id", mPrefManager.getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl1().concat("upi_details.php"), jsonBody,
                response -> {
                    dismissProgressDialog();
                    Log.e(TAG, response.toString());

                    try {
                        // Keys are read in order inside one try. If any key is missing, the
                        // JSONException skips every later assignment and visibility change,
                        // leaving those fields as they were; for example, a missing
                        // "mb_upi_intent" also leaves mbUpiIntentName unset.
                        minAmount = response.getInt("min_amount");
                        maxAmount = response.getInt("max_amount");
                        mbPaymentGatewayUrl = response.getString("mb_payment_gateway_url");
                        mbPaymentGatewayName = response.getString("mb_payment_gateway_name");
                        mbPaymentGatewayStatus = response.getString("mb_payment_gateway");
                        mbPaymentGateway2 = response.getString("mb_payment_gateway_2");
                        mbPaymentGatewayName2 = response.getString("mb_payment_gateway_name_2");
                        mbPaymentGatewayUrl2 = response.getString("mb_payment_gateway_url_2");
                        mbUpiIntent = response.getString("mb_upi_intent");
                        mbUpiIntentName = response.getString("mb_upi_intent_name");
                        tvAddFundFlagMessage.setText(response.getString("add_fund_flag_msg"));
                        // Three states. When add_fund is 0, the entry views turn INVISIBLE,
                        // keeping their space, and the flag message is left as it was. When
                        // add_fund_flag is 0, they turn GONE and the message is shown. Otherwise
                        // the entry views are shown and the message is hidden.
                        if (response.getInt("add_fund") == 0) {
                            etAddFunds.setVisibility(View.INVISIBLE);
                            btnAddFunds.setVisibility(View.INVISIBLE);
                            tvMinAmountMessage.setVisibility(View.INVISIBLE);
                            llAddFundsSuggestions.setVisibility(View.INVISIBLE);
                            llAddFundsSuggestions_.setVisibility(View.INVISIBLE);
                        } else if (response.getInt("add_fund_flag") == 0) {
                            etAddFunds.setVisibility(View.GONE);
                            btnAddFunds.setVisibility(View.GONE);
                            tvMinAmountMessage.setVisibility(View.GONE);
                            llAddFundsSuggestions.setVisibility(View.GONE);
                            llAddFundsSuggestions_.setVisibility(View.GONE);
                            tvAddFundFlagMessage.setVisibility(View.VISIBLE);
                        } else {
                            etAddFunds.setVisibility(View.VISIBLE);
                            btnAddFunds.setVisibility(View.VISIBLE);
                            tvMinAmountMessage.setVisibility(View.VISIBLE);
                            llAddFundsSuggestions.setVisibility(View.VISIBLE);
                            llAddFundsSuggestions_.setVisibility(View.VISIBLE);
                            tvAddFundFlagMessage.setVisibility(View.GONE);
                        }

                        // With min_amount 500 this reads "*Please enter minimum 500 Rs".
                        tvMinAmountMessage.setText("*Please enter minimum " + minAmount + " Rs");

                        // Compared as a string, so only the exact value "1" switches the screen to
                        // the QR panel and hides the amount entry panel.
                        if (response.getString("manual_pay_qr_gateway").equals("1")) {
                            llAddFundsQr.setVisibility(View.VISIBLE);
                            llAddFunds.setVisibility(View.GONE);
                            tvPaymentMessage.setText(response.getString("manual_pay_note"));
                            manualPayQr = response.getString("manual_pay_qr");
                            manualPayUpi = response.getString("manual_pay_upi");
                            // Glide loads the QR image URL into the view asynchronously, tied to
                            // this activity's lifecycle.
                            Glide.with(this).load(response.getString("manual_pay_qr")).into(upiPayQrCode);
                            tvUpiId.setText("UPI ID : " + response.getString("manual_pay_upi"));
                        } else {
                            llAddFundsQr.setVisibility(View.GONE);
                            llAddFunds.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                },
                error -> {
                    dismissProgressDialog();
                    Log.e(TAG, error.toString());
                });
        mRequestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /*
       Used to Save Image
     */
    @OnClick(R.id.btn_download_upi_qr)
    void downloadUpiQRCode() {
        // Passes manualPayQr as the task's only argument, which DownloadsImage reads as
        // strings[0].
        DownloadsImage downloadImage = new DownloadsImage();
        downloadImage.execute(manualPayQr);
    }

    @OnClick(R.id.btn_copy_upi_id)
    void copyUpiId() {
        // Copies manualPayUpi as plain text under the label "upi_id", then confirms with a toast.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("upi_id", manualPayUpi);
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(mActivity, "UPI Id Copied", Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.btn_add_funds)
    void onAddFundsClick() {
        // Empty text puts an error on the field. Non-empty text that fails the range check shows a
        // toast instead.
        if (!etAddFunds.getText().toString().equals("")) {
            if (validatePaymentAmount()) {
                // Only when all three server switches are "0" does the user get the disabled
                // dialog, whose button closes it and leaves the screen through onBackPressed.
                if (mbPaymentGatewayStatus.equals("0") && mbPaymentGateway2.equals("0") && mbUpiIntent.equals("0")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_payment_gateway_disabled, null);
                    builder.setView(view);
                    showPaymentGatewayDisabledDialog = builder.create();
                    showPaymentGatewayDisabledDialog.setCancelable(false);
                    Window window = showPaymentGatewayDisabledDialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    showPaymentGatewayDisabledDialog.show();

                    Button btnPaymentGatewayDisabled = view.findViewById(R.id.btnPaymentGatewayDisabled);
                    btnPaymentGatewayDisabled.setOnClickListener(view1 -> {
                        showPaymentGatewayDisabledDialog.dismiss();
                        onBackPressed();
                    });
                } else {
                    // Otherwise the picker is shown, and each route's row is hidden when its
                    // switch is "0". Listeners are still attached, but a GONE row cannot be
                    // tapped.
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    View view = getLayoutInflater().inflate(R.layout.dialog_select_upi_payment, null);
                    builder.setView(view);
                    selectUpiDialog = builder.create();
                    selectUpiDialog.setCancelable(false);
                    Window window = selectUpiDialog.getWindow();
                    Objects.requireNonNull(window);
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                    selectUpiDialog.show();

                    ImageView btnClose = view.findViewById(R.id.btn_close_upi_payment);
                    btnClose.setOnClickListener(view1 -> selectUpiDialog.dismiss());

                    LinearLayout llOtherPayment = view.findViewById(R.id.ll_other_payment);
                    TextView tvOtherUpiName = view.findViewById(R.id.tv_other_upi_name);
                    tvOtherUpiName.setText(mbPaymentGatewayName);
                    if (mbPaymentGatewayStatus.equals("0")) {
                        llOtherPayment.setVisibility(View.GONE);
                    }
                    llOtherPayment.setOnClickListener(view1 -> {
                        Intent intent = new Intent(mActivity, PaymentWebViewActivity.class);
                        // The query is built by concatenation from the raw field text; with 500
                        // entered it carries amount=500. Request code 1005 is answered by the
                        // paymentResponse branch of onActivityResult.
                        intent.putExtra("webview_url", mbPaymentGatewayUrl + "?id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken() + "&amount=" + etAddFunds.getText().toString() + "&package_name=" +
                                "online.lorvono.live" + "&version=" + "1.0.15");
                        startActivityForResult(intent, 1005);
                        selectUpiDialog.dismiss();
                    });

                    LinearLayout llMbPaymentGateway2 = view.findViewById(R.id.ll_mb_payment_gateway_2);
                    TextView tvMbPaymentGatewayName2 = view.findViewById(R.id.tv_mb_payment_gateway_name_2);
                    tvMbPaymentGatewayName2.setText(mbPaymentGatewayName2);
                    if (mbPaymentGateway2.equals("0")) {
                        llMbPaymentGateway2.setVisibility(View.GONE);
                    }
                    llMbPaymentGateway2.setOnClickListener(view1 -> {
                        Intent intent = new Intent(mActivity, PaymentWebViewActivity.class);
                        // Same query as the first route but on the second base URL, and it also
                        // reports back under request 1005.
                        intent.putExtra("webview_url", mbPaymentGatewayUrl2 + "?id=" + mPrefManager.getUserId() + "&api_access_token=" + mPrefManager.getAccessToken() + "&amount=" + etAddFunds.getText().toString() + "&package_name=" +
                                "online.lorvono.live" + "&version=" + "1.0.15"
                        );
                        startActivityForResult(intent, 1005);
                        selectUpiDialog.dismiss();
                    });

                    // These two lookups go through the dialog rather than the inflated view. The
                    // dialog finds its content only after show() has run, so they must stay below
                    // selectUpiDialog.show().
                    LinearLayout mbUpiIntentLayout = selectUpiDialog.findViewById(R.id.ll_mb_upi_intent_gateway);
                    TextView tvMbUpiIntentName = selectUpiDialog.findViewById(R.id.ll_mb_upi_intent_gateway_name);
                    tvMbUpiIntentName.setText(mbUpiIntentName);
                    if (mbUpiIntent.equals("0")) {
                        mbUpiIntentLayout.setVisibility(View.GONE);
                    }
                    mbUpiIntentLayout.setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Appends ".00" to the raw text, so "500" is sent as "500.00".
                                    // The picker stays open while the order request runs.
                                    upiIntentGateway(mPrefManager.getUserId(), mPrefManager.getAccessToken(), etAddFunds.getText().toString()+ ".00");
                                }
                            });
                }
            } else {
                App.showToast(getString(R.string.please_enter_valid_amount), Toast.LENGTH_SHORT);
            }
        } else {
            etAddFunds.setError(getString(R.string.invalid_amount));
        }
    }

    /**
     * Posts an order for the entered amount to the second base URL and opens whatever the server
     * returns as a payment link.
     */
    private void upiIntentGateway(String userId, String accessToken, String amount) {
        showProgressDialog();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id",userId);
            jsonObject.put("api_access_token", accessToken);
            jsonObject.put("version", "1.0.15");
            jsonObject.put("package_name", "online.lorvono.live");
            jsonObject.put("amount", amount);
        } catch (JSONException e) {
            // Unlike the other request builders, a JSON error here is rethrown unchecked instead
            // of only being logged.
            throw new RuntimeException(e);
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, mPrefManager.getBaseUrl2().concat("add_fund_intent/create_order.php"), jsonObject,
                new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                dismissProgressDialog();
                Log.d(TAG, response.toString());
                try {
                    // The decision rests on the "code" field in the body, not on the HTTP status.
                    // 200 launches the returned link, and any other code shows the server's "msg"
                    // in the error dialog.
                    if(response.getInt("code") == 200)
                    {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(response.getString("intent")));
                        // ACTION_VIEW on the returned URI goes through a chooser titled "Pay
                        // with...", and the result comes back under request 1003.
                        Intent chooser = Intent.createChooser(intent, "Pay with...");
                        startActivityForResult(chooser, 1003);
                    } else {
                        showErrorMessage(response.getString("msg"));
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissProgressDialog();
                // Failure only clears the progress dialog and logs, with no message shown to the
                // user.
                Log.d(TAG, error.toString());
            }
        });
        mRequestQueue.add(jsonObjectRequest);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(15000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
    }

    /**
     * Builds a non-cancelable dialog showing msg, closed only through its OK button.
     */
    private void showErrorMessage(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
        // Inflated with a null parent because the dialog supplies the parent once setView is
        // applied.
        @SuppressLint("InflateParams") View view = LayoutInflater.from(mActivity).inflate(R.layout.dialog_error_message, null);

        builder.setView(view);
        errorMessageDialog = builder.create();
        errorMessageDialog.setCancelable(false);
        Window window = errorMessageDialog.getWindow();
        // Fails fast if the dialog has no window, before the transparent background is applied so
        // only the custom layout's own background shows.
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        errorMessageDialog.show();

        Button btnOk = view.findViewById(R.id.btn_error_msg_ok);
        btnOk.setOnClickListener(v -> errorMessageDialog.dismiss());

        TextView errorMessage = view.findViewById(R.id.tv_error_message);
        errorMessage.setText(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1001 only toasts the codes and 1002 only looks at resultCode. Every other code,
        // including 1003 and 1005 used here, reads the "paymentResponse" extra when the result is
        // RESULT_OK with data. "1" means success, "2" or "3" means failure, and any other value,
        // or none, shows nothing.
        if (requestCode == 1001) {
            // Shows the raw codes, for example "1001 -1" when the result is RESULT_OK.
            Toast.makeText(mActivity, requestCode + " " + resultCode, Toast.LENGTH_SHORT).show();
        } else if (requestCode == 1002) {
            if (resultCode == RESULT_OK) {
                showUpiSuccessDialog();
            } else {
                showUpiFailureDialog();
            }
        } else {
            if (resultCode == RESULT_OK && data != null) {
                // String.valueOf turns a missing extra into the text "null", so the switch gets no
                // null and falls to the default case.
                String status = String.valueOf(data.getStringExtra("paymentResponse"));
                switch (status) {
                    case "1":
                        showUpiSuccessDialog();
                        break;
                    case "2":
                    case "3":
                        showUpiFailureDialog();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * validate payment amount against the minimum and maximum amount
     */
    private boolean validatePaymentAmount() {
        // Both bounds are inclusive. With min 500 and max 100000, both 500 and 100000 pass, while
        // 499 and 100001 fail, as does text that is no int. The caller has already ruled out
        // empty text.
        try {
            // The text is parsed twice, once per bound. Input beyond int range, such as
            // "3000000000", throws NumberFormatException and yields false.
            return Integer.parseInt(etAddFunds.getText().toString()) >= minAmount
                    && Integer.parseInt(etAddFunds.getText().toString()) <= maxAmount;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Shown for a successful payment result. Its OK clears the amount and calls getUserDetails,
     * which refreshes the balance and then the limits.
     */
    public void showUpiSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_upi_success, null);
        builder.setView(view);
        showUpiSuccessDialog = builder.create();
        showUpiSuccessDialog.setCancelable(false);
        Window window = showUpiSuccessDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        showUpiSuccessDialog.show();

        Button btnOk = view.findViewById(R.id.btnTransactionSuccessOk);
        btnOk.setOnClickListener(view1 -> {
            etAddFunds.setText("");
            showUpiSuccessDialog.dismiss();
            getUserDetails();

        });
    }

    /**
     * Failure counterpart of showUpiSuccessDialog, with the same reset and reload on OK.
     */
    public void showUpiFailureDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_upi_failure, null);
        builder.setView(view);
        showUpiFailureDialog = builder.create();
        showUpiFailureDialog.setCancelable(false);
        Window window = showUpiFailureDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        showUpiFailureDialog.show();

        Button btnOk = view.findViewById(R.id.btnTransactionFailureOk);
        btnOk.setOnClickListener(view1 -> {
            etAddFunds.setText("");
            showUpiFailureDialog.dismiss();
            getUserDetails();
        });
    }

    /*
        call or whatsapp to app owner on user mobile no click
    */
    @OnClick(R.id.tv_user_mobile_no)
    void onUserMobileNoClick() {
        // Offers a call or a WhatsApp link, both taken from saved preferences, in a dialog closed
        // by its X button or by either choice.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.dialog_call_or_whatsapp, null);
        builder.setView(view);
        callOrWhatsAppDialog = builder.create();
        callOrWhatsAppDialog.setCancelable(false);
        Window window = callOrWhatsAppDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        callOrWhatsAppDialog.show();

        ImageView btnClose = view.findViewById(R.id.btn_close_call_or_whatsapp);
        btnClose.setOnClickListener(v -> callOrWhatsAppDialog.dismiss());

        RelativeLayout llCall = view.findViewById(R.id.btn_call);
        llCall.setOnClickListener(v -> {
            Intent phoneIntent = new Intent(Intent.ACTION_VIEW);
            // ACTION_VIEW on a "tel:" URI opens the dialer with the number filled in and does not
            // place the call itself.
            Uri data = Uri.parse("tel:" + mPrefManager.getCallNumber());
            phoneIntent.setData(data);
            startActivity(phoneIntent);
            callOrWhatsAppDialog.dismiss();
        });

        RelativeLayout llWhatsapp = view.findViewById(R.id.btn_whatsapp);
        llWhatsapp.setOnClickListener(v -> {
            // The link comes from preferences unchanged, and the dialog closes after the intent
            // starts.
            openWhatsApp(mPrefManager.getWhatsAppUrl());
            callOrWhatsAppDialog.dismiss();
        });
    }

    private void openWhatsApp(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // Opens the link with whatever app handles it. If none does, startActivity throws
        // ActivityNotFoundException.
        startActivity(intent);
    }

    /**
     * Downloads the manual-pay QR image from its URL and saves it as a PNG. Every failure is
     * caught inside doInBackground, so onPostExecute runs once the task ends whatever happened
     * above, and its toast says whether the image was saved.
     */
    class DownloadsImage extends AsyncTask<String, Void, Void> {

        /**
         * False until compress reports success. It is written in doInBackground and read in
         * onPostExecute, which runs on the UI thread after the background work ends.
         */
        private boolean saved;

        @Override
        protected Void doInBackground(String... strings) {

            FileOutputStream fos = null;
            URL url = null;
            try {
                // strings[0] is the manualPayQr value passed in by downloadUpiQRCode.
                url = new URL(strings[0]);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            Bitmap bmp = null;
            try (InputStream in = url.openConnection().getInputStream()) {
                // decodeStream returns null when the bytes are not a decodable image, leaving bmp
                // null.
                bmp = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Saves to a fixed subfolder of the shared Pictures directory, creating it and any
            // missing parents first.
            File storageLoc = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES + "/Dhan Jito");

            if (!storageLoc.exists()) {
                storageLoc.mkdirs();
            }
            // The file is named after the current time in milliseconds, so each download adds a
            // new file rather than overwriting the last.
            File file = new File(storageLoc, System.currentTimeMillis() + ".png");

            try {
                // If the file cannot be opened, fos stays null and is handed to the
                // try-with-resources below.
                fos = new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // The stream is closed whether or not the image could be written.
            try (FileOutputStream out = fos) {
                //compressformat to save image
                saved = bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                // Flushes before the try-with-resources close so the PNG bytes reach the file.
                out.flush(); //clear stream
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Tells the user whether the PNG was written, using the flag set by compress.
            if (saved) {
                App.showToast("Image Saved!", Toast.LENGTH_SHORT);
            } else {
                showWentWrongMessage();
            }
        }
    }
}
