/*
 * Lists what the preview presenter needs from the detail screen: its two ids, a toolbar title, the
 * instructions item's visibility and the instructions dialog.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.detail.activity.view;

import velrato.android.common.structure.domain.model.label.Label;

import java.util.List;

public interface WorkoutDetailView {

    void setToolbarTitle(String name);

    void showInstructionsItem();

    void hideInstructionsItem();

    long getActivityLocalId();

    long getActivityDefinitionRemoteId();

    void showInstructions(List<Label> definition);
}
