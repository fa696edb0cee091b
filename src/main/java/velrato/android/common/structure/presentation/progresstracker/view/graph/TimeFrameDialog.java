/*
 * A radio-list dialog, titled with the time-frame string, that lists the given names and reports
 * the chosen index to the listener. The index passed in is stored and checked when setupContent
 * builds the list, after the base setup has run.
 */
package velrato.android.common.structure.presentation.progresstracker.view.graph;

import android.content.Context;

import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;

public final class TimeFrameDialog extends RadioListDialog {

    private final int selectedIndex;

    public TimeFrameDialog(Context context, List<String> items,
                           ItemSelectedListener itemSelectedListener, int selectedIndex) {
        super(context);
        this.selectionListener = itemSelectedListener;
        this.setTitle(context.getString(R.string.time_frame));
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void setupContent() {
        super.setupContent();
        super.checkRadioButton(selectedIndex);
    }
}
