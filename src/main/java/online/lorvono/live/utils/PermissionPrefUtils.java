package online.lorvono.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers whether the app has been launched before, kept apart from the session so that a
 * logout does not bring the permissions screen back.
 */
public class PermissionPrefUtils {

    private static final String PREF_NAME = "online_lorvono_live_permission_prefs";
    private static final String FIRST_TIME_LOGIN = "first_time_login";

    private final SharedPreferences mPreferences;

    public PermissionPrefUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public boolean isFirstTimeLogin() {
        return mPreferences.getBoolean(FIRST_TIME_LOGIN, true);
    }

    public void setFirstTimeLogin(boolean firstTimeLogin) {
        mPreferences.edit().putBoolean(FIRST_TIME_LOGIN, firstTimeLogin).apply();
    }
}
