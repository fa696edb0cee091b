/*
 * Preloads plan definitions from a bundled JSON asset. The inner loader runs on subscription. It
 * opens and parses the asset with LoganSquare, converts the JSON models with the injected mapper
 * and saves them through PlanDefinitionDb.saveAll. The result reaches a SyncTypeTimedSubscriber
 * tagged with the plan-definition sync type and the version parsed from the file. An unreadable or
 * unparsable asset falls back to an empty list and a zero version.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.plandefinition.jsonmodel.PlanDefinitionJsonModel;
import velrato.android.common.structure.domain.api.plandefinition.response.PlanDefinitionApiResponse;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionDb;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinitionMapper;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class PlanDefinitionPreloader extends AssetPreloader {
    public PlanDefinitionDb database;
    public PlanDefinitionMapper mapper;

    public PlanDefinitionPreloader(Context context) {
        super(context);
    }

    /**
     * As a non-static inner class it depends on the enclosing preloader's mapper and openAsset, so
     * that mapper must be set before subscription.
     */
    public final class PlanDefinitionLoader implements Single.OnSubscribe {
        private Timestamp version = Timestamp.fromMillis(0L);

        @Override
        public void call(Object t) {
            SingleSubscriber subscriber = (SingleSubscriber) t;

            // Runs before the wrapper is created so the wrapper receives the file's timestamp
            // instead of the zero default.
            List<PlanDefinitionJsonModel> planDefinitionJsonModels = loadDefinitions();

            List<PlanDefinition> planDefinitions = mapper.fromJsonModels(planDefinitionJsonModels);

            SyncTypeTimedSubscriber wrapper = new SyncTypeTimedSubscriber(subscriber, "PlanDefinition preloader finished",
                    SyncManager.SyncType.PLAN_DEFINITION, version);
            // Errors from saveAll are routed to the ErrorLogger, not to the wrapped subscriber.
            PlanDefinitionDb.saveAll(planDefinitions).subscribe(wrapper, new ErrorLogger());
        }

        @NonNull
        private List<PlanDefinitionJsonModel> loadDefinitions() {
            List<PlanDefinitionJsonModel> planDefinitions = Collections.emptyList();
            InputStream inputStream = openAsset(AssetFile.PLATFORM_PLAN_DEFINITIONS);

            if (inputStream != null) {
                try {
                    PlanDefinitionApiResponse response = LoganSquare.parse(inputStream, PlanDefinitionApiResponse.class);
                    this.version = Timestamp.fromSeconds(response.timestamp);
                    planDefinitions = response.results;
                } catch (IOException e) {
                    Logger.log(e);
                }
            }

            return planDefinitions;
        }
    }
}
