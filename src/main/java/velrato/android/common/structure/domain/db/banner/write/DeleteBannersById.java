/*
 * Deletes banner rows one id at a time and returns the total number of rows removed. Each banner
 * in the list issues its own delete statement against the id column.
 */
package velrato.android.common.structure.domain.db.banner.write;

import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.banner.BannerTable;
import velrato.android.common.structure.domain.model.banner.Banner;

import java.util.List;

/**
 * Delete a list of banners by ID from the bannerTable.
 */
public final class DeleteBannersById extends CountQuery {
    private List<Banner> banners;
    /**
     * Field initializers run after the superclass constructor, so db holds whatever the inherited
     * database field holds at that point.
     */
    private final SQLiteDatabase db = database;

    public DeleteBannersById(List<Banner> banners) {
        this.banners = banners;
    }

    @Override
    public final int countRows() {
        int deletedRows = 0;
        // A null list skips the loop and returns 0. If the same id appears twice, the second
        // delete finds no row and adds 0 to the count.
        for (int i = 0; banners != null && i < banners.size(); i++) {
            long bannerId = banners.get(i).id;
            deletedRows += db.delete(
                BannerTable.getTableName(),
                buildWhereClause(BannerTable.getId(), bannerId),
                buildWhereArgs(bannerId)
            );
        }

        return deletedRows;
    }
}
