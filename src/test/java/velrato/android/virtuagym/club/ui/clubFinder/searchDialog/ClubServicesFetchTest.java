package velrato.android.virtuagym.club.ui.clubFinder.searchDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.api.ApiClient;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.BusProvider;
import velrato.android.virtuagym.club.mapper.ClubServicesMapper;
import velrato.android.virtuagym.network.OkHttpClientHolder;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;

/** Job 21: the club finder's service filter loads the club's services. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ClubServicesFetchTest {
    private ClubServicesMapper.ClubServicesPresentation received;

    @Subscribe
    public void onServices(ClubServicesMapper.ClubServicesPresentation presentation) {
        received = presentation;
    }

    @Test
    public void fetchPostsTheClubServices() throws Exception {
        try (LocalApiServer server = new LocalApiServer(path -> "[{\"id\":\"3\",\"name\":\"Spa\",\"icon\":\"spa.png\"}]")) {
            String host = ComponentHolder.component.getServerUrls().getStaticHostname();
            VelratoAppBase.apiClient = new ApiClient(RuntimeEnvironment.getApplication(), host);
            Field client = OkHttpClientHolder.class.getDeclaredField("client");
            client.setAccessible(true);
            client.set(null, new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .url(chain.request().url().newBuilder().scheme("http").build()).build())).build());
            BusProvider.getBus().register(this);

            new ClubServicesMapper().fetch(42L);
            LocalApiServer.await(() -> received != null);

            BusProvider.getBus().unregister(this);
            client.set(null, null);
            assertTrue(server.paths.toString(), server.paths.get(0).startsWith("/api/v1/club/services?"));
            assertTrue(server.paths.get(0), server.paths.get(0).contains("club_id=42&from_superclub=1"));
            assertEquals(1, received.services.size());
            assertEquals("3", received.services.get(0).id);
            assertEquals(host + "/images/club_services/spa.png", received.services.get(0).imageUrl);
        }
    }
}
