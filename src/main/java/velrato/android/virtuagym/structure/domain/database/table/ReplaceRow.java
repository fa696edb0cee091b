/*
 * Writes a list of stream items into the social update table, one row per item. A row with a
 * conflicting key is replaced. Each item adds 1 to the total when its write succeeds and 0 when it
 * fails.
 */
package velrato.android.virtuagym.structure.domain.database.table;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.data.db.query.ListCountQuery;
import velrato.android.common.structure.domain.db.socialupdate.SocialUpdateTable;
import velrato.android.common.structure.domain.model.socialupdate.SocialUpdateDbMapper;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;
import velrato.android.virtuagym.injection.DomainInjectionComponent;

import java.util.List;

public final class ReplaceRow extends ListCountQuery {
    public SocialUpdateDbMapper dataMapper;

    @Override
    public final int countItem(Object item) {
        StreamItem streamItem = (StreamItem) item;
        SQLiteDatabase database = this.database;
        String tableName = SocialUpdateTable.getTableName();
        ContentValues values = SocialUpdateDbMapper.toContentValues(streamItem);
        // replace returns the new row id, or -1 on failure, so a failed item contributes 0 to the
        // count.
        return database.replace(tableName, null, values) > 0L?1:0;
    }

    public ReplaceRow(List<StreamItem> streamItems) {
        super(streamItems);
        // Fields are filled by the domain injection component, which is built on the application
        // component held in ComponentHolder.
        DomainInjectionComponent.builder().applicationComponent(ComponentHolder.component).build().inject(this);
    }
}
