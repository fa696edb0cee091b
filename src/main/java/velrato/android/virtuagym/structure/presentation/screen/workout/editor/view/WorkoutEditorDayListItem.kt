package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view

/**
 * The editor's day tab: WorkoutItem holds the day id (viewType), the day's number (idOffset) and
 * whether it is the selected day (checked).
 */
typealias WorkoutEditorDayListItem = WorkoutItem
