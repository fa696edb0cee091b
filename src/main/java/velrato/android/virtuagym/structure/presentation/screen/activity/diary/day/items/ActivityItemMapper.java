/*
 * Converts the current row of an activity query cursor into one ActivityItem. fromCursor only
 * delegates to mapActivityItem, so the class can also serve as a generic cursor converter. Values
 * come from inherited getters, direct column reads and the injected planInstanceMapper, which
 * builds the Exercise. resourceProvider supplies the fallback plan name, and both public fields
 * must be set before mapping.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.items;

import android.database.Cursor;
import android.text.TextUtils;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.data.db.InvalidCursorException;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activity.ActivityMapper;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.CursorItemMapper;
import velrato.android.virtuagym.pro.vitpt.R;

public final class ActivityItemMapper extends CursorItemMapper implements CursorMapper.CursorConverter {
    public ResourceProvider resourceProvider;
    public ActivityMapper planInstanceMapper;

    @Override
    public final Object fromCursor(Cursor cursor) throws InvalidCursorException {
        return mapActivityItem(cursor);
    }

    public final ActivityItem mapActivityItem(Cursor cursor) {
        long activityInstanceId = getActivityInstanceId(cursor);
        long activeDefinitionId = getActivityDefinitionId(cursor);
        String name = getName(cursor);
        int calories = getCalories(cursor);
        String intensity = getIntensity(cursor);
        String time = getTime(cursor);
        // Any non-empty external origin value marks the entry as coming from a wearable, even when
        // that origin maps to no icon below.
        boolean comesFromWearable = !TextUtils.isEmpty(CursorReader.getString(cursor, ActInstTable.getExternalOriginColumn()));
        Exercise.ExternalOrigin externalOrigin = Exercise.ExternalOrigin.fromTechnicalName(
                CursorReader.getString(cursor, ActInstTable.getExternalOriginColumn()));
        Integer externalSourceIcon = null;
        // An origin that fromTechnicalName returns as null, or one not listed in the switch,
        // leaves the icon null.
        if (externalOrigin != null) {
            switch (externalOrigin) {
                case NEO_HEALTH_GO:
                    externalSourceIcon = R.drawable.neo_health_go_thumb;
                    break;
                case NEO_HEALTH_ONE:
                    externalSourceIcon = R.drawable.neo_health_one_thumb;
                    break;
                case NEO_HEALTH_PULSE:
                    externalSourceIcon = R.drawable.neo_health_pulse_thumb;
                    break;
                case APPLE_HEALTH_KIT:
                    externalSourceIcon = R.drawable.apple_health_icon_noborder;
                    break;
                case GOOGLE_FIT:
                    externalSourceIcon = R.drawable.ic_google_fit;
                    break;
                default:
                    break;
            }
        }
        // Truncating the activity time to midnight makes only days after today count as future.
        // Tomorrow at 08:00 becomes tomorrow 00:00, which is after now. Today at 23:00 becomes
        // today 00:00, which is not.
        boolean futureActivity = Timestamp.fromMillis(CursorReader.getLong(cursor, ActInstTable.getTimestampColumn()))
                .withTime(0, 0, 0).isAfter(Timestamp.now());
        boolean checked = CursorReader.getBoolean(cursor, ActInstTable.getDoneColumn());
        boolean scheduled = isScheduled(cursor);

        // plan_name, plan_instance_local_id and plan_instance_remote_id are column aliases created
        // by the ActivityLoader query. A row with no joined plan gives an empty or null name, and
        // the localized workout string replaces it.
        String planName = CursorReader.getString(cursor, "plan_name");
        if (TextUtils.isEmpty(planName)) {
            planName = this.resourceProvider.getString(R.string.workout);
        }
        Integer sortIndex = getSortIndex(cursor);

        boolean usesWeights = CursorReader.getBoolean(cursor, ActivityDefinitionTable.getUsesWeightsColumn());
        boolean hasDistance = CursorReader.getBoolean(cursor, ActivityDefinitionTable.getHasDistanceColumn());

        // planInstanceMapper receives the same cursor, still positioned on this row, to build the
        // Exercise.
        Exercise exercise = this.planInstanceMapper.fromCursor(cursor);
        long planInstanceLocalId = CursorReader.getLong(cursor, "plan_instance_local_id");
        long planInstanceRemoteId = CursorReader.getLong(cursor, "plan_instance_remote_id");

        return new ActivityItem(activityInstanceId,
                activeDefinitionId,
                name,
                calories,
                intensity,
                time,
                comesFromWearable,
                externalSourceIcon,
                futureActivity,
                checked,
                scheduled,
                planName,
                sortIndex,
                usesWeights,
                hasDistance,
                exercise,
                planInstanceLocalId,
                planInstanceRemoteId);
    }

}
