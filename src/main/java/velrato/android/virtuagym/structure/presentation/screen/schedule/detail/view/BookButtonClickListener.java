/*
 * Handles a tap on the book button by hiding the button, showing the loader and sending one of
 * three schedule requests, chosen by the presenter's lastAction. Each request is built from the
 * event id in the activity's intent and the member id from ProfileHelper. It is run through
 * RxUtils.applySchedulers and subscribed with finish and error actions that take the presenter.
 * The resulting subscription joins presenter.subscriptions, the same set the activity clears in
 * onPause and the cancel reason picker also adds to.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.view;

import android.view.View;

import velrato.android.common.structure.data.api.response.ServerTimeApiResponse;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.domain.api.schedule.request2.ScheduleNotificationParams;
import velrato.android.virtuagym.structure.domain.api.schedule.load.ScheduleQuery;
import velrato.android.virtuagym.structure.domain.api.schedule.request.JoinEventRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.JoinWaitingListRequest;
import velrato.android.virtuagym.structure.domain.api.schedule.request.LeaveWaitingListRequest;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.mapping.ScheduleDetailDependencies;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.ScheduleEventDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.JoinEventErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.JoinWaitingListErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.LeaveWaitingListErrorAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.JoinEventFinishAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.JoinWaitingListFinishAction;
import velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter.LeaveWaitingListFinishAction;

import rx.Subscription;
import rx.Single;

/**
 * Runs whichever request the  currently names. The presenter's finish
 * and error actions handle the result.
 */
final class BookButtonClickListener implements View.OnClickListener {
    /**
     * The listener holds only the activity and reads the presenter from it on every click.
     */
    private final ScheduleEventDetailActivity activity;

    BookButtonClickListener(final ScheduleEventDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Both the view and the action are read through the presenter, so presenter.view must
        // already be set, which the activity does in onCreate.
        final ScheduleEventDetailPresenter presenter = activity.getPresenter();
        // Hiding the button before the request starts keeps the user from sending the same request
        // again while it runs.
        presenter.view.hideBookButton();
        presenter.view.showLoading();

        // Perform the request matching the current book button action
        ScheduleEventDetailPresenter.ScheduleEventAction action = presenter.lastAction;
        // A null lastAction would throw a NullPointerException on this switch.
        switch (action) {
            // The three cases differ only in the request class and in which finish and error
            // actions receive the result.
            case JOIN_EVENT: {
                String eventGuid = presenter.view.getEvent().eventId;
                ScheduleDetailDependencies interactor = presenter.scheduleEventRetrieveInteractor;
                ScheduleQuery requester = interactor.apiSchedule;
                // Despite its name, clubId holds the member id from ProfileHelper, which the
                // request takes as its second argument.
                long clubId = ProfileHelper.getMemberId();
                // Booking passes ScheduleNotificationParams with no arguments, while leaving an
                // event passes the picked cancel reason.
                Single<ServerTimeApiResponse> response = requester.execute(new JoinEventRequest(eventGuid, clubId, new ScheduleNotificationParams()));
                // The finish and error actions are built around the presenter, so the outcome is
                // handled there rather than in this listener.
                Subscription subscription = RxUtils.applySchedulers(response).subscribe(new JoinEventFinishAction(presenter), new JoinEventErrorAction(presenter));
                presenter.subscriptions.add(subscription);
            }
            // Returning here ends the click, so the cases never fall through into each other.
            return;
            case JOIN_WAITINGLIST: {
                String eventGuid = presenter.view.getEvent().eventId;
                ScheduleDetailDependencies interactor = presenter.scheduleEventRetrieveInteractor;
                ScheduleQuery requester = interactor.apiSchedule;
                long clubId = ProfileHelper.getMemberId();
                Single<ServerTimeApiResponse> response = requester.execute(new JoinWaitingListRequest(eventGuid, clubId, new ScheduleNotificationParams()));
                Subscription subscription = RxUtils.applySchedulers(response).subscribe(new JoinWaitingListFinishAction(presenter), new JoinWaitingListErrorAction(presenter));
                presenter.subscriptions.add(subscription);
            }
            return;
            case LEAVE_WAITINGLIST: {
                String eventGuid = presenter.view.getEvent().eventId;
                ScheduleDetailDependencies interactor = presenter.scheduleEventRetrieveInteractor;
                ScheduleQuery requester = interactor.apiSchedule;
                long clubId = ProfileHelper.getMemberId();
                Single<ServerTimeApiResponse> response = requester.execute(new LeaveWaitingListRequest(eventGuid, clubId, new ScheduleNotificationParams()));
                Subscription subscription = RxUtils.applySchedulers(response).subscribe(new LeaveWaitingListFinishAction(presenter), new LeaveWaitingListErrorAction(presenter));
                presenter.subscriptions.add(subscription);
            }
            // Break has the same effect as the returns above, because nothing follows the switch.
            break;
            // Any other action sends no request, yet the button stays hidden and the loader stays
            // showing from the lines above.
            default:
                break;
        }
    }
}
