/*
 * Serves as a map step after login. When the result is successful and the dev.act_as_user
 * preference is off, it sets the user's language to the supported locale, marks the user modified,
 * and fires an update through userService without waiting for it. Either way it returns the result
 * unchanged.
 */
package velrato.android.common.structure.domain.auth;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.LocaleUtils;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.api.login.ApiResult;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.sync.TimedSubscriber;

import rx.functions.Func1;

/**
 * Sends the platform language of the device to the server after a successful login,
 * unless the developer option to act as another user is enabled
 */
public final class LanguageUpdater implements Func1<ApiResult, ApiResult> {

    private UserApiStore userService;

    public LanguageUpdater(UserApiStore userService) {
        this.userService = userService;
    }

    @Override
    public ApiResult call(ApiResult result) {
        // Failed results carry no user, so this check also keeps the steps below from touching a
        // null user.
        if (!result.isSuccessful() || VelratoAppBase.prefs.getBoolean("dev.act_as_user", false)) {
            return result;
        }

        User user = result.user;
        user.language = LocaleUtils.findSupportedLocale().getLanguage();
        user.refreshLastModified();
        TimedSubscriber<Object> subscriber = new TimedSubscriber<>("platform language sent");
        ErrorLogger errorLogger = new ErrorLogger();
        // The subscription is fire-and-forget: its outcome is only logged by the TimedSubscriber
        // or the ErrorLogger, and it never alters the returned login result.
        userService.execute(user).subscribe(subscriber, errorLogger);

        return result;
    }
}
