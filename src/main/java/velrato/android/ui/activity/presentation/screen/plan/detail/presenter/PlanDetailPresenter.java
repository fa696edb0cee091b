/*
 * Presents a plan's detail screen. loadPlanDetail reads the plan id from the attached view and
 * zips the plan definition query with the workout loading into one PlanDetailContent. It stores
 * that content as result, then pushes the list items and header fields to the view. Subclasses
 * supply the data source, repositories, navigation, reloading and title display. SyncListener
 * reruns the load when a matching sync arrives, and ReloadAction reloads and retitles from the
 * stored result, so it needs a load that has already emitted.
 */
package velrato.android.ui.activity.presentation.screen.plan.detail.presenter;

import velrato.android.common.structure.extensions.RxExtensions;
import android.text.TextUtils;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.subscriber.ErrorLoggingSubscriber;
import velrato.android.common.structure.domain.color.ItemCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.plan.PlanDefinitionQueries;
import velrato.android.common.structure.domain.model.plandefinition.PlanDefinition;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanActivityListItem;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanWorkoutLoader;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailMapper;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanDetailMapper.PlanDetailContent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Single;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public abstract class PlanDetailPresenter {
    /**
     * Stays null until the first load emits; read it through getResult, which throws rather than
     * handing back null.
     */
    protected PlanDetailContent result;
    /**
     * Must be set before loadPlanDetail or showPlanDefinition runs: the load throws
     * UninitializedPropertyAccessException when it is null, and showPlanDefinition calls it
     * directly.
     */
    public PlanDetailView view;
    /**
     * Collects the subscriptions started by sync reloads; clear() in unsubscribe unsubscribes and
     * drops them but leaves the composite open for later adds.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public abstract PlanDetailMapper getDataSource();

    public abstract void openActivity(PlanActivityListItem activityItem);

    public abstract void reloadData();

    public abstract SessionCounter getPlanRepository();

    public abstract ItemCounter getSyncRepository();

    public abstract SyncBus getSyncManager();

    public abstract void showTitle(String title);
    /**
     * Throws UninitializedPropertyAccessException naming result when no load has emitted yet.
     */
    public final PlanDetailContent getResult() {
        PlanDetailContent planDetailContent = this.result;
        if (planDetailContent != null) {
            return planDetailContent;
        }
        Intrinsics.throwUninitializedPropertyAccessException("result");
        return null;
    }

    /**
     * Callback that ignores its argument. It asks the subclass to reload, then shows the name from
     * the last stored result, so invoking it before any load has emitted throws from getResult.
     */
    public static final class ReloadAction extends Lambda<Object> implements Function1<Object, Object> {
        final PlanDetailPresenter presenter;

        public ReloadAction(PlanDetailPresenter planDetailPresenter) {
            super(1);
            this.presenter = planDetailPresenter;
        }

        @Override
        public final Object invoke(Object obj) {
            this.presenter.reloadData();
            this.presenter.showTitle(this.presenter.getResult().name);
            return Unit.INSTANCE;
        }
    }

    /**
     * On a matching sync it subscribes to a fresh loadPlanDetail with an ErrorLoggingSubscriber.
     * It keeps that subscription in the shared composite so unsubscribe can stop it.
     */
    public static final class SyncListener extends SyncTypeListener {
        final PlanDetailPresenter presenter;

        public SyncListener(PlanDetailPresenter planDetailPresenter) {
            super();
            this.presenter = planDetailPresenter;
        }

        @Override 
        public final void onSyncMatched() {
            this.presenter.subscriptions.add(this.presenter.loadPlanDetail().subscribe(new ErrorLoggingSubscriber()));
        }
    }
    /**
     * Rejects null through the Kotlin parameter check before storing.
     */
    protected final void setResult(PlanDetailContent planDetailContent) {
        Intrinsics.checkParameterIsNotNull(planDetailContent, "<set-?>");
        this.result = planDetailContent;
    }

    public void unsubscribe() {
        this.subscriptions.clear();
    }

    /**
     * Returns a Single that queries nothing until it is subscribed. The plan id is read from view
     * when this method is called, but the mapping step reads the view field again when the content
     * arrives.
     */
    public final Single<?> loadPlanDetail() {
        PlanDetailView planDetailView = this.view;
        if (planDetailView != null) {
            Logger.debug(String.valueOf(planDetailView.getPlanId()));
            PlanDetailMapper dataSource = getDataSource();
            long planId = this.view.getPlanId();
            // Both mapper fields must be filled before loading; each missing one throws
            // UninitializedPropertyAccessException with its own name.
            PlanDefinitionQueries planDefinitionRepository = dataSource.planRepository;
            if (planDefinitionRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("planDefinitionRepository");
            }
            Single planDefinitionSingle = planDefinitionRepository.findFirstById(planId);
            PlanWorkoutLoader activityItemRepository = dataSource.workoutsLoader;
            if (activityItemRepository == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activityItemRepository");
            }
            // Combines the plan definition and its activity items into one result
            Single zipped = Single.zip(planDefinitionSingle, activityItemRepository.loadWorkouts(planId), dataSource.new PlanDetailCombiner());
            Intrinsics.checkExpressionValueIsNotNull(zipped, "Single.zip(\n            \u2026  CreateItems()\n        )");
            // Runs when the zipped content arrives. It stores the content first, so getResult and
            // ReloadAction work from then on, then sends the list items and the header data to the
            // view. It maps to Unit, so subscribers receive no data.
            Single applySchedulers = RxExtensions.applySchedulers(zipped).map(new Func1() {
                @Override
                public final Object call(Object obj) {
                    PlanDetailContent planDetailContent = (PlanDetailContent) obj;
                    Intrinsics.checkExpressionValueIsNotNull(planDetailContent, "it");
                    setResult(planDetailContent);
                    PlanDetailView resultView = view;
                    if (resultView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("view");
                    }
                    resultView.showItems(planDetailContent.listItems);
                    showPlanDefinition(planDetailContent.planDefinition, planDetailContent.listItems);
                    return Unit.INSTANCE;
                }
            });
            Intrinsics.checkExpressionValueIsNotNull(applySchedulers, "getWorkoutDetailRetrieve\u2026tItems)\n                }");
            return RxExtensions.applySchedulers(applySchedulers);
        }
        Intrinsics.throwUninitializedPropertyAccessException("view");
        return null;
    }

    /**
     * Rejects a null item, then leaves navigation to the subclass's openActivity.
     */
    public final void onItemClicked(PlanActivityListItem activityItem) {
        Intrinsics.checkParameterIsNotNull(activityItem, "item");
        openActivity(activityItem);
    }

    /**
     * Fills the screen header from the definition: the name goes to setTitle and the image URL to
     * setDescription. Premium plans get showCompletedState, and all others get hideCompletedState.
     */
    protected void showPlanDefinition(PlanDefinition planDefinition, List<ListItem> list) {
        Intrinsics.checkParameterIsNotNull(planDefinition, "planDefinition");
        Intrinsics.checkParameterIsNotNull(list, "items");
        Logger.log(planDefinition.getTemplateId() + "");

        // TextUtils.isEmpty is true for null as well as "", so a missing or blank image URL is
        // passed on as an empty string.
        String str = TextUtils.isEmpty(planDefinition.getImageUrl()) ? "" : planDefinition.getImageUrl();
        if (str == null) {
            Intrinsics.throwNpe();
        }
        String name = planDefinition.getName();
        Intrinsics.checkExpressionValueIsNotNull(name, "planDefinition.name");
        this.view.setTitle(name);
        this.view.setDescription(str);
        if (planDefinition.isPremium()) {
            this.view.showCompletedState();
        } else {
            this.view.hideCompletedState();
        }
        // Counts only PlanActivityListItem entries. For [header, activity, activity] two match and
        // the hint shows; for an empty list or a list of headers only, it stays hidden.
        Iterable iterable = list;
        Collection activityItems = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object element = it.next();
            if (element instanceof PlanActivityListItem) {
                activityItems.add(element);
            }
        }
        if (!((List) activityItems).isEmpty()) {
            this.view.showHint();
        }
    }

    /**
     * Screen contract the presenter drives; getPlanId decides which plan loadPlanDetail queries.
     */
    public interface PlanDetailView {
        long getPlanId();

        void setColor(int color);

        void setDescription(String imageId);

        void setProgress(int progress);

        void setTitle(String title);

        void showCompletedState();

        void showHint();

        void hideCompletedState();

        void showItems(List<ListItem> list);
    }
}
