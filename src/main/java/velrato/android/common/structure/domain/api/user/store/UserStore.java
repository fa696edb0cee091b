/*
 * Declares the user operations UserApiStore implements: execute takes a User, and getUser returns
 * one.
 */
package velrato.android.common.structure.domain.api.user.store;

import velrato.android.common.structure.domain.model.user2.User;

import rx.Single;

public interface UserStore {

    public Single execute(User user);

    public Single<User> getUser();

}
