/*
 * Shows every ActivityLevel value as a radio list with localized labels, pre-checks the option
 * whose id matches selectedLevel, and passes the tapped level to the ActivityLevelListener given
 * at construction. The dialog registers itself as its own selection listener, so a tap reaches
 * onItemSelected, which maps the list index back to a level.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;

import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ActivityLevelPickerDialog extends RadioListDialog implements RadioListDialog.ItemSelectedListener {
    public ActivityLevel selectedLevel;
    /**
     * Kept in enum declaration order, and the label list is built in that same order, so one index
     * names the same level in both; with three values, tapping the second row gives
     * onItemSelected(1) and levels.get(1).
     */
    private List<ActivityLevel> levels = Arrays.asList(ActivityLevel.values());
    private final Context context;
    private ActivityLevelListener levelListener;

    public ActivityLevelPickerDialog(Context context, ActivityLevelListener listener) {
        super(context);
        this.context = context;
        this.levelListener = listener;
        List<String> arrayList = new ArrayList<>();
        for (int i = 0; i < this.levels.size(); i++) {
            arrayList.add(this.context.getString(this.levels.get(i).getActivityLevelResId()));
        }
        this.items = arrayList;
        setTitle(R.string.device_setting_activity_level);
        this.selectionListener = this;
    }

    @Override
    public final void setupContent() {
        super.setupContent();
        if (this.selectedLevel != null) {
            int i = 0;
            while (i < this.levels.size()) {
                // Levels are matched by id rather than by reference; selectedLevel must be set
                // before setupContent runs, and when no id matches no button is checked.
                if (this.levels.get(i).getId() == this.selectedLevel.getId()) {
                    super.checkRadioButton(i);
                }
                i++;
            }
        }
    }

    @Override
    public final void onItemSelected(int index) {
        this.levelListener.onLevelSelected(this.levels.get(index));
    }

    public interface ActivityLevelListener {
        void onLevelSelected(ActivityLevel activityLevel);
    }
}
