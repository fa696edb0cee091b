package velrato.android.common.structure.domain.api.group.interactor;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.api.group.response.GroupApiResponseTypeProvider;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.group.GroupFactory;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 29 (groups): a search query gives the matching groups from group/search. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupSearchInteractorTest {
    @Test
    public void searchReturnsTheFoundGroups() throws Exception {
        try (LocalApiServer api = new LocalApiServer(path -> "[{\"group_id\":8,\"name\":\"Runners\",\"descr\":\"Run &amp; talk\",\"nr_members\":20},"
                + "{\"group_id\":9,\"name\":\"Rowers\",\"descr\":\"\",\"nr_members\":4}]")) {
            VelratoAppBase.prefs.setLong("profile.primary_club", 77);
            GroupSearchInteractor interactor = new GroupSearchInteractor();
            interactor.apiRequest = LocalApiServer.apiRequest();
            interactor.groupResponseMapper = new GroupApiResponseTypeProvider();
            interactor.groupModelMapper = new GroupFactory();
            AtomicReference<List<Group>> groups = new AtomicReference<>();

            interactor.searchGroups("r", 2).subscribe(groups::set, Throwable::printStackTrace);
            LocalApiServer.await(() -> groups.get() != null);

            assertTrue(api.paths.toString(), api.paths.stream().anyMatch(p -> p.contains("/group/search?query=r&")
                    && p.contains("&page=2&club_id=77")));
            assertEquals(Arrays.asList("8 Runners 20", "9 Rowers 4"), groups.get().stream()
                    .map(g -> g.groupId + " " + g.name + " " + g.nrMembers).collect(Collectors.toList()));
        }
    }
}
