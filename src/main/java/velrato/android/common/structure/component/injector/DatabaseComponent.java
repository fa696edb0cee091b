/*
 * Declares the injection entry points for the database layer. Each overload takes an already built
 * writer, upserter, saver or loader, and whatever implements this interface fills in that object's
 * dependencies. Nothing here creates objects or holds state. The object passes itself in, and that
 * call has to happen before it reads any injected field.
 */
package velrato.android.common.structure.component.injector;

import velrato.android.common.structure.domain.db.achievementdefinitionwrites.AchievementDefinitionInsertQuery;
import velrato.android.common.structure.domain.db.achievementinstance.write.AchievementInstanceUpsert;
import velrato.android.common.structure.domain.db.activitydefinition.store.ActivityDefinitionWriter;
import velrato.android.common.structure.domain.db.banner.write.InsertBanners;
import velrato.android.common.structure.domain.db.bodymetrics.write.BodyMetricsSave;
import velrato.android.common.structure.domain.db.bodymetricdefinition.write.BodyMetricDefinitionInserter;
import velrato.android.common.structure.domain.db.club.writer.ClubWriter;
import velrato.android.common.structure.domain.db.clubfeature.write.ClubFeatureInsert;
import velrato.android.common.structure.domain.db.homescreen.query.FoodPlanInsert;
import velrato.android.common.structure.domain.db.heartrate.write.HeartRateSessionInsert;
import velrato.android.common.structure.domain.db.checkin.ops.InsertOperation;
import velrato.android.common.structure.domain.db.write.Insert;
import velrato.android.common.structure.domain.db.write.ListLoader;
import velrato.android.common.structure.domain.db.navigationitem.write.ReplaceNavigationItem;
import velrato.android.common.structure.domain.db.plandefinition.save.PlanDefinitionSaver;
import velrato.android.common.structure.domain.db.plandefinition.write.PlanDefinitionUpsert;
import velrato.android.common.structure.domain.db.planinstance2.PlanInstanceInsert;
import velrato.android.common.structure.domain.db.profile.ProfileSaver;
import velrato.android.common.structure.domain.db.repository.operation.SessionStore;

/**
 * Overloads are resolved by the argument's compile-time type, so each new database class needs its
 * own method here. A subclass of a listed type that has no overload of its own binds to its
 * parent's method instead.
 */
public interface DatabaseComponent {
    void inject(AchievementDefinitionInsertQuery insertQuery);

    void inject(AchievementInstanceUpsert actInstUpsert);

    void inject(Insert insert);

    void inject(ListLoader listLoader);

    void inject(ActivityDefinitionWriter activityDefinitionWriter);

    void inject(HeartRateSessionInsert heartRateSessionInsert);

    void inject(InsertBanners insertBanners);

    void inject(BodyMetricsSave bodyMetricsSave);

    void inject(BodyMetricDefinitionInserter bodyMetricDefinitionInserter);

    void inject(InsertOperation insertOperation);

    void inject(ClubWriter clubWriter);

    void inject(ClubFeatureInsert clubFeatureInsert);

    void inject(FoodPlanInsert foodPlanInsert);

    void inject(SessionStore sessionStore);

    void inject(ReplaceNavigationItem replaceNavigationItem);

    /**
     * PlanDefinitionSaver and PlanDefinitionUpsert come from different packages and are distinct
     * types, so each needs its own overload even though both write plan definitions.
     */
    void inject(PlanDefinitionSaver planDefinitionSaver);

    void inject(PlanDefinitionUpsert planDefinitionUpsert);

    void inject(PlanInstanceInsert planInstanceInsert);

    void inject(ProfileSaver profileSaver);
}
