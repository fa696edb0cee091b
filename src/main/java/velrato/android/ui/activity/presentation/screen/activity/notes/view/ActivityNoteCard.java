/*
 * Card widget that shows one note with a title and a single bottom action. initViews injects the
 * presenter, and onCardShown inflates the note layout and attaches the card to that presenter. The
 * public setters then fill the note text and title and set the bottom action to add, edit or
 * nothing. Child views are found through a small cache keyed by id.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.library.core.res.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.NoteCardPresenter;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityNoteCard extends BaseCardView implements NoteCardPresenter.View {

    public NoteCardPresenter presenter;

    /**
     * Maps boxed view ids to child views found earlier. It is created on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Throws UninitializedPropertyAccessException until injection in initViews, or a setPresenter
     * call, supplies the presenter.
     */
    public final NoteCardPresenter getPresenter() {
        NoteCardPresenter noteCardPresenter = this.presenter;
        if (noteCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return noteCardPresenter;
    }

    public final void setPresenter(NoteCardPresenter noteCardPresenter) {
        Intrinsics.checkParameterIsNotNull(noteCardPresenter, "<set-?>");
        this.presenter = noteCardPresenter;
    }

    public ActivityNoteCard(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attributeSet, "attrs");
    }

    @Override
    public final void onCardShown() {
        // The note layout is inflated without a parent and then handed to the base card as its
        // content.
        View inflate = View.inflate(getContext(), R.layout.widget_activity_note_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…activity_note_card, null)");
        setContentView(inflate);
        NoteCardPresenter noteCardPresenter = this.presenter;
        if (noteCardPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ActivityNoteCard activityNoteCard = this;
        Intrinsics.checkParameterIsNotNull(activityNoteCard, "view");
        // The card becomes the presenter's view only here, so the presenter has no view before the
        // card is first shown. A missing presenter throws before this point.
        noteCardPresenter.view = activityNoteCard;
    }

    @Override
    public final void refreshContent() {
        // Only verifies that the presenter has been injected.
        if (this.presenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
    }

    @Override
    public final void initViews() {
        // Injection fills the presenter field. getPresenter, onCardShown and refreshContent throw
        // if this has not run.
        ActivityComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final boolean hasCard() {
        return true;
    }

    public final void setCardNote(String note) {
        Intrinsics.checkParameterIsNotNull(note, "note");
        // note_detail comes through the id cache. If it is not found, the not-null check throws
        // IllegalStateException.
        TextView textView = (TextView) findCachedViewById(R.id.note_detail);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "note_detail");
        textView.setText(note);
    }

    public final void setCardTitle(String title) {
        Intrinsics.checkParameterIsNotNull(title, "title");
        setTitle(title);
    }

    /**
     * The add and edit setters differ only in the label read from resources. Both replace the
     * card's one bottom action with the given listener.
     */
    public final void setAddNoteListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        String string = getResources().getString(R.string.add_note);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.add_note)");
        setBottomAction(string, onClickListener);
    }

    public final void setEditNoteListener(View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "listener");
        String string = getResources().getString(R.string.edit_note);
        Intrinsics.checkExpressionValueIsNotNull((Object) string, "resources.getString(R.string.edit_note)");
        setBottomAction(string, onClickListener);
    }

    /**
     * Makes the note spacing view visible and clears the bottom action by passing an empty label
     * and a null listener.
     */
    public final void hideBottomAction() {
        View noteSpacing = findCachedViewById(R.id.note_spacing);
        Intrinsics.checkExpressionValueIsNotNull((Object) noteSpacing, "note_spacing");
        noteSpacing.setVisibility(View.VISIBLE);
        setBottomAction("", null);
    }

    @Override
    public final View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
