/*
 * Builds the adapter's delegate table. It takes the stream view factories' SparseArray and
 * registers a CommentViewDelegate under CommentViewType's key, 0.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.view;

import android.util.SparseArray;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ViewFactoryRegistry;
import velrato.android.virtuagym.structure.presentation.widget.stream.item.adapter.StreamViewFactories;

public final class CommentDelegates extends ViewFactoryRegistry {
  private final StreamViewFactories delegateManager = new StreamViewFactories();

  @Override
  public final SparseArray<AdapterDelegate> getDelegates() {
    SparseArray<AdapterDelegate> factories = delegateManager.factories;
    // put replaces any delegate already stored under key 0. The shared array is returned, not a
    // copy.
    factories.put(CommentViewType.getViewType(), new CommentViewDelegate());

    return factories;
  }
}
