/*
 * Contract the strength editor presenter drives. The presenter reads the ActivityDetails, the
 * starting set position and whether weights are editable. It then pushes back the sets, the
 * selection, the inputs, the units, the errors and the final JSON.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.view;

import java.util.List;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;

/**
 * What the strength editor presenter needs from its screen.
 */
public interface StrengthActivityEditorView {
    void setToolbarTitle(String title);

    /**
     * The returned position may be out of range; attachView clamps it to the existing sets.
     */
    int getCurrentSetPosition();

    ActivityDetails getActivityDetails();

    boolean areWeightsEditable();

    void showSets(List<SetEntry> setsList, SetType setType);

    void selectSet(int position);

    void showSetWeights();

    void hideSetWeights();

    void showWeightInput();

    void hideWeightInput();

    void showRemoveSetButton();

    void hideRemoveSetButton();

    /**
     * 0 selects reps and 1 selects seconds, following the presenter's SET_TYPES order.
     */
    void selectSetType(int position);

    void setSetValue(int value);

    void showRepetitionsUnit();

    void showSecondsUnit();

    void setWeight(Weight weight);

    void showKeyboard();

    void showSetValueTooSmallError();

    void showSetValueTooLargeError();

    void showWeightTooSmallError();

    void showWeightTooLargeError();

    void finishWithResult(String activityInfoJson);

    void enableSetValueNextAction();

    void enableWeightNextAction();
}
