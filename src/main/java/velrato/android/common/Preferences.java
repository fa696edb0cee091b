package velrato.android.common;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.facebook.login.LoginManager;

import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.crypto.Base64Codec;
import velrato.android.common.structure.domain.crypto.PbeCipher;

/**
 * A global preferences class, which consists of default preferences and some quick access methods.
 */
public final class Preferences {

    /**
     * Test and acceptance servers are honoured only when this is true. It is false unless set.
     */
    public static boolean debuggable;
    public final SharedPreferences preferences;
    private final String encryptionKey;

    /**
     * Utility function to remove all keys which start with the given prefix
     *
     * @param preferences source {@link SharedPreferences android SharedPreferences} instance
     * @param keyPrefix   must not be blank, no error checking is done at all
     */
    public static void removeKeysWithPrefix(final SharedPreferences preferences, final String keyPrefix) {
        // All removals go into one editor and one apply, so they take effect together. An empty
        // prefix matches and removes every key.
        Map<String, ?> allPrefs = preferences.getAll();
        Set<String> prefixedKeys = allPrefs.keySet();
        SharedPreferences.Editor preferencesEditor = preferences.edit();
        for (String key : prefixedKeys) {
            if (key.startsWith(keyPrefix)) preferencesEditor.remove(key);
        }
        preferencesEditor.apply();
    }

    /**
     * Usually accessed through {@link VelratoAppBase app-base}
     *
     * @param preferences   your android sharedpreferences instance
     * @param encryptionKey key used to encrypt stored credentials, may be null to store them as plain text
     */
    public Preferences(SharedPreferences preferences, String encryptionKey) {
        this.preferences = preferences;
        this.encryptionKey = encryptionKey;
    }

    /**
     * {@link #isLoggedInAuth()} + profile.prouser, with a profile update within the last 30 days
     */
    public final boolean isLoggedIn() {
        // 30 days is 2,592,000,000 ms, which exceeds the int range. The 1000L keeps the product in
        // long. A missing lastupdate reads as 0, so the check fails.
        return isLoggedInAuth() && getBoolean("profile.prouser") && System.currentTimeMillis() - getLong("profile.lastupdate") < 1000L * 60 * 60 * 24 * 30;
    }

    /**
     * Logs out user from Facebook SDK. Has no effect if it's not logged in.
     */
    public static void logOutOfFacebook() {
        LoginManager.getInstance().logOut();
    }

    public final void clearTooltips() {
        clearPrefixed("tooltip.");
    }

    /**
     * Reading the type stores "authtype.none" when it is absent. Calling this before
     * isLoggedInAuth stops saved email and password from being inferred as basic auth.
     */
    public final String getAuthType() {
        if (!preferences.contains("profile.authtype"))
            setString("profile.authtype", "authtype.none");
        return getString("profile.authtype", "authtype.none");
    }

    public final boolean getBoolean(String s) {
        return preferences.getBoolean(s, false);
    }

    /**
     * Stores the default on first read. Later calls with a different default return the first
     * stored value.
     */
    public final boolean getBooleanOrDefault(String key, boolean d) {
        if (!preferences.contains(key)) {
            setBoolean(key, d);
            return d;
        } else
            return this.getBoolean(key);
    }

    public final String getEmail() {
        return getDecryptedString("profile.email");
    }

    public final String getPassword() {
        return getDecryptedString("profile.password");
    }

    /**
     * @param service the preference key
     * @return returns a null value for non-existing keys/services
     */
    public final String getDecryptedString(String service) {
        // With a null key the stored text is returned as is. Otherwise decryption is tried with
        // PbeCipher and, failing that, with the AES fallback below.
        String encryptedRawValue = preferences.getString(service, null);
        if (encryptedRawValue == null) {
            return null;
        } else if (encryptionKey != null) {
            try {
                byte[] encryptedValueBytes = Base64Codec.decode(encryptedRawValue);
                Cipher cipher = PbeCipher.createCipher(encryptionKey, Cipher.DECRYPT_MODE);
                byte[] decryptedValueBytes = cipher.doFinal(encryptedValueBytes);
                // new String uses the platform default charset, which is UTF-8 on Android.
                return new String(decryptedValueBytes);
            } catch (Exception e) {
                Logger.logSanitized(encryptedRawValue);
                Logger.logException(e);

                // Fall back to the older AES key derivation and store the value again
                try {
                    byte[] rawkey = encryptionKey.getBytes();
                    byte[] encryptedValueBytes = Base64Codec.decode(encryptedRawValue);

                    KeyGenerator kgen = KeyGenerator.getInstance("AES");
                    SecureRandom sr = SecureRandom.getInstance("SHA1PRNG");
                    sr.setSeed(rawkey);
                    kgen.init(128, sr);
                    SecretKey skey = kgen.generateKey();
                    byte[] raw = skey.getEncoded();
                    SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
                    Cipher cipher = Cipher.getInstance("AES");
                    cipher.init(Cipher.DECRYPT_MODE, skeySpec);

                    byte[] decrypted = cipher.doFinal(encryptedValueBytes);
                    String decryptedString = new String(decrypted);

                    // Re-storing the value means later reads succeed on the PbeCipher path.
                    setEncryptedString(service, decryptedString);

                    return decryptedString;
                } catch (Exception e1) {
                    Logger.logException(e);
                    // If both decryptions fail, the stored, still encoded text is returned rather
                    // than null.
                    return encryptedRawValue;
                }
            }
        } else {
            return encryptedRawValue;
        }
    }

    public final float getFloat(String key) {
        // Returns NaN when the key is absent. Test with Float.isNaN, since NaN never equals
        // itself.
        return preferences.getFloat(key, Float.NaN);
    }

    public final void setFloat(String key, float value) {
        preferences.edit().putFloat(key, value).apply();
    }

    /**
     * Stores the default when absent, so contains(key) is true afterwards.
     */
    public final int getIntOrDefault(String key, int _default) {
        if (!preferences.contains(key)) {
            this.setInt(key, _default);
            return _default;
        } else {
            // getInt throws ClassCastException if the key was stored with another type.
            return preferences.getInt(key, 0);
        }
    }

    /**
     * Quick access method for internal code
     *
     * @return 0 if the key has not been set at all
     */
    public final long getLong(String key) {
        return preferences.getLong(key, 0L);
    }

    /**
     * @return 0 when no primary club has been set, otherwise the club's id
     */
    public final long getPrimaryClub() {
        return preferences.getLong("profile.primary_club", 0);
    }

    public final long getSuperclubId() {
        return preferences.getLong("primary_club.superclub_id", 0);
    }

    public final String getString(String key, String aDefault) {
        return preferences.getString(key, aDefault);
    }

    /**
     * Small shorthand for {@link #getString(String, String)} with a null default
     *
     * @param key the preference key
     * @return the stored value, or null
     */
    public final String getStringOrNull(String key) {
        return this.getString(key, null);
    }

    /**
     * @return the stored user-id, or 0 if none is set
     */
    public final int getUserIdValue() {
        return preferences.getInt("profile.userid", 0);
    }

    public static Calendar getBirthdate() {
        Calendar bd;
        // Expects day-month-year separated by '-', for example "15-03-1990", which gives 15 March
        // 1990. Calendar months start at 0, hence the -1. An empty value gives 1 January 1980.
        // Time-of-day fields keep the current time, and a malformed value throws.
        String birthDate = VelratoAppBase.prefs.getString("profile.birthdate", "");
        String[] split = birthDate.split("-");

        bd = Calendar.getInstance();
        if (birthDate.equals("")) {
            bd.set(Calendar.DAY_OF_MONTH, 1);
            bd.set(Calendar.MONTH, 0);
            bd.set(Calendar.YEAR, 1980);
        } else {
            bd.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[0]));
            bd.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
            bd.set(Calendar.YEAR, Integer.parseInt(split[2]));
        }
        return bd;
    }

    public final boolean hasClassesLink() {
        return preferences.contains("primary_club.classes_link");
    }

    public final boolean hasPrimaryClub() {
        return preferences.contains("profile.primary_club");
    }

    /**
     * @return false if not set at all
     */
    public final boolean isFreemiumCoaching() {
        return preferences.getBoolean("primary_club.is_freemium_coaching", false);
    }

    public final boolean isLoggedInAuth() {
        if (!preferences.contains("profile.authtype"))
            setString("profile.authtype", preferences.contains("profile.email") && preferences.contains("profile.password") ? "authtype.basicauth" : "authtype.none");
        return !"authtype.none".equals(getAuthType());
    }

    /**
     * Returns true if current user is male or gender not specified
     */
    public static boolean isMale() {
        String gender = VelratoAppBase.prefs.getString("profile.gender", null);
        // Only "f" or "F" counts as female. Null or any other value returns true.
        return !("f".equals(gender)) && !("F".equals(gender));
    }

    public final boolean contains(String key) {
        return preferences.contains(key);
    }

    public final void remove2(String key) {
        preferences.edit().remove(key).apply();
    }

    public final void clearPrefixed(String prefix) {
        removeKeysWithPrefix(preferences, prefix);
    }

    public final void clearFeatureFlags() {
        clearPrefixed("feature.");
    }

    public final void setBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public final void setEmail(String email) {
        // A null or empty email is ignored: nothing is stored and the credentials timestamp is
        // unchanged.
        if (!TextUtils.isEmpty(email)) {
            setEncryptedString("profile.email", email);
            preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
        }
    }

    /**
     * With a null key, or when encryption throws, the value is stored unencrypted.
     */
    private void setEncryptedString(String key, String preCryptValue) {
        String postCryptValue;
        try {
            if (encryptionKey == null) {
                postCryptValue = preCryptValue;
            } else {
                byte[] encryptedBytes = PbeCipher.encrypt(encryptionKey, preCryptValue);
                postCryptValue = Base64Codec.encode(encryptedBytes);
            }
        } catch (Exception e) {
            Logger.logException(e);
            postCryptValue = preCryptValue;
        }

        // apply updates memory at once and writes to disk in the background.
        preferences.edit().putString(key, postCryptValue).apply();
    }


    public final void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public final void setLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public final void setStringSet(String key, Set<String> values) {
        preferences.edit().putStringSet(key, values).apply();
    }

    /**
     * Retrieves a string set from preferences for the given key.
     *
     * @param key the preference key
     * @return the stored set, or the given default
     */
    public final Set<String> getStringSet(String key, Set<String> defaut) {
        // Per the SharedPreferences contract, the returned set must not be modified.
        return preferences.getStringSet(key, defaut);
    }

    public final void setEncryptedPassword(String password) {
        this.setEncryptedString("profile.password", password);
        preferences.edit().putLong("credentials.timestamp", System.currentTimeMillis()).apply();
    }

    public final void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Stores the value under the key; the overload is chosen by the value's type.
     */
    public final void put(String key, String value) {
        setString(key, value);
    }

    public final void put(String key, int value) {
        setInt(key, value);
    }

    public final void put(String key, long value) {
        setLong(key, value);
    }

    public final void put(String key, float value) {
        setFloat(key, value);
    }

    public final void put(String key, boolean value) {
        setBoolean(key, value);
    }

    public final void putString(String key, String value) {
        setString(key, value);
    }

    public final void putInt(String key, int value) {
        setInt(key, value);
    }

    public final void putLong(String key, long value) {
        setLong(key, value);
    }

    public final void putFloat(String key, float value) {
        setFloat(key, value);
    }

    public final void putBoolean(String key, boolean value) {
        setBoolean(key, value);
    }

    public final void putStringSet(String key, Set<String> values) {
        setStringSet(key, values);
    }

    public final void save(String key, long value) {
        setLong(key, value);
    }

    public final void save(String key, float value) {
        setFloat(key, value);
    }

    public final void save(String key, String value) {
        setString(key, value);
    }

    public final int getInt(String key, int aDefault) {
        return preferences.getInt(key, aDefault);
    }

    public final boolean getBoolean(String key, boolean aDefault) {
        return preferences.getBoolean(key, aDefault);
    }

    public final void remove(String key) {
        remove2(key);
    }

    public final void removeWithPrefix(String prefix) {
        clearPrefixed(prefix);
    }

    /**
     * Sets whether or not length measurements use metric and updates "profile.lastmodified".
     *
     * @param metric, true for cm, false for inches
     */
    public final void setLengthUsesMetric(boolean metric) {
        // One editor writes both keys, so the flag and the modification time change together.
        preferences
                .edit()
                .putBoolean("profile.length_uses_metric", metric)
                .putLong("profile.lastmodified", System.currentTimeMillis())
                .apply();
    }

    /**
     * Sets whether or not the weight measurement is metric and updates "profile.lastmodified".
     *
     * @param metric, true for kg, false for lbs
     */
    public final void setWeightUsesMetric(boolean metric) {
        preferences
                .edit()
                .putBoolean("profile.weight_uses_metric", metric)
                .putLong("profile.lastmodified", System.currentTimeMillis())
                .apply();
    }

    public final boolean isTestServer() {
        // Both debuggable and the dev flag must be true.
        return debuggable && preferences.getBoolean("dev.usetest", false);
    }

    public final boolean isAcceptanceServer() {
        return debuggable && preferences.getBoolean("dev.use_acceptance", false);
    }

    /**
     * Overwrites the previously set test-server's value
     *
     * @param test whether to use the test server
     */
    public final void setUseTest(boolean test) {
        preferences.edit().putBoolean("dev.usetest", test).apply();
    }

    public final boolean lengthUsesMetric() {
        // Unset means metric, for both length and weight.
        return preferences.getBoolean("profile.length_uses_metric", true);
    }

    public final boolean weightUsesMetric() {
        return preferences.getBoolean("profile.weight_uses_metric", true);
    }

    /**
     * Whether the user has Pro, as stored with the profile ("profile.prouser").
     */
    public final boolean isPro() {
        return preferences.getBoolean("profile.prouser", false);
    }

    /**
     * Whether the pro workout actions (copying a workout into the user's own) are offered: to pro
     * users only.
     */
    public final boolean shouldShowUpsell() {
        return isPro();
    }

    public final boolean isProUser() {
        return isPro();
    }

    /**
     * Whether the user has Pro; what the analytics report as the user's state.
     */
    public final boolean isEnabled() {
        return isPro();
    }

    /**
     * Whether any club feature toggle ("feature.*") is stored.
     */
    public final boolean hasFeatureToggles() {
        for (String key : preferences.getAll().keySet()) {
            if (key.startsWith("feature.")) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the profile was last stored ("profile.lastupdate", millis; 0 if never).
     */
    public final long getLastUpdateTime() {
        return getLong("profile.lastupdate");
    }

    /**
     * Whether this is a club's own (platform) app, which sells Pro through the club's platform.
     */
    public final boolean isPlatformApp() {
        return velrato.android.virtuagym.AppConfig.isPro;
    }

    /**
     * Whether nutrition comes with the club's own (platform) app ("feature.enable_nutrition"): then only
     * its Pro users get the nutrition app (NutritionAppPrompter offers the others Pro).
     */
    public final boolean isNutritionBranded() {
        return isPlatformApp() && getBoolean("feature.enable_nutrition");
    }

    /**
     * Whether body metrics may be logged with the NeoHealth Onyx scale: the club's feature
     * toggle when toggles are stored, else allowed (as OnyxScale.isAllowed reads it).
     */
    public final boolean isLogScaleEnabled() {
        return !hasFeatureToggles() || getBoolean("feature.enable_neo_health_onyx", false);
    }

    /**
     * The earliest birthday the profile's date picker offers: 1 January 1900.
     */
    public static Timestamp getMinimumDate() {
        Calendar minimum = Calendar.getInstance();
        minimum.clear();
        minimum.set(1900, Calendar.JANUARY, 1);
        return Timestamp.fromMillis(minimum.getTimeInMillis());
    }

    /**
     * Whether the videos of custom activities start by themselves ("profile.video_autoplay", on by default).
     */
    public final boolean isAutoPlayEnabled() {
        return preferences.getBoolean("profile.video_autoplay", true);
    }

    /**
     * Whether the app is shown in its dark theme ("profile.dark_theme", off by default).
     */
    public final boolean isDarkTheme() {
        return preferences.getBoolean("profile.dark_theme", false);
    }

    /**
     * Whether the plan tab loads only once it is entered: with the club's custom home screen the
     * home tab opens first (as HomeActivity chooses), so the plan tab is not shown at start.
     */
    public final boolean isRefreshDeferred() {
        return getBoolean("feature.enable_custom_homescreen");
    }

    /**
     * Whether a login is stored (basic auth or Facebook): the session's credential.
     */
    public final boolean hasAccessToken() {
        return isLoggedInAuth();
    }

    /**
     * Whether the user works at a club ("profile.employee_clubs" stored).
     */
    public final boolean isClubEmployee() {
        return !TextUtils.isEmpty(getString("profile.employee_clubs", ""));
    }

    public final void setUserEmail(String email) {
        setEmail(email);
    }

    public final void setUserPassword(String password) {
        setEncryptedPassword(password);
    }

    /**
     * The installed app's version code (0 if the package can't be read).
     */
    public final int getVersionCode() {
        try {
            return VelratoAppBase.instance.getPackageManager().getPackageInfo(VelratoAppBase.instance.getPackageName(), 0).versionCode;
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            Logger.logException(e);
            return 0;
        }
    }

    public final boolean isActingAsUser() {
        // Stores false on first read.
        return this.getBooleanOrDefault("dev.act_as_user", false);
    }

    public final Set<String> getSelectedMetrics() {
        Set<String> metricsSet = preferences.getStringSet("profile.selected_metrics", new HashSet<String>());

        // An empty stored set is replaced by weight, waist and fat. It is saved through
        // VelratoAppBase.prefs, which also updates "profile.lastmodified". A new TreeSet is used
        // because the set from getStringSet must not be modified.
        if (metricsSet.size() == 0) {
            metricsSet = new TreeSet<>();
            metricsSet.add("weight");
            metricsSet.add("waist");
            metricsSet.add("fat");
            VelratoAppBase.prefs.setSelectedMetrics(metricsSet);
        }
        return metricsSet;
    }

    public final void setSelectedMetrics(Set<String> metricsSet) {
        preferences
                .edit()
                .putStringSet("profile.selected_metrics", metricsSet)
                .putLong("profile.lastmodified", System.currentTimeMillis())
                .apply();
    }
}
