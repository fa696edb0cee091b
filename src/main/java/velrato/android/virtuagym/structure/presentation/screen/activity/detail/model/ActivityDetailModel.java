/*
 * Holds the query store and the loader whose loadDetailsById ActivityDetailPresenter calls with
 * the view's local id.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.model;

import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityLoader;

public final class ActivityDetailModel {
    public ActInstRxQueries activityStore;
    public ActivityLoader activityInfo;
}
