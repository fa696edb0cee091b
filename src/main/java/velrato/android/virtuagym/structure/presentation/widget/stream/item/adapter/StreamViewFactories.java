/*
 * Registers one adapter delegate per stream view type in a SparseArray keyed by the type ints from
 * StreamViewTypes, and exposes that array as the registry's delegates.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;

public final class StreamViewFactories extends ViewFactoryRegistry {
    public SparseArray<AdapterDelegate> factories = new SparseArray<>();

    @Override
    public final SparseArray<AdapterDelegate> getDelegates() {
        return this.factories;
    }

    public StreamViewFactories() {
        // Each key must be distinct, since a second put with the same key replaces the earlier
        // delegate.
        this.factories.put(StreamViewTypes.INSTANCE.getHeaderViewType(), new StreamItemAdapter());
        this.factories.put(StreamViewTypes.INSTANCE.getDetailViewType(), new DetailViewFactory());
        this.factories.put(StreamViewTypes.INSTANCE.getHighlightedViewType(), new HighlightedTextViewFactory());
        this.factories.put(StreamViewTypes.INSTANCE.getBaseViewType(), new StreamItemAdapterDelegate());
        this.factories.put(StreamViewTypes.INSTANCE.getMessageViewType(), new MessageViewFactory());
    }
}
