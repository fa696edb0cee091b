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
    /**
     * The workout's image choices; the last one is the "add image" entry.
     */
    public final List<EditorImageItem> getImages() {
        return items;
    }

    /**
     * The id the next picked image gets.
     */
    public final int getNextImageId() {
        return position;
    }

    public final void setNextImageId(int nextImageId) {
        position = nextImageId;
    }

    public final void selectImage(EditorImageItem editorImageItem) {
        select(editorImageItem);
    }

    /**
     * Fills the choices from the workout's image: that image (selected) when it has one, then
     * the "add image" entry.
     */
    public final List<EditorImageItem> loadImages(String imageUrl) {
        items.clear();
        position = 0;
        if (imageUrl != null && imageUrl.length() > 0) {
            EditorImageItem image = new EditorImageItem(position++, imageUrl, null);
            image.selected = true;
            items.add(image);
        }
        items.add(new EditorImageItem(position++, null, null));
        return items;
    }

    public final void select(EditorImageItem editorImageItem) {
        Intrinsics.checkParameterIsNotNull(editorImageItem, "item");
        for (EditorImageItem editorImageItem2 : this.items) {
            editorImageItem2.selected = Intrinsics.areEqual(editorImageItem2, editorImageItem);
        }
    }
}
