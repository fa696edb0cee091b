/*
 * Groups the plain and the Rx activity instance queries so list item code gets both through one
 * object; both public fields start null.
 */
package velrato.android.ui.activity.presentation.widget.activity.listitem;

import velrato.android.common.structure.domain.db.actinst.read.ActInstQueries;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;

/**
 * The activity queries the diary's list items are built with; the screen injector fills both.
 */
public final class ListItemDependencies {
    public ActInstQueries actInstQueries;
    public ActInstRxQueries actInstRxQueries;
}
