package velrato.android.virtuagym.structure.presentation.screen.workout.editor.data;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ItemSelection {

    public ResourceProvider resourceProvider;
    public final List<EditorImageItem> items = new ArrayList();
    public int position;

    /**
     * Exactly the items equal to the given one end up selected and all others are cleared. An item
     * not in the list clears every selection.
     */
    public final void select(EditorImageItem editorImageItem) {
        Intrinsics.checkParameterIsNotNull(editorImageItem, "item");
        for (EditorImageItem editorImageItem2 : this.items) {
            editorImageItem2.selected = Intrinsics.areEqual(editorImageItem2, editorImageItem);
        }
    }
}
