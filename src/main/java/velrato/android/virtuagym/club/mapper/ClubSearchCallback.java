package velrato.android.virtuagym.club.mapper;

import android.os.Handler;
import android.os.Looper;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubSearchApiResponse;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.e;
import okhttp3.f;

/**
 * Parses a club search response and posts the club's presentation on the main thread.
 */
public final class ClubSearchCallback implements f {

    final ClubMapper mapper;

    public ClubSearchCallback(ClubMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public final void a(e call, IOException e) {

    }

    @Override
    public final void a(aa response) throws IOException {
        String jsonData = response.g.e();
        response.g.close();

        try {
            ClubSearchApiResponse response1 = LoganSquare.parse(jsonData, ClubSearchApiResponse.class);
            if (response1.result != null) {

                final ClubV1JsonModel model = response1.result;
                new Handler(Looper.getMainLooper()).post(new ClubPresentationPoster(mapper, model));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
