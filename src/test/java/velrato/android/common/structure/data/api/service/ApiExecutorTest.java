/*
 * Runs the achievement instance sync end to end against an in-process HTTP server. setUp starts
 * the server on a free loopback port, stores basic-auth credentials in the static preferences, and
 * installs a proxy ApplicationComponent whose server URLs point at that port. The test executes
 * the sync, maps the answer through ParseResponseFunc, and checks the recorded path, the
 * Authorization header and the parsed rows. tearDown stops the server and clears the static
 * component so no stub leaks into later tests.
 */
package velrato.android.common.structure.data.api.service;

import android.app.Application;
import android.content.Context;
import android.util.Base64;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import okhttp3.OkHttpClient;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.achievementinstance.jsonmodel.AchievementInstanceJsonModel;
import velrato.android.common.structure.domain.api.achievementinstance.response.AchievementInstanceApiResponseMapper;
import velrato.android.common.structure.domain.api.achievementinstance.sync.AchievementInstanceSync;
import velrato.android.common.structure.domain.api.achievementinstance.url.AchievementInstanceUrl;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The achievement instance sync's request against a local API server: its URL and credentials,
 * and the parsed answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ApiExecutorTest {
    /**
     * Every request receives this body: a status envelope and one instance row, which should parse
     * into a single model with id 4 and progress 100.
     */
    private static final String ANSWER = "{\"status\":{\"statuscode\":200,\"statusmessage\":\"OK\",\"timestamp\":1553880600},"
            + "\"result\":[{\"ach_id\":4,\"progress\":100,\"deleted\":0,\"timestamp_achieved\":1553880000}]}";

    private HttpServer server;
    /**
     * The handler thread writes these and the test reads them after the blocking call returns, so
     * they describe only the last request.
     */
    private String requestedUri;
    private String authorization;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, which is read back when the domain string is
        // built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requestedUri = exchange.getRequestURI().toString();
            authorization = exchange.getRequestHeaders().getFirst("Authorization");
            byte[] body = ANSWER.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length gives the client a fixed-length body rather than a chunked
            // one.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        Context context = RuntimeEnvironment.getApplication();
        // The expected Authorization header is built from these preference values, so they must be
        // in place before execute runs.
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("api-test", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.setString("profile.authtype", "authtype.basicauth");
        VelratoAppBase.prefs.setString("profile.email", "coach@club.example");
        VelratoAppBase.prefs.setString("profile.password", "secret");

        final String domain = "http://127.0.0.1:" + server.getAddress().getPort();
        final ServerUrls serverUrls = new ServerUrls();
        // Every getString call on the resource provider answers with the local domain, so any
        // server address resolved through it points at the test server.
        serverUrls.resourceRetriever = stub(ResourceProvider.class, (proxy, method, args) ->
                "getString".equals(method.getName()) ? domain : null);
        final OkHttpClient client = new OkHttpClient();
        // Only these three getters are answered; every other component method returns null.
        ComponentHolder.component = stub(ApplicationComponent.class, (proxy, method, args) -> {
            switch (method.getName()) {
                case "getServerUrls":
                    return serverUrls;
                case "getOkHttpClient":
                    return client;
                case "getContext":
                    return context;
                default:
                    return null;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        // ComponentHolder.component is static, so it is reset here after each test.
        ComponentHolder.component = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        // A JDK dynamic proxy that implements only the given type and routes every call to the
        // handler, so the type must be an interface.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void sendsTheSyncRequestWithTheUsersCredentialsAndParsesTheAnswer() {
        AchievementInstanceSync api = new AchievementInstanceSync();
        // The sync is built with new, so its request and the request's error handler are assigned
        // by hand.
        api.apiRequest = new ApiRequest();
        api.apiRequest.errorHandler = new ApiErrorHandler();

        // toBlocking().value() waits on this thread for the single result, so the handler has
        // already recorded the request when the assertions run.
        List<AchievementInstanceJsonModel> instances = api.execute(new AchievementInstanceUrl())
                .map(new ParseResponseFunc<>(new AchievementInstanceApiResponseMapper()))
                .toBlocking().value();

        // Only the prefix is compared, because an api_key value the test does not fix comes after
        // it.
        assertTrue(requestedUri, requestedUri.startsWith("/api/v0/user/current/achievements?sync_from=0&include_progress=1&api_key="));
        // The expected header is "email:password" in URL-safe Base64 without line wraps, so any
        // change of encoding flags on the sending side fails this assertion.
        String credentials = Base64.encodeToString("coach@club.example:secret".getBytes(), Base64.NO_WRAP | Base64.URL_SAFE);
        assertEquals("Basic " + credentials, authorization);
        assertEquals(1, instances.size());
        assertEquals(4, instances.get(0).achId);
        assertEquals(100, instances.get(0).progress);
    }
}
