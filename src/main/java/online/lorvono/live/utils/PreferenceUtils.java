/*
 * Wraps one private SharedPreferences file holding server URLs, contact details, the login
 * session, the MPIN and notification toggles. Each setter writes with apply, so later reads see
 * the value at once while the disk write happens in the background. Getters fall back to an empty
 * string or to null depending on the key, so callers must know which one to test for.
 */
package online.lorvono.live.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and session, kept in one SharedPreferences file. The getters that
 * callers compare with null return null when nothing is stored.
 */
public class PreferenceUtils {

    /**
     * Keys are the names stored on disk; renaming one makes values saved under the old name
     * unreachable.
     */
    private static final String PREF_NAME = "online_lorvono_live_prefs";
    private static final String BASE_URL_1 = "base_url_1";
    private static final String BASE_URL_2 = "base_url_2";
    private static final String FIREBASE_TOKEN = "firebase_token";
    private static final String CALL_NUMBER = "call_number";
    private static final String WHATSAPP_NUMBER = "whatsapp_number";
    private static final String WHATSAPP_LINK = "whatsapp_link";
    private static final String NOTICE = "notice";
    private static final String ICON = "icon";
    private static final String STARLINE_CHART_PAGE = "starline_chart_page";
    private static final String POPUP_ON_HOME = "popup_on_home";
    private static final String POPUP_ON_HOME_URL = "popup_on_home_url";
    private static final String TELEGRAM = "telegram";
    private static final String REDIRECT_AFTER_LOGIN = "redirect_after_login";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String USER_ID = "user_id";
    private static final String USER_PHONE_NO = "user_phone_no";
    private static final String USER_NAME = "user_name";
    private static final String ROLE = "role";
    private static final String REFERRER_ID = "referrer_id";
    private static final String ACCESS_TOKEN = "api_access_token";
    private static final String MPIN = "mpin";
    private static final String MPIN_LOGIN_ENABLED = "mpin_login_enabled";
    private static final String MAIN_NOTIFICATION = "main_notification";
    private static final String GAME_NOTIFICATION = "game_notification";
    private static final String STARLINE_NOTIFICATION = "starline_notification";
    private static final String JACKPOT_NOTIFICATION = "jackpot_notification";

    /**
     * Android caches preferences per file name within a process, so separate instances of this
     * class see the same values.
     */
    private final SharedPreferences mPreferences;

    public PreferenceUtils(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private void putString(String key, String value) {
        // Passing null removes the key, so the matching getter goes back to its default.
        mPreferences.edit().putString(key, value).apply();
    }

    private void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putBaseUrl(String baseUrl1, String baseUrl2) {
        // Both URLs are written in one edit, so a read never sees one updated without the other.
        mPreferences.edit().putString(BASE_URL_1, baseUrl1).putString(BASE_URL_2, baseUrl2).apply();
    }

    public String getBaseUrl1() {
        // Empty string, not null, when unset.
        return mPreferences.getString(BASE_URL_1, "");
    }

    public String getBaseUrl2() {
        return mPreferences.getString(BASE_URL_2, "");
    }

    public void setFirebaseToken(String token) {
        putString(FIREBASE_TOKEN, token);
    }

    public void putCallNumber(String callNumber) {
        putString(CALL_NUMBER, callNumber);
    }

    public String getCallNumber() {
        // Null when unset, unlike the base URLs.
        return mPreferences.getString(CALL_NUMBER, null);
    }

    public void putWhatsAppNumber(String whatsAppNumber) {
        putString(WHATSAPP_NUMBER, whatsAppNumber);
    }

    public String getWhatsAppNumber() {
        return mPreferences.getString(WHATSAPP_NUMBER, null);
    }

    public void putWhatsAppLink(String whatsAppLink) {
        putString(WHATSAPP_LINK, whatsAppLink);
    }

    /**
     * Reads the value stored by putWhatsAppLink under the same key.
     */
    public String getWhatsAppUrl() {
        return mPreferences.getString(WHATSAPP_LINK, null);
    }

    public void putLorenNotice(String notice) {
        putString(NOTICE, notice);
    }

    public void putIcon(String icon) {
        putString(ICON, icon);
    }

    public void putStarlineChartPage(String starlineChartPage) {
        putString(STARLINE_CHART_PAGE, starlineChartPage);
    }

    public void putInitialDetails(String popupOnHome, String popupOnHomeUrl, String telegram) {
        // The home popup flag, its URL and the telegram value are saved in one edit.
        mPreferences.edit().putString(POPUP_ON_HOME, popupOnHome).putString(POPUP_ON_HOME_URL, popupOnHomeUrl)
                .putString(TELEGRAM, telegram).apply();
    }

    public void redirectScreen(String redirectAfterLogin) {
        putString(REDIRECT_AFTER_LOGIN, redirectAfterLogin);
    }

    public void CreateSession(String userId, String mobile, String userName, String role, String referrerId, String accessToken) {
        // The logged-in flag and all user fields go in one edit, so a later read sees them
        // together.
        mPreferences.edit()
                .putBoolean(IS_LOGGED_IN, true)
                .putString(USER_ID, userId)
                .putString(USER_PHONE_NO, mobile)
                .putString(USER_NAME, userName)
                .putString(ROLE, role)
                .putString(REFERRER_ID, referrerId)
                .putString(ACCESS_TOKEN, accessToken)
                .apply();
    }

    public boolean checklogin() {
        // False until CreateSession has run, and false again after logoutUser.
        return mPreferences.getBoolean(IS_LOGGED_IN, false);
    }

    /** Ends the session; the MPIN goes with it, the app's settings stay. */
    public void logoutUser() {
        // MPIN_LOGIN_ENABLED is kept, so isMPinLoginEnabled can return true while getMPin returns
        // null.
        mPreferences.edit()
                .remove(IS_LOGGED_IN).remove(USER_ID).remove(USER_PHONE_NO).remove(USER_NAME)
                .remove(ROLE).remove(REFERRER_ID).remove(ACCESS_TOKEN).remove(MPIN)
                .apply();
    }

    public String getUserId() {
        // After logout the user id, name, role, referrer and token read as empty strings, while
        // the phone number reads as null.
        return mPreferences.getString(USER_ID, "");
    }

    public String getUserPhoneNo() {
        return mPreferences.getString(USER_PHONE_NO, null);
    }

    public String getUserName() {
        return mPreferences.getString(USER_NAME, "");
    }

    public String getRole() {
        return mPreferences.getString(ROLE, "");
    }

    public String getReferrerId() {
        return mPreferences.getString(REFERRER_ID, "");
    }

    public String getAccessToken() {
        return mPreferences.getString(ACCESS_TOKEN, "");
    }

    public void setMPin(String mPin) {
        putString(MPIN, mPin);
    }

    public String getMPin() {
        // Null when no MPIN is stored, including after logoutUser.
        return mPreferences.getString(MPIN, null);
    }

    public void putMPinLoginEnabled(boolean enabled) {
        putBoolean(MPIN_LOGIN_ENABLED, enabled);
    }

    public boolean isMPinLoginEnabled() {
        // False until putMPinLoginEnabled stores true.
        return mPreferences.getBoolean(MPIN_LOGIN_ENABLED, false);
    }

    public void putMainNotificationEnabled(boolean enabled) {
        putBoolean(MAIN_NOTIFICATION, enabled);
    }

    public boolean isMainNotificationEnabled() {
        // Each notification toggle defaults to false until its setter runs.
        return mPreferences.getBoolean(MAIN_NOTIFICATION, false);
    }

    public void putGameNotificationEnabled(boolean enabled) {
        putBoolean(GAME_NOTIFICATION, enabled);
    }

    public boolean isGameNotificationEnabled() {
        return mPreferences.getBoolean(GAME_NOTIFICATION, false);
    }

    public void putStarlineNotificationEnabled(boolean enabled) {
        putBoolean(STARLINE_NOTIFICATION, enabled);
    }

    public boolean isStarlineNotificationEnabled() {
        return mPreferences.getBoolean(STARLINE_NOTIFICATION, false);
    }

    public void putJackpotNotificationEnabled(boolean enabled) {
        putBoolean(JACKPOT_NOTIFICATION, enabled);
    }

    public boolean isJackpotNotificationEnabled() {
        return mPreferences.getBoolean(JACKPOT_NOTIFICATION, false);
    }
}
