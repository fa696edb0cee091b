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

import rx.c.a.ac;
import rx.j;
import rx.schedulers.Schedulers;

public final class ClubLoader {
    public ClubFeatureStorage clubRepository;
    public ClubQuery clubLookupRepository;
    public ClubMemberQuery memberRepository;
    public HomeScreenStorage clubSettingsRepository;
    public ClubPersister clubPersister;

    public final j<Club> loadClub(final long clubId) {
        j<Club> externalLookup = clubLookupRepository.loadById(clubId);

        QueryBuilder.Query featuresQuery = new QueryBuilder().selectAll()
                .appendList("FROM", new String[]{ClubFeatureSchema.getTableName()})
                .append("WHERE", ClubFeatureSchema.getClubIdColumn())
                .appendValue(Long.valueOf(clubId))
                .build();
        j localFeatures = new SqlObjectQuery(featuresQuery).execute()
                .b(new ClubMapper(clubRepository.mapper));

        QueryBuilder.Query settingsQuery = new QueryBuilder().selectAll()
                .appendList("FROM", new String[]{HomeScreenSchema.getTableName()})
                .append("WHERE", HomeScreenSchema.getClubIdColumn())
                .appendValue(Long.valueOf(clubId))
                .build();
        // Only the first stored settings row of the club is used
        j localSettings = new SqlObjectQuery(settingsQuery).execute()
                .b(new ClubMapper(clubSettingsRepository.mapper))
                .b(settingsList -> ((List) settingsList).isEmpty() ? null : ((List) settingsList).get(0));

        j<ClubMemberRow> memberObservable = memberRepository.getClubMember(clubId);

        final rx.b.j clubZipper = new rx.b.j() {
            @Override
            public final Object a(Object clubObject, Object featuresObject, Object settingsObject, Object memberObject) {
                Club club = (Club) clubObject;
                List clubFeatures = (List) featuresObject;
                ClubSettings clubSettings = (ClubSettings) settingsObject;
                ClubMemberRow clubMember = (ClubMemberRow) memberObject;

                club.setSchedules(clubFeatures);
                club.plan = clubSettings;

                VelratoAppBase.prefs.removeByPrefix("member.");

                if (clubMember != null) {
                    VelratoAppBase.prefs.putLong("member.member_id", clubMember.memberId);
                    VelratoAppBase.prefs.put("member.external_member_id", clubMember.externalMemberId);
                }

                clubPersister.persist(club);

                return club;
            }
        };

        return ac.a(new j[]{externalLookup, localFeatures, localSettings, memberObservable},
                args -> clubZipper.a(args[0], args[1], args[2], args[3]))
                .b(Schedulers.io()).a(rx.a.b.a_2.a());
    }
}
