/*
 * Fetches and updates the current user over the API by building request objects and running them
 * through the execute inherited from ApiExecutor. Reading parses the response with responseMapper
 * and converts it into a User in three map steps. An update sends the user as an update body and,
 * once the server answers, may also push the height as a body metric, clearing a preference flag
 * when that push succeeds. The public fields are not set here and must be assigned before the
 * methods run.
 */
package velrato.android.common.structure.domain.api.user.store;

import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.domain.api.bodymetric.fetch.BodyMetricFetchApi;
import velrato.android.common.structure.domain.api.user.body.UserUpdateBody;
import velrato.android.common.structure.domain.api.user.request.CurrentUserRequest;
import velrato.android.common.structure.domain.api.user.request.UserEmailRequest;
import velrato.android.common.structure.domain.api.user.request.UserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;

import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;

public class UserApiStore extends ApiExecutor implements UserStore {

    public UserCurrentApiResponseClassProvider responseMapper;

    public UserMapper userConverter;
    public BodyMetricFetchApi bodyMetricStore;
    public BodyMetricCursorMapper settings;
    public StringWrapper localStore;

    @Override
    @Nullable
    public Single<User> getUser() {
        return fetchUser(new UserSyncRequest(localStore));
    }

    protected final Single<User> fetchUser(GetRequest request) {
        // The response goes through responseMapper first, then userConverter, then ModelConverter,
        // and each stage takes the output of the one before it.
        return execute(request).map(new ParseResponseFunc<>(responseMapper))
                .map(new JsonListMapper<User>(userConverter))
                .map(new ModelConverter<User>());
    }

    /**
     * Alias for execute(User).
     */
    public final Single<ServerTimeApiResponse> putCurrent(User user) {
        return execute(user);
    }

    @Override
    public final Single<ServerTimeApiResponse> execute(User user) {
        // The same conversion feeds both the update and deleteUser, which sends the body in a
        // UserEmailRequest instead.
        UserUpdateBody updateBody = UserMapper.toUpdateRequest(user);
        return execute(new CurrentUserRequest(updateBody))
                .map(new HeightPushMapper(user));
    }

    public final Single<ServerTimeApiResponse> deleteUser(User user) {
        UserUpdateBody updateBody = UserMapper.toUpdateRequest(user);
        return execute(new UserEmailRequest(updateBody));
    }

    /**
     * Runs after a successful update response and returns that response unchanged, so the metric
     * push runs alongside it, and an error in the push goes to ErrorLogger rather than to the
     * update's subscriber.
     */
    final class HeightPushMapper implements Func1<ServerTimeApiResponse, ServerTimeApiResponse> {

        private User user;

        public HeightPushMapper(User user) {
            this.user = user;
        }

        @Override
        public final ServerTimeApiResponse call(ServerTimeApiResponse serverTimeApiResponse) {
            // When flagged, the profile height is also pushed as a body metric
            if (VelratoAppBase.prefs.getBoolean("profile.need_to_push_height", false)) {

                User user = this.user;
                BodyMetric bodyMetric = new BodyMetric(
                        (int) user.id,
                        "height",
                        user.height.value,
                        user.lastModified,
                        user.height.unit.getInitial(),
                        true);

                // The flag is cleared only in the success callback; on an error ErrorLogger
                // handles it and the flag stays true, so the next successful update tries the push
                // again.
                bodyMetricStore.putBodyMetric(bodyMetric).subscribe(
                        new Action1<Object>() {
                            @Override
                            public final void call(Object result) {
                                VelratoAppBase.prefs.putBoolean("profile.need_to_push_height", false);
                            }
                        }, new ErrorLogger());

            }
            return serverTimeApiResponse;
        }
    }
}
