/*
 * Displays up to ten workout plans in a horizontal list with a "show all" action, feeding results
 * through ClubWorkoutsPresenter. initViews injects the card's dependencies, including presenter;
 * onCardShown then inflates the layout, sets up the RecyclerView and its adapter, and attaches the
 * card as the presenter's view. refreshContent builds a SQL query through QueryBuilder, loads and
 * maps the plans through the model in an Rx chain, and sends the result to the presenter's
 * showWorkouts or showEmptyState, which call back into this card's visibility and setItems
 * methods. It also subscribes to compact item clicks so they open the workout detail. The calls
 * must come in that order: presenter must be injected before the card is shown, and the card must
 * be shown before a load completes, or the view and adapter checks throw.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.db.plan.PlanTable;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.decoration.RightSpacingDecoration;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.workoutadapter.WorkoutAdapter;
import velrato.android.virtuagym.structure.presentation.adapter.workout.item.NamedTile;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.workout.browser.main.model.WorkoutListEvents;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.model.ClubWorkoutsModel;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.presenter.ActionAdapter;
import velrato.android.virtuagym.structure.presentation.widget.card.coach.clubworkouts.presenter.ClubWorkoutsPresenter;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Card showing a 'shortcut' to the club workout library.
 */
public final class WorkoutsCard extends BaseCardView implements ClubWorkoutsPresenter.ClubWorkoutsView {

    /**
     * Set by injection in initViews or through setPresenter; getPresenter throws if it is still
     * null.
     */
    public ClubWorkoutsPresenter presenter;
    /**
     * Created in onCardShown; setItems throws an uninitialized-property exception if it is called
     * before then.
     */
    private WorkoutAdapter adapter;
    /**
     * Created lazily on the first findCachedView call and maps a view id to the View found for it.
     */
    private HashMap viewCache;

    public final ClubWorkoutsPresenter getPresenter() {
        ClubWorkoutsPresenter clubWorkoutsPresenter = this.presenter;
        if (clubWorkoutsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return clubWorkoutsPresenter;
    }

    public final void setPresenter(ClubWorkoutsPresenter clubWorkoutsPresenter) {
        Intrinsics.checkParameterIsNotNull(clubWorkoutsPresenter, "<set-?>");
        this.presenter = clubWorkoutsPresenter;
    }

    public WorkoutsCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(attrs, "attrs");
    }

    @Override
    public final boolean hasCard() {
        return true;
    }

    @Override
    public final void onCardShown() {
        View inflate = View.inflate(getContext(), R.layout.widget_club_workouts_card, null);
        Intrinsics.checkExpressionValueIsNotNull((Object) inflate, "View.inflate(context, R.…club_workouts_card, null)");
        // The content view must be set before findCachedView runs below, because the list and
        // no-data views only exist inside the inflated layout.
        setContentView(inflate);
        String title = getResources().getString(R.string.workout_library);
        Intrinsics.checkExpressionValueIsNotNull((Object) title, "resources.getString(R.string.workout_library)");
        setTitle(title);
        clearContentPadding();
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "list");
        // A horizontal, non-reversed layout, so the workouts scroll sideways in their given order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The keyline dimension is cast to int, which drops any fractional pixels; the decoration
        // uses it as the spacing to the right of each item.
        int dimension = (int) getResources().getDimension(R.dimen.keyline1);
        ((RecyclerView) findCachedView(R.id.list)).addItemDecoration(new RightSpacingDecoration(dimension));
        this.adapter = new WorkoutAdapter();
        WorkoutAdapter workoutAdapter = this.adapter;
        if (workoutAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compactPreviewAdapter");
        }
        recyclerView.setAdapter(workoutAdapter);
        // The bottom action opens the full workout browser, stamped with the current time.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Navigator navigator = WorkoutsCard.this.getPresenter().navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                Timestamp now = Timestamp.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                navigator.openWorkouts(now);
            }
        };
        String actionTitle = getResources().getString(R.string.show_all);
        Intrinsics.checkExpressionValueIsNotNull((Object) actionTitle, "resources.getString(R.string.show_all)");
        setBottomAction(actionTitle, clickListener);
        // The card attaches itself to the presenter last, once the list and adapter exist, so
        // showWorkouts and setItems can use them.
        ClubWorkoutsPresenter clubWorkoutsPresenter = this.presenter;
        if (clubWorkoutsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        Intrinsics.checkParameterIsNotNull(this, "view");
        clubWorkoutsPresenter.view = this;
    }

    /**
     * Each call adds two subscriptions to the presenter's composite: one for the load and one for
     * item clicks.
     */
    @Override
    public final void refreshContent() {
        String clubIdColumn;
        ClubWorkoutsPresenter clubWorkoutsPresenter = this.presenter;
        if (clubWorkoutsPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // A non-empty result fills the list; an empty result shows the no-data text instead.
        Function1<List<? extends ListItem>, Unit> onWorkoutsLoaded = new Function1<List<? extends ListItem>, Unit>() {
            @Override
            public final Unit invoke(List<? extends ListItem> list) {
                Intrinsics.checkParameterIsNotNull(list, "it");
                if (!list.isEmpty()) {
                    ClubWorkoutsPresenter.showWorkouts(clubWorkoutsPresenter, list);
                } else {
                    ClubWorkoutsPresenter.showEmptyState(clubWorkoutsPresenter);
                }
                return Unit.INSTANCE;
            }
        };
        // Any load or mapping error leads to the same empty state as an empty result, and the
        // Throwable itself is not used.
        Function1<Throwable, Unit> onError = new Function1<Throwable, Unit>() {
            @Override
            public final Unit invoke(Throwable th) {
                Intrinsics.checkParameterIsNotNull(th, "it");
                ClubWorkoutsPresenter.showEmptyState(clubWorkoutsPresenter);
                return Unit.INSTANCE;
            }
        };
        ClubWorkoutsModel clubWorkoutsModel = clubWorkoutsPresenter.retrieveInteractor;
        if (clubWorkoutsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retrieveInteractor");
        }
        // At most ten plans are fetched for the card.
        Integer limit = 10;
        PlanDefinitionQueries planDefinitionQueries = clubWorkoutsModel.repository;
        if (planDefinitionQueries == null) {
            Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
        }
        QueryBuilder queryBuilder = new QueryBuilder();
        String[] columns = new String[2];
        columns[0] = "*";
        // Builds a computed column own_workouts that is 1 only when a plan has no club id and its
        // custom flag equals 1, and 0 otherwise. For example, a row with a null club id and custom
        // = 1 gives 1, while a row with club id 5 gives 0.
        StringBuilder sb = new StringBuilder("CASE WHEN (");
        clubIdColumn = PlanTable.getClubIdColumn();
        sb.append(clubIdColumn);
        sb.append(" IS null AND ");
        sb.append(PlanTable.getIsCustomColumn());
        sb.append(" = 1) THEN 1 ELSE 0 END AS ");
        sb.append("own_workouts");
        columns[1] = sb.toString();
        // Selects every column plus the computed one from the plan table, keeping only rows whose
        // deleted column equals 0.
        QueryBuilder filteredQuery = queryBuilder.select(columns).from(new String[]{PlanTable.getTableName()}).where(PlanTable.getDeletedColumn()).equalTo((Object) 0);
        // Sort order: own workouts first, then club id descending, then the ord column ascending,
        // then name ascending. For example, a custom plan with no club id (own_workouts 1) comes
        // before any club plan, whatever its name.
        String[] sortKeys = new String[4];
        sortKeys[0] = "own_workouts DESC";
        StringBuilder sb2 = new StringBuilder();
        sb2.append(PlanTable.getClubIdColumn());
        sb2.append(" DESC");
        sortKeys[1] = sb2.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append("ord");
        sb3.append(" ASC");
        sortKeys[2] = sb3.toString();
        StringBuilder sb4 = new StringBuilder();
        sb4.append(PlanTable.getNameColumn());
        sb4.append(" ASC");
        sortKeys[3] = sb4.toString();
        QueryBuilder orderedQuery = filteredQuery.orderBy(sortKeys);
        // limit is a non-null constant here, so the limit of 10 is always applied.
        if (limit != null) {
            limit.intValue();
            orderedQuery.limit(limit.intValue());
        }
        // Runs the built query, maps the rows with WorkoutListMapFunc into list items, applies the
        // shared schedulers, and subscribes with the two functions wrapped as Rx actions.
        Subscription subscription = RxUtils.applySchedulers(planDefinitionQueries.getPlanDefinitionsWithActivities(orderedQuery.build()).map(new ClubWorkoutsModel.WorkoutListMapFunc(clubWorkoutsModel))).subscribe(new ActionAdapter(onWorkoutsLoaded), new ActionAdapter(onError));
        clubWorkoutsPresenter.subscriptions.add(subscription);
        CompositeSubscription compositeSubscription = clubWorkoutsPresenter.subscriptions;
        WorkoutListEvents workoutListEvents = clubWorkoutsPresenter.workoutBus;
        // The bus must have been set on the presenter, otherwise this throws before the click
        // subscription is made.
        if (workoutListEvents == null) {
            Intrinsics.throwUninitializedPropertyAccessException("workoutBus");
        }
        // Each compact item click opens the detail screen for that tile's id, stamped with the
        // current time.
        compositeSubscription.add(WorkoutListEvents.subscribeCompactItemClick(new Action1<NamedTile>() {
            @Override
            public final void call(NamedTile namedTile) {
                NamedTile item = namedTile;
                Intrinsics.checkExpressionValueIsNotNull(item, "it");
                Intrinsics.checkParameterIsNotNull(item, "item");
                Navigator navigator = clubWorkoutsPresenter.navigator;
                if (navigator == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigator");
                }
                long workoutId = item.id;
                Timestamp now = Timestamp.now();
                Intrinsics.checkExpressionValueIsNotNull(now, "Timestamp.now()");
                navigator.openWorkoutDetail(workoutId, now);
            }
        }));
    }

    @Override
    public final void initViews() {
        // Builds a view component for this card and injects it, which is where presenter is
        // expected to be filled.
        ComponentFactory.createViewComponent((View) this).inject(this);
    }

    @Override
    public final void showList() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "list");
        // VISIBLE shows the list; hideList uses GONE, so a hidden list also takes no layout space.
        recyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        RecyclerView recyclerView = (RecyclerView) findCachedView(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull((Object) recyclerView, "list");
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void showNoData() {
        TextView textView = (TextView) findCachedView(R.id.no_data_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "no_data_text");
        // The no-data text is shown only from the presenter's empty-state path.
        textView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideNoData() {
        TextView textView = (TextView) findCachedView(R.id.no_data_text);
        Intrinsics.checkExpressionValueIsNotNull((Object) textView, "no_data_text");
        textView.setVisibility(View.GONE);
    }

    @Override
    public final void setItems(List<? extends ListItem> list) {
        // The items are copied into a new mutable list before the adapter gets them, so later
        // changes to the caller's list do not reach the adapter.
        Intrinsics.checkParameterIsNotNull(list, "items");
        WorkoutAdapter workoutAdapter = this.adapter;
        if (workoutAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("compactPreviewAdapter");
        }
        workoutAdapter.setItems(CollectionsKt.toMutableList((Collection) list));
    }

    /**
     * The first lookup for an id calls findViewById and stores the result. Later lookups return
     * the stored View. A null result is stored but reads back as a miss, so the next call searches
     * again.
     */
    public final View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
