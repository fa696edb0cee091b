/*
 * Shows one diary day as a reorderable list of activities, linked activity groups and plan header
 * and footer rows. Clicks, checks, thumbnail taps, long presses and drags are passed to an
 * injected ActivityListPresenter. The presenter drives the screen back through the
 * ActivityDiaryDayView methods: these update the PlanAdapter, switch between the list and the
 * empty state, stop the refresh spinner, or open other screens through the Navigator. Injection in
 * onCreate must come first, and onViewCreated builds the adapter before it attaches the presenter.
 * The presenter subscribes in onResume and detaches in onPause, and views are read through a
 * per-fragment id cache that is emptied when the view is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.model.activitydetails.ActivityDetails;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.structure.presentation.widget.recyclerview.dragdrop.ReorderTouchCallback;
import velrato.android.common.structure.presentation.widget.nocontent.NoContentView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.ui.activity.presentation.screen.activity.diary.item.ActivityItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.DiaryViewHolderFactory;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ItemAction;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.ListItemListeners;
import velrato.android.ui.activity.presentation.screen.activity.diary.action.PlanAdapter;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planfooter.PlanFooterViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderItem;
import velrato.android.ui.activity.presentation.screen.activity.diary.planheader.PlanHeaderViewHolder;
import velrato.android.ui.activity.presentation.screen.activity.notes.view.ActivityNotesActivity;
import velrato.android.ui.activity.presentation.screen.activity.player.model.ActivityRange;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.ActivityListItemListeners;
import velrato.android.ui.activity.presentation.widget.activity.listitem.DiaryDayItemAnimator;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivitiesItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityGroup;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.LinkedActivityItem;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.ListItemHolder;
import velrato.android.ui.activity.presentation.widget.activity.listitem.holder.SelectableCheckBoxViewHolder;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.presenter.ActivityListPresenter;
import velrato.android.virtuagym.structure.presentation.screen.activity.diary.day.view.list.ActivityDiaryDayRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityDiaryDayFragment extends Fragment implements ReorderTouchCallback.ReorderListener, TooltipManager.TooltipProvider, PlanFooterViewHolder.PlanFooterListener, PlanHeaderViewHolder.PlanHeaderListener, DiaryViewHolderFactory.OnNoteClickedListener, DiaryViewHolderFactory.OnThumbnailClickedListener, ListItemListeners.NoteClickListener, ListItemListeners.ThumbnailClickListener, SelectableCheckBoxViewHolder.ItemCheckListener, ListItemHolder.OnItemClickedListener, ActivityListItemListeners.ItemCheckedListener, ActivityListItemListeners.ItemClickListener, ActivityDiaryDayView {
    /**
     * Companion declares no members, so this shared instance carries no state.
     */
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Filled by injection in onCreate; any use before that throws an uninitialized-property
     * exception naming "presenter".
     */
    public ActivityListPresenter presenter;
    /**
     * Injected together with presenter; used only to open the player and the notes screen.
     */
    public Navigator navigator;
    /**
     * Map from view id to found view, created on first lookup and emptied in onDestroyView.
     */
    private HashMap _$_findViewCache;
    /**
     * Assigned in onViewCreated; every method that reads it first checks that it is set and throws
     * naming "adapter" if not.
     */
    private PlanAdapter adapter;

    /**
     * Static accessor so the anonymous Runnable in refreshSelection can reach the private adapter
     * with the same set-or-throw check.
     */
    public static final PlanAdapter getAdapter(ActivityDiaryDayFragment fragment) {
        PlanAdapter planAdapter = fragment.adapter;
        if (planAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        return planAdapter;
    }

    @Override
    public final void onNoteClicked(LinkedActivityItem linkedActivityItem) {
        // The item is cast to ActivityItem before the null check, so a LinkedActivityItem of any
        // other type fails with ClassCastException before the presenter is reached.
        ActivityItem activityItem = (ActivityItem) linkedActivityItem;
        Intrinsics.checkParameterIsNotNull(activityItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.showActivityInfo(activityItem);
    }

    @Override
    public final void onItemClick(LinkedActivityGroup linkedActivityGroup, int position) {
        // Cast to LinkedActivitiesItem first; position is handed unchanged to onGroupChildClick
        // together with the group.
        LinkedActivitiesItem linkedActivitiesItem = (LinkedActivitiesItem) linkedActivityGroup;
        Intrinsics.checkParameterIsNotNull(linkedActivitiesItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.onGroupChildClick(linkedActivitiesItem, position);
    }

    @Override
    public final void onThumbnailClicked(LinkedActivityGroup linkedActivityGroup, boolean active) {
        // The active flag from the thumbnail is passed straight to onGroupPictureToggled for the
        // cast group.
        LinkedActivitiesItem linkedActivitiesItem = (LinkedActivitiesItem) linkedActivityGroup;
        Intrinsics.checkParameterIsNotNull(linkedActivitiesItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.onGroupPictureToggled(linkedActivitiesItem, active);
    }

    @Override
    public final void onItemClick(ActivityListItem activityListItem) {
        // A tap on a single activity row goes to onActivityFirstExercise, while a tap on a group
        // child goes to onGroupChildClick above.
        ActivityItem activityItem = (ActivityItem) activityListItem;
        Intrinsics.checkParameterIsNotNull(activityItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.onActivityFirstExercise(activityItem);
    }

    @Override
    public final void onItemSelectionChanged(ActivityListItem activityListItem, boolean isSelected) {
        // Checkbox changes on a single activity go to setActivityChecked; group checkboxes arrive
        // at onItemChecked below instead.
        ActivityItem activityItem = (ActivityItem) activityListItem;
        Intrinsics.checkParameterIsNotNull(activityItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.setActivityChecked(activityItem, isSelected);
    }

    @Override
    public final void onItemChecked(LinkedActivityGroup linkedActivityGroup, boolean z) {
        // The flag z is the new check state of the whole group and goes to setGroupChecked.
        LinkedActivitiesItem linkedActivitiesItem = (LinkedActivitiesItem) linkedActivityGroup;
        Intrinsics.checkParameterIsNotNull(linkedActivitiesItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.setGroupChecked(linkedActivitiesItem, z);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Fills presenter and navigator from a component built for the host activity, so the
        // fragment must be attached; onViewCreated depends on this having run.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    @Nullable
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(layoutInflater, "inflater");
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_activity_diary_day, viewGroup, false);
        Intrinsics.checkExpressionValueIsNotNull(inflate, "view");
        return inflate;
    }

    @Override
    public final void onViewCreated(View view, @Nullable Bundle bundle) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, bundle);
        // The fragment implements every listener interface, so this one object receives all row
        // callbacks; the casts choose which listener type each setter receives, and the chained
        // result is cast back to the factory.
        DiaryViewHolderFactory diaryViewHolderFactory = (DiaryViewHolderFactory) new DiaryViewHolderFactory(this, this).setItemClickListener((ActivityListItemListeners.ItemClickListener) this).setItemCheckedListener((ActivityListItemListeners.ItemCheckedListener) this);
        // The same fragment fills all four listener slots: note and thumbnail clicks, item checks
        // and item clicks.
        ListItemListeners listItemListeners = new ListItemListeners(this, this, this, this);
        PlanFooterViewHolder.PlanFooterListener planFooterListener = this;
        PlanHeaderViewHolder.PlanHeaderListener planHeaderListener = this;
        PlanAdapter planAdapter = new PlanAdapter(diaryViewHolderFactory, planHeaderListener, planFooterListener, listItemListeners);
        // Stored before setAdapter and before attachView, so calls the presenter makes into
        // setItems or the refresh methods find it set.
        this.adapter = planAdapter;
        ActivityDiaryDayRecyclerView recyclerView = (ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(recyclerView, "list");
        // The custom animator must be in place before the adapter starts posting changes, so that
        // moves and removals are animated by it.
        recyclerView.setItemAnimator(new DiaryDayItemAnimator());
        ActivityDiaryDayRecyclerView activityDiaryDayRecyclerView = (ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(activityDiaryDayRecyclerView, "list");
        PlanAdapter planAdapter2 = this.adapter;
        if (planAdapter2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        activityDiaryDayRecyclerView.setAdapter(planAdapter2);
        ((ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list)).setDragAndDropListener(this);
        ((NoContentView) _$_findCachedViewById(R.id.no_content)).setImageAndText(null, getString(R.string.activitylist_no_activities));
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        // swipe_refresh must exist in the layout; without it this throws NullPointerException.
        if (brandAwareSwipeRefreshLayout == null) {
            Intrinsics.throwNpe();
        }
        // A pull gesture leaves the spinner running until the presenter calls
        // hideRefreshIndicator.
        brandAwareSwipeRefreshLayout.setOnRefreshListener(new DiaryDayRefreshListener(this));
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Attached last, once the adapter and all listeners exist; the fragment is passed both as
        // the view and as the second argument.
        activityListPresenter.attachView(this, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // subscribe runs on every resume and detach on every pause, while attachView runs only
        // once for each view creation.
        activityListPresenter.subscribe();
    }

    @Override
    public final void onPause() {
        super.onPause();
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.detach();
    }

    @Override
    public final Timestamp getSelectedDate() {
        // Arguments must be set when the fragment is created; missing arguments throw
        // NullPointerException.
        Bundle arguments = getArguments();
        if (arguments == null) {
            Intrinsics.throwNpe();
        }
        // A missing "extra_selected_date" key falls back to the current time. Because the fallback
        // is read on every call, two calls can return different instants.
        Timestamp fromMillis = Timestamp.fromMillis(arguments.getLong("extra_selected_date", System.currentTimeMillis()));
        Intrinsics.checkExpressionValueIsNotNull(fromMillis, "Timestamp.fromMillis(arg\u2026tem.currentTimeMillis()))");
        return fromMillis;
    }

    @Override
    public final void hideRefreshIndicator() {
        BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout = (BrandAwareSwipeRefreshLayout) _$_findCachedViewById(R.id.swipe_refresh);
        Intrinsics.checkExpressionValueIsNotNull(brandAwareSwipeRefreshLayout, "swipe_refresh");
        // Ends the spinner started by a swipe; calling it when no refresh is running has no
        // visible effect.
        brandAwareSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public final void hideNoContent() {
        ((NoContentView) _$_findCachedViewById(R.id.no_content)).setVisibility(View.GONE);
    }

    @Override
    public final void showNoContent() {
        ((NoContentView) _$_findCachedViewById(R.id.no_content)).setVisibility(View.VISIBLE);
    }

    @Override
    public final void showList() {
        ActivityDiaryDayRecyclerView activityDiaryDayRecyclerView = (ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(activityDiaryDayRecyclerView, "list");
        // showList and hideNoContent are separate calls, so the presenter has to pair them to
        // avoid both views showing at once.
        activityDiaryDayRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideList() {
        ActivityDiaryDayRecyclerView activityDiaryDayRecyclerView = (ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(activityDiaryDayRecyclerView, "list");
        activityDiaryDayRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public final void setItems(List<ListItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        PlanAdapter planAdapter = this.adapter;
        if (planAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Intrinsics.checkParameterIsNotNull(list, "items");
        // Replaces the whole list and redraws every row at once, so no per-item animation runs for
        // this change.
        planAdapter.setItems(list);
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public final void scrollToTop() {
        ((ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list)).post(new Runnable() {
            @Override
            public final void run() {
                ((ActivityDiaryDayRecyclerView) ActivityDiaryDayFragment.this._$_findCachedViewById(R.id.list)).scrollToTop();
            }
        });
    }

    @Override
    public final void onItemClicked(@NonNull PlanHeaderItem planHeaderItem) {
        Intrinsics.checkParameterIsNotNull(planHeaderItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Header and footer taps arrive through the two onItemClicked overloads and are told apart
        // only by the argument type.
        activityListPresenter.onPlanHeaderClicked(planHeaderItem);
    }

    @Override
    public final void onItemClicked(PlanFooterItem planFooterItem) {
        Intrinsics.checkParameterIsNotNull(planFooterItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.onPlanFooterClicked(planFooterItem);
    }

    @Override
    public final void onItemSelected(RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "viewHolder");
        ((ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list)).onItemSelected(viewHolder);
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // getAdapterPosition can be NO_POSITION (-1) if the row's adapter position is not yet
        // known; the value is passed on unchecked.
        activityListPresenter.onLongPress(viewHolder.getAdapterPosition());
    }

    @Override
    public final void onItemDragged(int from, int to) {
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // from and to are adapter positions reported during the drag; only the presenter decides
        // whether the move happens.
        activityListPresenter.onDragged(from, to);
    }

    @Override
    public final void onDragFinished() {
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Called once when the finger lifts, after any number of onItemDragged calls.
        activityListPresenter.onTouchEnd();
    }

    @Override
    public final void onNoteClicked(ActivityItem activityItem) {
        Intrinsics.checkParameterIsNotNull(activityItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        activityListPresenter.showActivityInfo(activityItem);
    }

    @Override
    public final void onThumbnailClicked(ActivityItem activityItem) {
        Intrinsics.checkParameterIsNotNull(activityItem, "item");
        ActivityListPresenter activityListPresenter = this.presenter;
        if (activityListPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Single-item thumbnail taps go to onActivityPictureClick, while group thumbnails go to
        // onGroupPictureToggled.
        activityListPresenter.onActivityPictureClick(activityItem);
    }

    @Override
    public final void notifyAdapterChanged() {
        PlanAdapter planAdapter = this.adapter;
        if (planAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Redraws every row without changing the item list.
        planAdapter.notifyDataSetChanged();
    }

    @Override
    public final void refreshDividers() {
        PlanAdapter planAdapter = this.adapter;
        if (planAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Each row gets a payload, so view holders can update only the divider. An ActivityItem
        // that is selected gets SHOW_DIVIDER and an unselected one gets HIDE_DIVIDER. A
        // LinkedActivitiesItem follows its showDivider field, and any other row, such as a plan
        // header, gets HIDE_DIVIDER.
        for (ListItem listItem : planAdapter.getItems()) {
            boolean z = false;
            if (listItem instanceof ActivityItem) {
                z = ((ActivityItem) listItem).isSelected();
            } else if (listItem instanceof LinkedActivitiesItem) {
                z = ((LinkedActivitiesItem) listItem).showDivider;
            }
            ItemAction.ItemActionType itemActionType = z ? ItemAction.ItemActionType.SHOW_DIVIDER : ItemAction.ItemActionType.HIDE_DIVIDER;
            // indexOf returns the first equal item's position, and searching once per item makes
            // the loop quadratic in list size.
            planAdapter.notifyItemChanged(planAdapter.getItems().indexOf(listItem), itemActionType);
        }
    }

    @Override
    public final void refreshSelection() {
        ((ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list)).post(new Runnable() {
            @Override
            public final void run() {
                PlanAdapter planAdapter = ActivityDiaryDayFragment.getAdapter(ActivityDiaryDayFragment.this);
                for (ListItem listItem : planAdapter.getItems()) {
                    planAdapter.notifyItemChanged(planAdapter.getItems().indexOf(listItem), ItemAction.ItemActionType.SELECTION_CHANGED);
                }
            }
        });
    }

    @Override
    public final void onItemMoved(int from, int to) {
        PlanAdapter planAdapter = this.adapter;
        if (planAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        // Only tells the list about the move; the adapter's item list is not reordered here.
        planAdapter.notifyItemMoved(from, to);
    }

    @Override
    public final void removeItems(List<ListItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "items");
        PlanAdapter planAdapter = this.adapter;
        if (planAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Intrinsics.checkParameterIsNotNull(list, "items");
        // Each item must be in the adapter's list, since an index of -1 makes remove throw. The
        // index is looked up again after each removal: removing the items at 2 and 5 finds the
        // second one at 4, so every notifyItemRemoved matches the list at that moment.
        for (ListItem listItem : list) {
            int indexOf = planAdapter.getItems().indexOf(listItem);
            planAdapter.getItems().remove(indexOf);
            planAdapter.notifyItemRemoved(indexOf);
        }
    }

    @Override
    public final void openPlayer(List<ActivityRange> playerItems) {
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItems");
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        // Same as openPlayerAt with startingIndex 0.
        navigator.openPlayer(playerItems, 0);
    }

    @Override
    public final void openPlayerAt(List<ActivityRange> playerItems, int startingIndex) {
        Intrinsics.checkParameterIsNotNull(playerItems, "playerItems");
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        navigator.openPlayer(playerItems, startingIndex);
    }

    @Override
    public final void showNotAllowedToast() {
        // Shown after the presenter rejects a drop position; it does not move the item back.
        Toast.makeText(getContext(), R.string.activity_not_allowed_to_be_moved_here, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void openNotes(ActivityDetails activityDetails) {
        // A null argument is ignored without any message.
        if (activityDetails != null) {
            Navigator navigator = this.navigator;
            if (navigator == null) {
                Intrinsics.throwUninitializedPropertyAccessException("navigator");
            }
            Intrinsics.checkParameterIsNotNull(activityDetails, "activityInfo");
            // The navigator's activity must be set, or this throws naming "activity".
            Activity activity = navigator.activity;
            if (activity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            // The notes screen slides in from the right; the three booleans are passed to
            // createIntent as they stand.
            navigator.startActivityWithTransition(ActivityNotesActivity.Companion.createIntent((Context) activity, activityDetails, false, true, true), TransitionAnimation.PUSH_IN_FROM_RIGHT);
        }
    }

    @Override
    public final ArrayList<TooltipController> getTooltips() {
        ActivityDiaryDayRecyclerView activityDiaryDayRecyclerView = (ActivityDiaryDayRecyclerView) _$_findCachedViewById(R.id.list);
        Intrinsics.checkExpressionValueIsNotNull(activityDiaryDayRecyclerView, "list");
        // The tooltips come from the list view; the check throws if the list returns null.
        ArrayList<TooltipController> tooltips = activityDiaryDayRecyclerView.getTooltips();
        Intrinsics.checkExpressionValueIsNotNull(tooltips, "list.tooltips");
        return tooltips;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache drops views of the destroyed hierarchy, so a recreated view is never
        // served stale instances.
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Caches looked-up views by id until the view is destroyed.
    public final View _$_findCachedViewById(int id) {
        // The map is created on first use, so lookups before any view exists still work.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            // Before onCreateView returns, or after the view is destroyed, getView is null and
            // null is returned without caching.
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            // An id that is not found is stored as null, so the next call finds no entry and
            // searches again.
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Takes an unused byte and delegates to the private constructor; the static field above is
         * created through it.
         */
        public Companion(byte b) {
            this();
        }
    }
}
