/*
 * Turns a server response into a BodyMetricResult wrapped in an RxJava Single. ResultConverter is
 * an inner class, so it reads the outer instance's mapper and responseType fields when call runs;
 * both must be set before then. Successful responses pass through ParseResponseFunc with
 * responseType and then JsonListMapper with mapper. Failed responses skip parsing entirely.
 */
package velrato.android.common.structure.domain.api.bodymetric.response.mapping;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.bodymetric.response.parser.BodyMetricApiResponseType;
import velrato.android.common.structure.domain.api.bodymetric.response.result.BodyMetricResult;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetric;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricCursorMapper;

import rx.Single;
import rx.functions.Func1;

import java.util.List;

public final class BodyMetricResponseMapper {
    /**
     * Turns each parsed JSON model into a BodyMetric; JsonListMapper uses it on the successful
     * path only.
     */
    public BodyMetricCursorMapper mapper;
    public BodyMetricApiResponseType responseType;

    /**
     * Parses a successful response into body metrics; a failed response yields a result without items.
     */
    public final class ResultConverter implements Func1 {
        @Override
        public final Object call(Object obj) {
            // The cast throws ClassCastException if the Single emits anything other than a
            // ServerTimeApiResponse.
            final ServerTimeApiResponse response = (ServerTimeApiResponse) obj;
            if (response.isSuccess()) {
                // The original response is kept in a final local so the last step can attach it to
                // the parsed list.
                return Single.just(response).map(new ParseResponseFunc(responseType)).map(new JsonListMapper(mapper)).map(new Func1<List<BodyMetric>, BodyMetricResult>() {
                    @Override
                    public final BodyMetricResult call(List<BodyMetric> list) {
                        return new BodyMetricResult(list, response);
                    }
                });
            }
            // A null list leaves BodyMetricResult with its default empty items list.
            return Single.just(new BodyMetricResult(null, response));
        }
    }
}
