/*
 * Club switcher screen: lists the clubs stored in the club table with the current one marked and
 * placed first, and lets the user pick another. When the club picker feature is on, it shows a
 * button that opens the club finder. onCreate wires the views and presenter, then builds and runs
 * a club-table query whose rows pass through ClubItemMapper, ClubMapper and CurrentClubMarker
 * before ItemsSubscriber calls showClubs. onResume subscribes to club selections with
 * ClubSelectionSubscriber. onPause clears the presenter's composite subscription, cancelling that
 * subscription and any load still pending.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.view;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.club.ClubTable;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.ClubSwitcher;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItemMapper;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItemRepository;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubSwitcherInteractor;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.CurrentClubMarker;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSelectionSubscriber;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ClubSwitcherPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.presenter.ItemsSubscriber;
import velrato.android.virtuagym.structure.presentation.widget.fab.BrandAwareFab;

import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.Single;
import rx.subscriptions.CompositeSubscription;

public final class ClubSwitcherActivity extends BaseActivity implements ClubSwitcherPresenter.View {
    public static final Companion Companion = new Companion((byte) 0);
    public ClubSwitcherPresenter presenter;
    private ClubListAdapter adapter;
    /**
     * Lazily created map from view id to the found view, filled by _$_findCachedViewById.
     */
    private HashMap _$_findViewCache;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_club_switcher);
        // Injection must come before the presenter reads below; an uninjected presenter throws an
        // uninitialized-property exception at the first null check.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        // setContentView has already run, so the toolbar lookup can find its view.
        setSupportActionBar((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.club_mine_list_title);
        }
        displayBackArrow((BrandAwareToolbar) _$_findCachedViewById(R.id.toolbar));
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before the list load starts further down, so showClubs always has
        // an adapter to fill.
        adapter = new ClubListAdapter();
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView2, "list");
        ClubListAdapter clubListAdapter = adapter;
        if (clubListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        recyclerView2.setAdapter(clubListAdapter);
        ((BrandAwareFab) _$_findCachedViewById(R.id.fab)).setOnClickListener(new FabClickListener(this));
        ClubSwitcherPresenter clubSwitcherPresenter = this.presenter;
        if (clubSwitcherPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubSwitcherPresenter.View presenterView = this;
        Intrinsics.checkParameterIsNotNull(presenterView, "view");
        // The view must be bound before showFab or hideFab, since both are reached through
        // presenter.view.
        clubSwitcherPresenter.view = presenterView;
        ClubFeatures clubFeatures = clubSwitcherPresenter.clubFeatures;
        if (clubFeatures == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubFeatures");
        }
        // The feature flag decides whether the club finder button is visible at all.
        if (clubFeatures.isClubPickerEnabled()) {
            ClubSwitcherPresenter.View view = clubSwitcherPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.showFab();
        } else {
            ClubSwitcherPresenter.View view = clubSwitcherPresenter.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.hideFab();
        }
        ClubSwitcherInteractor clubSwitcherInteractor = clubSwitcherPresenter.interactor;
        if (clubSwitcherInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
        }
        if (clubSwitcherInteractor.userDetails == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // This id is the one matched against club ids, both for the SQL ordering and for
        // CurrentClubMarker.
        long currentClubId = ProfileHelper.getMemberId();
        ClubItemRepository clubItemRepository = clubSwitcherInteractor.repository;
        if (clubItemRepository == null) {
            Intrinsics.throwUninitializedPropertyAccessException("repository");
        }
        QueryBuilder queryBuilder = new QueryBuilder();
        // These are the seven columns ClubItemMapper reads; a column added to the mapper must be
        // added here too.
        String[] columns = new String[7];
        columns[0] = ClubTable.getIdColumn();
        columns[1] = ClubTable.getLogoColumn();
        columns[2] = ClubTable.getPrintLogoColumn();
        columns[3] = ClubTable.getGradientStartColumn();
        columns[4] = ClubTable.getNameColumn();
        columns[5] = ClubTable.getFormattedAddressColumn();
        columns[6] = ClubTable.getHoursColumn();
        QueryBuilder selection = queryBuilder.select(columns);
        String[] tables = new String[1];
        tables[0] = ClubTable.getTableName();
        QueryBuilder source = selection.from(tables);
        // In SQL the comparison is 1 for the current club and 0 for every other row, so DESC puts
        // the current club on top; names then sort descending. With current id 7 and clubs 3
        // Alpha, 7 Beta, 9 Gamma, the order is Beta, Gamma, Alpha. When no id matches, every row
        // compares 0 and only the name order applies.
        String[] ordering = new String[1];
        String idColumn = ClubTable.getIdColumn();
        // the current club first, the others by name
        ordering[0] = idColumn + " = " + currentClubId + " DESC, " + ClubTable.getNameColumn() + " DESC";
        QueryBuilder.BuiltQuery query = source.orderBy(ordering).build();
        Intrinsics.checkExpressionValueIsNotNull(query, "query");
        Single<Cursor> cursors = new SqlObjectQuery(query).execute();
        ClubItemMapper clubItemMapper = clubItemRepository.mapper;
        if (clubItemMapper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mapper");
        }
        CursorMapper.CursorConverter entityMapper = clubItemMapper;
        // ClubMapper wraps the item mapper as the converter that turns the cursor into the
        // ClubItem list consumed by CurrentClubMarker.
        Single clubs = cursors.map((Func1) new ClubMapper(entityMapper));
        Intrinsics.checkExpressionValueIsNotNull(clubs, "SelectDatabaseOperation(\u2026EntitiesFunction(mapper))");
        // Marking runs after mapping because it needs built ClubItems; it flags by id, independent
        // of the SQL ordering.
        Single markedClubs = clubs.map((Func1) new CurrentClubMarker(clubSwitcherInteractor, currentClubId));
        Intrinsics.checkExpressionValueIsNotNull(markedClubs, "repository.findAll(prima\u2026    it\n                })");
        // Results go to ItemsSubscriber and then showClubs; failures go to ErrorLogger, so a
        // failed query never reaches the view.
        Subscription subscription = RxUtils.schedule(markedClubs)
                .subscribe((Action1) new ItemsSubscriber(clubSwitcherPresenter), (Action1) new ErrorLogger());
        // Joining the composite means onPause cancels this load if it has not delivered yet.
        clubSwitcherPresenter.subscriptions.add(subscription);
        AnalyticsTracker analyticsBus = clubSwitcherPresenter.analyticsBus;
        if (analyticsBus == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        // The screen event is tracked once per onCreate, not once per resume.
        analyticsBus.track(new ScreenAnalyticsEvent(ScreenEvent.CLUB_SWITCHER));
    }

    @Override
    public final void onResume() {
        super.onResume();
        ClubSwitcherPresenter clubSwitcherPresenter = this.presenter;
        if (clubSwitcherPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // A fresh selection subscription is made on each resume. Because onPause clears the
        // composite, at most one is active at a time.
        Action1 clubSelection = new ClubSelectionSubscriber<>(clubSwitcherPresenter);
        CompositeSubscription subscriptions = clubSwitcherPresenter.subscriptions;
        if (clubSwitcherPresenter.events == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubSwitcherBus");
        }
        subscriptions.add(ClubSwitcher.observeClubSelection(clubSelection));
    }

    @Override
    public final void onPause() {
        super.onPause();
        ClubSwitcherPresenter clubSwitcherPresenter = this.presenter;
        if (clubSwitcherPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Unlike unsubscribe, clear leaves the composite usable, so the following onResume can add
        // to it again.
        clubSwitcherPresenter.subscriptions.clear();
    }

    @Override
    public final void finish() {
        super.finish();
        // Runs after super.finish, so the custom transition replaces the default one for this
        // exit.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void hideFab() {
        BrandAwareFab brandAwareFab = (BrandAwareFab) _$_findCachedViewById(R.id.fab);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareFab, "fab");
        // View.GONE, so the button takes no layout space.
        brandAwareFab.setVisibility(View.GONE);
    }

    @Override
    public final void showFab() {
        BrandAwareFab brandAwareFab = (BrandAwareFab) _$_findCachedViewById(R.id.fab);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareFab, "fab");
        brandAwareFab.setVisibility(View.VISIBLE);
    }

    @Override
    public final void showClubs(List<ClubItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        ClubListAdapter clubListAdapter = adapter;
        if (clubListAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Intrinsics.checkParameterIsNotNull(list, "clubItems");
        // The adapter takes this list itself, not a copy, and notifyDataSetChanged rebinds all
        // rows.
        clubListAdapter.items = list;
        clubListAdapter.notifyDataSetChanged();
    }

    /**
     * Looks up a view once and caches it by id. A null result is stored, but it still triggers a
     * fresh findViewById on the next call, since get returns null either way.
     */
    private View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
