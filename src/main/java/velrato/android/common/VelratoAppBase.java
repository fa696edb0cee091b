package velrato.android.common;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.AccessToken;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;

/**
 * Base application class.
 */
public abstract class VelratoAppBase extends Application {
    /**
     * Facebook login permissions requested for reading and for publishing.
     */
    public static final List<String> READ_PERMISSIONS = Arrays.asList(new String[]{"email", "user_birthday", "user_location"});
    public static final List<String> PUBLISH_PERMISSIONS = Collections.singletonList("publish_actions");
    /**
     * These statics are set in onCreate. The static helpers below dereference prefs and instance,
     * so they work only after onCreate.
     */
    public static ApiClient apiClient;
    /**
     * App preferences
     */
    public static Preferences prefs;
    /**
     * The reference for the current club's logo
     */
    public static Drawable primaryClubDrawable;
    /**
     * Common app singleton
     */
    public static VelratoAppBase instance;
    public static Context context;
    public static AssetManager assets;
    private final String prefsName;
    private final String encryptionKey;

    /**
     * A null encryptionKey makes Preferences store credentials unencrypted.
     */
    public VelratoAppBase(String prefsName, String encryptionKey) {
        this.prefsName = prefsName;
        this.encryptionKey = encryptionKey;
    }

    /**
     * Resets the primary club and removes the complete club data cache
     */
    public static void clearPrimaryClub() {
        primaryClubDrawable = null;
        // Removes every "primary_club." key, including the domain and gradient colours, so the
        // colour getters fall back to resource defaults.
        prefs.clearPrefixed("primary_club.");
    }

    /**
     * The given page in the app's language: its url with the "lang" parameter the server reads.
     */
    public static String getLocalizedUrl(Context context, String url) {
        String language = velrato.android.common.structure.data.Language.getSupportedDeviceLocale().getLanguage();
        return Uri.parse(url).buildUpon().appendQueryParameter("lang", language).build().toString();
    }

    public static String getAutologinUrl(Context context, String redirect) {
        // A null redirect becomes an empty, URL-encoded redirect parameter.
        if (redirect == null) {
            redirect = "";
        }

        String url;
        String auth = "";

        if ("authtype.basicauth".equals(prefs.getAuthType())) {
            String authString = prefs.getDecryptedString("profile.email") + ":" + prefs.getDecryptedString("profile.password");
            // Email and password are joined with ':', encoded as URL-safe Base64 on one line
            // without wrapping, then URL-encoded again.
            String authStringB64 = Base64.encodeToString(authString.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            auth = "key=" + URLEncoder.encode(authStringB64);
        } else if ("authtype.facebook".equals(prefs.getAuthType())) {
            // Without a current Facebook token, auth stays empty and the URL carries no
            // credentials.
            if (AccessToken.getCurrentAccessToken() != null) {
                String accessToken = AccessToken.getCurrentAccessToken().getToken();
                String urlEncodedAccessToken = URLEncoder.encode(accessToken);
                auth = "fb_access_token=" + urlEncodedAccessToken;
            }
        }
        // Redirects on the vendor domain are cut down to their path, so the redirect stays
        // relative to the domain chosen below. This happens only when the parsed URI has a scheme.
        if (redirect.contains("appvendor.example")) {
            Uri uri = Uri.parse(redirect);
            if (!TextUtils.isEmpty(uri.getScheme()) && uri.getPath() != null) {
                redirect = uri.getPath();
            }
        }

        String domain;
        // Domain precedence: the stored club domain, then the test default, then acceptance, then
        // production. On the test server the server id is inserted into the club domain.
        if (prefs.contains("primary_club.domain")) {
            domain = prefs.getString("primary_club.domain", null);
            if (prefs.isTestServer()) {
                domain = domain.replace(".test.appvendor", ".test" + prefs.getString("dev.test_server_id", "") + ".appvendor");
            }
        } else if (prefs.isTestServer()) {
            domain = instance.getString(R.string.default_domain_test, prefs.getString("dev.test_server_id", ""));
        } else if (prefs.isAcceptanceServer()) {
            domain = instance.getString(R.string.default_domain_acceptance);
        } else {
            domain = instance.getString(R.string.default_domain);
        }

        // Two host names are rewritten to a single one. This applies whichever branch chose the
        // domain.
        domain = domain.replace("portal.appvendor.example", "gymchain.appvendor.example").replace("portal.gymchain.example", "gymchain.appvendor.example");

        // The format arguments are, in order: domain, auth query, encoded redirect.
        url = context.getString(R.string.autologin_url, domain, auth, URLEncoder.encode(redirect));
        return url;
    }

    /**
     * Gets the current status bar color, clubs have a gradient color (linear), grab the last one.
     *
     * @param context used to resolve the default colors
     * @return a color value
     */
    public static int getStatusBarColor(Context context) {
        // -1 means no club colour. getIntOrDefault stores -1 when the key is absent. A stored
        // colour of exactly -1, which is opaque white, is treated as unset.
        int superclubgradient = prefs.getIntOrDefault("primary_club.gradient_end", -1);
        if (superclubgradient == -1) {
            if (prefs.hasPrimaryClub()) {
                return context.getResources().getColor(R.color.bg_status_bar_clubs);
            } else {
                return context.getResources().getColor(R.color.bg_status_bar);
            }
        } else {
            // Masking keeps only the RGB part, so the result is always fully opaque. 0x80FF8800
            // becomes "#FF8800", which parses to 0xFFFF8800.
            return Color.parseColor(String.format("#%06X", (0xFFFFFF & superclubgradient)));
        }
    }

    /**
     * Gets the current action bar color, clubs have a gradient color (linear), grabs the first one
     *
     * @param context must be actual context
     * @return a color value
     */
    public static int getActionBarColor(Context context) {
        int superclubgradient = prefs.getIntOrDefault("primary_club.gradient_start", -1);
        if (superclubgradient == -1) {
            return context.getResources().getColor(R.color.bg_action_bar);
        } else {
            return Color.parseColor(String.format("#%06X", (0xFFFFFF & superclubgradient)));
        }
    }

    // The collapsing toolbar's scrim colours: the status bar's and the primary (action bar) colour.
    public static int statusBarScrimColor(Context context) {
        return getStatusBarColor(context);
    }

    public static int primaryColor(Context context) {
        return getActionBarColor(context);
    }

    public static int getAccentColor(Context context) {
        int superclubgradient = prefs.getIntOrDefault("primary_club.accent_color", -1);
        if (superclubgradient == -1) {
            return context.getResources().getColor(R.color.accent);
        } else {
            return Color.parseColor(String.format("#%06X", (0xFFFFFF & superclubgradient)));
        }
    }

    /**
     * Applies the default web settings to the given webview
     *
     * @param context    any kind of context will do
     * @param webview    the webview to be initialised from scratch
     * @param javascript whether or not to enable javascript
     */
    public static void resetWebView(final Context context, WebView webview, boolean javascript) {
        // Wipes the WebView cache and all cookies. CookieManager is process-wide, so every WebView
        // loses its cookies, not just this one.
        webview.clearCache(true);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(javascript);
        webSettings.setSupportMultipleWindows(false);
        // Creates the CookieSyncManager before CookieManager is used.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
    }

    /**
     * Returns true if the user is registered and no account error has been flagged
     */
    public static boolean canTriggerAutoSync() {
        // The login check runs first, so the account-error flag is read only for logged-in users.
        if (!prefs.isLoggedInAuth()) {
            Logger.log("triggerAutoSync: NO: not registered");
            return false;
        }
        Logger.log("triggerAutoSync: have network connectivity");
        // The key is spelled "acount_error" and must match wherever the flag is written.
        if (prefs.getBoolean("acount_error")) {
            Logger.log("triggerAutoSync: NO: account-error flag was set");
            return false;
        }
        Logger.log("triggerAutoSync: account error flag not set");
        return true;
    }

    /**
     * Returns true if the current logged-in user is Facebook-authenticating,
     */
    public static boolean isFacebookAuth() {
        return "authtype.facebook".equals(prefs.getAuthType());
    }

    /**
     * Gets the current user's email-address, null if none is stored
     */
    public static String getEmail() {
        return prefs.getDecryptedString("profile.email");
    }

    /**
     * Gets an instance of the last sync'd time of the given table/kind-identifier
     *
     * @param service the preference's identifier
     */
    public final long getLastSync(String service) {
        // Uses a preferences file separate from prefsName. Returns 0 for a service that has never
        // synced.
        SharedPreferences prefs = this.getSharedPreferences("VelratoApp.LastSync", MODE_PRIVATE);
        return prefs.getLong(service, 0);
    }

    /**
     * Returns the user's decrypted password, or null if none is stored
     */
    @Deprecated
    public static String getPassword() {
        return prefs.getDecryptedString("profile.password");
    }

    /**
     * Returns the current user id, only logged-in users get their stored id
     *
     * @return returns 1 for logged-out users, or defined by the actual user
     */
    public static int getCurrentUserId() {
        if (prefs.isLoggedInAuth()) {
            // Returns 1 when logged out or when no id is stored. In the second case 1 is also
            // written to "profile.userid".
            return prefs.getIntOrDefault("profile.userid", 1);
        } else {
            return 1;
        }
    }

    /**
     * 1 for the Pro edition of the app (AppConfig.isPro), 0 for the free one.
     */
    public static int getAppType() {
        return velrato.android.virtuagym.AppConfig.isPro ? 1 : 0;
    }

    public final void removeLastSync(String service) {
        // commit writes synchronously on the calling thread, unlike the apply calls in
        // Preferences.
        getLastSyncEditor().remove(service).commit();
    }

    /**
     * @param identifier the unique sync set's identifier
     * @param timestamp  the last update timestamp of the resource
     */
    public final void setLastSync(String identifier, long timestamp) {
        getLastSyncEditor().putLong(identifier, timestamp).commit();
    }

    public final SharedPreferences.Editor getLastSyncEditor() {
        SharedPreferences prefs = this.getSharedPreferences("VelratoApp.LastSync", MODE_PRIVATE);
        return prefs.edit();
    }

    /**
     * @return Sunday-first == 1, etc
     */
    public static int getFirstDayOfWeek() {
        // The result depends on the default locale: 1 (SUNDAY) in the US, 2 (MONDAY) in much of
        // Europe.
        return Calendar.getInstance().getFirstDayOfWeek();
    }

    /**
     * Set up common app-singletons such as preferences
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // instance is set before prefs, but the static helpers need both, so neither is usable
        // until onCreate returns.
        instance = this;

        assets = getAssets();
        assets = getAssets();

        prefs = new Preferences(getSharedPreferences(prefsName, MODE_PRIVATE), encryptionKey);
    }

    public String getDefaultValue() {
        return "";
    }
}
