package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editdependencies.CoachClientEditDependencies;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the state of the create-note screen; its handlers reach in through the public fields, so
 * these fields must be set before any handler runs.
 */
public final class NoteCreatePresenter {
    public MemberNoteQuery noteRepository;
    public CoachClientEditDependencies noteTypeSelector;
    public SyncServiceStarter syncCommander;
    public ProfileHelper userDetails;
    public AnalyticsTracker noteStore;

    public View view;
    public MemberNote currentNote;

    /**
     * All subscriptions opened for this screen go here so they can be cleared together when the
     * screen goes away.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * The screen the presenter drives; getMemberId returns a boxed Long, so callers must allow for
     * null.
     */
    public interface View {
        String getNoteText();

        int getNoteTypeId();

        Long getMemberId();

        void setNoteText(String text);

        void setNoteTitle(String title);

        void showSavingProgress();

        void showError(String message);

        void close();
    }

}
