/*
 * Drives the add-funds screen against the stub server's payment settings. launchLoaded logs a user
 * in and waits until the server's minimum amount is shown. chooseAmount picks a preset and opens
 * the payment-options dialog. payThroughGateway follows a gateway into the payment web view,
 * fetches the page the WebView was given, reads the outcome digit the page passes to its "app"
 * JavaScript interface, and calls that interface by hand. It then hands the result back to the
 * add-funds screen. The tests cover amount limits, failed and paid gateways, the UPI intent, the
 * manual QR panel and the settings flags.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 10: add funds, its gateways, the UPI intent and the manual QR panel. */
public class AddFundsViaUpiActivityTest extends AppTestBase {

    /**
     * The server's live record of the logged-in user, set by launchLoaded and read after payments
     * for the balance and the fund orders.
     */
    private JSONObject user;

    /**
     * Returns only after the settings reply has been handled, which the minimum-amount message
     * signals.
     */
    private AddFundsViaUpiActivity launchLoaded() throws Exception {
        user = loggedIn("asha", "9876500001", false);
        AddFundsViaUpiActivity activity = launch(AddFundsViaUpiActivity.class);
        TextView minimum = activity.findViewById(R.id.tv_min_amount_message);
        waitFor(() -> minimum.getText().toString().equals("*Please enter minimum 500 Rs"));
        return activity;
    }

    /**
     * Clicks a preset, submits it and waits for the options dialog, which is found by its
     * other-payment row.
     */
    private Dialog chooseAmount(AddFundsViaUpiActivity activity, int presetId) {
        click(activity, presetId);
        click(activity, R.id.btn_add_funds);
        return waitForDialog(R.id.ll_other_payment);
    }

    /** The gateway page as the WebView loads it reports its outcome to the app's "app" interface. */
    private Dialog payThroughGateway(AddFundsViaUpiActivity activity, int gatewayId, int resultDialogButton) throws Exception {
        // Every gateway payment uses the ten_rs preset; in the paid test below, the balance goes
        // up by 500.
        Dialog options = chooseAmount(activity, R.id.ten_rs);
        click(options.findViewById(gatewayId));
        // The gateway click starts the payment activity, and its intent carries the page URL under
        // webview_url.
        Intent open = nextStartedActivity();
        // Robolectric records started activities without creating them, so the test builds the
        // payment activity from the captured intent.
        PaymentWebViewActivity payment = launch(PaymentWebViewActivity.class, open);
        WebView webView = payment.findViewById(R.id.web_view);
        String url = shadowOf(webView).getLastLoadedUrl();
        assertEquals(open.getStringExtra("webview_url"), url);
        String page;
        // Robolectric's WebView does not run page scripts, so the test fetches the page from the
        // stub server itself over HTTP.
        try (InputStream in = new URL(url).openStream()) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // The page calls app.payment_response with one quoted digit; the regex captures that digit
        // and passes it to the interface unchanged.
        Matcher outcome = Pattern.compile("app\\.payment_response\\(\"(\\d)\"\\)").matcher(page);
        assertTrue(outcome.find());
        ((PaymentWebViewActivity.PaymentJavaScriptInterface) shadowOf(webView).getJavascriptInterface("app")).payment_response(outcome.group(1));
        idle();
        assertTrue(payment.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(payment).getResultCode());
        // Delivers the payment activity's result to the add-funds screen in the same way
        // onActivityResult would receive it.
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, shadowOf(payment).getResultIntent());
        Dialog result = waitForDialog(resultDialogButton);
        // The result dialog closes only through its button; back presses and outside taps do not
        // close it.
        assertFalse(shadowOf(result).isCancelable());
        return result;
    }

    @Test
    public void anAmountOutsideTheLimitsIsRefused() throws Exception {
        AddFundsViaUpiActivity activity = launchLoaded();
        // An empty field gets a field error, while the refused amounts below each get a toast.
        click(activity, R.id.btn_add_funds);
        assertEquals("Please enter an amount", ((EditText) activity.findViewById(R.id.et_add_funds)).getError().toString());
        type(activity, R.id.et_add_funds, "499");
        click(activity, R.id.btn_add_funds);
        assertEquals("Please enter a valid amount", ShadowToast.getTextOfLatestToast());
        // The 11-digit value 99999999999 is larger than an int can hold, yet the screen still
        // answers it with a toast, making three toasts in all.
        type(activity, R.id.et_add_funds, "100001");
        click(activity, R.id.btn_add_funds);
        type(activity, R.id.et_add_funds, "99999999999");
        click(activity, R.id.btn_add_funds);
        assertEquals(3, ShadowToast.shownToastCount());
        // The ten_thousand_rs preset fills in 100000, one below the refused 100001.
        click(activity, R.id.ten_thousand_rs);
        assertEquals("100000", ((EditText) activity.findViewById(R.id.et_add_funds)).getText().toString());
    }

    @Test
    public void aGatewayPaymentFailsUnpaid() throws Exception {
        AddFundsViaUpiActivity activity = launchLoaded();
        // The stub's gateways report failure unless a test changes that, so the wallet stays at 0
        // and the server marks the fund order Failed.
        Dialog failure = payThroughGateway(activity, R.id.ll_other_payment, R.id.btnTransactionFailureOk);
        assertEquals(0, user.getInt("balance"));
        assertEquals("Failed", user.getJSONArray("fund_orders").getJSONObject(0).getString("status"));
        click(failure.findViewById(R.id.btnTransactionFailureOk));
        assertFalse(failure.isShowing());
    }

    @Test
    public void aGatewayThatATestMakesPayCreditsTheWallet() throws Exception {
        // Makes the stub's gateway pages report success; this lasts for this test only, because
        // the server is reset before every test.
        server.setGatewaysPay(true);
        AddFundsViaUpiActivity activity = launchLoaded();
        Dialog success = payThroughGateway(activity, R.id.ll_mb_payment_gateway_2, R.id.btnTransactionSuccessOk);
        assertEquals(500, user.getInt("balance"));
        click(success.findViewById(R.id.btnTransactionSuccessOk));
        TextView balance = activity.findViewById(R.id.tvWalletBalance);
        // Once the success dialog is closed, the shown balance comes to read 500 from the server.
        waitFor(() -> balance.getText().toString().equals("500"));
    }

    @Test
    public void theUpiIntentIsTheServersOrder() throws Exception {
        AddFundsViaUpiActivity activity = launchLoaded();
        // With the hundered_rs preset, the UPI link below carries an amount of 1000.00.
        Dialog options = chooseAmount(activity, R.id.hundered_rs);
        click(options.findViewById(R.id.ll_mb_upi_intent_gateway));
        Intent chooser = nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the UPI intent as its EXTRA_INTENT.
        Intent upi = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        JSONObject order = user.getJSONArray("fund_orders").getJSONObject(0);
        // The link's tr value is the id of the server's fund order, and that order stays Pending
        // while the app only hands off the intent.
        assertEquals("upi://pay?pa=lorvono@upi&pn=Lorvono&am=1000.00&tr=" + order.getString("id") + "&cu=INR", upi.getDataString());
        assertEquals("Pending", order.getString("status"));
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, null);
        // Returning from the chooser closes the options dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theManualQrPanelShowsTheCodeAndCopiesTheUpiId() throws Exception {
        // Switches the stub's payment settings to the manual QR gateway before the screen loads
        // them.
        server.settings().getJSONObject("payment").put("manual_pay_qr_gateway", "1");
        AddFundsViaUpiActivity activity = launchLoaded();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_add_funds_qr).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_add_funds).getVisibility());
        assertEquals("UPI ID : lorvono@upi", ((TextView) activity.findViewById(R.id.tv_upi_id)).getText().toString());
        ImageView qr = activity.findViewById(R.id.upi_pay_qr_code);
        // The QR drawable is set on a later looper pass, so the test waits for it instead of
        // checking at once.
        waitFor(() -> qr.getDrawable() != null);
        click(activity, R.id.btn_copy_upi_id);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("lorvono@upi", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theFlagsHideTheAmountEntryAndClosedGatewaysLeave() throws Exception {
        JSONObject payment = server.settings().getJSONObject("payment");
        // With add_fund_flag at 0, the screen stays open but shows a message in place of the
        // amount field.
        payment.put("add_fund_flag", 0);
        AddFundsViaUpiActivity flagged = launchLoaded();
        assertEquals(View.GONE, flagged.findViewById(R.id.et_add_funds).getVisibility());
        assertEquals(View.VISIBLE, flagged.findViewById(R.id.tv_add_fund_flag_message).getVisibility());

        // With add_fund at 0, adding funds is closed: the amount field ends up INVISIBLE rather
        // than GONE.
        payment.put("add_fund", 0);
        AddFundsViaUpiActivity closed = Robolectric.buildActivity(AddFundsViaUpiActivity.class).setup().get();
        waitFor(() -> closed.findViewById(R.id.et_add_funds).getVisibility() == View.INVISIBLE);

        // Both flags are back on, but all three gateway switches are "0", so the amount field
        // returns and submitting leads to a gateway-disabled dialog whose button finishes the
        // screen.
        payment.put("add_fund", 1).put("add_fund_flag", 1).put("mb_payment_gateway", "0").put("mb_payment_gateway_2", "0").put("mb_upi_intent", "0");
        AddFundsViaUpiActivity disabled = launch(AddFundsViaUpiActivity.class);
        TextView minimum = disabled.findViewById(R.id.tv_min_amount_message);
        waitFor(() -> minimum.getText().length() > 0);
        assertEquals(View.VISIBLE, disabled.findViewById(R.id.et_add_funds).getVisibility());
        click(disabled, R.id.ten_rs);
        click(disabled, R.id.btn_add_funds);
        click(waitForDialog(R.id.btnPaymentGatewayDisabled).findViewById(R.id.btnPaymentGatewayDisabled));
        assertTrue(disabled.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
