/*
 * Loads the current user, choosing between a club-scoped request and the inherited lookup by a
 * boolean resource flag. When the flag is true, AppConfig.appId is passed as the club id to a
 * BrandedClubUserRequest built on storage. Otherwise the superclass's getUser runs unchanged.
 * featureFlags is read on every call, but storage is read only when the flag is true.
 */
package velrato.android.virtuagym.structure.domain.api.branded.user;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.domain.api.user.store.UserApiStore;
import velrato.android.common.structure.domain.api.user.store.UserStore;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.AppConfig;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.api.branded.user.request.BrandedClubUserRequest;

import rx.Single;

public final class BrandedClubUserApi extends UserApiStore implements UserStore {

    public StringWrapper storage;
    public ResourceProvider featureFlags;

    @Override
    @Nullable
    public final Single<User> getUser() {
        if (featureFlags.getBoolean(R.bool.is_login_restricted_to_club)) {
            int appId = AppConfig.appId;
            return fetchUser(new BrandedClubUserRequest(storage, appId));
        }

        return super.getUser();

    }
}
