/*
 * Drives the screen that creates or edits a note for the selected coach client. attachView must
 * come first, since onResume and save both read the view. onResume loads the note named by the
 * view's local id, and save writes the note and passes a successful insert to SyncHandler.
 * currentNote is the shared state: NoteChangeHandler sets it after a load, and that turns save
 * into an edit of the loaded note instead of a new insert. All async work goes into subscriptions,
 * which clear() cancels.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.create;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.domain.model.membernote.MemberNote;
import velrato.android.virtuagym.structure.domain.membernote.MemberNoteQuery;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.editdependencies.CoachClientEditDependencies;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.membernote.MemberNotes;
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;

import java.util.List;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class NoteCreatePresenter {
    /**
     * Reads the stored note in onResume, so it must be injected before an existing note is edited.
     */
    public MemberNoteQuery noteRepository;
    public CoachClientEditDependencies noteTypeSelector;
    /**
     * Read by SyncHandler to start the sync after a successful save.
     */
    public SyncServiceStarter syncCommander;
    public ProfileHelper userDetails;
    public AnalyticsTracker noteStore;

    public View view;
    /**
     * Stays null until an existing note is loaded; while it is null, save builds a new note.
     */
    public MemberNote currentNote;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public interface View {
        String getNoteText();

        int getNoteTypeId();

        Long getLocalNoteId();

        void setNoteText(String text);

        void setNoteTitle(String title);

        void showSavingProgress();

        void showError(String message);

        void close();

        void showKeyboard();

        void setUserAvatar(String imageId);

        void setUserName(String name);
    }

    /**
     * Links the screen and shows who writes the note.
     */
    public final void attachView(View view) {
        this.view = view;
        view.setUserAvatar(ProfileHelper.getAvatarUrl());
        view.setUserName(ProfileHelper.getFullName());
    }

    /**
     * Opens the keyboard; when an existing note is edited and not loaded yet, loads it by its local
     * id and puts its text in the view (NoteChangeHandler).
     */
    public final void onResume() {
        view.showKeyboard();
        Long localNoteId = view.getLocalNoteId();
        // No local id means a new note is being written. A non-null currentNote means the note was
        // already loaded, so a later resume does not overwrite text the user has typed since.
        if (localNoteId == null || currentNote != null) {
            return;
        }
        QueryBuilder.BuiltQuery query = new QueryBuilder().select().from("member_note")
                .where("_id").eq(localNoteId).build();
        final NoteChangeHandler noteChangeHandler = new NoteChangeHandler(this);
        subscriptions.add(RxUtils.applySchedulers(noteRepository.selectNotes(query)).subscribe(new Action1<List<MemberNote>>() {
            @Override
            public void call(List<MemberNote> notes) {
                // When no row matches, currentNote stays null, so save would insert a new note.
                if (!notes.isEmpty()) {
                    noteChangeHandler.invoke(notes.get(0));
                }
            }
        }, new ErrorLogger()));
    }

    /**
     * Stops the work started for the screen.
     */
    public final void clear() {
        subscriptions.clear();
    }

    /**
     * Stores the note (the edited one, or a new one for the selected coach client) as dirty, so the
     * next sync sends it; then SyncHandler starts that sync and closes the screen. The type is the
     * view's position in NoteType.values().
     */
    public final void save() {
        String text = view.getNoteText();
        // An id outside 0 to NoteType.values().length - 1 throws ArrayIndexOutOfBoundsException.
        NoteType type = NoteType.values()[view.getNoteTypeId()];
        Timestamp now = Timestamp.now();
        MemberNote note = currentNote;
        if (note == null) {
            // The new note gets now as both its creation and its modification timestamp, and it is
            // tied to the selected client's local and remote ids and to the primary club.
            note = new MemberNote(null, null, CoachClientQuery.getSelectedLocalMemberId(), CoachClientQuery.getSelectedMemberId(),
                    VelratoAppBase.prefs.getPrimaryClub(), now, text, type.getTechnicalValue(), ProfileHelper.getAvatarUrl(),
                    ProfileHelper.getFullName(), (long) ProfileHelper.getStoredUserId(), now, false, true);
        } else {
            // The loaded object is changed in place, so currentNote keeps the new values even if
            // the insert then fails.
            note.noteText = text;
            note.noteType = type.getTechnicalValue();
            note.timestampModified = now;
            note.dirty = true;
        }
        view.showSavingProgress();
        final SyncHandler syncHandler = new SyncHandler(this);
        subscriptions.add(RxUtils.applySchedulers(MemberNotes.insertNote(note)).subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer count) {
                syncHandler.invoke(count);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure the screen stays open with the error message shown, and no sync is
                // started.
                view.showError(throwable.getMessage());
            }
        }));
    }

}
