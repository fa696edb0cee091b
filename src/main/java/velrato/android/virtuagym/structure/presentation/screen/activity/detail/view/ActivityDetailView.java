/*
 * Lists the ids the view supplies to its presenter and the calls that set the title, show or hide
 * the instructions menu item, and show the instruction labels.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.detail.view;

import velrato.android.common.structure.domain.model.label.Label;

import java.util.List;

/**
 * The activity preview screen as ActivityPreviewPresenter drives it.
 */
public interface ActivityDetailView {
    long getActivityLocalId();

    long getActivityDefinitionRemoteId();

    void showTitle(String title);

    void showInstructionsMenu();

    void hideInstructionsMenu();

    void showInstructions(List<Label> instructions);
}
