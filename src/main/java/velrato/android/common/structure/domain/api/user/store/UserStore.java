package velrato.android.common.structure.domain.api.user.store;

import velrato.android.common.structure.domain.model.user2.User;

import rx.j;

/**
 * Contract for pushing a user to a backend and reading one back as rx observables.
 */
public interface UserStore {

    public j execute(User user);

    public j<User> getUser();

}
