/*
 * Presents the selected coach client's notes, optionally filtered by noteType. onStart shows the
 * tab tip when its preference allows, then calls refreshNotes. refreshNotes loads the notes
 * through NoteListLoader and switches the view between the list with its count and the empty
 * state. After each load it registers three sync-bus listeners that hide the refreshing indicator;
 * the listener for a finished coach client sync also calls onStart, so each such sync reloads the
 * list. All load and listener subscriptions share one composite, and NoteDeletedCallback reuses
 * refreshNotes to reload after a delete.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.list;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.virtuagym.structure.domain.coach.CoachLibraryTip;
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.CoachClientSyncListener;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteListLoader;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.NotesView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class NoteListPresenter {
    /**
     * Filter passed to NoteListLoader; null loads notes of every type.
     */
    public NoteType noteType;

    public NoteListLoader model;
    public NotesView view;
    public ProfileHelper userDetails;
    public SyncBus syncBus;
    public SyncServiceStarter syncCommander;
    public Navigator tracker;
    public CoachLibraryTip tabTipPrefsInteractor;

    /**
     * Holds every load subscription and the current syncListeners group, so unsubscribing it stops
     * both.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    // The sync-bus listeners of the latest load; kept inside subscriptions and replaced on each load.
    private CompositeSubscription syncListeners;

    // Returns the injected view, failing when it has not been set yet.
    public static final NotesView getView(NoteListPresenter presenter) {
        NotesView view = presenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        return view;
    }

    /**
     * Also runs again from the sync-finished listener, so the tab tip check and the reload repeat
     * after each coach client sync.
     */
    public final void onStart() {
        // Throws unless tabTipPrefsInteractor was injected; the flag itself is read from
        // VelratoAppBase.prefs.
        if (this.tabTipPrefsInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }

        // The flag defaults to true, so the tip shows until the preference is stored as false.
        if (VelratoAppBase.prefs.getBoolean("coach.tab_tip_coach_notes_enabled", true)) {
            NotesView view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showTabTip();
        }
        refreshNotes();
    }

    /**
     * Every call adds a new load subscription, and each load result replaces the three sync-bus
     * listeners of the previous load.
     */
    public final void refreshNotes() {
        NoteListLoader model = this.model;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }

        // Load errors go to ErrorLogger and leave the view as it was.
        subscriptions
                .add(model.loadNotes(noteType)
                        .subscribe(new Action1() {
                            @Override
                            public final void call(Object value) {
                                List items = (List) value;

                                // An empty result shows a count of 0 and the empty state and hides
                                // the list, which also covers the case where the last note of this
                                // type has been removed.
                                if (items.isEmpty()) {
                                    NotesView view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    view.showNotesAmount(0);
                                    view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    view.showEmptyState();
                                    view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    view.hideNotesList();
                                } else {
                                    List itemsNotNull = items;
                                    Intrinsics.checkExpressionValueIsNotNull(items, "items");
                                    NotesView view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    // The count comes from the loaded list, so with a type filter
                                    // it counts only notes of that type.
                                    view.showNotesAmount(itemsNotNull.size());
                                    view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    view.showNotesList();
                                    view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    // showNotes receives the mapped NoteItem list in the loader's
                                    // order, newest first.
                                    view.showNotes(itemsNotNull);
                                    view = NoteListPresenter.this.view;
                                    if (view == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("view");
                                    }

                                    view.hideEmptyState();
                                }

                                // Removing the old group from the composite also unsubscribes it,
                                // so each sync event reaches a single set of listeners however
                                // many loads have run.
                                if (syncListeners != null) {
                                    subscriptions.remove(syncListeners);
                                }
                                syncListeners = new CompositeSubscription();
                                subscriptions.add(syncListeners);

                                final NoteListPresenter presenter = NoteListPresenter.this;
                                if (presenter.syncBus == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("syncBus");
                                }

                                // When the coach client sync finishes, the spinner is hidden and
                                // onStart runs again. This reloads the notes, which in turn
                                // registers fresh listeners in place of these.
                                syncListeners.add(SyncBus.onSyncFinished((SyncTypeListener) (new CoachClientSyncListener() {
                                    @Override
                                    public final void onSyncMatched() {
                                        NoteListPresenter.getView(presenter).hideRefreshing();
                                        presenter.onStart();
                                    }
                                })));
                                final NoteListPresenter presenterNoShadow = NoteListPresenter.this;
                                if (presenter.syncBus == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("syncBus");
                                }

                                // An auth sync only hides the refreshing indicator; it does not
                                // reload the list.
                                syncListeners.add(SyncBus.onAuthSync((Action1) (new Action1() {
                                    @Override
                                    public final void call(Object event) {
                                        NoteListPresenter.getView(presenterNoShadow).hideRefreshing();
                                    }
                                })));
                                final NoteListPresenter presenterFinal = NoteListPresenter.this;
                                if (presenter.syncBus == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("syncBus");
                                }

                                // Any sync response also only hides the indicator.
                                syncListeners.add(SyncBus.onResponse((Action1) (new Action1() {
                                    @Override
                                    public final void call(Object event) {
                                        NoteListPresenter.getView(presenterFinal).hideRefreshing();
                                    }
                                })));
                            }
                        }, (Action1) (new ErrorLogger())));

    }

    /**
     * Called with the count of notes marked deleted; reloads the list so the deleted note
     * disappears.
     */
    public static final class NoteDeletedCallback implements kotlin.jvm.functions.Function1<Integer, kotlin.Unit> {
        final NoteListPresenter presenter;

        public NoteDeletedCallback(NoteListPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final kotlin.Unit invoke(Integer deletedCount) {
            // The count is ignored; every call reloads the list with the current noteType filter.
            presenter.refreshNotes();
            return kotlin.Unit.INSTANCE;
        }
    }
}
