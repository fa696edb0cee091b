/*
 * Fetches the current user with a GET to user/current. It passes the last user sync time, an app
 * id from the given StringWrapper and the app's version name as query parameters. Authentication
 * is chosen by getAuthType in the same way as in UserCreateRequest: the base setup, basic auth
 * with the stored credentials, or a Facebook token on the URL.
 */
package velrato.android.common.structure.domain.api.user.request;

import velrato.android.common.structure.data.auth.AuthType;
import android.net.Uri;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.VelratoAppBase;

public class UserSyncRequest extends GetRequest {

    private StringWrapper config;

    public UserSyncRequest(StringWrapper config) {
        this.config = config;
    }

    /**
     * The way this request authenticates; null (the default) means the stored login, as every
     * other request. Login requests override this and the credentials below.
     */
    public AuthType getAuthType() {
        return null;
    }

    public String getUsername() {
        return VelratoAppBase.getEmail();
    }

    public String getPassword() {
        return VelratoAppBase.getPassword();
    }

    @Override
    protected void configure() {
        AuthType authType = getAuthType();
        // A type other than null or basic auth skips both branches and so skips the base
        // configure. Facebook is handled only in buildUrl.
        if (authType == null) {
            super.configure();
        } else if (authType == AuthType.AUTH_TYPE_BASIC_AUTH) {
            LoginCredentials.applyBasicAuth(this, getUsername(), getPassword());
        }
    }

    @Override
    protected String buildUrl() {
        String url = super.buildUrl();
        if (getAuthType() == AuthType.AUTH_TYPE_FACEBOOK) {
            url = LoginCredentials.addFacebookToken(url);
        }
        return url;
    }

    @Override
    public String getPath() {
        // The sync time is read on every call, so a request built earlier still asks from the
        // latest USER sync time. A stored value of 90 seconds gives sync_from=90.
        String syncFrom = String.valueOf(SyncManager.getLastSyncTimestamp(SyncManager.SyncType.USER.getKey()).getSeconds());

        return Uri.parse("user").buildUpon()
                .appendPath("current")
                .appendQueryParameter("sync_from", syncFrom)
                .appendQueryParameter("app_id", this.config.value)
                .appendQueryParameter("app_version", getVersionName())
                .build().toString();
    }

    /**
     * The app's version name from its package info; empty when it cannot be read.
     */
    private static String getVersionName() {
        try {
            // If instance is null, getPackageManager throws a NullPointerException, which the
            // catch below also turns into an empty version.
            android.content.Context context = VelratoAppBase.instance;
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
