package velrato.android.virtuagym.structure.presentation.screen;

import android.content.Context;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.RuntimeEnvironment;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Vector;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import okhttp3.OkHttpClient;

import velrato.android.common.Preferences;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.data.api.ApiRequest;
import velrato.android.common.structure.data.api.error.ApiErrorHandler;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test helper: a local HTTP server that the app's API requests go to. Each request is answered
 * with status 200 and the "result" that the given function returns for its path.
 */
public final class LocalApiServer implements Closeable {
    public final List<String> paths = new Vector<>();
    private final HttpServer server;

    public LocalApiServer(Function<String, String> results) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().toString();
            paths.add(path);
            byte[] body = ("{\"status\":{\"statuscode\":200,\"statusmessage\":\"OK\",\"timestamp\":1},\"result\":"
                    + results.apply(path) + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Context context = RuntimeEnvironment.getApplication();
        VelratoAppBase.prefs = new Preferences(context.getSharedPreferences("local-api", Context.MODE_PRIVATE), null);
        ServerUrls serverUrls = new ServerUrls();
        serverUrls.resourceRetriever = stub(ResourceProvider.class, (proxy, method, args) ->
                "getString2".equals(method.getName()) ? "http://127.0.0.1:" + server.getAddress().getPort() : null);
        OkHttpClient client = new OkHttpClient();
        ComponentHolder.component = stub(ApplicationComponent.class, (proxy, method, args) ->
                "getServerUrls".equals(method.getName()) ? serverUrls
                        : "getOkHttpClient".equals(method.getName()) ? client
                        : "getContext".equals(method.getName()) ? context : null);
    }

    public static ApiRequest apiRequest() {
        ApiRequest request = new ApiRequest();
        request.errorHandler = new ApiErrorHandler();
        return request;
    }

    @SuppressWarnings("unchecked")
    public static <T> T stub(Class<T> type, InvocationHandler handler) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler);
    }

    /** Runs the main looper until done holds, for at most 10 seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void close() {
        server.stop(0);
        ComponentHolder.component = null;
    }
}
