/*
 * Syncs club app settings, but only when at least one local club has the custom home screen
 * feature enabled. call first queries clubs joined with their feature rows. ClubAppSettingsMapper
 * then either ends with zero, or downloads the settings, parses them into a list and hands that
 * list to ClubNavigationSyncMapper, which writes home screens and navigation items. Results and
 * errors go to the timed subscriber and the error handler, both built on the caller's subscriber.
 */
package velrato.android.common.structure.domain.sync.club;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.clubsettings.request.ClubSettingsRequest;
import velrato.android.common.structure.domain.api.clubsettings.result.ClubSettingsResult;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureSchema;
import velrato.android.common.structure.domain.model.club.feature.ClubFeature;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeTimedSubscriber;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class ClubAppSettingsSyncAction implements Single.OnSubscribe {

    public ClubQuery dao;
    public ClubSettingsResult api;
    public ClubNavigationSyncMapper settingsSync;

    @Override
    public final void call(Object o) {
        SingleSubscriber inner = (SingleSubscriber) o;
        SyncTypeTimedSubscriber subscriber =
                new SyncTypeTimedSubscriber(inner, "club app settings downloaded : sync task finished",
                        SyncManager.SyncType.CLUB_APP_SETTINGS);
        SyncErrorHandler onError = new SyncErrorHandler(inner);

        // Join condition that matches each club row to its feature rows by club id; the table and
        // column names come from the schema classes, so the SQL follows them.
        String onClause = String.format("%s.%s = %s.%s", ClubTable.getTableName(),
                ClubTable.getIdColumn(), ClubFeatureSchema.getTableName(),
                ClubFeatureSchema.getClubIdColumn());
        String featureColumn = ClubFeatureSchema.getTableName() + "." + ClubFeatureSchema.getNameColumn();
        String enabledColumn = ClubFeatureSchema.getTableName() + "." + ClubFeatureSchema.getEnabledColumn();
        // Selects only the club columns, keeping rows whose feature name equals CUSTOM_HOME_SCREEN
        // and whose enabled flag equals 1, so a club that has the feature row but has it disabled
        // is left out.
        dao.query(
                new QueryBuilder()
                .select(new String[]{ClubTable.getTableName() + ".*"})
                .from(new String[]{ClubTable.getTableName()})
                .append("INNER JOIN", ClubFeatureSchema.getTableName())
                .append("ON", onClause)
                .append("WHERE", featureColumn)
                .equalTo(ClubFeature.CUSTOM_HOME_SCREEN)
                .append("AND", enabledColumn)
                .equalTo(1)
                .build())
                .flatMap(new ClubAppSettingsMapper())
                .subscribe(subscriber, onError);
    }

    final class ClubAppSettingsMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            // Nothing to sync when there are no clubs
            if (((List) o).isEmpty()) {
                // Emits 0, so the chain still produces a value without calling the settings API.
                return Single.just(Integer.valueOf(0));
            }

            return api.execute(new ClubSettingsRequest())
                    .map(new ParseResponseFunc(api.settingsResponse))
                    .map(new JsonListMapper(api.club))
                    .flatMap(settingsSync);
        }
    }
}
