/*
 * Builds a table, indexed by DayMenuAction ordinal, that gives each action a case number to switch
 * on: DUPLICATE_DAY is 1 and DELETE_DAY is 2. The array is sized from values(), so any new
 * constant holds 0 until it is mapped here.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.presenter;

import velrato.android.virtuagym.structure.presentation.screen.workout.editor.view.DayMenuAction;

public final class DayMenuActionMap {
    public static final int[] $SwitchMap$velrato$android$virtuagym$structure$presentation$screen$workout$editor$view$DayMenuAction;

    static {
        int[] iArr = new int[DayMenuAction.values().length];
        $SwitchMap$velrato$android$virtuagym$structure$presentation$screen$workout$editor$view$DayMenuAction = iArr;
        iArr[DayMenuAction.DUPLICATE_DAY.ordinal()] = 1;
        $SwitchMap$velrato$android$virtuagym$structure$presentation$screen$workout$editor$view$DayMenuAction[DayMenuAction.DELETE_DAY.ordinal()] = 2;
    }
}
