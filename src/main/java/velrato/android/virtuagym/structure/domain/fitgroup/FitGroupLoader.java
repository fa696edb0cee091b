/*
 * Database table class that exposes a GroupFactory through a public field and adds no behaviour of
 * its own.
 */
package velrato.android.virtuagym.structure.domain.fitgroup;

import velrato.android.common.structure.data.db.BaseDatabaseTable;
import velrato.android.common.structure.domain.model.group.GroupFactory;

public final class FitGroupLoader extends BaseDatabaseTable {
    public GroupFactory fitGroup;

    public FitGroupLoader() {
    }
}
