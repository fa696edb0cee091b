package velrato.android.virtuagym.structure.presentation.screen.home.banner.model;

import android.database.Cursor;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.data.RxUtils;

import java.util.List;

import kotlin.collections.CollectionsKt;

import rx.Single;

public final class HomeBannerQuery {

    public ProfileHelper userdetails;
    public HomeBannerRepository repository;

    /**
     * Emits an empty list when the user is not logged in. Otherwise it emits the matching banners,
     * newest first by creation time.
     */
    public final Single<List<HomeBanner>> loadBanners() {
        Single loadSingle = rx.Single.just((List) CollectionsKt.emptyList());

        if (VelratoAppBase.prefs.isLoggedIn()) {
            HomeBannerRepository homeBannerRepository = this.repository;

            QueryBuilder queryBuilder = new QueryBuilder();
            String[] columns = new String[]{BannerTable.getId(), BannerTable.getTitle(), BannerTable.getImage(), BannerTable.getLink(), BannerTable.getAppLink(), BannerTable.getAppLinkData()};
            QueryBuilder tablesQuery = queryBuilder.select(columns).from(new String[]{BannerTable.getTableName()});

            // One timestamp is taken for both validity bounds, so from and till are checked
            // against the same instant.
            Timestamp now = Timestamp.now();
            long nowMillis = now.getMillis();


            // Skips deleted rows and rows without an image. Rows match the member's club id, or
            // the superclub id when it is greater than 0.
            StringBuilder whereStatementBuilder = (new StringBuilder("  WHERE "));
            whereStatementBuilder
                    .append(BannerTable.getDeleted()).append(" IS NOT 1 AND ")
                    .append(BannerTable.getImage()).append(" IS NOT NULL AND (")
                    .append(BannerTable.getClubId()).append(" = ");

            whereStatementBuilder.append(ProfileHelper.getCurrentClubId()).append(' ');
            // A missing or zero superclub id adds no OR term.
            long superClubId = VelratoAppBase.prefs.getLong("primary_club.superclub_id");
            // A null validity bound counts as open-ended. Both bounds are inclusive, so a banner
            // is still shown when now equals valid_till.
            whereStatementBuilder
                    .append(superClubId > 0L ? "OR " + BannerTable.getClubId() + " = " + superClubId : "").append(')')
                    .append(" AND (").append(BannerTable.getValidFrom()).append(" IS NULL OR ").append(nowMillis).append(" >= ").append(BannerTable.getValidFrom()).append(')').append(" AND (").append(BannerTable.getValidTill()).append(" IS NULL OR ").append(nowMillis).append(" <= ").append(BannerTable.getValidTill()).append(')');
            String whereStatement = whereStatementBuilder.toString();

            // For pro users, banners whose app link equals the pro value are dropped; rows with a
            // null app link are kept.
            if (VelratoAppBase.prefs.isProUser()) {
                StringBuilder stringBuilder = (new StringBuilder(whereStatement));
                stringBuilder
                        .append(" AND (")
                        .append(BannerTable.getAppLink())
                        .append(" IS NULL ")
                        .append("OR ")
                        .append(BannerTable.getAppLink())
                        .append(" != '")
                        .append(BannerTable.getPro()).append("')");
                whereStatement = stringBuilder.toString();
            }

            QueryBuilder wheres = tablesQuery.where(whereStatement);

            String[] orderBy = new String[]{BannerTable.getCreated() + " DESC"};
            QueryBuilder queryBuilderWithOrder = wheres.orderBy(orderBy);
            QueryBuilder.BuiltQuery builtQuery = queryBuilderWithOrder.build();

            SqlObjectQuery selectDatabaseOperation = new SqlObjectQuery(builtQuery);
            Single<Cursor> execute = selectDatabaseOperation.execute();
            rx.functions.Func1 mapEntitiesFunction = new ClubMapper(homeBannerRepository.mapper);

            // Maps each cursor row through the repository's mapper into a HomeBanner.
            loadSingle = execute.map(mapEntitiesFunction);
        }

        return RxUtils.applySchedulers(loadSingle);
    }
}
