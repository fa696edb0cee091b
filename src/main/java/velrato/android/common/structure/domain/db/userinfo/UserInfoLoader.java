/*
 * Yields the current user as a Single. On each subscription it checks the stored user id in
 * VelratoAppBase.prefs, then emits either the user from UserMapper.createCurrentUser or null. No
 * database query runs here.
 */
package velrato.android.common.structure.domain.db.userinfo;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;

import rx.Single;
import rx.SingleSubscriber;

public final class UserInfoLoader extends BaseDatabaseTable {
    @Inject
    public UserMapper provider;

    public final Single<User> load() {
        return Single.create(new Single.OnSubscribe() {
            @Override
            public final void call(Object o) {
                SingleSubscriber subscriber = (SingleSubscriber) o;
                // Only ids above 1 count as signed in. For example, an id of 1 or 0 emits null, so
                // subscribers must handle a null User.
                if (VelratoAppBase.prefs.getUserIdValue() > 1) {
                    subscriber.onSuccess(UserMapper.createCurrentUser());
                } else {
                    subscriber.onSuccess((Object) null);
                }
            }
        });
    }
}
