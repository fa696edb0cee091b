/*
 * Declares the inject overloads for view-level targets: list and graph view holders, custom data
 * widgets, an instructions dialog and two video views.
 * ActivityComponentFactory.createViewComponent returns an instance, built by ActivityViewComponent
 * from a ViewModule wrapping a single View together with the application component. Because each
 * overload takes a concrete type, the overload is chosen at compile time from the argument's
 * static type. A reference typed only as a plain View matches none of them and does not compile.
 */
package velrato.android.ui.activity.di.injector;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNoteCard;
import velrato.android.ui.activity.presentation.screen.activitystatistics.GraphItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activitystatistics.ListItemViewHolder;
import velrato.android.ui.activity.presentation.screen.workoutdetail.header.HeaderViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.cardio.ActivityCardioDataView;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemViewHolder;
import velrato.android.ui.activity.presentation.widget.activity.metadata.ActivityMetadataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthDataView;
import velrato.android.ui.activity.presentation.widget.activity.strength.setcontainer.StrengthSetContainerView;
import velrato.android.ui.activity.presentation.widget.activityusedmusclegroups.view.MuscleGroupsUsed;
import velrato.android.ui.activity.presentation.widget.dialog.activity.ActivityInstructionsDialog;
import velrato.android.ui.activity.presentation.widget.musclegroup.view.RotatingSelectMuscleGroupView;
import velrato.android.ui.activity.presentation.widget.video.activity.view.ActivityVideoView;
import velrato.android.ui.activity.presentation.widget.video.youtube.view.YoutubeVideoView;

public interface ViewInjector {

    /**
     * Adding a target type means adding an overload here and a matching method in every
     * implementing class, since these methods have no default body.
     */
    void inject(HeaderViewHolder target);

    void inject(ActivityItemViewHolder target);

    void inject(FilterEquipmentItemViewHolder target);

    void inject(ActivityNoteCard target);

    void inject(GraphItemViewHolder target);

    void inject(ListItemViewHolder target);

    void inject(ActivityCardioDataView target);

    void inject(ActivityListItemViewHolder target);

    void inject(ActivityMetadataView target);

    void inject(ActivityStrengthDataView target);

    void inject(StrengthSetContainerView target);

    void inject(MuscleGroupsUsed target);

    /**
     * This dialog is injected through the view-level interface, so the caller must supply a View
     * to createViewComponent to get the injector.
     */
    void inject(ActivityInstructionsDialog target);

    void inject(RotatingSelectMuscleGroupView target);

    void inject(ActivityVideoView target);

    void inject(YoutubeVideoView target);
}
