/*
 * Combines a user's progress record with its shared definition so screens can ask one object for
 * both. The name, texts and icon come from the definition, while points, earned time and the
 * achieved and new states come from the progress record.
 */
package velrato.android.common.structure.domain.model.achievement;

import android.graphics.Color;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.achievementdefinition.AchievementDefinition;
import velrato.android.common.structure.domain.model.achievementinstance.AchievementInstance;

public final class Achievement {

    public final AchievementInstance progress;

    public final AchievementDefinition definition;

    public Achievement(AchievementInstance asInstance, AchievementDefinition asDefinition) {
        progress = asInstance;
        definition = asDefinition;
    }

    public final String getName() {
        return definition.name;
    }

    public final int getPoints() {
        return progress.progress;
    }

    public final String getIconUrl() {
        return isAchieved() ? definition.imageUrl : "not_achieved.png";
    }

    public final String getDescription() {
        return definition.subtitle;
    }

    public final Timestamp getAchievedAt() {
        return progress.dateTime;
    }

    public final boolean isAchieved() {
        // A timestamp of zero or below marks the achievement as not yet earned, which also
        // switches getIconUrl to the placeholder image.
        return progress.dateTime.getMillis() > 0;
    }

    public final String getSubtitle() {
        return definition.unlockMessage;
    }

    public final boolean isNew() {
        // New means its timestamp is later than the last-visit time kept in preferences and it has
        // not been highlighted yet; the preference is read again on every call.
        return progress.dateTime.isAfter(Timestamp.of(VelratoAppBase.prefs.getLong("achievements_last_visited"))) && !progress.highlighted;
    }

    public static int[] defaultColors = {Color.parseColor("#ece8e7")};
}
