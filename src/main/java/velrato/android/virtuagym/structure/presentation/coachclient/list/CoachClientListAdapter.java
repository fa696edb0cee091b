/*
 * Shows coach client members in a RecyclerView. Each row shows a picture, a name, pro markers that
 * are visible only for active members, and a checkbox in selection mode. Taps go to a
 * CoachClientListener: with checkboxes shown, a tap flips the item's selected flag and calls
 * onCoachClientSelectionChanged; otherwise it calls onCoachClientClicked. Holders get their image
 * loader by injection when created and their item at bind time. setItems submits a list, while
 * appendItems adds to that same list object and reports the new rows as inserted.
 */
package velrato.android.virtuagym.structure.presentation.coachclient.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.ui.core.R;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.structure.presentation.coachclient.item.CoachClientItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class CoachClientListAdapter extends ListAdapter<CoachClientItem, RecyclerView.ViewHolder> {
    /**
     * Handed to every holder created in onCreateViewHolder.
     */
    private CoachClientListener listener;
    /**
     * Picks selection mode or click mode for every row, both for checkbox visibility and for what
     * a tap does.
     */
    final boolean showCheckboxes;
    /**
     * The same list object passed to submitList in setItems; appendItems adds to it.
     */
    private List<CoachClientItem> items;

	public interface CoachClientListener {
		void onCoachClientClicked(CoachClientItem clientItem);
		void onCoachClientSelectionChanged(CoachClientItem clientItem);
	}

    public final class CoachClientViewHolder extends RecyclerView.ViewHolder {
        private View view;
        /**
         * Set in onBindViewHolder and null before the first bind, which the static helpers check.
         */
        CoachClientItem item;
        final CoachClientListener listener;
        @Inject
		public ImageLoader imageLoader;

		public CoachClientViewHolder(View view, CoachClientListener listener) {
			super(view);
			Intrinsics.checkParameterIsNotNull(view, "view");
			Intrinsics.checkParameterIsNotNull(listener, "listener");
			this.view = view;
			this.listener = listener;
			// Injection fills imageLoader; onBindViewHolder throws if it is still null.
			ComponentFactory.createViewComponent(this.view).inject(this);
		}

    }

    // Returns the item bound to the holder; fails if nothing was bound yet.
    public static final CoachClientItem getHolderItem(CoachClientViewHolder holder) {
        CoachClientItem coachClientItem = holder.item;
        if (coachClientItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        return coachClientItem;
    }

    /**
     * Flips the bound item's selected flag, notifies the listener, then sets the row's checkbox to
     * match. For example, an unselected item becomes selected and its checkbox becomes checked.
     * Each read of item repeats the null check and throws if the holder was never bound.
     */
    public static final void toggleSelection(CoachClientViewHolder coachClientViewHolder) {
        CoachClientItem coachClientItem = coachClientViewHolder.item;
        if (coachClientItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        CoachClientItem coachClientItem2 = coachClientViewHolder.item;
        if (coachClientItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        coachClientItem.selected = !coachClientItem2.selected;
        CoachClientListener coachClientListener = coachClientViewHolder.listener;
        CoachClientItem coachClientItem3 = coachClientViewHolder.item;
        if (coachClientItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The listener runs after the flag changed, so it sees the new state.
        coachClientListener.onCoachClientSelectionChanged(coachClientItem3);
        View view = coachClientViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) view.findViewById(R.id.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.checkbox");
        CoachClientItem coachClientItem4 = coachClientViewHolder.item;
        if (coachClientItem4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The checkbox is updated in place instead of rebinding the row.
        brandAwareCheckBox.setChecked(coachClientItem4.selected);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
		Intrinsics.checkParameterIsNotNull(holder, "holder");
		final CoachClientViewHolder coachClientViewHolder = (CoachClientViewHolder) holder;
		Object item = getItem(i);
		Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
		final CoachClientItem coachClientItem = (CoachClientItem) item;
		Intrinsics.checkParameterIsNotNull(coachClientItem, "coachClient");
		// Stored first, because the click listener and toggleSelection read the item from the
		// holder later.
		coachClientViewHolder.item = coachClientItem;
        CoachClientItem coachClientItem2 = coachClientViewHolder.item;
        if (coachClientItem2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // INVISIBLE, so pro markers for inactive members keep their space in
        // the layout.
        int i2 = coachClientItem2.coachClient.getActive() ? View.VISIBLE : View.INVISIBLE;
		View view = coachClientViewHolder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
		ImageView imageView = (ImageView) view.findViewById(R.id.pro_circle);
		Intrinsics.checkExpressionValueIsNotNull(imageView, "itemView.pro_circle");
        imageView.setVisibility(i2);
		View view2 = coachClientViewHolder.itemView;
		Intrinsics.checkExpressionValueIsNotNull(view2, "itemView");
		ImageView imageView2 = (ImageView) view2.findViewById(R.id.pro_badge);
		Intrinsics.checkExpressionValueIsNotNull(imageView2, "itemView.pro_badge");
        imageView2.setVisibility(i2);
        ImageLoader imageLoader = coachClientViewHolder.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }
        // Loads the picture as a 220x220 thumbnail, center-cropped into the rounded image view.
        ImageRequestBuilder centerCrop = imageLoader.loadThumbnail(coachClientItem2.coachClient.getPictureUrl(), ThumbnailSize.PROFILE_PICTURE_THUMB_220_220).centerCrop();
        View view3 = coachClientViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view3, "itemView");
        centerCrop.into((RoundedImageView) view3.findViewById(R.id.client_picture));
        View view4 = coachClientViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
        TextView textView = (TextView) view4.findViewById(R.id.client_name);
        Intrinsics.checkExpressionValueIsNotNull(textView, "itemView.client_name");
        textView.setText(coachClientItem2.coachClient.getFullName());
        // GONE, so hidden checkboxes take no space.
        i2 = this.showCheckboxes ? View.VISIBLE : View.GONE;
        view4 = coachClientViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
        BrandAwareCheckBox brandAwareCheckBox = (BrandAwareCheckBox) view4.findViewById(R.id.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.checkbox");
        brandAwareCheckBox.setVisibility(i2);
        view4 = coachClientViewHolder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
        brandAwareCheckBox = (BrandAwareCheckBox) view4.findViewById(R.id.checkbox);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.checkbox");
        // setChecked runs only when the state differs; a recycled row still checked from an
        // earlier item is unchecked for an unselected one.
        if (brandAwareCheckBox.isChecked() != coachClientItem2.selected) {
            view4 = coachClientViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(view4, "itemView");
            brandAwareCheckBox = (BrandAwareCheckBox) view4.findViewById(R.id.checkbox);
            Intrinsics.checkExpressionValueIsNotNull(brandAwareCheckBox, "itemView.checkbox");
            brandAwareCheckBox.setChecked(coachClientItem2.selected);
        }
        // Each bind replaces the previous listener, and the mode is read when the tap happens.
        coachClientViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View view) {
				// In selection mode a tap toggles selection instead of reporting a click.
				if (CoachClientListAdapter.this.showCheckboxes) {
						toggleSelection(coachClientViewHolder);
						return;
				}
				coachClientViewHolder.listener.onCoachClientClicked(getHolderItem(coachClientViewHolder));
			}
		});
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
		Intrinsics.checkParameterIsNotNull(parent, "parent");
		View view = ViewExtensions.inflate(parent, velrato.android.virtuagym.pro.vitpt.R.layout.view_holder_coach_client_list_item);
		return new CoachClientViewHolder(view, this.listener);
	}

    public CoachClientListAdapter(boolean showCheckboxes, CoachClientListener listener) {
        // DiffUtil comparisons use CoachClientDiffCallback.
        super(new CoachClientDiffCallback());
		Intrinsics.checkParameterIsNotNull(listener, "listener");
        this.showCheckboxes = showCheckboxes;
		this.listener = listener;
		// Starts empty, so appendItems has a list to add to even before setItems.
		this.items = new ArrayList<>();
    }

    public final void setItems(List<CoachClientItem> items) {
		Intrinsics.checkParameterIsNotNull(items, "items");
		this.items = items;
		// ListAdapter ignores a resubmission of the same list object, so notifyDataSetChanged
		// makes sure every row is rebound anyway.
		submitList(this.items);
		notifyDataSetChanged();
    }

    public final void appendItems(List<CoachClientItem> items) {
		Intrinsics.checkParameterIsNotNull(items, "items");
        // Taken before adding, so it is the start position of the new rows; with 10 rows and 5 new
        // items, positions 10 through 14 are reported as inserted.
        int size = getItemCount();
		int coachClientItemCount = items.size();
		this.items.addAll(items);
		// This reports the appended rows as inserted, and the list passed to
		// submitList is not resubmitted.
		notifyItemRangeInserted(size, coachClientItemCount);
	}
}
