/*
 * Handles the HTTP reply to a club search. It reads the body as text and parses it into a search
 * response. When that response carries a result, it queues a poster on the main looper, and the
 * poster maps the result and posts it on the bus.
 */
package velrato.android.virtuagym.club.mapper;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubSearchApiResponse;

import java.io.IOException;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Parses a club search response and posts the club's presentation on the main thread.
 */
public final class ClubSearchCallback implements Callback {

    final ClubMapper mapper;

    public ClubSearchCallback(ClubMapper mapper) {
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
            ClubSearchApiResponse response1 = LoganSquare.parse(jsonData, ClubSearchApiResponse.class);
            // A reply without a result posts nothing, so no presentation reaches the bus.
            if (response1.result != null) {

                final ClubV1JsonModel model = response1.result;
                // OkHttp runs this callback on a background thread; posting through the main
                // looper moves the mapping and the bus post onto the UI thread.
                new Handler(Looper.getMainLooper()).post(new ClubPresentationPoster(mapper, model));
            }
        } catch (IOException Call) {
            // A parse failure is printed and swallowed, and nothing is posted.
            Call.printStackTrace();
        }

    }
}
