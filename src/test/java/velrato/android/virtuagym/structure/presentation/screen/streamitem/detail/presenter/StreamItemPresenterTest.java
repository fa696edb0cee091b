package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import velrato.android.common.structure.domain.api.comment.fetch.CommentFetchRequest;
import velrato.android.common.structure.domain.api.comment.response.CommentApiResponseType;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.model.comment.CommentMapper;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem.StreamType;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.LocalApiServer;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

/**
 * Job 28 (stream item detail): the detail of a post shows the post with the comments that the API
 * returns for it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamItemPresenterTest {
    private List<ListItem> items;

    @Test
    public void showsTheSelectedPostWithItsComments() throws Exception {
        try (LocalApiServer api = new LocalApiServer(path -> "["
                + "{\"comment_id\":5,\"comment\":\"Nice run\",\"user_id\":8,\"user_avatar\":\"a8\",\"user_displayname\":\"Ann\"},"
                + "{\"comment_id\":6,\"comment\":\"Thanks\",\"user_id\":9,\"user_avatar\":\"a9\",\"user_displayname\":\"Bob\"}]")) {
            // Built as the activity component builds it; a post without a group is not fetched again.
            StreamItemPresenter presenter = new StreamItemPresenter();
            presenter.socialUpdateRepository = new SocialUpdateService();
            presenter.socialUpdateRepository.apiRequest = LocalApiServer.apiRequest();
            presenter.commentRepository = new CommentFetchRequest();
            presenter.commentRepository.apiRequest = LocalApiServer.apiRequest();
            presenter.commentRepository.commentMapper = new CommentMapper();
            presenter.commentRepository.responseType = new CommentApiResponseType();
            velrato.android.common.structure.domain.model.socialupdate.StreamItem post =
                    new velrato.android.common.structure.domain.model.socialupdate.StreamItem(31, StreamType.MAIN, "", 8, "Ann",
                            1, 0, false, 2, "Ran 5 km", null, 0, true, null, null, null, 0, 0, true);
            presenter.setSelectedItem(new StreamItem(post, true, false));

            presenter.loadDetail(StreamItem.StreamItemType.SOCIAL_UPDATE, 31).subscribe(result -> items = result.getItems());
            LocalApiServer.await(() -> items != null);

            assertNotNull("no items; requests: " + api.paths, items);
            assertEquals(1, api.paths.size());
            assertEquals("/api/v0/update/31/comments", api.paths.get(0).substring(0, api.paths.get(0).indexOf('?')));
            assertEquals(3, items.size());
            assertSame(post, ((StreamItem) items.get(0)).getSocialUpdate());
            assertEquals("Nice run", ((CommentItem) items.get(1)).text);
            assertEquals("Bob", ((CommentItem) items.get(2)).userName);
            assertEquals(6L, items.get(2).getItemId());
        }
    }
}
