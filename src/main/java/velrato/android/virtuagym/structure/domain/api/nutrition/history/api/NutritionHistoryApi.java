/*
 * Fetches nutrition history. requestHistory builds a NutritionHistoryRequest, runs it through the
 * inherited execute, and maps the raw response into a list of NutritionHistoryItemJsonModel. The
 * request class only decides the path and query string: it turns both Timestamp bounds into
 * seconds and adds the act-as parameters when a member id is given. Parsing happens inside the
 * Single's map, so parse failures arrive as errors of that Single.
 */
package velrato.android.virtuagym.structure.domain.api.nutrition.history.api;

import android.net.Uri;

import com.bluelinelabs.logansquare.LoganSquare;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.exceptions.Exceptions;
import rx.functions.Func1;
import velrato.android.common.structure.data.api.request.GetRequest;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.api.service.ApiExecutor;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.presentation.widget.card.nutrition.history.model.NutritionHistoryItemJsonModel;

/**
 * Loads the daily nutrition totals between two days, for the signed-in user or, with a member
 * and user id, for a coach's client.
 */
public class NutritionHistoryApi extends ApiExecutor {

    /**
     * A memberId of 0 or less means no act-as parameters, and userId is then not sent.
     */
    public Single<List<NutritionHistoryItemJsonModel>> requestHistory(Timestamp startDate, Timestamp endDate, int memberId, int userId) {
        return execute(new NutritionHistoryRequest(startDate, endDate, memberId, userId)).map(new Func1<ServerTimeApiResponse, List<NutritionHistoryItemJsonModel>>() {
            @Override
            public List<NutritionHistoryItemJsonModel> call(ServerTimeApiResponse response) {
                try {
                    // Only the "result" entry of the body is read. A missing entry, or one that is
                    // not an array, gives an empty list instead of an error.
                    JSONArray result = new JSONObject(response.json).optJSONArray("result");
                    if (result == null) {
                        return Collections.emptyList();
                    }
                    // The array is turned back into text so that LoganSquare can parse it into the
                    // model list.
                    return LoganSquare.parseList(result.toString(), NutritionHistoryItemJsonModel.class);
                } catch (JSONException | IOException e) {
                    // Malformed JSON or a LoganSquare read failure is rethrown unchecked, so the
                    // Single ends with an error instead of a list.
                    throw Exceptions.propagate(e);
                }
            }
        });
    }

    /**
     * GET food/history with the first and last day in seconds; a coach adds the client's member
     * and user id.
     */
    static final class NutritionHistoryRequest extends GetRequest {
        private final Timestamp startDate;
        private final Timestamp endDate;
        private final int memberId;
        private final int userId;

        NutritionHistoryRequest(Timestamp startDate, Timestamp endDate, int memberId, int userId) {
            this.startDate = startDate;
            this.endDate = endDate;
            this.memberId = memberId;
            this.userId = userId;
        }

        @Override
        public String getPath() {
            // For example, start 100, end 200, memberId 12 and userId 34 give
            // food/history?start=100&end=200&act_as_member=12&act_as_user=34.
            Uri.Builder builder = Uri.parse("food/history").buildUpon()
                    .appendQueryParameter("start", String.valueOf(startDate.getSeconds()))
                    .appendQueryParameter("end", String.valueOf(endDate.getSeconds()));
            // The act-as pair is added only for a positive memberId, and userId is sent with it
            // whatever its value.
            if (memberId > 0) {
                builder.appendQueryParameter("act_as_member", String.valueOf(memberId))
                        .appendQueryParameter("act_as_user", String.valueOf(userId));
            }
            return builder.build().toString();
        }
    }
}
