/*
 * Checks that the settings screen stores each choice in prefs and reflects it in button
 * backgrounds. drawn reads each background back as the drawable resource it was created from. The
 * starline toggle also changes the FirebaseMessaging topic subscription.
 */
package online.lorvono.live.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.firebase.messaging.FirebaseMessaging;

import org.junit.Test;

import online.lorvono.live.AppTestBase;
import online.lorvono.live.R;

/** Job 19: settings. */
public class SettingsActivityTest extends AppTestBase {

    private static int drawn(Activity activity, int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void theLoginChoiceIsStoredAndShown() {
        SettingsActivity activity = launch(SettingsActivity.class);
        // With nothing chosen yet, password login is the checked option.
        assertEquals(R.drawable.check, drawn(activity, R.id.btn_login_with_password));
        click(activity, R.id.btn_login_with_mpin);
        assertTrue(prefs.isMPinLoginEnabled());
        assertEquals(R.drawable.check, drawn(activity, R.id.btn_login_with_mpin));
        assertEquals(R.drawable.ic_uncheck, drawn(activity, R.id.btn_login_with_password));
        // A new launch shows the stored choice.
        assertEquals(R.drawable.check, drawn(launch(SettingsActivity.class), R.id.btn_login_with_mpin));
    }

    @Test
    public void aNotificationToggleSubscribesAndUnsubscribesItsTopic() {
        SettingsActivity activity = launch(SettingsActivity.class);
        // Starline notifications start switched off.
        assertEquals(R.drawable.off, drawn(activity, R.id.btn_starline_notification));
        click(activity, R.id.btn_starline_notification);
        assertTrue(prefs.isStarlineNotificationEnabled());
        assertEquals(R.drawable.on, drawn(activity, R.id.btn_starline_notification));
        // Switching on subscribes to the starline_notification topic.
        assertTrue(FirebaseMessaging.getInstance().getSubscribedTopics().contains("starline_notification"));
        click(activity, R.id.btn_starline_notification);
        assertFalse(prefs.isStarlineNotificationEnabled());
        // A second click switches the preference off and drops the topic.
        assertFalse(FirebaseMessaging.getInstance().getSubscribedTopics().contains("starline_notification"));
    }
}
