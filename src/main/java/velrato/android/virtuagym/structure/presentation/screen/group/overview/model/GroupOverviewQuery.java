/*
 * Table holder whose mapper turns joined-group rows into GroupOverviewItem objects for
 * GroupOverviewPresenter.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.overview.model;

import velrato.android.common.structure.data.db.BaseDatabaseTable;

public final class GroupOverviewQuery extends BaseDatabaseTable {
    public GroupOverviewCursorMapper mapper;
}
