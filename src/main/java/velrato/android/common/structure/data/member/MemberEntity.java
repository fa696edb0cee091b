package velrato.android.common.structure.data.member;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;

/**
 * Holds an activity loader and activity queries in one place.
 */
public final class MemberEntity {
    /**
     * @see ActivityLoader
     */
    public ActivityLoader activityLoader;

    /**
     * @see ActInstRxQueries
     */
    public ActInstRxQueries actInstRxQueries;
}
