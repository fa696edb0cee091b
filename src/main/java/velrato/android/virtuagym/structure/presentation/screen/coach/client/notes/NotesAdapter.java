/*
 * Binds coach-client notes to list rows. A ListAdapter diffs each submitted NoteItem list with
 * NoteItemDiffCallback, and onCreateViewHolder inflates the member-note row layout. Each
 * NoteViewHolder gets an ImageLoader and a ProfileHelper injected through ComponentFactory when it
 * is created. onBindViewHolder fills the avatar thumbnail, author name, category, text and time
 * from the NoteItem at that position. It sends taps on the row to the NoteClickListener given to
 * the constructor, which stays the same for the adapter's lifetime.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageRequestBuilder;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteItem;

import kotlin.jvm.internal.Intrinsics;

public final class NotesAdapter
        extends ListAdapter<NoteItem, NotesAdapter.NoteViewHolder> {
    /**
     * Receives every row tap; it is set once in the constructor and captured by the click listener
     * of each bound row.
     */
    private final NoteClickListener clickListener;

    @Override
    public final void onBindViewHolder(NoteViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkExpressionValueIsNotNull(item, "getItem(position)");
        final NoteItem note = (NoteItem) item;
        final NoteClickListener listener = this.clickListener;
        Intrinsics.checkParameterIsNotNull(note, "item");
        Intrinsics.checkParameterIsNotNull(listener, "clickListener");
        String avatarUrl = note.avatarUrl;
        // A null or empty avatar URL falls back to ProfileHelper.getAvatarUrl(), so a note without
        // its own avatar still shows an image; this path throws if the holder's userDetails was
        // not injected.
        if (avatarUrl == null || ((CharSequence) avatarUrl).length() == 0
                ? true
                : false) {
            if (holder.userDetails == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
            }
            avatarUrl = ProfileHelper.getAvatarUrl();
        }


        ImageLoader imageLoader = holder.imageLoader;
        if (imageLoader == null) {
            Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
        }

        // Requests the thumbnail at ThumbnailSize.NOTE_THUMB_220_220 with center cropping; the
        // holder's imageLoader must be injected, or the check above throws.
        ImageRequestBuilder request = imageLoader
                .loadThumbnail(avatarUrl, ThumbnailSize.NOTE_THUMB_220_220).centerCrop();
        View itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        request.into((RoundedImageView) itemView.findViewById(R.id.user_profileimg));
        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((TextView) itemView.findViewById(R.id.username))
                .setText((CharSequence) note.userName);


        // Starts empty so that a note without a type blanks the category view, overwriting any
        // text left from the row's previous use; otherwise the type's name resource is read
        // through the row's resources.
        String category = "";
        if (note.noteType != null) {
            View typeView = holder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(typeView, "itemView");
            String typeName = typeView.getResources().getString(note.noteType.getNameResId());
            Intrinsics.checkExpressionValueIsNotNull(typeName, "itemView.resources.getString(item.type.nameResId)");
            category = typeName;
        }

        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((TextView) itemView.findViewById(R.id.category)).setText((CharSequence) category);
        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((TextView) itemView.findViewById(R.id.main_text)).setText((CharSequence) note.text);
        itemView = holder.itemView;
        Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
        ((TextView) itemView.findViewById(R.id.time)).setText((CharSequence) note.createdAt.formatForDisplay());
        // Set on every bind so that a recycled row reports the note it now shows, not the one it
        // was bound to before.
        holder.itemView.setOnClickListener((View.OnClickListener) (new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                listener.onNoteClicked(note);
            }
        }));
    }

    @Override
    public final NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Each call inflates a fresh row; the holder's constructor then injects that row's
        // dependencies.
        return new NoteViewHolder(RxUtils.inflate(parent, R.layout.view_holder_member_note));
    }


    public interface NoteClickListener {
        void onNoteClicked(NoteItem item);
    }

    public NotesAdapter(NoteClickListener clickListener) {
        // NoteItemDiffCallback tells ListAdapter which rows changed between submitted lists, so
        // only those rows are rebound.
        super((DiffUtil.ItemCallback) (new NoteItemDiffCallback()));
        Intrinsics.checkParameterIsNotNull(clickListener, "clickListener");
        this.clickListener = clickListener;
    }

    /**
     * Its two public fields are filled by injection in the constructor and read in
     * onBindViewHolder, so they are set before any bind.
     */
    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        public ImageLoader imageLoader;
        public ProfileHelper userDetails;

        public NoteViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            ComponentFactory
                    .createViewComponent(this.itemView)
                    .inject(this);
        }
    }
}
