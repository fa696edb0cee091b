package velrato.android.common.structure.presentation.dialog.list;

import android.content.Context;

import velrato.android.common.ui.dialog2.RadioListDialog;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * This dialog shows a list of options where you pick one and that's it.
 */
public final class OptionListDialog extends RadioListDialog {
    private ItemSelectedListener listener;
    private int selectedIndex;
    private String title;
    private List<String> options;

    /**
     * Create a radio list dialog
     *
     * @param context       {@link Context} The current application context
     * @param title         {@link String} The dialog title
     * @param options       {@link List} The list of options in the dialog. This is a
     *                      {@link List} of Strings
     * @param listener      {@link ItemSelectedListener} Interface which gets called when the user
     *                      selects an item
     * @param selectedIndex {@link Integer} The index of the selected option on start
     */

    public OptionListDialog(Context context, String title, List<String> options, ItemSelectedListener listener, int selectedIndex) {

        // The superclass must exist before its setters can be called below, so the null checks run
        // after it.
        super(context);

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(options, "options");
        Intrinsics.checkParameterIsNotNull(listener, "listener");

        this.title = title;
        this.options = options;
        this.listener = listener;
        this.selectedIndex = selectedIndex;

        // The listener, title and items are pushed into the base dialog here, before it builds its
        // content.
        this.setSelectionListener(listener);
        this.setTitle((CharSequence) title);
        this.setItems(options);
    }

    @Override
    public final void setupContent() {
        super.setupContent();

        // Selection is applied after the base content is built, since the radio items only exist
        // once super.setupContent has run.
        selectItem(selectedIndex);
    }
}
