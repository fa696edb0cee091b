package velrato.android.virtuagym.structure.presentation.screen.followers.presenter;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import velrato.android.common.structure.domain.api.usercompact.response.UserCompactApiResponseClassProvider;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.usercompact.UserCompactMapper;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import velrato.android.virtuagym.structure.presentation.screen.userlist.model.UserListItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 30 (followers): the followers screen lists the users that the API returns for the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FollowersPresenterTest {
    private List<UserListItem> shown;

    @Test
    @SuppressWarnings("unchecked")
    public void listsTheUsersFollowers() throws Exception {
        try (LocalApiServer api = new LocalApiServer(path -> "["
                + "{\"user_id\":4,\"user_displayname\":\"Ann\",\"user_avatar\":\"a4\",\"is_online\":true},"
                + "{\"user_id\":5,\"user_displayname\":\"Bob\",\"user_avatar\":\"a5\"}]")) {
            // Built as the activity component builds it.
            FollowersPresenter presenter = new FollowersPresenter();
            presenter.userProfileRepository = new UserProfileRepository();
            presenter.userProfileRepository.apiRequest = LocalApiServer.apiRequest();
            presenter.userProfileRepository.userCompactResponseType = new UserCompactApiResponseClassProvider();
            presenter.userProfileRepository.userCompactJsonMapper = new UserCompactMapper();
            presenter.attachView(LocalApiServer.stub(FollowersPresenter.FollowersView.class, (proxy, method, args) -> {
                if ("showUsers".equals(method.getName())) {
                    shown = (List<UserListItem>) args[0];
                }
                return "getGroupId".equals(method.getName()) ? 7 : null;
            }));
            LocalApiServer.await(() -> shown != null);

            assertNotNull("no users shown; requests: " + api.paths, shown);
            assertTrue(api.paths.toString(), api.paths.get(0).contains("/user/7/followers?max_results=30&page=1&"));
            assertEquals(2, shown.size());
            assertEquals(4, shown.get(0).userId);
            assertEquals("Ann", shown.get(0).name);
            assertTrue(shown.get(0).online);
            assertEquals("Bob", shown.get(1).name);
        }
    }
}
