/*
 * Acts only on the SMS retrieved action: it reads the status from the broadcast extras and, on
 * success, starts the consent activity they carry. Another action, missing extras, a failed status
 * or a missing consent intent makes it return without doing anything.
 */
package online.lorvono.live.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

/**
 * Receives the SMS user consent broadcast that App.onCreate asks for and opens the consent
 * screen that Play services hands over.
 */
public class SmsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!SmsRetriever.SMS_RETRIEVED_ACTION.equals(intent.getAction())) {
            return;
        }
        Bundle extras = intent.getExtras();
        // The ternary keeps a broadcast without extras from throwing; status stays null and the
        // success check below fails.
        Status status = extras == null ? null : (Status) extras.get(SmsRetriever.EXTRA_STATUS);
        if (status != null && status.getStatusCode() == CommonStatusCodes.SUCCESS) {
            Intent consentIntent = extras.getParcelable(SmsRetriever.EXTRA_CONSENT_INTENT);
            if (consentIntent != null) {
                // A receiver's context is not an activity, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                consentIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(consentIntent);
            }
        }
    }
}
