/*
 * Presenter that subscribes to the sync bus and turns finished syncs into refresh calls on its
 * View. Every listener registration returns a subscription that is added to one
 * CompositeSubscription, so all of them can be released together. The view field must be set
 * before a matching sync finishes, because the listeners dereference it when they fire.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.plan.presenter;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter that observes sync events and tells its view to refresh.
 */
public final class PlanSyncPresenter
{
    public SyncServiceStarter syncCommander;
    public SyncBus syncBus;
    public AnalyticsTracker analyticsBus;
    public ProfileHelper userDetails;
    public View view;
    public boolean syncing;

    /**
     * Holds every sync-bus subscription made by this presenter, so they can be released in one
     * call.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final void subscribeToSyncEvents()
    {
        // This listener is built without a sync type, and on a match it calls onRefresh and then
        // onUpdate.
        this.subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener()
        {
            @Override
            public final void onSyncMatched()
            {
                view.onRefresh();
                view.onUpdate();
            }
        }));
    }

    public final void onSynced()
    {
        // One listener for each of the activity, plan-instance and club sync types. Each calls
        // only onRefresh, so these syncs never trigger onUpdate.
        this.subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener(SyncManager.SyncType.ACTIVITY)
        {
            @Override
            public final void onSyncMatched()
            {
                view.onRefresh();
            }
        }));
        this.subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener(SyncManager.SyncType.PLAN_INSTANCE)
        {
            @Override
            public final void onSyncMatched()
            {
                view.onRefresh();
            }
        }));
        this.subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener(SyncManager.SyncType.CLUB)
        {
            @Override
            public final void onSyncMatched()
            {
                view.onRefresh();
            }
        }));
    }

    public interface View
    {
        void onRefresh();

        void onUpdate();
    }
}
