/*
 * Gives ActivityDownloader a loader whose every page is a 200 response with an HTML body. The
 * Single built from the downloader must then fail with Jackson's JsonParseException as the cause.
 * The downloader is made with new, so both of the loader's mappers are set by hand.
 */
package velrato.android.common.structure.domain.sync;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import rx.Single;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.api.activity.requester.ActivityListLoader;
import velrato.android.common.structure.domain.api.activity.response.ActivityApiResponseClassProvider;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.sync.task.activity.ActivityDownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/**
 * A sync task ends whatever its answer: an activity page that cannot be read ends the download
 * with that error, neither hanging nor counting as an empty success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SyncErrorHandlerTest {

    @Test
    public void anActivityPageThatCannotBeReadEndsTheDownloadWithItsError() {
        ActivityDownloader downloader = new ActivityDownloader();
        downloader.activityApi = new ActivityListLoader() {
            @Override
            protected Single<ServerTimeApiResponse> loadPage(int page, int pageSize) {
                return Single.just(new ServerTimeApiResponse(200, "OK", "<html>busy</html>", "GET", "activity"));
            }
        };
        downloader.activityApi.responseMapper = new ActivityApiResponseClassProvider();
        downloader.activityApi.modelMapper = new ActivityMapper();

        try {
            // The 10-second timeout turns a hang into a TimeoutException, so a hang fails the
            // cause check below instead of blocking the test.
            Object result = Single.create(downloader).timeout(10, TimeUnit.SECONDS).toBlocking().value();
            // fail throws an AssertionError, which is not a RuntimeException, so the catch never
            // swallows a successful result.
            fail("ended with " + result);
        } catch (RuntimeException e) {
            // toBlocking().value() rethrows the error wrapped in a RuntimeException, so the check
            // looks at getCause and compares its class by name.
            assertEquals("com.fasterxml.jackson.core.JsonParseException", e.getCause().getClass().getName());
        }
    }
}
