/*
 * Removes every banner row: a null where clause and null arguments make SQLiteDatabase.delete
 * clear the whole table, and it returns the number of rows removed.
 */
package velrato.android.common.structure.domain.db.banner.write;

import velrato.android.common.structure.data.db.query.CountQuery;
import velrato.android.common.structure.domain.db.banner.BannerTable;

/**
 * Deletes all banners from the database.
 */
public final class DeleteAllBanners extends CountQuery {

    @Override
    public final int countRows() {
        return database.delete(BannerTable.getTableName(), null, null);
    }
}
