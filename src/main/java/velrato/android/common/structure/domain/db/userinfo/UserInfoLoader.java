package velrato.android.common.structure.domain.db.userinfo;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;

import rx.j;
import rx.k;

public final class UserInfoLoader extends BaseDatabaseTable {
    @Inject
    public UserMapper provider;

    public final j<User> load() {
        return j.a(new j.a_2() {
            @Override
            public final void call(Object o) {
                k subscriber = (k) o;
                // A stored user id of 1 or lower is treated as no signed-in user, and the
                // subscriber receives null instead of a user.
                if (VelratoAppBase.prefs.getUserId() > 1) {
                    subscriber.a(UserMapper.createCurrentUser());
                } else {
                    subscriber.a((Object) null);
                }
            }
        });
    }
}
