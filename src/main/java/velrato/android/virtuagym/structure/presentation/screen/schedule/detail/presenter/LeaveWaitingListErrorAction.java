/*
 * An RxJava callback that, for any emitted value, has the held presenter reload through the static
 * ScheduleEventDetailPresenter.reload helper.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter;

import rx.functions.Action1;

/**
 * Action that reloads the event and shows a retry error whatever value it receives.
 */
public final class LeaveWaitingListErrorAction<T> implements Action1<Object> {
    final ScheduleEventDetailPresenter presenter;

    public LeaveWaitingListErrorAction(ScheduleEventDetailPresenter scheduleEventDetailPresenter) {
        this.presenter = scheduleEventDetailPresenter;
    }

    @Override
    public final void call(Object o) {
        // The argument is ignored, so null and every other value have the same effect.
        ScheduleEventDetailPresenter.reload(this.presenter);
    }
}
