/*
 * Writes a list of banners to the banner table, one row per banner. Each banner is copied into
 * ContentValues keyed by the BannerTable column names. It is then inserted with CONFLICT_REPLACE,
 * so a banner whose unique id already exists replaces the stored row. The return value counts the
 * inserts that returned a positive row id.
 */
package velrato.android.common.structure.domain.db.banner.write;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.DatabaseInjector;
import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.model.banner.Banner;
import velrato.android.common.structure.domain.model.banner.BannerMapper;

import java.util.List;

/**
 * Insert or update a list of {@link Banner}s in the database
 */
public final class InsertBanners extends CountQuery {

    public BannerMapper result;
    private List<Banner> banners;
    /**
     * db is copied from the inherited field before the constructor body runs, so the inject call
     * in the constructor does not change the reference db already holds.
     */
    private final SQLiteDatabase db = database;

    public InsertBanners(List<Banner> banners) {
        this.banners = banners;
        DatabaseInjector.builder().module(ComponentHolder.component).build().inject(this);
    }

    @Override
    public final int countRows() {
        int affectedRows = 0;
        // A null list skips the loop and returns 0.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            Banner banner = banners.get(i);
            ContentValues values = new ContentValues();
            values.put(BannerTable.getId(), banner.id);
            values.put(BannerTable.getTitle(), banner.title);
            values.put(BannerTable.getImage(), banner.image);
            values.put(BannerTable.getLink(), banner.link);
            values.put(BannerTable.getAppLink(), banner.appLink);
            values.put(BannerTable.getAppLinkData(), banner.appLinkData);
            // Validity dates may be null and are then stored as null; otherwise their getMillis
            // value is stored.
            values.put(BannerTable.getValidFrom(), banner.validFrom == null ? null : banner.validFrom.getMillis());
            values.put(BannerTable.getValidTill(), banner.validTill == null ? null : banner.validTill.getMillis());
            values.put(BannerTable.getClubId(), banner.clubId);
            values.put(BannerTable.getTarget(), banner.target);
            // created and modified are dereferenced without a null check, so every banner must
            // carry both, or a NullPointerException is thrown.
            values.put(BannerTable.getCreated(), banner.created.getMillis());
            values.put(BannerTable.getModified(), banner.modified.getMillis());
            // The boolean is stored as 1 or 0.
            values.put(BannerTable.getDeleted(), banner.deleted ? 1 : 0);

            // insertWithOnConflict returns the new row id, or -1 on failure. Only positive ids are
            // counted, so three banners with one failed insert return 2.
            if (db.insertWithOnConflict(
                BannerTable.getTableName(),
                null,
                values,
                SQLiteDatabase.CONFLICT_REPLACE
            ) > 0) {
                affectedRows += 1;
            }
        }

        return affectedRows;
    }
}
