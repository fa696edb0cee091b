/*
 * A list item that carries only a string resource id for a message row and always reports the
 * message view type.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.model;

import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewTypes;

public final class StreamItemKey implements ListItem {
    public final int textResId;
    @Override
    public final int getViewType() {
        return StreamViewTypes.INSTANCE.getMessageViewType();
    }
    // The message view type also serves as the item id
    @Override
    public final long getItemId() {
        // Every instance returns 2147483643 here, whatever its textResId.
        return StreamViewTypes.INSTANCE.getMessageViewType();
    }
    public StreamItemKey(int textResId) {
        this.textResId = textResId;
    }
}
