/*
 * Preloads activity definitions from a bundled JSON asset. The inner loader runs when a Single is
 * subscribed. It opens the asset through the base class, parses it with LoganSquare into an API
 * response and converts the JSON models to domain objects with the injected mapper. It then passes
 * them to ActivityDefinitionCount.count, whose result goes to a SyncTypeTimedSubscriber tagged
 * with the activity-definition sync type and the file's timestamp. A missing or unparsable asset
 * gives an empty list and a zero version, not an error.
 */
package velrato.android.common.structure.domain.preload;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bluelinelabs.logansquare.LoganSquare;

import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.api.activitydefinition.jsonmodel.ActivityDefinitionJsonModel;
import velrato.android.common.structure.domain.api.activitydefinition.response.ActivityDefinitionApiResponse;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionCount;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinitionMapper;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

public final class ActivityDefinitionPreloader extends AssetPreloader {
    public ActivityDefinitionCount database;
    public ActivityDefinitionMapper mapper;

    public ActivityDefinitionPreloader(Context context) {
        super(context);
    }

    /**
     * Inner, non-static class: it uses the enclosing preloader's mapper and openAsset, so it must
     * be created from a preloader whose mapper has already been assigned.
     */
    public final class ActivityDefinitionLoader implements Single.OnSubscribe {
        private Timestamp version = Timestamp.fromMillis(0L);

        @Override
        public void call(Object t) {
            SingleSubscriber subscriber = (SingleSubscriber) t;

            // This must run before the wrapper below is built, because it is what replaces the
            // zero default version with the timestamp parsed from the file.
            List<ActivityDefinitionJsonModel> activityDefinitionJsonModels = loadDefinitions();

            List<ActivityDefinition> activityDefinitions = mapper.fromJsonModels(activityDefinitionJsonModels);

            SyncTypeTimedSubscriber wrapper = new SyncTypeTimedSubscriber(subscriber,
                    "ActivityDefinition preloader finished",
                    SyncManager.SyncType.ACTIVITY_DEFINITION, version);
            // Failures from the count call go to the ErrorLogger, not to the wrapped subscriber.
            ActivityDefinitionCount.count(activityDefinitions).subscribe(wrapper, new ErrorLogger());
        }

        @NonNull
        private List<ActivityDefinitionJsonModel> loadDefinitions() {
            List<ActivityDefinitionJsonModel> activityDefinitions = Collections.emptyList();
            InputStream inputStream = openAsset(AssetFile.ACTIVITY_DEFINITIONS);

            if (inputStream != null) {
                try {
                    ActivityDefinitionApiResponse response = LoganSquare.parse(inputStream, ActivityDefinitionApiResponse.class);
                    this.version = Timestamp.fromSeconds(response.timestamp);
                    activityDefinitions = response.results;
                } catch (IOException e) {
                    Logger.log(e);
                }
            }

            return activityDefinitions;
        }
    }
}
