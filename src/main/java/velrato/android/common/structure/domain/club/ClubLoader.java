/*
 * Builds a Club for one id by running four lookups together: the club lookup, the club's feature
 * rows and home-screen settings rows read through SQL queries, and the club's member row.
 * Single.zip waits for all four, and one combiner then removes unknown features, attaches
 * schedules and settings, rewrites the member keys in app preferences and hands the club to the
 * persister. The public repository and persister fields must be set before loadClub is called.
 * Work is subscribed on the io scheduler and the result is delivered on the Android main thread.
 */
package velrato.android.common.structure.domain.club;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureSchema;
import velrato.android.common.structure.domain.db.clubfeature.ClubFeatureStorage;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberQuery;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenSchema;
import velrato.android.common.structure.domain.db.homescreen.HomeScreenStorage;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.domain.model.club.member.ClubMemberRow;
import velrato.android.common.structure.domain.model.club.homescreensettings.ClubSettings;

import java.util.List;

import rx.Single;
import rx.schedulers.Schedulers;

public final class ClubLoader {
    public ClubFeatureStorage clubRepository;
    public ClubQuery clubLookupRepository;
    public ClubMemberQuery memberRepository;
    public HomeScreenStorage clubSettingsRepository;
    public ClubPersister clubPersister;

    public final Single<Club> loadClub(final long clubId) {
        Single<Club> externalLookup = clubLookupRepository.loadById(clubId);

        QueryBuilder.BuiltQuery featuresQuery = new QueryBuilder().selectAll()
                .append("FROM", new String[]{ClubFeatureSchema.getTableName()})
                .append("WHERE", ClubFeatureSchema.getClubIdColumn())
                .equalTo(Long.valueOf(clubId))
                .build();
        // Feature rows are turned into objects by a ClubMapper built from clubRepository, and the
        // resulting List is handed to the combiner below.
        Single localFeatures = new SqlObjectQuery(featuresQuery).execute()
                .map(new ClubMapper(clubRepository));

        QueryBuilder.BuiltQuery settingsQuery = new QueryBuilder().selectAll()
                .append("FROM", new String[]{HomeScreenSchema.getTableName()})
                .append("WHERE", HomeScreenSchema.getClubIdColumn())
                .equalTo(Long.valueOf(clubId))
                .build();
        // Only the first stored settings row of the club is used
        Single localSettings = new SqlObjectQuery(settingsQuery).execute()
                .map(new ClubMapper(clubSettingsRepository.settings))
                .map(settingsList -> ((List) settingsList).isEmpty() ? null : ((List) settingsList).get(0));

        Single<ClubMemberRow> memberObservable = memberRepository.getClubMember(clubId);

        final rx.functions.Func4 clubZipper = new rx.functions.Func4() {
            @Override
            public final Object call(Object clubObject, Object featuresObject, Object settingsObject, Object memberObject) {
                Club club = (Club) clubObject;
                List clubFeatures = (List) featuresObject;
                ClubSettings clubSettings = (ClubSettings) settingsObject;
                ClubMemberRow clubMember = (ClubMemberRow) memberObject;

                // Rows of features this app does not know map to null and are left out.
                clubFeatures.removeAll(java.util.Collections.singleton(null));
                club.setSchedules(clubFeatures);
                // plan is null when the club has no settings row, and ClubPrefsWriter.persist then
                // skips writing settings.
                club.plan = clubSettings;

                // Every member.* key is cleared before any is written, so when no member row
                // exists, member values from an earlier load do not survive.
                VelratoAppBase.prefs.removeWithPrefix("member.");

                if (clubMember != null) {
                    VelratoAppBase.prefs.putLong("member.member_id", clubMember.memberId);
                    VelratoAppBase.prefs.put("member.external_member_id", clubMember.externalMemberId);
                }

                // Persisting happens inside the combiner, so it runs once per successful zip and
                // before the club reaches the main-thread subscriber.
                clubPersister.persist(club);

                return club;
            }
        };

        // If any of the four sources fails, zip fails with that error and the combiner never runs,
        // so neither preferences nor persisted club data change.
        return Single.zip(externalLookup, localFeatures, localSettings, memberObservable, clubZipper)
                .subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
