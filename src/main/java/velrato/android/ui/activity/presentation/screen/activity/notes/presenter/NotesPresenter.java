/*
 * Connects the notes screen to its presenter. The activity attaches itself as the view, and
 * editNote forwards a note type to that view's editor. subscriptions collects pending saves so the
 * activity can cancel them when it pauses. The view and activityInfoInteractor fields start null,
 * and reading them throws UninitializedPropertyAccessException until they are set.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.presenter;

import velrato.android.common.structure.data.member.MemberEntity;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class NotesPresenter {

    public interface View {
        void openEditor(int noteType);

        boolean isAutoSaveEnabled();

        ActivityDetails getActivityDetails();

        void close();
    }

    public MemberEntity activityInfoInteractor;

    public View view;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Static accessor that SaveSuccessAction and SaveFailureAction use to reach the view. It
     * throws if no view has been attached.
     */
    public static final View getView(NotesPresenter presenter) {
        View view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Throws if no view is attached. In the activity, the type becomes the request code for the
     * editor.
     */
    public final void editNote(int noteType) {
        View view = this.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.openEditor(noteType);
    }

}
