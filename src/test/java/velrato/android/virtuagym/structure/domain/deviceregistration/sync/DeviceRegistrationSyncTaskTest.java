/*
 * A local server records the method, path and body of each request and always answers with the
 * same success body but with a status the test chooses. Setup mirrors the client-list tests:
 * basic-auth preferences, the static context, and proxy stubs that point the component and
 * resource provider at the server. The test stores a pending token, makes the server answer 500
 * and runs the task. It expects the task to fail with an ApiException carrying 500 and the token
 * to still be stored afterwards.
 */
package velrato.android.virtuagym.structure.domain.deviceregistration.sync;

import android.app.Application;
import android.content.Context;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.api.device.registration.response.DeviceRegistrationResult;
import velrato.android.virtuagym.structure.domain.device.registration.DeviceRegistration;
import velrato.android.virtuagym.structure.domain.model.keyvalue.NullableStringPair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * Push registration sync: an error answer to the POST of a new token ends the task with that error and
 * keeps the token for the next sync. The registration itself: BackgroundJobTest.job44.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceRegistrationSyncTaskTest {
    /**
     * The body is the same whatever the status, so only the HTTP status makes the answer an error.
     */
    private static final String ANSWER = "{\"status\":{\"statuscode\":200,\"statusmessage\":\"OK\",\"timestamp\":1553880600},"
            + "\"result\":{\"device_registration_guid\":\"guid-42\"}}";

    private HttpServer server;
    /**
     * Written on the server's handler thread; each request overwrites the previous values.
     */
    private String method;
    private String path;
    private String body;
    /**
     * Read by the handler on every request, so it must be set before the task runs.
     */
    private int status = 200;

    @Before
    public void setUp() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            try (InputStream in = exchange.getRequestBody()) {
                // The request body is read fully before answering, so the recorded body is the
                // whole payload.
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            byte[] answer = ANSWER.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();

        Context context = RuntimeEnvironment.getApplication();
        // The static context is set as well as the preferences, so static code reading either sees
        // the test application.
        VelratoAppBase.context = context;
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("registration-test", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.setString("profile.authtype", "authtype.basicauth");
        VelratoAppBase.prefs.setString("profile.email", "member@club.example");
        VelratoAppBase.prefs.setString("profile.password", "secret");

        final String domain = "http://127.0.0.1:" + server.getAddress().getPort();
        final ServerUrls serverUrls = new ServerUrls();
        serverUrls.resourceRetriever = stub(ResourceProvider.class, (proxy, m, args) ->
                "getString".equals(m.getName()) ? domain : null);
        final OkHttpClient client = new OkHttpClient();
        ComponentHolder.component = stub(ApplicationComponent.class, (proxy, m, args) -> {
            switch (m.getName()) {
                case "getServerUrls":
                    return serverUrls;
                case "getOkHttpClient":
                    return client;
                case "getContext":
                    return context;
                // Returns the same stub, so string lookups made through the component also resolve
                // to the local domain.
                case "getResourceProvider":
                    return serverUrls.resourceRetriever;
                default:
                    return null;
            }
        });
    }

    @After
    public void tearDown() {
        server.stop(0);
        ComponentHolder.component = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /**
     * Builds the task with its API chain wired by hand, since no injector runs here.
     */
    private static DeviceRegistrationSyncTask newTask() {
        DeviceRegistrationSyncTask task = new DeviceRegistrationSyncTask();
        task.registrationApi = new DeviceRegistrationResult();
        task.registrationApi.apiRequest = new ApiRequest();
        task.registrationApi.apiRequest.errorHandler = new ApiErrorHandler();
        return task;
    }

    @Test
    public void anErrorAnswerEndsTheTaskWithTheError() {
        status = 500;
        // Stores token-7 as the registration whose upload the failing answer should not clear.
        DeviceRegistration.saveRegistration(new NullableStringPair("token-7", null));

        try {
            // The timeout turns a hanging request into a failure instead of a blocked test. An
            // error surfaces from value() as a RuntimeException whose cause is checked below. A
            // timeout's cause would not be an ApiException and would fail the cast.
            newTask().createSyncObservable().timeout(10, TimeUnit.SECONDS).toBlocking().value();
            fail("the task ended as a success");
        } catch (RuntimeException e) {
            assertEquals(500, ((ApiException) e.getCause()).getStatusCode());
        }
        // The failed upload leaves the token in place for the next sync.
        assertEquals("token-7", DeviceRegistration.loadRegistration().first);
    }
}
