/*
 * Preloads body metric definitions from a bundled JSON asset. When a Single is subscribed, the
 * inner loader reads and parses the asset with LoganSquare and converts the JSON models with the
 * injected mapper. It hands the result to BodyMetricDefinitionQuery.insertAll. The outcome goes to
 * a SyncTypeTimedSubscriber tagged with the body-metric sync type and the version read from the
 * file. If the asset cannot be opened or parsed, an empty list and a zero version are used
 * instead.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.bodymetricdefinition.jsonmodel.BodyMetricDefinitionJsonModel;
import velrato.android.common.structure.domain.api.bodymetricdefinition.response.BodyMetricDefinitionApiResponse;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionQuery;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinition;
import velrato.android.common.structure.domain.model.bodymetricdefinition.BodyMetricDefinitionMapper;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class BodyMetricDefinitionPreloader extends AssetPreloader {
    public BodyMetricDefinitionQuery database;
    public BodyMetricDefinitionMapper mapper;

    public BodyMetricDefinitionPreloader(Context context) {
        super(context);
    }

    /**
     * Non-static inner class: it calls the enclosing preloader's mapper and openAsset, so the
     * preloader's mapper must be assigned before the loader is subscribed.
     */
    public final class BodyMetricDefinitionLoader implements Single.OnSubscribe {
        private Timestamp version = Timestamp.fromMillis(0L);

        @Override
        public void call(Object t) {
            SingleSubscriber subscriber = (SingleSubscriber) t;

            // Loading comes first because it sets version, which the wrapper below captures; built
            // earlier, the wrapper would carry the zero default.
            List<BodyMetricDefinitionJsonModel> bodymetricDefinitionJsonModels = loadDefinitions();

            List<BodyMetricDefinition> bodymetricDefinitions = mapper.fromJsonModels(bodymetricDefinitionJsonModels);

            SyncTypeTimedSubscriber wrapper = new SyncTypeTimedSubscriber(subscriber, "BodyMetric preloader finished",
                    SyncManager.SyncType.BODYMETRIC_DEFINITION, version);
            // Errors from insertAll are sent to the ErrorLogger rather than the wrapped
            // subscriber.
            BodyMetricDefinitionQuery.insertAll(bodymetricDefinitions).subscribe(wrapper, new ErrorLogger());
        }

        @NonNull
        private List<BodyMetricDefinitionJsonModel> loadDefinitions() {
            List<BodyMetricDefinitionJsonModel> bodymetricDefinitions = Collections.emptyList();
            InputStream inputStream = openAsset(AssetFile.BODYMETRIC_DEFINITIONS);

            if (inputStream != null) {
                try {
                    BodyMetricDefinitionApiResponse response = LoganSquare.parse(inputStream, BodyMetricDefinitionApiResponse.class);
                    this.version = Timestamp.fromSeconds(response.timestamp);
                    bodymetricDefinitions = response.results;
                } catch (IOException e) {
                    Logger.log(e);
                }
            }

            return bodymetricDefinitions;
        }
    }
}
