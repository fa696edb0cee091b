package velrato.android.common.structure.domain.api.login;

import velrato.android.common.structure.data.StringWrapper;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiException2;
import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.auth.AuthType;
import velrato.android.common.structure.data.http.HttpClient;
import velrato.android.common.structure.data.operators.ModelConverter;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.request.DataFetcher;
import velrato.android.common.structure.domain.api.user.body.UserLoginBody;
import velrato.android.common.structure.domain.api.user.request.UserCreateRequest;
import velrato.android.common.structure.domain.api.user.request.UserSyncRequest;
import velrato.android.common.structure.domain.api.user.response.UserCurrentApiResponseClassProvider;
import velrato.android.common.structure.domain.model.user2.User;
import velrato.android.common.structure.domain.model.user2.UserMapper;

import rx.c.e.i;
import rx.functions.Func1;
import rx.j;

/**
 * A class to retrieve user information from the api
 */
public class UserAuthApi extends ApiExecutor implements DataFetcher {

    public ApiRequest apiClient2;

    public UserCurrentApiResponseClassProvider userResponseHelper;

    public UserMapper userModelMapper;

    public StringWrapper dataStore;

    public HttpClient ipClient;

    @Override
    public final j<ApiResult> fetchAll() {

        return executeRequest(new UserSyncRequest(dataStore) {
            @Override
            public AuthType getAuthType() {
                return AuthType.AUTH_TYPE_FACEBOOK;
            }
        });
    }

    @Override
    public j<ApiResult> fetch(final String email, final String password) {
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

    @Override
    public final j<ApiResult> fetchWithProgress(final String username, final String password, final Boolean withIp) {
        // the login request includes the public IP address of the device
        return ipClient.fetch("http://api.ipify.org").a(new Func1<String, j<ApiResult>>() {
            @Override
            public j<ApiResult> call(final String ipAddress) {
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
                return apiClient2.execute(request)
                        .c((Func1<Throwable, ? extends ServerTimeApiResponse>) (Func1) new ResponseWrapper())
                        .b(new Func1<ServerTimeApiResponse, ApiResult>() {
                            @Override
                            public ApiResult call(ServerTimeApiResponse response) {
                                return new ApiResult(null, response);
                            }
                        });
            }
        });
    }

    protected final j<ApiResult> executeRequest(UserSyncRequest request) {
        return apiClient2.execute(request)
                .c((Func1<Throwable, ? extends ServerTimeApiResponse>) (Func1) new ResponseWrapper())
                .a(new LoginResponseHandler());
    }

    final class ResponseWrapper implements Func1<ApiException2, ServerTimeApiResponse> {
        @Override
        public final ServerTimeApiResponse call(ApiException2 exception) {
            return new ServerTimeApiResponse(exception.response);
        }
    }

    final class LoginResponseHandler implements Func1<ServerTimeApiResponse, j<? extends ApiResult>> {
        @Override
        public j<? extends ApiResult> call(final ServerTimeApiResponse response) {
            if (response.isOk()) {
                return i.a(response)
                        .b(new ParseResponseFunc(userResponseHelper))
                        .b(new JsonListMapper(userModelMapper))
                        .b(new ModelConverter())
                        .b(new Func1<User, ApiResult>() {
                            @Override
                            public ApiResult call(User user) {
                                return new ApiResult(user, response);
                            }
                        });

            } else {
                return i.a(new ApiResult(null, response));
            }
        }
    }


}
