/*
 * Adapter that shows EditorImageItem tiles for a workout, each sized to a fixed share of the
 * parent's width. ListAdapter diffs each new list with WorkoutItemDiffCallback. Every holder gets
 * an ImageLoader and an ActivityCounter by injection when it is created. Binding colours and
 * toggles the selection border, then picks one of three states: a remote thumbnail, a local
 * bitmap, or an add button. Taps are forwarded to a WorkoutImageListener.
 */
package velrato.android.virtuagym.structure.presentation.screen.workout.editor.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;

import javax.inject.Inject;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.workout.editor.data.EditorImageItem;

public final class WorkoutImageAdapter extends ListAdapter<EditorImageItem,
        WorkoutImageAdapter.ImageViewHolder> {
    /**
     * The click handlers read this field when tapped rather than when bound, so replacing the
     * listener also affects rows that are already bound.
     */
    WorkoutImageListener listener;
    /**
     * This is set to 0.4 in the constructor and never changed, so each tile is 40% of the parent's
     * width.
     */
    private float imageWidthRatio;

    public final class ImageViewHolder extends RecyclerView.ViewHolder {
        @Inject public ImageLoader imageLoader;
        @Inject public ActivityCounter accentColor;

        /**
         * onBindViewHolder sets this field, and the image click handler reads it later through
         * getItem, so a recycled holder reports the item it was last bound to.
         */
        EditorImageItem item;
        private View holderView;

        public ImageViewHolder(View view) {
            super(view);
            this.holderView = view;

            // Injection runs in the constructor, so imageLoader and accentColor are filled before
            // the first bind reads them.
            ComponentFactory.createViewComponent(holderView).inject(this);
        }

        /**
         * Returns the holder's field. This is distinct from the adapter's getItem(int), which
         * onBindViewHolder uses to look up an item by position.
         */
        private EditorImageItem getItem() {
            return this.item;
        }

    }
    public WorkoutImageAdapter(WorkoutImageListener listener) {
        super(new WorkoutItemDiffCallback());

        this.listener = listener;
        imageWidthRatio = 0.4f;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = RxUtils.inflate(parent, R.layout.view_holder_workout_editor_image_item_layout);
        // Each image takes a fixed share of the list's width
        float width = parent.getMeasuredWidth() * imageWidthRatio;
        // This uses the parent's measured width at creation time. The cast truncates, so a 1001px
        // parent gives 400.4 and a tile width of 400px.
        view.getLayoutParams().width = (int)width;

        return new ImageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        EditorImageItem item = getItem(position);
        holder.item = item;

        View itemView = holder.itemView;
        View selectionBorder = itemView.findViewById(R.id.selection_border);
        ActivityCounter accentColor = holder.accentColor;
        // The border colour comes from the injected counter's count() on every bind, before the
        // code decides whether the border is visible.
        selectionBorder.setBackgroundColor(accentColor.count());

        item = holder.item;
        View blockView;
        View blockBorder;
        if (item.selected) {
            blockView = holder.itemView;
            blockBorder = blockView.findViewById(R.id.selection_border);
            RxUtils.show(blockBorder);
        } else {
            blockView = holder.itemView;
            blockBorder = blockView.findViewById(R.id.selection_border);
            RxUtils.invisible(blockBorder);
        }

        item = holder.item;
        // hasImage and hasThumbnail choose among three states. With both set, a remote thumbnail
        // is loaded. With only hasImage set, the local bitmap is shown. Without hasImage, the add
        // button is shown in the block further down.
        if (item.hasImage) {
            blockView = holder.itemView;
            ImageView workoutImage = (ImageView)blockView.findViewById(R.id.workout_image);
            workoutImage.setVisibility(View.VISIBLE);

            item = holder.item;
            if (item.hasThumbnail) {
                ImageLoader imageLoader = holder.imageLoader;
                item = holder.item;
                // The load is asynchronous, and the loader view is hidden only in onSuccess. Until
                // that callback runs, the loader stays as it was.
                imageLoader.loadThumbnail(item.thumbnail,
                        ThumbnailSize.WORKOUT_THUMB_1280_720).centerCrop()
                        .into((ImageView)holder.itemView.findViewById(R.id.workout_image),
                                new Callback()
                                {
                                    @Override
                                    public final void onSuccess() {
                                        ((BrandAwareLoader)holder.itemView.findViewById(R.id.loader)).setVisibility(View.GONE);
                                    }

                                    @Override
                                    public final void onError() {
                                    }
                                });
            } else {
                View blockView2 = holder.itemView;
                ImageView imageView =
                        (ImageView)blockView2.findViewById(R.id.workout_image);
                item = holder.item;
                // A local bitmap is set synchronously, so the loader can be hidden straight away.
                imageView.setImageBitmap(item.localThumbnail);
                RxUtils.hide(blockView2.findViewById(R.id.loader));
            }
        }

        item = holder.item;
        // A second check of hasImage toggles the add-button holder. With an image it is hidden.
        // Without one it is shown in the accent colour, while the loader is hidden and the image
        // view is made invisible.
        if (item.hasImage) {
            blockView = holder.itemView;
            View addButtonHolder = blockView.findViewById(R.id.add_button_holder);
            RxUtils.hide(addButtonHolder);
        } else {
            blockView = holder.itemView;
            blockView = blockView.findViewById(R.id.add_button_holder);
            RxUtils.show(blockView);
            blockView = holder.itemView;
            RelativeLayout addButtonHolder =
                    (RelativeLayout)blockView.findViewById(R.id.add_button_holder);
            accentColor = holder.accentColor;
            addButtonHolder.setBackgroundColor(accentColor.count());
            blockView = holder.itemView;
            View loader = blockView.findViewById(R.id.loader);
            RxUtils.hide(loader);
            blockView = holder.itemView;
            ImageView workoutImage =
                    (ImageView)blockView.findViewById(R.id.workout_image);
            RxUtils.invisible(workoutImage);
        }
        // Fresh click listeners are attached on every bind, replacing the ones from the holder's
        // previous item.
        blockView = holder.itemView;
        ((ImageView)blockView.findViewById(R.id.workout_image)).setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View it) {
                listener.onImageClicked(holder.getItem());
            }
        });
        blockView = holder.itemView;
        // The add button gets a listener on every row, including rows where its holder was hidden
        // above.
        blockView.findViewById(R.id.add_button).setOnClickListener(new View.OnClickListener()
        {
            public final void onClick(View it) {
                listener.onAddClicked();
            }
        });
    }

    /**
     * The adapter reports taps through these callbacks. onImageClicked receives the holder's
     * currently bound item.
     */
    public interface WorkoutImageListener {
        void onAddClicked();
        void onImageClicked(EditorImageItem item);
    }

}
