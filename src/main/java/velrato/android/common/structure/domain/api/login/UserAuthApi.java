/*
 * Runs login and account requests against the API and turns each server response into an
 * ApiResult. fetchAll and fetch send a UserSyncRequest built on dataStore and differ only in auth
 * type and credentials. Both go through executeRequest, which turns an ApiException into the
 * response it carries and, on success, parses the body into a User through userResponseHelper and
 * userModelMapper. fetchWithProgress first fetches the device's public IP through ipClient, then
 * sends a UserCreateRequest whose body includes that IP, and wraps the response without parsing a
 * user. The public collaborator fields must be set before any fetch method is called.
 */
package velrato.android.common.structure.domain.api.login;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.data.http.HttpClient;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.body.UserLoginBody;
import velrato.android.common.structure.domain.api.user.request.UserCreateRequest;
import velrato.android.common.structure.domain.api.user.request.UserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;

import rx.functions.Func1;
import rx.Single;

/**
 * A class to retrieve user information from the api
 */
public class UserAuthApi extends ApiExecutor implements DataFetcher {

    /**
     * Executes every request on all three fetch paths.
     */
    public ApiRequest apiClient2;

    public UserCurrentApiResponseClassProvider userResponseHelper;

    public UserMapper userModelMapper;

    public StringWrapper dataStore;

    public HttpClient ipClient;

    /**
     * Overrides only getAuthType. Username and password are left to UserSyncRequest's own
     * defaults, and no token is passed in here.
     */
    @Override
    public final Single<ApiResult> fetchAll() {

        return executeRequest(new UserSyncRequest(dataStore) {
            @Override
            public AuthType getAuthType() {
                return AuthType.AUTH_TYPE_FACEBOOK;
            }
        });
    }

    /**
     * The anonymous subclass supplies the caller's email and password with basic auth; like
     * fetchAll, the request still receives dataStore.
     */
    @Override
    public Single<ApiResult> fetch(final String email, final String password) {
        return executeRequest(new UserSyncRequest(dataStore) {
            @Override
            public String getUsername() {
                return email;
            }

            @Override
            public String getPassword() {
                return password;
            }

            @Override
            public AuthType getAuthType() {
                return AuthType.AUTH_TYPE_BASIC_AUTH;
            }
        });
    }

    /**
     * These are two chained network calls: the login request can only be built once the IP lookup
     * has completed. An error from the IP lookup ends the Single with that error, because no
     * onErrorReturn sits before flatMap.
     */
    @Override
    public final Single<ApiResult> fetchWithProgress(final String username, final String password, final Boolean withIp) {
        // the login request includes the public IP address of the device
        return ipClient.fetch("http://api.ipify.org").flatMap(new Func1<String, Single<ApiResult>>() {
            @Override
            public Single<ApiResult> call(final String ipAddress) {
                // withIp is passed next to the body, and the credentials appear both inside the
                // body and through the getUsername and getPassword overrides.
                UserCreateRequest request = new UserCreateRequest(new UserLoginBody(username, password, ipAddress), withIp) {
                    @Override
                    public String getUsername() {
                        return username;
                    }
                    @Override
                    public String getPassword() {
                        return password;
                    }
                    @Override
                    public AuthType getAuthType() {
                        return AuthType.AUTH_TYPE_BASIC_AUTH;
                    }
                };
                // ResponseWrapper turns a failure into a response, which is then wrapped with a
                // null user. Unlike executeRequest, no body parsing happens here, so callers get
                // only the status.
                return apiClient2.execute(request)
                        .onErrorReturn((Func1<Throwable, ? extends ServerTimeApiResponse>) (Func1) new ResponseWrapper())
                        .map(new Func1<ServerTimeApiResponse, ApiResult>() {
                            @Override
                            public ApiResult call(ServerTimeApiResponse response) {
                                return new ApiResult(null, response);
                            }
                        });
            }
        });
    }

    /**
     * Shared by fetchAll and fetch. An error from the request is mapped back to the server
     * response it carries, so failed logins reach LoginResponseHandler as unsuccessful responses
     * and not as stream errors.
     */
    protected final Single<ApiResult> executeRequest(UserSyncRequest request) {
        return apiClient2.execute(request)
                .onErrorReturn((Func1<Throwable, ? extends ServerTimeApiResponse>) (Func1) new ResponseWrapper())
                .flatMap(new LoginResponseHandler());
    }

    /**
     * The raw Func1 cast lets this ApiException function serve as the Throwable handler for
     * onErrorReturn. It rebuilds a ServerTimeApiResponse from the exception's response field.
     */
    final class ResponseWrapper implements Func1<ApiException, ServerTimeApiResponse> {
        @Override
        public final ServerTimeApiResponse call(ApiException exception) {
            return new ServerTimeApiResponse(exception.response);
        }
    }

    /**
     * Successful responses pass through four mapping steps in order, each consuming the previous
     * output: parse the JSON via userResponseHelper, map the list through userModelMapper, convert
     * it to a User, then pair that User with the original response. Unsuccessful responses skip
     * parsing and carry a null user.
     */
    final class LoginResponseHandler implements Func1<ServerTimeApiResponse, Single<? extends ApiResult>> {
        @Override
        public Single<? extends ApiResult> call(final ServerTimeApiResponse response) {
            if (response.isSuccessful()) {
                return Single.just(response)
                        .map(new ParseResponseFunc(userResponseHelper))
                        .map(new JsonListMapper(userModelMapper))
                        .map(new ModelConverter())
                        .map(new Func1<User, ApiResult>() {
                            @Override
                            public ApiResult call(User user) {
                                return new ApiResult(user, response);
                            }
                        });

            } else {
                return Single.just(new ApiResult(null, response));
            }
        }
    }


}
