/*
 * Inflates the diary row layout and turns it into an ActivityItemViewHolder through the shared
 * DiaryViewHolderFactory, then binds ActivityItem data into that holder. Creation and binding are
 * separate steps, so the recycler can reuse one holder for many items.
 */
package velrato.android.ui.activity.presentation.screen.activity.diary.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ActivityItemViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryViewHolderFactory;

/**
 * {@link AdapterDelegate} that creates and binds the view holders of {@link ActivityItem}s in the diary list.
 */
public final class DiaryItemAdapterDelegate implements AdapterDelegate {
    /**
     * One factory serves every row, so all holders share its thumbnail and note listeners.
     */
    private final DiaryViewHolderFactory viewHolderFactory;

    public DiaryItemAdapterDelegate(DiaryViewHolderFactory builder) {
        viewHolderFactory = builder;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View view = ViewExtensions.inflate(parent, R.layout.view_holder_activity_diary_list_item);

        // The cast relies on the factory's return type, and DiaryViewHolderFactory builds exactly
        // an ActivityItemViewHolder.
        return (ActivityItemViewHolder) viewHolderFactory.createViewHolder(view);
    }

    /**
     * Both casts throw ClassCastException if the adapter routes a different holder or item type to
     * this delegate.
     */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, ListItem item) {
        ((ActivityItemViewHolder) holder).bind((ActivityItem) item);
    }
}
