/*
 * Shows the history of one activity definition as a horizontal graph list and a vertical list that
 * stay in step. onCreateView starts loader 0, which reads the definition's type, weight and
 * distance flags; from these it sets up the spinner filters and the two adapters for cardio (0) or
 * strength (1), then restarts loader 1 for the graph and loader 2 for the list. The two lists are
 * treated as mirrors: index i in one matches count - 1 - i in the other, and the click handlers
 * and ScrollSyncListener rely on this. While resumed, cardio, strength and playlist events restart
 * loader 0, so the whole chain is rebuilt; playlist events first rewrite the ids stored in the
 * arguments.
 */
package velrato.android.ui.activity.presentation.screen.activitystatistics;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;

import java.util.ArrayList;

import velrato.android.common.cursor.BaseCursorLoader;
import velrato.android.common.structure.data.BusProvider;
import velrato.android.common.structure.data.db.CursorReader;
import velrato.android.common.structure.domain.db.actinst.read.ActInstTable;
import velrato.android.common.structure.domain.db.activitydefinition.ActivityDefinitionTable;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.library.core.ui.R;
import velrato.android.ui.activity.di.ActivityComponentFactory;
import velrato.android.ui.activity.playlist.PlaylistEventBus;
import velrato.android.ui.activity.playlist.PlaylistItem;
import velrato.android.ui.activity.presentation.widget.activity.cardio.CardioActivityEvents;
import velrato.android.ui.activity.presentation.widget.activity.strength.ActivityStrengthBus;
import it.sephiroth.android.library.tooltip.Tooltip;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Implements TooltipProvider so TooltipManager can ask this fragment for its tooltip controllers
 * through getTooltips.
 */
public class ActivityStatistics extends Fragment implements TooltipManager.TooltipProvider {

    @BindView(R.id.fragment_statistics_list)
    RecyclerView mList;
    @BindView(R.id.fragment_statistics_graph)
    RecyclerView mGraphList;
    @BindView(R.id.statistics_selector_spinner)
    Spinner mStatsSelector;
    @BindView(R.id.statistics_no_content)
    View mNoContentView;

    /**
     * Used without a null check in onPause, so it must be set before the fragment first pauses;
     * showStatsTooltip does check it.
     */
    public TooltipManager tracker;

    /**
     * Every loader queries through this object: loader 0 uses its database field directly, and
     * loaders 1 and 2 use its timeline queries.
     */
    public ActivityHistoryQuery mStatisticsRepository;
    public PlaylistEventBus mActivityRepository;

    public CardioActivityEvents mCardioWidget;
    public ActivityStrengthBus mStrengthWidget;

    /**
     * Both adapters are created in the definition loader's onLoadFinished and are replaced on
     * every reload. The graph and list callbacks write into whichever instances are current when
     * they finish.
     */
    private ActivityStatisticsAdapter mListAdapter;
    private ActivityHistoryGraphAdapter mGraphAdapter;

    /**
     * Filled in onResume and cleared in onPause. clear() unsubscribes the subscriptions but keeps
     * the composite usable, so each resume adds a fresh set without duplicates.
     */
    private CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * These three fields are copied from the definition row by loader 0. Only the values 0 and 1
     * are acted on; they stay 0 until that loader finishes.
     */
    private int statisticsType;
    private int usesWeights;
    private int hasDistance;

    private StatisticsLoaderCallbacks loaderCallbacks;

    /**
     * Both ids go into the arguments bundle, which is the only place the loaders and
     * findRowPosition read them from. Playlist events overwrite them in place.
     */
    public static ActivityStatistics newInstance(long activityDefinitionId, long activityRowId) {
        Bundle arguments = new Bundle();
        arguments.putLong("extra_activity_definition_id", activityDefinitionId);
        arguments.putLong("extra_activity_row_id", activityRowId);

        ActivityStatistics fragment = new ActivityStatistics();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection happens before bus registration, so the injected fields are in place before
        // any event handler can use them.
        ActivityComponentFactory.createStatisticsComponent(getActivity()).inject(this);

        // Registers the two @Subscribe click handlers below; onDestroy unregisters them.
        BusProvider.getBus().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_activity_statistics_history, container, false);
        ButterKnife.bind(this, view);

        // The callbacks must exist before initLoader, because they are also reused by every later
        // restartLoader(0, ...).
        loaderCallbacks = new StatisticsLoaderCallbacks();

        // The arguments bundle is handed to onCreateLoader as args, which is where the definition
        // id is read from.
        getLoaderManager().initLoader(0, getArguments(), loaderCallbacks);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The cardio and strength handlers ignore their payload and simply rebuild everything from
        // loader 0.
        subscriptions.add(CardioActivityEvents.subscribeToUpdate(new Action1() {
            @Override
            public void call(Object cardioActivityInfo) {
                reloadStatistics();
            }
        }));
        subscriptions.add(ActivityStrengthBus.subscribeToActivityInfo(new Action1() {
            @Override
            public void call(Object strengthActivityInfo) {
                reloadStatistics();
            }
        }));
        subscriptions.add(PlaylistEventBus.subscribeItems(new Action1() {
            @Override
            public void call(Object playlistItemPair) {
                // The payload is cast to a Pair whose second element is a PlaylistItem; any other
                // shape throws ClassCastException.
                ActivityDetails activityInfo = ((PlaylistItem) ((Pair) playlistItemPair).second).activityInfo;
                final long activityDefinitionId = activityInfo.definition.activityId;
                // This is a boxed Long, so a null exercise id would throw NullPointerException
                // when it is unboxed for putLong below.
                final Long activityRowId = activityInfo.workout.exerciseId;

                // The shared arguments bundle is changed in place, so the restart below and later
                // findRowPosition calls see the new ids.
                getArguments().putLong("extra_activity_definition_id", activityDefinitionId);
                getArguments().putLong("extra_activity_row_id", activityRowId);

                reloadStatistics();
            }
        }));
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the reload subscriptions while the fragment is not visible; onResume adds them
        // again.
        subscriptions.clear();
        tracker.hideAllTooltips();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        BusProvider.getBus().unregister(this);
    }

    @Subscribe
    public void onActivityStatisticsGraphItemClicked(GraphItemViewHolder.PositionHolder holder) {
        // The graph index is converted to the mirrored list index. For example, with 10 list items
        // a click on graph item 2 selects list item 7.
        int listPosition = mListAdapter.getItemCount() - 1 - holder.position;
        scrollToPositions(holder.position, listPosition);
    }

    @Subscribe
    public void onActivityStatisticsListItemClicked(ListItemViewHolder.PositionHolder holder) {
        // Same mirroring in the other direction: with 10 graph items, list item 7 maps to graph
        // item 2.
        int graphPosition = mGraphAdapter.getItemCount() - 1 - holder.position;
        scrollToPositions(graphPosition, holder.position);
    }

    public final void reload() {
        reloadStatistics();
    }

    /**
     * Restarting loader 0 discards its current load. Its onLoadFinished then rebuilds the spinner
     * and adapters and restarts loaders 1 and 2 with the current arguments.
     */
    final void reloadStatistics() {
        getLoaderManager().restartLoader(0, getArguments(), loaderCallbacks);
    }

    /**
     * There are three cases, chosen by the list's previous selection. If nothing was selected
     * (-1), the new row animates in. If the same row is clicked again, it animates out and the
     * selection is cleared. If a different row is clicked, the old row animates out and the new
     * one animates in. Each case waits until after the smooth scroll before looking up holders.
     */
    private void scrollToPositions(
            final int graphPosition,
            final int listPosition
    ) {
        final int lastSelectedPosition = mListAdapter.selectedPosition;
        // The delay is 500 ms, or 150 ms when the new row is exactly one past the old one. For
        // example, previous 4 and new 5 gives 150, while previous 4 and new 2 gives 500. With no
        // previous selection, -1 makes list position 0 take the short delay.
        int delay = 500;
        boolean scrollListOnly = listPosition - lastSelectedPosition == 1;
        if (scrollListOnly) {
            delay = 150;
        }

        if (lastSelectedPosition == -1) {
            mGraphList.smoothScrollToPosition(graphPosition);
            mList.smoothScrollToPosition(listPosition);
            mList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The holder is looked up only after the delay, so the scroll has had time to
                    // bring it on screen. If it is still off screen the lookup returns null, and
                    // only the stored selection is updated.
                    ListItemViewHolder viewHolder = (ListItemViewHolder) mList.findViewHolderForAdapterPosition(listPosition);
                    if (viewHolder != null) {
                        viewHolder.animateIn();
                    }
                    mListAdapter.selectedPosition = listPosition;
                }
            }, delay);
        } else {
            if (lastSelectedPosition == listPosition) {
                mGraphList.smoothScrollToPosition(graphPosition);
                mList.smoothScrollToPosition(listPosition);
                mList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ListItemViewHolder viewHolder = (ListItemViewHolder) mList.findViewHolderForAdapterPosition(lastSelectedPosition);
                        if (viewHolder != null) {
                            viewHolder.animateOut();
                        }
                        mListAdapter.selectedPosition = -1;
                    }
                }, delay);
            } else {
                // The selection is cleared right away, and the old holder is captured now, before
                // the scroll can move or recycle its view. Both the new and the old holder are
                // animated in the delayed step.
                mListAdapter.selectedPosition = -1;
                final ListItemViewHolder lastSelectedViewHolder = (ListItemViewHolder) mList.findViewHolderForAdapterPosition(lastSelectedPosition);
                mGraphList.smoothScrollToPosition(graphPosition);
                mList.smoothScrollToPosition(listPosition);
                mList.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ListItemViewHolder viewHolder = (ListItemViewHolder) mList.findViewHolderForAdapterPosition(listPosition);
                        if (viewHolder != null) {
                            viewHolder.animateIn();
                        }
                        if (lastSelectedViewHolder != null) {
                            lastSelectedViewHolder.animateOut();
                        }
                        mListAdapter.selectedPosition = listPosition;
                    }
                }, delay);
            }
        }

        // The graph's selection is set at once and in every case, even when the list row is being
        // deselected.
        mGraphAdapter.setSelectedPosition(graphPosition);
    }

    @Override
    public ArrayList<TooltipController> getTooltips() {
        ArrayList<TooltipController> tooltips = new ArrayList<>();

        // The 1RM tooltip is offered only for weight-based activities. Before loader 0 has
        // finished, usesWeights is 0, so the list is empty.
        if (usesWeights == 1) {
            String message = getResources().getString(R.string.tooltip_activity_player_stats_1rm);
            tooltips.add(new TooltipController("activity_player_statistics_1rm", message, mStatsSelector, Tooltip.Gravity.BOTTOM, true));
        }

        return tooltips;
    }

    public final void showStatsTooltip() {
        // new Handler() binds to the calling thread's looper, so this must be called on a looper
        // thread; the check runs 400 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Returns early if the views are not bound.
                if (mStatsSelector == null) {
                    return;
                }
                // The spinner is hidden when a statistics cursor comes back empty, so no tooltip
                // is shown when there is no data.
                boolean is1RMVisible = mStatsSelector.getVisibility() == View.VISIBLE;
                if (tracker != null && isAdded() && is1RMVisible) {
                    // Shows the next pending tooltip for this provider, then marks the 1RM
                    // controller from a fresh getTooltips() list as done.
                    tracker.showNext(ActivityStatistics.this, "activity_player_statistics_view");
                    for (TooltipController tooltip : getTooltips()) {
                        if (tooltip.key.equals("activity_player_statistics_1rm")) {
                            tooltip.markActionDone();
                        }
                    }
                }
            }
        }, 400);
    }

    /**
     * Callbacks for loader 0, which loads the single definition row and then wires up and starts
     * the graph and list loaders.
     */
    final class StatisticsLoaderCallbacks implements LoaderManager.LoaderCallbacks {
        @Override
        public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
            return new BaseCursorLoader(getActivity()) {
                @Override
                public Cursor loadCursor() {
                    // The id comes from args, which is the arguments bundle passed at init or
                    // restart, so ids rewritten by playlist events take effect here.
                    long activityDefinitionId = args.getLong("extra_activity_definition_id");
                    SQLiteDatabase database = mStatisticsRepository.database;
                    String table = ActivityDefinitionTable.getTableName();
                    // The definition id is bound as a ? parameter rather than joined into the SQL
                    // text.
                    return database.rawQuery("SELECT " + table + "._id, "
                                    + table + "." + ActivityDefinitionTable.getIdColumn() + ", "
                                    + table + "." + ActivityDefinitionTable.getActivityTypeColumn() + ", "
                                    + table + "." + ActivityDefinitionTable.getUsesWeightsColumn() + ", "
                                    + table + "." + ActivityDefinitionTable.getHasDistanceColumn()
                                    + " FROM " + table
                                    + " WHERE " + table + "." + ActivityDefinitionTable.getIdColumn() + " = ?",
                            new String[]{String.valueOf(activityDefinitionId)});
                }
            };
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            Cursor cursor = (Cursor) data;
            // An empty result changes nothing: the previous adapters stay, and loaders 1 and 2 are
            // not restarted.
            if (!cursor.moveToFirst()) {
                return;
            }

            statisticsType = cursor.getInt(cursor.getColumnIndex(ActivityDefinitionTable.getActivityTypeColumn()));
            usesWeights = cursor.getInt(cursor.getColumnIndex(ActivityDefinitionTable.getUsesWeightsColumn()));
            hasDistance = cursor.getInt(cursor.getColumnIndex(ActivityDefinitionTable.getHasDistanceColumn()));

            // Type 0 is cardio and type 1 is strength. Any other value leaves the spinner
            // untouched, and both callback variables below stay null, so neither list is loaded.
            switch (statisticsType) {
                // Cardio
                case 0: {
                    String[] filters;
                    FilterListener filterListener;
                    // Which spinner labels and listener are used depends on hasDistance. The
                    // listener maps label indexes to graph columns, so its cases must match the
                    // order of the string array.
                    if (hasDistance == 1) {
                        filters = getResources().getStringArray(R.array.activity_statistics_cardio_has_distance_filters);
                        filterListener = new CardioDistanceFilterListener();
                    } else {
                        filters = getResources().getStringArray(R.array.activity_statistics_cardio_filters);
                        filterListener = new CardioFilterListener();
                    }

                    // Setting the adapter and listener makes the Spinner report its initial
                    // selection (index 0) after layout, which picks the graph's default column
                    // through the listener.
                    mStatsSelector.setAdapter(new ArrayAdapter<>(
                            getActivity().getApplicationContext(),
                            R.layout.view_holder_spinner_item_left,
                            filters
                    ));
                    mStatsSelector.setOnItemSelectedListener(filterListener);

                    break;
                }

                // Strength
                case 1: {
                    String[] filters;
                    FilterListener filterListener;
                    if (usesWeights == 1) {
                        filters = getResources().getStringArray(R.array.activity_statistics_strength_uses_weights_filters);
                        filterListener = new StrengthWeightsFilterListener();
                    } else {
                        filters = getResources().getStringArray(R.array.activity_statistics_strength_filters);
                        filterListener = new StrengthFilterListener();
                    }
                    mStatsSelector.setAdapter(new ArrayAdapter<>(
                            getActivity().getApplicationContext(),
                            R.layout.view_holder_spinner_item_left,
                            filters
                    ));
                    mStatsSelector.setOnItemSelectedListener(filterListener);

                    break;
                }
            }

            // The graph adapter is created first. Loaders 1 and 2 then finish independently, and
            // each writes into its own adapter.
            GraphLoaderCallbacks graphLoaderCallbacks = null;
            switch (statisticsType) {
                case 0: {
                    mGraphAdapter = new CursorGraphAdapter();
                    graphLoaderCallbacks = new CardioGraphLoader();

                    break;
                }
                case 1: {
                    mGraphAdapter = new StrengthGraphAdapter();
                    graphLoaderCallbacks = new StrengthGraphLoader();
                    break;
                }
            }

            if (graphLoaderCallbacks != null) {
                mGraphList.addOnScrollListener(new ScrollSyncListener());
                mGraphList.setLayoutManager(new SmoothScrollLayoutManager(getActivity(), (byte) 0));
                mGraphList.setAdapter(mGraphAdapter);

                // Loader 1 is restarted with the same arguments, so it queries the same definition
                // and looks for the same row id.
                getLoaderManager().restartLoader(1, getArguments(), graphLoaderCallbacks);
            }

            ListLoaderCallbacks listLoaderCallbacks = null;
            switch (statisticsType) {
                case 0: {
                    mListAdapter = new CardioStatisticsAdapter();
                    listLoaderCallbacks = new CardioListLoader();

                    break;
                }
                case 1: {
                    mListAdapter = new StrengthStatisticsAdapter();
                    listLoaderCallbacks = new StrengthListLoader();

                    break;
                }
            }

            if (listLoaderCallbacks != null) {
                mList.addOnScrollListener(new ScrollSyncListener());
                mList.setLayoutManager(new SmoothScrollLayoutManager(getActivity()));
                mList.setAdapter(mListAdapter);

                // Loader 2 feeds the list; its callbacks also toggle the same spinner and
                // empty-state views as loader 1.
                getLoaderManager().restartLoader(2, getArguments(), listLoaderCallbacks);
            }
        }

        @Override
        public void onLoaderReset(Loader loader) {
            // This space intentionally left blank.
        }
    }

    /**
     * Shared base for loaders 1 and 2. Subclasses supply the query and what to do with a non-empty
     * cursor; this class handles creating the loader and the empty case.
     */
    abstract class BaseLoaderCallbacks implements LoaderManager.LoaderCallbacks {

        protected abstract Cursor loadCursor(Bundle args);

        protected abstract void onCursorLoaded(Cursor cursor);

        @Override
        public void onLoaderReset(Loader loader) {
            // This space intentionally left blank.
        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            Cursor cursor = (Cursor) data;

            // An empty cursor hides the spinner (INVISIBLE keeps its space) and shows the empty
            // view, and the cursor is not handed to an adapter. Because both loaders toggle the
            // same views, whichever finishes last decides what is shown.
            if (cursor.getCount() == 0) {
                mStatsSelector.setVisibility(View.INVISIBLE);

                mNoContentView.setVisibility(View.VISIBLE);
            } else {
                mStatsSelector.setVisibility(View.VISIBLE);

                mNoContentView.setVisibility(View.GONE);

                onCursorLoaded(cursor);
            }
        }

        @Override
        public Loader<Cursor> onCreateLoader(int id, final Bundle args) {
            return new BaseCursorLoader(getActivity()) {
                @Override
                public Cursor loadCursor() {
                    // Delegates to the subclass's loadCursor so each subclass only has to supply
                    // its query.
                    return BaseLoaderCallbacks.this.loadCursor(args);
                }
            };
        }

        /**
         * Scans forward with moveToNext. On a cursor still at position -1 this covers every row
         * and returns the index of the first row whose id equals the stored row id, or -1. For
         * example, with ids 7, 9 and 12 and a row id of 9, it returns 1. The cursor is left on the
         * match, or past the end.
         */
        protected final int findRowPosition(Cursor cursor) {
            int position = -1;
            while (cursor.moveToNext()) {
                long activityRowId = getArguments().getLong("extra_activity_row_id");
                if (activityRowId == CursorReader.getLong(cursor, ActInstTable.getIdColumn())) {
                    position = cursor.getPosition();
                    break;
                }
            }
            return position;
        }
    }

    abstract class GraphLoaderCallbacks extends BaseLoaderCallbacks {

        @Override
        protected final void onCursorLoaded(Cursor cursor) {
            final int position = findRowPosition(cursor);

            // The selection is stored before the cursor is swapped, so it is already in place when
            // the adapter binds the new rows.
            mGraphAdapter.selectedPosition = position;
            mGraphAdapter.swapCursor(cursor);

            // If no row matches, the graph scrolls to its last row; for example, with 12 rows it
            // scrolls to index 11.
            int scrollTo = position == -1 ? cursor.getCount() - 1 : position;
            mGraphList.scrollToPosition(scrollTo);
        }
    }

    final class CardioGraphLoader extends GraphLoaderCallbacks {
        @Override
        protected Cursor loadCursor(Bundle args) {
            // The graph and list loaders run the same query for a definition, with false here and
            // true in the matching list loader.
            return mStatisticsRepository.queryTimelineAlternate(args.getLong("extra_activity_definition_id"), false);
        }
    }

    final class StrengthGraphLoader extends GraphLoaderCallbacks {
        @Override
        protected Cursor loadCursor(Bundle args) {
            // Same pairing for strength: queryTimeline with false here and true in
            // StrengthListLoader.
            return mStatisticsRepository.queryTimeline(args.getLong("extra_activity_definition_id"), false);
        }
    }

    abstract class ListLoaderCallbacks extends BaseLoaderCallbacks {

        @Override
        protected final void onCursorLoaded(Cursor cursor) {
            // Unlike the graph, the list has no fallback: it scrolls straight to the matched
            // index.
            final int position = findRowPosition(cursor);
            mListAdapter.selectedPosition = position;
            mListAdapter.swapCursor(cursor);

            mList.scrollToPosition(position);
        }
    }

    final class CardioListLoader extends ListLoaderCallbacks {
        @Override
        protected Cursor loadCursor(Bundle args) {
            return mStatisticsRepository.queryTimelineAlternate(args.getLong("extra_activity_definition_id"), true);
        }
    }

    final class StrengthListLoader extends ListLoaderCallbacks {
        @Override
        public Cursor loadCursor(Bundle args) {
            return mStatisticsRepository.queryTimeline(args.getLong("extra_activity_definition_id"), true);
        }
    }

    /**
     * A separate instance is added to each RecyclerView. scrollingView is set only while the user
     * drags, so smooth scrolls started from the other list do not echo back. It stays set through
     * a fling until the scroll goes idle.
     */
    final class ScrollSyncListener extends RecyclerView.OnScrollListener {

        private int lastPosition = -1;
        private RecyclerView scrollingView;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    scrollingView = recyclerView;
                    break;
                case RecyclerView.SCROLL_STATE_IDLE:
                    scrollingView = null;
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // Both conditions must hold, so only the list the user actually touched drives the
            // other one.
            boolean inGraphList = (recyclerView == mGraphList) && (scrollingView == mGraphList);
            boolean inList = (recyclerView == mList) && (scrollingView == mList);

            if (inGraphList) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mGraphList.getLayoutManager();
                // When the graph is at its first item and a single scroll step has dx below -30
                // px, the list jumps to its last row, which is the mirror of graph index 0.
                boolean beginningOfData = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
                boolean swipingRight = dx < -30;

                if (beginningOfData && swipingRight) {
                    int listEndPosition = mListAdapter.getItemCount() - 1;
                    mList.smoothScrollToPosition(listEndPosition);

                } else {
                    int lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();

                    // lastPosition keeps the same target from being re-issued on every scroll
                    // frame.
                    if (lastPosition != lastVisibleItem) {
                        lastPosition = lastVisibleItem;

                        // The last fully visible graph item is mirrored into the list; for
                        // example, with 10 list items, graph item 3 maps to list item 6.
                        int listPosition = mListAdapter.getItemCount() - 1 - lastVisibleItem;
                        mList.smoothScrollToPosition(listPosition);
                    }
                }
            } else if (inList) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) mList.getLayoutManager();
                // At the end of the list, a scroll step with dy over 30 px sends the graph to
                // index 0.
                boolean endOfData = layoutManager.findLastCompletelyVisibleItemPosition() == mListAdapter.getItemCount() - 1;
                boolean swipingRight = dy > 30;

                if (endOfData && swipingRight) {
                    mGraphList.smoothScrollToPosition(0);
                } else {
                    int lastVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition();

                    if (lastPosition != lastVisibleItem) {
                        lastPosition = lastVisibleItem;

                        // Uses the first fully visible list item, mirrored; for example, with 10
                        // graph items, list item 2 maps to graph item 7.
                        int listPosition = mGraphAdapter.getItemCount() - 1 - lastVisibleItem;
                        mGraphList.smoothScrollToPosition(listPosition);
                    }
                }
            }
        }
    }

    /**
     * Each selection turns animation on, lets the subclass choose the graph column, and rebinds
     * the graph. Animation is turned off again on a later main-thread message, so only this rebind
     * animates.
     */
    abstract class FilterListener implements AdapterView.OnItemSelectedListener {
        @Override
        public void onItemSelected(final AdapterView<?> parent, View view, int position, long id) {
            mGraphAdapter.setShouldAnimate(true);
            onFilterSelected(position);
            mGraphAdapter.notifyDataSetChanged();
            mGraphList.post(new Runnable() {
                @Override
                public void run() {
                    mGraphAdapter.setShouldAnimate(false);
                }
            });
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }

        protected abstract void onFilterSelected(int position);
    }

    /**
     * The labels are constant variables (final int fields with constant initializers), which is
     * why they can be used as case labels. Without a distance filter, spinner index 0 maps to
     * column 0 and index 1 maps to column 2.
     */
    final class CardioFilterListener extends FilterListener {
        private final int duration = 0;
        private final int calories = 1;

        @Override
        protected void onFilterSelected(int position) {
            switch (position) {
                case (duration): {
                    mGraphAdapter.setPosition(0);
                    break;
                }
                case (calories): {
                    mGraphAdapter.setPosition(2);
                    break;
                }
            }
        }
    }

    /**
     * Spinner order is duration, distance, speed, calories, mapping to graph columns 0, 2, 1 and
     * 3.
     */
    final class CardioDistanceFilterListener extends FilterListener {
        private final int duration = 0;
        private final int distance = 1;
        private final int speed = 2;
        private final int calories = 3;

        @Override
        protected void onFilterSelected(int position) {
            switch (position) {
                case (duration): {
                    mGraphAdapter.setPosition(0);
                    break;
                }
                case (distance): {
                    mGraphAdapter.setPosition(2);
                    break;
                }
                case (speed): {
                    mGraphAdapter.setPosition(1);
                    break;
                }
                case (calories): {
                    mGraphAdapter.setPosition(3);
                    break;
                }
            }
        }
    }

    /**
     * Index 0 maps to column 0 and index 1 maps to column 2, matching the column numbers the
     * cardio listener uses for its second label.
     */
    final class StrengthFilterListener extends FilterListener {
        private final int repetitions = 0;
        private final int sets = 1;

        @Override
        protected void onFilterSelected(int position) {
            switch (position) {
                case (repetitions): {
                    mGraphAdapter.setPosition(0);
                    break;
                }
                case (sets): {
                    mGraphAdapter.setPosition(2);
                    break;
                }
            }
        }
    }

    /**
     * Index 0 selects column 4, and indexes 1 to 4 shift down to columns 0 to 3; for example,
     * index 3 selects column 2.
     */
    final class StrengthWeightsFilterListener extends FilterListener {
        private final int option0 = 0;
        private final int option1 = 1;
        private final int option2 = 2;
        private final int option3 = 3;
        private final int option4 = 4;

        @Override
        protected void onFilterSelected(int position) {
            switch (position) {
                case (option0): {
                    mGraphAdapter.setPosition(4);
                    break;
                }
                case (option1): {
                    mGraphAdapter.setPosition(0);
                    break;
                }
                case (option2): {
                    mGraphAdapter.setPosition(1);
                    break;
                }
                case (option3): {
                    mGraphAdapter.setPosition(2);
                    break;
                }
                case (option4): {
                    mGraphAdapter.setPosition(3);
                    break;
                }
            }
        }
    }
}
