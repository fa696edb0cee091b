/*
 * Declares what a workout editor screen must offer to the code that drives it. Show, set and hide
 * calls push the name, description, goals, images, day and activity lists, dialogs and loader
 * state into the UI. The get calls read back what the user typed or selected, along with the
 * construction parameters and tooltips. The screen keeps the current name, description and
 * selected positions, and its caller fetches them through these getters.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.content.Intent;

import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.domain.model.plandefinition.Goal;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorImageItem;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorParams;

import java.util.ArrayList;
import java.util.List;

public interface WorkoutEditorView {

  void closeAndOpenWorkoutDetail();

  void setWorkoutName(String workoutName);

  void showGoalOptions(List<Goal> workoutGoals);

  void showWorkoutImages(List<EditorImageItem> images);

  void setWorkoutDescription(String description);

  void setToolbarTitle(String subtitle);

  void scrollToDay(int position);

  void showMoveToDayDialog(int dayCount);

  void showDayItems(List<ListItem> exercises);

  void showActivityItems(List<ListItem> workoutActivities);

  void showDayOptionsDialog(List<DayMenuAction> dayMenuActions);

  void showNoContent();

  void showCopyToDayDialog(int dayCount);

  /**
   * This getter pairs with setSelectedDayCountPosition, so a caller can both restore and read the
   * day-count choice. The level and goal positions follow the same pattern.
   */
  int getSelectedDayCountPosition();

  String getWorkoutName();

  String getWorkoutDescription();

  int getSelectedLevelPosition();

  int getSelectedGoalPosition();

  void closeAfterWorkoutDeleted();

  /**
   * This mirrors Android's startActivityForResult signature, and the request code identifies the
   * result when it comes back.
   */
  void startActivityForResult(Intent intent, int requestCode);

  void openImagePicker();

  void setSelectedLevelPosition(int position);

  void hideActivityList();

  void setSelectedGoalPosition(int position);

  void hideNoContent();

  void refreshActivityList();

  void showActivityList();

  void hideLoader();

  void setSelectedDayCountPosition(int position);

  void showDeleteConfirmationDialog();

  void notifyActivityMoved(int start, int stop);

    void setDaysLabel(String workoutName);

  EditorParams getConstructionParameters();

  ArrayList<TooltipController> getTooltips();

    void showSavingDialog();

  void hideSavingDialog();

  void scrollToLastDay();
}
