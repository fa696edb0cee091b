/*
 * Checks that the coach's client list is fetched page by page against a local HTTP server, which
 * sends the second page to any URI carrying the first page's cursor and the first page to every
 * other URI. Setup writes basic-auth credentials into preferences and installs proxy stubs for the
 * application component and the resource provider, so the request code resolves its domain to the
 * local server. The test wires the interactor's collaborators by hand and blocks on the result. It
 * then checks the merged clients and the two URIs requested, in order.
 */
package velrato.android.virtuagym.structure.domain.api.coach.client.interactor;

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
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.api.coach.client.response.CoachClientApiResponseDescriptor;
import velrato.android.virtuagym.structure.domain.model.coachclient.CoachClientMapper;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Coach client sync download: the coach's client list is read page by page, following the
 * server's cursor until no results remain, and all pages' clients are returned together.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoachClientInteractorTest {
    /**
     * A non-empty next_page and results_remaining 1 are what should make the interactor ask again;
     * this page holds one client, Ann.
     */
    private static final String PAGE_1 = "{\"status\":{\"statuscode\":200,\"statusmessage\":\"OK\",\"timestamp\":1553880600,"
            + "\"next_page\":\"cursor=abc\",\"results_remaining\":1},"
            + "\"result\":[{\"member_id\":11,\"user_id\":101,\"club_id\":3,\"firstname\":\"Ann\",\"lastname\":\"Lee\"}]}";
    /**
     * Paging ends here: next_page is empty and results_remaining is 0.
     */
    private static final String PAGE_2 = "{\"status\":{\"statuscode\":200,\"statusmessage\":\"OK\",\"timestamp\":1553880600,"
            + "\"next_page\":\"\",\"results_remaining\":0},"
            + "\"result\":[{\"member_id\":12,\"user_id\":102,\"club_id\":3,\"firstname\":\"Bob\",\"lastname\":\"Ray\"}]}";

    private HttpServer server;
    /**
     * Filled on the server's handler thread in arrival order and read only after the blocking call
     * has returned.
     */
    private final List<String> requestedUris = new ArrayList<>();

    @Before
    public void setUp() throws IOException {
        // Port 0 makes the system pick a free port; the bound port is read back when the domain is
        // built below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String uri = exchange.getRequestURI().toString();
            requestedUris.add(uri);
            // The page is chosen by substring. A first request without the cursor gets PAGE_1, and
            // a second carrying it gets PAGE_2. Any further request without the cursor would get
            // PAGE_1 again and show up in the request count.
            byte[] body = (uri.contains("cursor=abc") ? PAGE_2 : PAGE_1).getBytes(StandardCharsets.UTF_8);
            // The length given is the byte count of the UTF-8 body, which is what the client
            // expects to read.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();

        Context context = RuntimeEnvironment.getApplication();
        // A fresh private store holds the auth type and credentials, so this test sets them rather
        // than leftover state.
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("coach-test", Context.MODE_PRIVATE), null);
        VelratoAppBase.prefs.setString("profile.authtype", "authtype.basicauth");
        VelratoAppBase.prefs.setString("profile.email", "coach@club.example");
        VelratoAppBase.prefs.setString("profile.password", "secret");

        // Uses the port the server actually bound, not the 0 it was created with.
        final String domain = "http://127.0.0.1:" + server.getAddress().getPort();
        final ServerUrls serverUrls = new ServerUrls();
        // Every getString call returns the local domain, whatever resource is asked for, so any
        // address looked up through it points at this server.
        serverUrls.resourceRetriever = stub(ResourceProvider.class, (proxy, method, args) ->
                "getString".equals(method.getName()) ? domain : null);
        final OkHttpClient client = new OkHttpClient();
        // Only these three methods answer. Any other returns null, which a proxy turns into a
        // NullPointerException when the method's return type is primitive.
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
        // Stops without a grace period; the static component is cleared so no later test sees this
        // stub.
        server.stop(0);
        ComponentHolder.component = null;
    }

    /**
     * The type must be an interface. The handler also receives Object methods such as hashCode, so
     * the handlers above return null for those too.
     */
    @SuppressWarnings("unchecked")
    private static <T> T stub(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    @Test
    public void readsEveryPageOfTheCoachsClients() {
        // The collaborators are assigned directly because no injector runs in this test.
        CoachClientInteractor interactor = new CoachClientInteractor();
        interactor.apiRequest = new ApiRequest();
        interactor.apiRequest.errorHandler = new ApiErrorHandler();
        interactor.response = new CoachClientApiResponseDescriptor();
        interactor.clientModel = new CoachClientMapper();

        // 3 and 7 are the values expected in the first URI's club/3/coach/7 path, and value()
        // waits for the Single to finish.
        List<Member> clients = interactor.fetchClients(3L, 7).toBlocking().value();

        // PAGE_1 yields Ann and its cursor triggers a second request, and PAGE_2 yields Bob and
        // stops. That gives two clients in page order and exactly two requests.
        assertEquals(2, clients.size());
        assertEquals("Ann", clients.get(0).getFirstName());
        assertEquals("Bob", clients.get(1).getFirstName());
        assertEquals(2, requestedUris.size());
        // The URI is passed as the failure message so a mismatch shows what was actually
        // requested.
        assertTrue(requestedUris.get(0), requestedUris.get(0).contains("club/3/coach/7/clients"));
        assertTrue(requestedUris.get(1), requestedUris.get(1).contains("cursor=abc"));
    }
}
