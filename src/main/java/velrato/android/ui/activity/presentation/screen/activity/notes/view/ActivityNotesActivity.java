/*
 * Screen that shows an activity's workout note, kept in the title, and its personal note, kept in
 * notes, on two cards, and lets the user edit them in a separate editor. All state travels in the
 * launching intent: the details as JSON plus three boolean flags, written by
 * Companion.createIntent and reread on every getActivityDetails call. onCreate fills the cards and
 * attaches itself to the injected NotesPresenter. Edits return through onActivityResult and are
 * written back into the intent JSON, which close hands to the caller as the result. finish is
 * overridden to save first when auto-save is on, and close performs the real finish.
 */
package velrato.android.ui.activity.presentation.screen.activity.notes.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import velrato.android.common.structure.data.member.MemberEntity;
import velrato.android.common.structure.domain.db.actinst.read.ActInstRxQueries;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.extensions.RxExtensions;
import velrato.android.library.core.res.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.presentation.screen.activity.editnote.view.ActivityPlayerEditNoteActivity;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.IgnoreErrorAction;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.NotesPresenter;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.SaveFailureAction;
import velrato.android.ui.activity.presentation.screen.activity.notes.presenter.SaveSuccessAction;

import java.util.HashMap;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.Single;

public final class ActivityNotesActivity extends BaseActivity implements NotesPresenter.View {
    /**
     * Holds the intent factory. It is built through the constructor that takes a byte, because the
     * constructor with no arguments is private.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Set in onCreate for activities that are neither synced nor tracked, so that the first OK
     * result from the editor ends the screen. It is set even when neither flag opened an editor.
     */
    private boolean shouldFinish;

    /**
     * Injected in onCreate. Every read before that throws UninitializedPropertyAccessException.
     */
    public NotesPresenter presenter;

    private HashMap viewCache;

    public final NotesPresenter getPresenter() {
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return notesPresenter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before the toolbar and cards are looked up, and injection must
        // come before the presenter is used at the end of this method.
        setContentView(R.layout.activity_player_notes);
        ActivityComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        setSupportActionBar((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        displayBackArrow((BrandAwareToolbar) findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(getResources().getString(R.string.activity_notes));
        }
        // This flag controls both whether the workout card is shown and whether it gets a bottom
        // action. It defaults to false.
        boolean workoutNoteHideWhenEmpty = getIntent().getBooleanExtra("extra_workout_note_hide_when_empty", false);
        String workoutNote = getActivityDetails().getTitle();
        // A null or empty title becomes "-", so the card never shows blank text and later checks
        // can treat "-" as empty.
        if (workoutNote == null || workoutNote.length() == 0) {
            workoutNote = "-";
        }
        // After that substitution the text is never null or empty, so the card is shown when the
        // title is anything but "-" or when the flag is set. Example: a title of "" with the flag
        // false becomes "-" and the card is GONE; with the flag true the card shows "-" with an
        // add-note action.
        if (!(workoutNote == null || workoutNote.length() == 0) && !Intrinsics.areEqual((Object) workoutNote, (Object) "-")
                || workoutNoteHideWhenEmpty) {
            ActivityNoteCard workoutCard = (ActivityNoteCard) findCachedViewById(R.id.workout_note_card);
            Intrinsics.checkExpressionValueIsNotNull((Object) workoutCard, "workout_note_card");
            workoutCard.setVisibility(View.VISIBLE);
            ActivityNoteCard workoutTitleCard = (ActivityNoteCard) findCachedViewById(R.id.workout_note_card);
            String title = getResources().getString(R.string.workout_note_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) title, "resources.getString(R.string.workout_note_title)");
            workoutTitleCard.setCardTitle(title);
            ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).setCardNote(workoutNote);
            // With the flag set, the card offers editing: an edit label for a real title and an
            // add label for "-". Without the flag, the card is read-only and its bottom action is
            // cleared.
            if (workoutNoteHideWhenEmpty) {
                View.OnClickListener onClickListener = new WorkoutNoteClickListener(this);
                if (!(workoutNote == null || workoutNote.length() == 0) && !Intrinsics.areEqual((Object) workoutNote, (Object) "-")) {
                    ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).setEditNoteListener(onClickListener);
                } else {
                    ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).setAddNoteListener(onClickListener);
                }
            } else {
                ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).hideBottomAction();
            }
        } else {
            ActivityNoteCard hiddenWorkoutCard = (ActivityNoteCard) findCachedViewById(R.id.workout_note_card);
            Intrinsics.checkExpressionValueIsNotNull((Object) hiddenWorkoutCard, "workout_note_card");
            hiddenWorkoutCard.setVisibility(View.GONE);
        }
        boolean personalNoteHideWhenEmpty = getIntent().getBooleanExtra("extra_personal_note_hide_when_empty", false);
        // The personal note follows the same rules as the workout note, but reads notes instead of
        // title and uses note type 1.
        String personalNote = getActivityDetails().getNotes();
        if (personalNote == null || personalNote.length() == 0) {
            personalNote = "-";
        }
        if (!(personalNote == null || personalNote.length() == 0) && !Intrinsics.areEqual((Object) personalNote, (Object) "-")
                || personalNoteHideWhenEmpty) {
            ActivityNoteCard personalCard = (ActivityNoteCard) findCachedViewById(R.id.personal_note_card);
            Intrinsics.checkExpressionValueIsNotNull((Object) personalCard, "personal_note_card");
            personalCard.setVisibility(View.VISIBLE);
            ActivityNoteCard personalTitleCard = (ActivityNoteCard) findCachedViewById(R.id.personal_note_card);
            String title = getResources().getString(R.string.personal_note_title);
            Intrinsics.checkExpressionValueIsNotNull((Object) title, "resources.getString(R.string.personal_note_title)");
            personalTitleCard.setCardTitle(title);
            ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).setCardNote(personalNote);
            // The listener is built before the flag check but is attached only when the flag is
            // set.
            View.OnClickListener onClickListener = new PersonalNoteClickListener(this);
            if (personalNoteHideWhenEmpty) {
                if (!(personalNote == null || personalNote.length() == 0) && !Intrinsics.areEqual((Object) personalNote, (Object) "-")) {
                    ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).setEditNoteListener(onClickListener);
                } else {
                    ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).setAddNoteListener(onClickListener);
                }
            } else {
                ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).hideBottomAction();
            }
        } else {
            ActivityNoteCard hiddenPersonalCard = (ActivityNoteCard) findCachedViewById(R.id.personal_note_card);
            Intrinsics.checkExpressionValueIsNotNull((Object) hiddenPersonalCard, "personal_note_card");
            hiddenPersonalCard.setVisibility(View.GONE);
        }
        // For an activity that is neither synced nor tracked, the editor opens at once. The
        // workout note wins when both flags are set, and the screen is marked to finish after the
        // editor returns.
        ActivityDetails activityInfo = getActivityDetails();
        if (!activityInfo.isSynced() && !activityInfo.isTracked()) {
            boolean openWorkoutNote = getIntent().getBooleanExtra("extra_workout_note_hide_when_empty", false);
            boolean openPersonalNote = getIntent().getBooleanExtra("extra_personal_note_hide_when_empty", false);
            if (openWorkoutNote) {
                openEditor(2);
            } else if (openPersonalNote) {
                openEditor(1);
            }
            shouldFinish = true;
        }
        // The presenter's view is attached last. openEditor above is called directly on this
        // activity and does not need it, but a finish before this point would throw on the missing
        // view.
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotesPresenter.View view = this;
        Intrinsics.checkParameterIsNotNull(view, "view");
        notesPresenter.view = view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Clearing unsubscribes any save started by finish, so neither its success nor its failure
        // callback runs after the pause. The composite stays usable for later saves.
        notesPresenter.subscriptions.clear();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A result counts only when the editor returns OK with data. A cancel leaves the cards and
        // the intent unchanged.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            ActivityDetails activityInfo = getActivityDetails();
            // The request code is the note type passed to startActivityForResult in openEditor,
            // and 1 means the personal note.
            if (requestCode == 1) {
                String note = intent.getStringExtra("extra_activity_note");
                // The raw editor text, possibly null or empty, is stored before the "-"
                // substitution, so the saved details keep the empty value while the card shows
                // "-".
                activityInfo.setNotes(note);
                if (note == null || note.length() == 0) {
                    note = "-";
                }
                ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).setCardNote(note);
                // Behaves like PersonalNoteClickListener: it sends the tap to the presenter with
                // note type 1.
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityNotesActivity.this.getPresenter().editNote(1);
                    }
                };
                // The label follows the new text. Example: an editor result of "" becomes "-" and
                // gets add-note, while any real text gets edit-note.
                if (!(note == null || note.length() == 0) && !Intrinsics.areEqual((Object) note, (Object) "-")) {
                    ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).setEditNoteListener(onClickListener);
                } else {
                    ((ActivityNoteCard) findCachedViewById(R.id.personal_note_card)).setAddNoteListener(onClickListener);
                }
            }
            // Type 2 is the workout note, which is stored in the details' title.
            if (requestCode == 2) {
                String note = intent.getStringExtra("extra_activity_note");
                activityInfo.setTitle(note);
                if (note == null || note.length() == 0) {
                    note = "-";
                }
                ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).setCardNote(note);
                View.OnClickListener onClickListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ActivityNotesActivity.this.getPresenter().editNote(2);
                    }
                };
                if (!(note == null || note.length() == 0) && !Intrinsics.areEqual((Object) note, (Object) "-")) {
                    ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).setEditNoteListener(onClickListener);
                } else {
                    ((ActivityNoteCard) findCachedViewById(R.id.workout_note_card)).setAddNoteListener(onClickListener);
                }
            }
            // getActivityDetails parses a fresh object from this extra on each call, so the edit
            // survives only by writing the JSON back. close later returns this same intent as the
            // result.
            getIntent().putExtra("extra_activity_info_json", new Gson().toJson(activityInfo));
            // Ends the screen through the overridden finish, which may save first.
            if (shouldFinish) {
                finish();
            }
        }
    }

    @Override
    public final void finish() {
        // Every finish, including the one from onActivityResult, goes through this save-or-close
        // path. It needs the presenter and its view to be set. close calls super.finish, so the
        // real finish does not loop back here.
        NotesPresenter notesPresenter = this.presenter;
        if (notesPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        NotesPresenter.View view = notesPresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // With auto-save on, the workout is updated asynchronously and SaveSuccessAction closes
        // the screen once the update emits. The early return keeps close from running before then.
        if (view.isAutoSaveEnabled()) {
            Function0 failureAction = new SaveFailureAction(notesPresenter);
            MemberEntity memberEntity = notesPresenter.activityInfoInteractor;
            if (memberEntity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityInfoInteractor");
            }
            NotesPresenter.View presenterView = notesPresenter.view;
            if (presenterView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // The details are reparsed from the intent, so they include edits written back in
            // onActivityResult.
            ActivityDetails activityInfo = presenterView.getActivityDetails();
            Intrinsics.checkParameterIsNotNull(activityInfo, "activityInfo");
            // This only checks that actInstRxQueries is initialised; the update itself is the
            // static ActInstRxQueries call.
            if (memberEntity.actInstRxQueries == null) {
                Intrinsics.throwUninitializedPropertyAccessException("actInstRxQueries");
            }
            Single<Integer> updateActivityId = ActInstRxQueries.update(activityInfo.getWorkout());
            Intrinsics.checkExpressionValueIsNotNull((Object) updateActivityId, "activityDataMapper.updat\u2026Id(activityInfo.activity)");
            // Errors go to IgnoreErrorAction wrapping the failure action, so a failed update never
            // reaches SaveSuccessAction. The subscription is kept in the presenter so that onPause
            // can cancel it.
            Subscription subscription = RxExtensions.applySchedulers(updateActivityId)
                    .subscribe(new SaveSuccessAction(notesPresenter), new IgnoreErrorAction(failureAction));
            notesPresenter.subscriptions.add(subscription);
            return;
        }
        // Without auto-save nothing is stored and the screen closes at once.
        NotesPresenter.View closingView = notesPresenter.view;
        if (closingView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        closingView.close();
    }

    @Override
    public final void openEditor(int noteType) {
        Intent intent;
        // Type 1 edits the notes, and any other value edits the title. The type doubles as the
        // request code so that onActivityResult can tell which card to update.
        if (noteType == 1) {
            String notes = getActivityDetails().getNotes();
            intent = ActivityPlayerEditNoteActivity.Companion.createIntent((Context) this, notes);
        } else {
            String title = getActivityDetails().getTitle();
            intent = ActivityPlayerEditNoteActivity.Companion.createIntent((Context) this, title);
        }
        startActivityForResult(intent, noteType);
    }

    @Override
    public final boolean isAutoSaveEnabled() {
        // A flag missing from the intent reads as false.
        return getIntent().getBooleanExtra("extra_auto_save_enabled", false);
    }

    @Override
    public final ActivityDetails getActivityDetails() {
        // Parsed anew on every call, so changes to a returned object are lost unless they are
        // serialized back into the intent. If the extra is missing, Gson returns null and the
        // not-null check throws.
        String activityInfoJson = getIntent().getStringExtra("extra_activity_info_json");
        Object activityInfo = new Gson().fromJson(activityInfoJson, ActivityDetails.class);
        Intrinsics.checkExpressionValueIsNotNull(activityInfo, "Gson().fromJson(activity…ActivityInfo::class.java)");
        return (ActivityDetails) activityInfo;
    }

    @Override
    public final void close() {
        // Returns the launching intent as the result data, including any JSON updated in
        // onActivityResult.
        setResult(Activity.RESULT_OK, getIntent());
        // Calls the base finish directly to skip the overridden finish, which would start another
        // save.
        super.finish();
        if (isAutoSaveEnabled()) {
            // The slide-out transition applies only when auto-save is on.
            overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
        }
    }

    /**
     * Uses the same lookup cache as ActivityNoteCard: each view is found once per id, and a view
     * that is not found is searched for again each time.
     */
    private View findCachedViewById(int id) {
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

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }

        /**
         * Writes the extras this activity reads back: the details as JSON and the three flags.
         * Context and details must not be null.
         */
        public static Intent createIntent(Context context, ActivityDetails activityDetails,
                boolean workoutNoteHideWhenEmpty, boolean personalNoteHideWhenEmpty, boolean autoSaveEnabled) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
            Intent intent = new Intent(context, ActivityNotesActivity.class);
            intent.putExtra("extra_activity_info_json", new Gson().toJson(activityDetails));
            intent.putExtra("extra_workout_note_hide_when_empty", workoutNoteHideWhenEmpty);
            intent.putExtra("extra_personal_note_hide_when_empty", personalNoteHideWhenEmpty);
            intent.putExtra("extra_auto_save_enabled", autoSaveEnabled);
            return intent;
        }
    }
}
