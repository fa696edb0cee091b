/*
 * Downloads body metric definitions and stores them locally when subscribed. call builds one
 * chain: the API request, parsing of the response, mapping of the JSON list to model objects, and
 * a bulk insert whose single supplies the final value. That value goes to a
 * SyncTypeTimedSubscriber tagged BODYMETRIC_DEFINITION, while failures go to a SyncErrorHandler
 * built on the same caller subscriber.
 */
package velrato.android.common.structure.domain.sync.bodymetric2;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.bodymetricdefinition.url.BodyMetricDefinitionSyncUrl;
import velrato.android.common.structure.domain.api.bodymetricdefinition.wrapper.BodyMetricDefinitionWrapper;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class BodyMetricDefinitionSyncAction implements Single.OnSubscribe {

    public BodyMetricDefinitionWrapper api;
    public BodyMetricDefinitionQuery dao;

    @Override
    public final void call(Object o) {
        // Here inner is the caller's subscriber and subscriber is the timed wrapper around it, so
        // the wrapper and the error handler both report to the same caller.
        SingleSubscriber inner = (SingleSubscriber) o;
        SyncTypeTimedSubscriber subscriber =
                new SyncTypeTimedSubscriber(inner, "bodyMetric definitions downloaded : sync task finished", SyncManager.SyncType.BODYMETRIC_DEFINITION);
        SyncErrorHandler onError = new SyncErrorHandler(inner);

        api.execute(new BodyMetricDefinitionSyncUrl())
                .map(new ParseResponseFunc(api.response))
                .map(new JsonListMapper(api.model))
                .flatMap(new BodyMetricDefinitionSaver())
                .subscribe(subscriber, onError);
    }

    /**
     * Ends the chain in a flatMap, so the insert's own single supplies the result instead of the
     * parsed list.
     */
    final class BodyMetricDefinitionSaver implements Func1 {
        @Override
        public final Object call(Object o) {
            return BodyMetricDefinitionQuery.insertAll((List) o);
        }
    }
}
