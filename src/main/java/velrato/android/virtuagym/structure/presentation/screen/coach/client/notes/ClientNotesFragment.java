/*
 * Shows a coach the notes kept about a client. A category spinner filters the list, a card opens
 * the composer, swipe-to-refresh starts a client sync, and tapping one of the coach's own notes
 * opens an edit or delete dialog. onViewCreated injects the dependencies, wires every listener and
 * attaches the fragment as the NoteListPresenter's NotesView; the presenter then drives the list,
 * count, empty state and refresh indicator through the NotesView methods. onResume starts the
 * presenter and onPause clears its subscriptions. Here and in the sibling listeners, handlers
 * often read presenter fields directly (navigator, model, subscriptions) instead of calling
 * presenter methods.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.notes;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import velrato.app.shared.ui.R.id;
import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.membernote.db.MarkMemberNoteDeleted;
import velrato.android.virtuagym.structure.domain.model.membernote.NoteType;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.note.compose.ComposeNoteActivity;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.list.NoteListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteItem;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.model.NoteListLoader;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view.CoachClientDetailActivity;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.tabtip.CoachTabTipCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;

public final class ClientNotesFragment extends Fragment implements NotesAdapter.NoteClickListener, NotesView, CoachClientDetailActivity.ScrollableTabView {
  /**
   * The four injected fields stay null until onViewCreated runs the screen component's inject, so
   * every read below checks for null and throws UninitializedPropertyAccessException.
   */
  @Inject
  public ImageLoader imageLoader;
  @Inject
  public DpConverter dimensionConverter;
  @Inject
  public DialogFactory dialogFactory;
  @Inject
  public NoteListPresenter presenter;
  /**
   * Built in onViewCreated with this fragment as the NoteClickListener; other code reads it
   * through getNoteOverviewAdapter, which throws while it is still null.
   */
  public NotesAdapter noteOverviewAdapter;
  /**
   * Maps a view id to the View found for it in the current hierarchy; findCachedView creates it
   * lazily and onDestroyView empties it.
   */
  private HashMap viewCache;

  /**
   * The Intrinsics.throwUninitializedPropertyAccessException call runs when the injected presenter
   * is still null, so any use before onViewCreated has injected it goes through that check.
   */
  public final NoteListPresenter getPresenter() {
    NoteListPresenter notesPresenter = this.presenter;
    if (notesPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    return notesPresenter;
  }

  public final NotesAdapter getNoteOverviewAdapter() {
    NotesAdapter adapter = this.noteOverviewAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("noteOverviewAdapter");
    }

    return adapter;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    View view = inflater.inflate(R.layout.fragment_coach_client_notes, container, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "inflater.inflate(R.layou\u2026_notes, container, false)");
    return view;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    super.onViewCreated(view, savedInstanceState);
    // Injection has to come first, because the converter, adapter and presenter used below are all
    // injected fields.
    ComponentFactory.createScreenComponent(this.getActivity()).inject(this);
    this.noteOverviewAdapter = new NotesAdapter((NotesAdapter.NoteClickListener) this);
    DpConverter converter = this.dimensionConverter;
    if (converter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
    }

    int offsetTarget = converter.dpToPx(144.0F);
    BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout) this.findCachedView(id.swipe_refresh);
    Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh");
    // start is the target minus the layout's current end offset and end adds that offset back, so
    // end always equals offsetTarget; a 432 px target with a 100 px end offset gives start 332 and
    // end 432.
    int start = offsetTarget - swipeRefresh.getProgressViewEndOffset();
    swipeRefresh = (BrandAwareSwipeRefreshLayout) this.findCachedView(id.swipe_refresh);
    Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh");
    int end = start + swipeRefresh.getProgressViewEndOffset();
    converter = this.dimensionConverter;
    if (converter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dimensionConverter");
    }

    // The indicator's end target comes from 160 dp; the following lines then register the refresh,
    // write-note and header click handlers.
    int swipeDistance = converter.dpToPx(160.0F);
    ((BrandAwareSwipeRefreshLayout) this.findCachedView(id.swipe_refresh)).setProgressViewOffset(false, start, end);
    ((BrandAwareSwipeRefreshLayout) this.findCachedView(id.swipe_refresh)).setProgressViewEndTarget(false, swipeDistance);
    ((BrandAwareSwipeRefreshLayout) this.findCachedView(id.swipe_refresh)).setOnRefreshListener((SwipeRefreshLayout.OnRefreshListener) (new NotesRefreshListener(this)));
    ((CardView) this.findCachedView(id.write_note)).setOnClickListener((View.OnClickListener) (new AddNoteClickListener(this)));
    ((RelativeLayout) this.findCachedView(id.notes_header)).setOnClickListener((View.OnClickListener) (new CategoryClickListener(this)));
    // The no-content view's inner container is centred before its image and no-notes message are
    // set.
    RelativeLayout container = (RelativeLayout) ((NoContentView) this.findCachedView(id.no_content)).findCachedView(R.id.container);
    Intrinsics.checkExpressionValueIsNotNull(container, "container");
    container.setGravity(Gravity.CENTER);
    ((NoContentView) this.findCachedView(id.no_content)).setContent(Integer.valueOf(R.drawable.no_notes_found), Integer.valueOf(R.string.no_notes));
    // Spinner rows are the all entry followed by each NoteType name in values() order;
    // CategoryItemSelectedListener and selectCategory depend on this order and on the offset of
    // one.
    NoteType[] entries = NoteType.values();
    // The first entry shows the notes of all categories.
    List<String> categories = new ArrayList<>(entries.length);
    categories.add(this.getString(R.string.all));
    for (NoteType entry : entries) {
      categories.add(this.getString(entry.getNameResId()));
    }

    // The same dropdown layout serves both the closed spinner and its dropdown rows.
    ArrayAdapter<String> categoryAdapter = new ArrayAdapter<>(this.getContext(), android.R.layout.simple_spinner_dropdown_item, categories);
    categoryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    Spinner category = (Spinner) this.findCachedView(id.category);
    Intrinsics.checkExpressionValueIsNotNull(category, "category");
    category.setAdapter((SpinnerAdapter) categoryAdapter);
    category = (Spinner) this.findCachedView(id.category);
    Intrinsics.checkExpressionValueIsNotNull(category, "category");
    // The selection listener is set after the adapter, so it maps positions against the list built
    // above.
    category.setOnItemSelectedListener((AdapterView.OnItemSelectedListener) (new CategoryItemSelectedListener(this)));
    RecyclerView notesList = (RecyclerView) this.findCachedView(id.notes_list);
    Intrinsics.checkExpressionValueIsNotNull(notesList, "notes_list");
    notesList.setLayoutManager((RecyclerView.LayoutManager) (new LinearLayoutManager((Context) this.getActivity())));
    notesList = (RecyclerView) this.findCachedView(id.notes_list);
    Intrinsics.checkExpressionValueIsNotNull(notesList, "notes_list");
    // Nested scrolling is turned off so the list does not run its own nested scroll inside the
    // fragment's NestedScrollView.
    notesList.setNestedScrollingEnabled(false);
    notesList = (RecyclerView) this.findCachedView(id.notes_list);
    Intrinsics.checkExpressionValueIsNotNull(notesList, "notes_list");
    NotesAdapter adapter = this.noteOverviewAdapter;
    if (adapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("noteOverviewAdapter");
    }

    notesList.setAdapter((RecyclerView.Adapter) adapter);
    NoteListPresenter notesPresenter = this.presenter;
    if (notesPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // Attach this view to the presenter and show the selected category and the member picture.
    NotesView notesView = (NotesView) this;
    Intrinsics.checkParameterIsNotNull(notesView, "view");
    // The view must be set before the next calls, because they read it back from the presenter and
    // throw if it is null.
    notesPresenter.view = notesView;
    NotesView attachedView = notesPresenter.view;
    if (attachedView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("view");
    }

    attachedView.selectCategory(notesPresenter.noteType);
    // userDetails is only required to be injected here; the avatar URL itself comes from
    // ProfileHelper.
    if (notesPresenter.userDetails == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userDetails");
    }

    String avatar = ProfileHelper.getAvatarUrl();
    NotesView pictureView = notesPresenter.view;
    if (pictureView == null) {
      Intrinsics.throwUninitializedPropertyAccessException("view");
    }

    pictureView.showMemberPicture(avatar);
  }

  @Override
  public void onResume() {
    super.onResume();
    NoteListPresenter notesPresenter = this.presenter;
    if (notesPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // onStart runs on every resume, so coming back from the compose activity starts the presenter
    // again.
    notesPresenter.onStart();
  }

  @Override
  public void onPause() {
    super.onPause();
    NoteListPresenter notesPresenter = this.presenter;
    if (notesPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    // CompositeSubscription.clear unsubscribes every pending presenter subscription, including
    // note deletes, but keeps the composite usable so that later resumes can add to it again.
    notesPresenter.subscriptions.clear();
  }

  @Override
  public void showMemberPicture(String imageId) {
    Intrinsics.checkParameterIsNotNull(imageId, "imageId");
    ImageLoader loader = this.imageLoader;
    if (loader == null) {
      Intrinsics.throwUninitializedPropertyAccessException("imageLoader");
    }

    // The avatar is fetched at the NOTE_THUMB_220_220 thumbnail size and fitted to the member
    // picture view's bounds.
    loader.loadThumbnail(imageId, ThumbnailSize.NOTE_THUMB_220_220).fit()
        .into((RoundedImageView) this.findCachedView(id.member_picture));
  }

  @Override
  public void showNotesAmount(int amount) {
    TextView amountView = (TextView) this.findCachedView(id.amount);
    Intrinsics.checkExpressionValueIsNotNull(amountView, "amount");
    // The count fills the format argument of R.string.notes.
    amountView.setText((CharSequence) this.getString(R.string.notes, Integer.valueOf(amount)));
  }

  @Override
  public void selectCategory(NoteType noteType) {
    // A null type selects position 0, the all entry. Otherwise types are matched by technical
    // value, and the type at index i selects position i + 1, so the second type selects position
    // 2. If no type matches, the selection is left unchanged.
    int index = 0;
    if (noteType != null) {
      NoteType[] entries = NoteType.values();
      int length = entries.length;
      for (; index < length; index++) {
        if (Intrinsics.areEqual((Object) entries[index].getTechnicalValue(), (Object) noteType.getTechnicalValue())) {
          // Spinner position 0 is the "all" entry, so the types start at 1.
          ((Spinner) this.findCachedView(id.category)).setSelection(index + 1);
        }
      }
    } else {
      ((Spinner) this.findCachedView(id.category)).setSelection(0);
    }
  }

  @Override
  public void showNotes(final List<NoteItem> items) {
    Intrinsics.checkParameterIsNotNull(items, "items");
    ((RecyclerView) this.findCachedView(id.notes_list)).post((Runnable) (new Runnable() {
      @Override
      public final void run() {
        // Posting defers the update to the list view's message queue on the UI thread; the list is
        // submitted and then the whole adapter is told that its data changed.
        ClientNotesFragment.this.getNoteOverviewAdapter().submitList(items);
        ClientNotesFragment.this.getNoteOverviewAdapter().notifyDataSetChanged();
      }
    }));
  }

  @Override
  public void showNotesList() {
    RecyclerView notesList = (RecyclerView) this.findCachedView(id.notes_list);
    Intrinsics.checkExpressionValueIsNotNull(notesList, "notes_list");
    notesList.setVisibility(View.VISIBLE);
  }

  @Override
  public void hideNotesList() {
    RecyclerView notesList = (RecyclerView) this.findCachedView(id.notes_list);
    Intrinsics.checkExpressionValueIsNotNull(notesList, "notes_list");
    notesList.setVisibility(View.GONE);
  }

  @Override
  public void showEmptyState() {
    ((NoContentView) this.findCachedView(id.no_content)).setVisibility(View.VISIBLE);
  }

  @Override
  public void hideEmptyState() {
    ((NoContentView) this.findCachedView(id.no_content)).setVisibility(View.GONE);
  }

  @Override
  public void setScrollOffset(int offset) {
    // findCachedView returns null while the fragment has no view, and then the scroll is skipped;
    // the offset sets the y position and x stays at 0.
    if ((NestedScrollView) this.findCachedView(id.scrollview) != null) {
      ((NestedScrollView) this.findCachedView(id.scrollview)).scrollTo(0, offset);
    }

  }

  @Override
  public void hideRefreshing() {
    BrandAwareSwipeRefreshLayout swipeRefresh = (BrandAwareSwipeRefreshLayout) this.findCachedView(id.swipe_refresh);
    Intrinsics.checkExpressionValueIsNotNull(swipeRefresh, "swipe_refresh");
    // Only stops the swipe indicator; the sync itself was started by NotesRefreshListener.
    swipeRefresh.setRefreshing(false);
  }

  @Override
  public void showTabTip() {
    // learnMore only stores false for the notes tab tip preference; the tabTipPrefsInteractor
    // check merely requires that it was injected.
    CoachTabTipCard.Listener dismissListener = new CoachTabTipCard.Listener() {
      @Override
      public final void learnMore() {
        if (ClientNotesFragment.this.getPresenter().tabTipPrefsInteractor == null) {
          Intrinsics.throwUninitializedPropertyAccessException("tabTipPrefsInteractor");
        }

        VelratoAppBase.prefs.putBoolean("coach.tab_tip_coach_notes_enabled", false);
      }
    };
    CoachTabTipCard tipCard = (CoachTabTipCard) this.findCachedView(id.coach_tip_card);
    String title = this.getResources().getString(R.string.notes_tab_tip_title);
    Intrinsics.checkExpressionValueIsNotNull(title, "resources.getString(R.string.notes_tab_tip_title)");
    String explanation = this.getResources().getString(R.string.notes_tab_tip_explanation);
    Intrinsics.checkExpressionValueIsNotNull(explanation, "resources.getString(R.st\u2026otes_tab_tip_explanation)");
    tipCard.showCard(title, explanation, dismissListener);
    ((CoachTabTipCard) this.findCachedView(id.coach_tip_card)).setPointerPosition(3, 5);
  }

  @Override
  public void onNoteClicked(NoteItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    NoteListPresenter notesPresenter = this.presenter;
    if (notesPresenter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("presenter");
    }

    Intrinsics.checkParameterIsNotNull(item, "noteOverviewItem");
    // Compared with the stored user id; clicks on notes by other members do nothing.
    int authorId = item.memberId;
    if (notesPresenter.userDetails == null) {
      Intrinsics.throwUninitializedPropertyAccessException("userDetails");
    }

    // Only the author of a note gets its options.
    if (authorId == ProfileHelper.getStoredUserId()) {
      NotesView notesView = notesPresenter.view;
      if (notesView == null) {
        Intrinsics.throwUninitializedPropertyAccessException("view");
      }

      // The options are shown through the presenter's view field, which is this fragment once
      // onViewCreated has attached it.
      notesView.showNoteOptions(item);
    }
  }

  @Override
  public void showNoteOptions(final NoteItem item) {
    Intrinsics.checkParameterIsNotNull(item, "item");
    // Dialog rows come from R.array.edit_note_options; index 0 edits and any other index deletes,
    // so the array order must follow that rule.
    String[] resourceArray = this.getResources().getStringArray(R.array.edit_note_options);
    Intrinsics.checkExpressionValueIsNotNull(resourceArray, "resourceArray");
    List options = CollectionsKt.listOf((String[]) Arrays.copyOf(resourceArray, resourceArray.length));
    DialogFactory factory = this.dialogFactory;
    if (factory == null) {
      Intrinsics.throwUninitializedPropertyAccessException("dialogFactory");
    }

    factory.createTitledListDialog(options, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface dialog, int i) {
        if (i == 0) {
          // Edit the note.
          NoteListPresenter notesPresenter = ClientNotesFragment.this.getPresenter();
          NoteItem note = item;
          Intrinsics.checkParameterIsNotNull(note, "item");
          Navigator navigator = notesPresenter.tracker;
          if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
          }

          // Edit opens the composer with the note's local id and its type preselected; a note
          // without a type fails at throwNpe before navigation.
          long localNoteId = note.id;
          NoteType preSelectedType = note.noteType;
          if (preSelectedType == null) {
            Intrinsics.throwNpe();
          }

          Intrinsics.checkParameterIsNotNull(preSelectedType, "preSelectedType");
          ComposeNoteActivity.IntentBuilder companion = ComposeNoteActivity.IntentBuilder;
          Activity activity = navigator.activity;
          if (activity == null) {
            Intrinsics.throwUninitializedPropertyAccessException("activity");
          }

          navigator.startActivity(companion.createIntent((Context) activity, Long.valueOf(localNoteId), preSelectedType));
        } else {
          // Delete the note.
          NoteListPresenter notesPresenter = ClientNotesFragment.this.getPresenter();
          NoteItem note = item;
          Intrinsics.checkParameterIsNotNull(note, "item");
          rx.subscriptions.CompositeSubscription subscriptions = notesPresenter.subscriptions;
          NoteListLoader model = notesPresenter.model;
          if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
          }

          long localNoteId = note.id;
          if (model.repository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dataMapper");
          }

          // The delete marks the note by its local id, runs on the schedulers from
          // RxUtils.applySchedulers and reports to NoteDeletedCallback. Because it is added to the
          // presenter's subscriptions, onPause cancels it if it has not finished.
          Single<Integer> markAsDeleted = new MarkMemberNoteDeleted(localNoteId).execute();
          Intrinsics.checkExpressionValueIsNotNull(markAsDeleted, "MarkAsDeleted(localNoteId).get()");
          subscriptions.add(RxUtils.subscribe(RxUtils.applySchedulers(markAsDeleted),
              (kotlin.jvm.functions.Function1) new NoteListPresenter.NoteDeletedCallback(notesPresenter)));
        }

        // The dialog is dismissed after either branch has started its work.
        dialog.dismiss();
      }
    }), null).show();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (this.viewCache != null) {
      // Cached views belong to the destroyed hierarchy, so emptying the map makes the next lookups
      // search the new view.
      this.viewCache.clear();
    }

  }

  /**
   * Returns the view with this id, searching the fragment's root only on a cache miss; returns
   * null when the fragment has no view yet or any longer.
   */
  public View findCachedView(int viewId) {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }

    View view = (View) this.viewCache.get(viewId);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      // An id that is not found stores null, which counts as a miss, so the next call searches
      // again.
      view = root.findViewById(viewId);
      this.viewCache.put(viewId, view);
    }

    return view;
  }
}
