package velrato.android.virtuagym.structure.presentation.screen.schedule.overview.presenter;

import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.model.schedule.ScheduleEvent;
import velrato.android.virtuagym.structure.presentation.screen.schedule.overview.store.ScheduleOverviewInteractor;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

/**
 * Presenter which manages the interaction between the schedule view and the business
 * logic of the display process.
 */
public final class SchedulePresenter {

    /**
     * Any view which will display events needs to implement this interface to get all
     * the information we have received from server.
     */
    public interface ScheduleView {

        /**
         * Will be called upon successful loading of the schedule and shows the events
         * to the user.
         *
         * @param events the events which should be shown to the user
         */
        void showEvents(List<ScheduleEvent> events);

        /**
         * Will be called when there are no events or loading failed.
         *
         * @param message some localized message to display to the user
         */
        void showMessage(String message);

        /**
         * Shows the loading indicator.
         */
        void showLoading();

        /**
         * Hides the loading indicator.
         */
        void hideLoading();

        /**
         * Removes all events currently shown on the view.
         */
        void clearEvents();

        /**
         * Informs the presentation of the currently selected day, so actions can be correctly
         * performed.
         *
         * @return a date representing the currently displayed day.
         */
        Timestamp getDay();

        /**
         * Gets the timestamp which is passed along with the schedule request.
         *
         * @return the timestamp for the request.
         */
        long getTimestamp();
    }

    /**
     * The view which shows the loaded events.
     */
    public ScheduleView view;

    /**
     * Must be set before loadEvents; unlike view, it has no explicit initialisation check and a
     * null value fails with a NullPointerException.
     */
    public ScheduleOverviewInteractor interactor;

    /**
     * Read only when a load finishes, so it must still be set by the time the success or error
     * callback runs.
     */
    public ResourceProvider resourceRetriever;

    /**
     * Holds at most the one running load, because loadEvents clears it before adding a new
     * subscription.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public SchedulePresenter() {

    }

    /**
     * Loads the events for the specified day and updates the view accordingly.
     */
    public void loadEvents() {
        // Unsubscribes any earlier load first, so a slow response for a previous day cannot
        // overwrite this day's events.
        subscriptions.clear();
        ScheduleView view = this.view;
        if (view == null) {
            // Throws UninitializedPropertyAccessException when no view is attached, before any
            // request is made.
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view.showLoading();
        ScheduleView view1 = this.view;
        if (view1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        // The old events are cleared before the request starts, so stale rows never sit beside the
        // loading indicator.
        view1.clearEvents();
        // The day and timestamp are read from the view once, at request time; later view changes
        // need another loadEvents call.
        subscriptions.add(RxUtils.applySchedulers(interactor.getEvents(view.getDay(), view.getTimestamp()))
                .subscribe(new LoadSuccessAction(this), new LoadErrorAction(this)));
    }
}
