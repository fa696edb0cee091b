package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.content.Intent;

import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorImageItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorParams;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract between the workout editor presenter and its screen. The show methods push model state
 * into the UI, and the get methods read back what the user entered.
 */
public interface WorkoutEditorView {

  void showDuration(int duration);

  void showName(String workoutName);

  void showGoals(List<Goal> workoutGoals);

  void showWorkoutImages(List<EditorImageItem> images);

  void showDescription(String description);

  void showSubtitle(String subtitle);

  void showIcon(int resId);

  void showItemCount(int count);

  void showExercises(List<ListItem> exercises);

  void showLinkedActivities(List<ListItem> workoutActivities);

  /**
   * Accepts a list of any DayMenuAction subtype so callers can pass lists of more specific action
   * types.
   */
  void showSections(List<? extends DayMenuAction> dayMenuActions);

  void showEmptyState();

  void showPosition(int position);

  int getDuration();

  String getTitle();

  String getDescription();

  int getRoundCount();

  int getPosition();

  void finishScreen();

  /**
   * Results come back to the screen with the same requestCode, so the caller must use distinct
   * codes to tell results apart.
   */
  void startActivityForResult(Intent intent, int requestCode);

  void openImagePicker();

  void showMessage(int messageId);

  void showError();

  void hideKeyboard();

  void showEmptyView();

  void hideSelection();

  void hideProgress();

  void hideRetry();

  void setCount(int count);

  void showCancelDialog();

  /**
   * start and stop are passed to the UI unchanged, with no ordering or bounds check in this
   * contract.
   */
  void setSelectionRange(int start, int stop);

    void showTitle(String workoutName);

  /**
   * Returns the editor parameters for the workout being edited.
   */
  EditorParams getWorkout();

  ArrayList<TooltipController> getCategories();

    void closeScreen();

  void showDiscardDialog();

  void showSaved();
}
