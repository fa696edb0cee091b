/*
 * Keeps the ActivityDetails taken from the view and the index, position, of the selected set.
 * Every handler edits the sets in activityDetails and then redraws through the view. attachView
 * must run first, because every other method reads view and activityDetails. Edits replace
 * SetEntry objects rather than changing them. selectSet is the only place that changes position.
 */
package velrato.android.ui.activity.presentation.screen.activity.editor.strength.presenter;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.model.activity.Exercise;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.model.activitydetails.CalorieCalculator;
import velrato.android.common.structure.domain.model.workout.set.SetEntry;
import velrato.android.common.structure.domain.model.workout.set.SetType;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorView;

/**
 * Edits the sets of one strength activity: the amount (reps or seconds) and weight of the
 * selected set, the set type of all sets, adding a set with Next on the last one and removing
 * sets. Finishing hands the edited activity back as JSON, with its calories worked out again.
 */
public final class StrengthActivityEditorPresenter {

    /**
     * The spinner lists the set types in this order.
     */
    private static final SetType[] SET_TYPES = {SetType.REPS, SetType.SECONDS};

    /**
     * Inclusive upper limits. A set amount must also be at least 1, while a weight of 0 is
     * allowed.
     */
    static final int MAX_SET_VALUE = 999;
    static final float MAX_WEIGHT = 999f;

    public ResourceProvider interactor;
    public WeightUnit weightUnit;
    public CalorieCalculator calorieCalculator;

    private StrengthActivityEditorView view;
    private ActivityDetails activityDetails;
    private int position;

    public final void attachView(StrengthActivityEditorView view) {
        this.view = view;
        activityDetails = view.getActivityDetails();
        Exercise workout = activityDetails.getWorkout();
        // A workout with no sets first gets one default set, so there is always a set to select
        // and the clamp below never produces -1.
        if (workout.sets.isEmpty()) {
            activityDetails.addSet(new SetEntry(activityDetails.getDefaultValue(), new Weight(0f, weightUnit), workout.measurement, 0));
        }
        view.setToolbarTitle(activityDetails.getKey());
        boolean weightsEditable = view.areWeightsEditable();
        if (weightsEditable) {
            view.showWeightInput();
            view.showSetWeights();
            view.enableSetValueNextAction();
        } else {
            view.hideWeightInput();
            view.hideSetWeights();
        }
        if (weightsEditable) {
            view.enableWeightNextAction();
        } else {
            view.enableSetValueNextAction();
        }
        // The spinner index follows SET_TYPES: 1 for SECONDS, 0 for anything else.
        view.selectSetType(workout.measurement == SetType.SECONDS ? 1 : 0);
        showUnit(workout.measurement);
        // Clamps the view's set position into range. With 3 sets, -1 becomes 0 and 5 becomes 2.
        selectSet(Math.min(Math.max(view.getCurrentSetPosition(), 0), activityDetails.getSetCount() - 1));
        view.showKeyboard();
    }

    public final void onSetClicked(int position) {
        selectSet(position);
    }

    public final void onSetTypeSelected(int position) {
        // The parameter is a spinner index into SET_TYPES, not a set index.
        SetType setType = SET_TYPES[position];
        Exercise workout = activityDetails.getWorkout();
        if (workout.measurement == setType) {
            return;
        }
        // Every set is rebuilt with the new type while keeping its amount, weight and rest, so 12
        // reps become 12 seconds.
        List<SetEntry> sets = new ArrayList<>();
        for (SetEntry set : workout.sets) {
            sets.add(new SetEntry(set.amount, set.weight, setType, set.rest));
        }
        workout.measurement = setType;
        workout.setSets(sets);
        workout.markModified();
        showUnit(setType);
        view.showSets(workout.sets, setType);
        view.selectSet(position());
    }

    public final void onSetValueChanged(int value) {
        // An out-of-range value only shows an error and leaves the set unchanged. A value equal to
        // the current amount also changes nothing.
        if (value < 1) {
            view.showSetValueTooSmallError();
            return;
        }
        if (value > MAX_SET_VALUE) {
            view.showSetValueTooLargeError();
            return;
        }
        SetEntry set = activityDetails.getSet(position);
        if (set == null || set.amount == value) {
            return;
        }
        // The edited set replaces the old one at the same index. refreshSets redraws only the list
        // and the selection, so the number being typed is not overwritten.
        activityDetails.updateSetAt(position, new SetEntry(value, set.weight, set.type, set.rest));
        refreshSets();
    }

    public final void onWeightChanged(float weight) {
        if (weight < 0f) {
            view.showWeightTooSmallError();
            return;
        }
        if (weight > MAX_WEIGHT) {
            view.showWeightTooLargeError();
            return;
        }
        SetEntry set = activityDetails.getSet(position);
        // Exact float comparison. Only a weight that differs from the stored value is saved, and
        // it is saved in this presenter's weightUnit.
        if (set == null || set.weight.value == weight) {
            return;
        }
        activityDetails.updateSetAt(position, new SetEntry(set.amount, new Weight(weight, weightUnit), set.type, set.rest));
        refreshSets();
    }

    /**
     * Goes to the next set; on the last set a copy of it is added first.
     */
    public final void onNextAction() {
        // Example: with 3 sets and position 2, a copy of set 2 is added as set 3 and then
        // selected. From position 0 the selection simply moves to 1.
        if (position == activityDetails.getSetCount() - 1) {
            SetEntry last = activityDetails.getSet(position);
            activityDetails.addSet(new SetEntry(last.amount, last.weight, last.type, last.rest));
        }
        selectSet(position + 1);
    }

    /**
     * Removes the selected set; the last remaining set cannot be removed.
     */
    public final void onRemoveSetClicked() {
        Exercise workout = activityDetails.getWorkout();
        // Example: with sets A, B, C and position 2, C is removed and the selection clamps to 1,
        // which is B.
        if (workout.sets.size() <= 1) {
            return;
        }
        List<SetEntry> sets = new ArrayList<>(workout.sets);
        sets.remove(position);
        workout.setSets(sets);
        workout.markModified();
        selectSet(Math.min(position, sets.size() - 1));
    }

    public final void onFinish() {
        Exercise workout = activityDetails.getWorkout();
        // The calculator's result is stored on the workout with setTimer before the whole
        // ActivityDetails is turned into JSON with Gson.
        workout.setTimer(calorieCalculator.calculate(activityDetails));
        view.finishWithResult(new Gson().toJson(activityDetails));
    }

    /**
     * Lets onSetTypeSelected read the field that its parameter shadows.
     */
    private int position() {
        return position;
    }

    /**
     * Stores the index and redraws everything for it: the list, the selection, the value and
     * weight inputs, and the remove button, which shows only when more than one set exists.
     * position must index an existing set.
     */
    private void selectSet(int position) {
        this.position = position;
        Exercise workout = activityDetails.getWorkout();
        view.showSets(workout.sets, workout.measurement);
        view.selectSet(position);
        SetEntry set = activityDetails.getSet(position);
        view.setSetValue(set.amount);
        view.setWeight(set.weight);
        if (workout.sets.size() > 1) {
            view.showRemoveSetButton();
        } else {
            view.hideRemoveSetButton();
        }
    }

    private void refreshSets() {
        Exercise workout = activityDetails.getWorkout();
        view.showSets(workout.sets, workout.measurement);
        view.selectSet(position);
    }

    private void showUnit(SetType setType) {
        if (setType == SetType.SECONDS) {
            view.showSecondsUnit();
        } else {
            view.showRepetitionsUnit();
        }
    }
}
