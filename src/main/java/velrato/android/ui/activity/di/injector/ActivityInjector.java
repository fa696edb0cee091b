/*
 * Declares the injection entry points for four activity screens: the equipment filter, the
 * muscle-group filter, the strength editor and the notes screen. ActivityComponent implements it,
 * and ActivityComponentFactory.createActivityComponent returns an instance.
 */
package velrato.android.ui.activity.di.injector;

import velrato.android.ui.activity.presentation.screen.activity.browser.filter.equipment.view.FilterEquipmentActivity;
import velrato.android.ui.activity.presentation.screen.activity.browser.filter.muscle.view.FilterMuscleGroupActivity;
import velrato.android.ui.activity.presentation.screen.activity.editor.strength.view.StrengthActivityEditorActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;

public interface ActivityInjector {

    void inject(FilterEquipmentActivity activity);

    void inject(FilterMuscleGroupActivity activity);

    void inject(StrengthActivityEditorActivity activity);

    void inject(ActivityNotesActivity activity);
}
