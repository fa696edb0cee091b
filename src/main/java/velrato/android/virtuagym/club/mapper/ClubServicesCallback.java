/*
 * Handles the HTTP reply to a club services request. It reads the body as text and parses it into
 * a services response. When that response has a results list, it queues a poster on the main
 * looper, and the poster maps the list and posts it on the bus.
 */
package velrato.android.virtuagym.club.mapper;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubServiceJsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubServicesApiResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Parses a club services response and posts the services' presentation on the main thread.
 */
public final class ClubServicesCallback implements Callback {

    final ServicesMapper mapper;

    public ClubServicesCallback(ServicesMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void onFailure(Call call, IOException e) {

    }

    @Override
    public final void onResponse(Call call, Response response) throws IOException {
        String jsonData = response.body().string();
        response.body().close();

        try {

            final List<ClubServiceJsonModel> services = LoganSquare.parse(jsonData, ClubServicesApiResponse.class).results;
            // A missing results list posts nothing; an empty list still posts, which yields an
            // empty presentation.
            if(services != null) {
                // OkHttp calls back on a background thread; the main looper makes the mapping and
                // the bus post run on the UI thread.
                new Handler(Looper.getMainLooper()).post(new ServicesPresentationPoster(mapper, services));
            }
        } catch (IOException Call) {
            // A parse failure is only printed, and no presentation is posted.
            Call.printStackTrace();
        }

    }
}
