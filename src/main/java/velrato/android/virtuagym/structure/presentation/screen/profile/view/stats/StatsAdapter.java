/*
 * Adapter delegate for the profile statistics row. It inflates the stats layout into a holder with
 * no extra fields, and on bind reads the UserProfile from the row item and passes four totals to
 * the ActivityStatisticsTotalView in that layout.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.view.stats;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import velrato.android.common.structure.domain.model.user.UserProfile;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.profile.view.userprofile.UserProfileItem;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsItem;
import velrato.android.virtuagym.structure.presentation.widget.activitystatisticstotal.ActivityStatisticsTotalView;

import kotlin.jvm.internal.Intrinsics;

public final class StatsAdapter implements AdapterDelegate {
    /**
     * Holds nothing beyond itemView; binding looks up the statistics view by id each time.
     */
    public static final class StatsViewHolder extends ViewHolder {
        public StatsViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "itemView");
        }
    }

    @Override
    public final ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        return (ViewHolder) new StatsViewHolder(RxUtils.inflate(viewGroup, R.layout.view_holder_user_profile_stats));
    }

    @Override
    public final void bindViewHolder(ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // Both casts assume this delegate is only given stats holders and UserProfileItem rows;
        // any other type throws ClassCastException.
        StatsViewHolder statsViewHolder = (StatsViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull(((UserProfileItem) listItem), "item");
        UserProfile userProfile = ((UserProfileItem) listItem).userProfile;
        // Each null total becomes 0 rather than failing. For example, totalKcal null and totalMin
        // 45 give an item built from 0 kcal and 45 minutes. The order passed is kcal, minutes, km,
        // fitness points.
        ActivityStatisticsItem activityStatisticsItem = new ActivityStatisticsItem(userProfile.totalKcal != null ? userProfile.totalKcal.longValue() : 0, userProfile.totalMin != null ? userProfile.totalMin.longValue() : 0, userProfile.totalKm != null ? userProfile.totalKm.longValue() : 0, userProfile.fitnessPoints != null ? userProfile.fitnessPoints.longValue() : 0);
        View view = statsViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        ((ActivityStatisticsTotalView) view.findViewById(velrato.android.virtuagym.pro.vitpt.R.id.activity_statistics_total)).setData(activityStatisticsItem);
    }
}
