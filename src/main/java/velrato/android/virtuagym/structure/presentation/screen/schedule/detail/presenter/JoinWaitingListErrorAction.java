/*
 * An Rx Action1 that passes its presenter to ScheduleEventDetailPresenter.reload each time it is
 * called.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter;

import rx.functions.Action1;

/**
 * Action that reloads the event and shows a retry error whatever value it receives.
 */
public final class JoinWaitingListErrorAction<T> implements Action1<Object> {
    final ScheduleEventDetailPresenter presenter;

    public JoinWaitingListErrorAction(ScheduleEventDetailPresenter scheduleEventDetailPresenter) {
        this.presenter = scheduleEventDetailPresenter;
    }

    @Override
    public final void call(Object o) {
        // The received value, whatever it is, is never read; only the stored presenter is used.
        ScheduleEventDetailPresenter.reload(this.presenter);
    }
}
