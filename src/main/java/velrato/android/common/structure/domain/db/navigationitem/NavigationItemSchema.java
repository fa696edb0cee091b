/*
 * Empty final subclass of BaseTable with only a no-argument constructor.
 */
package velrato.android.common.structure.domain.db.navigationitem;

import velrato.android.common.structure.data.db.BaseTable;

public final class NavigationItemSchema extends BaseTable
{
    public NavigationItemSchema()
    {
    }
}
