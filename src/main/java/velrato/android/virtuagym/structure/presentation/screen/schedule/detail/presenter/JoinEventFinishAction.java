/*
 * An Rx Action1 that passes its presenter to ScheduleEventDetailPresenter.closeView each time it
 * is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.schedule.detail.presenter;

import rx.functions.Action1;

/**
 * Action that closes the detail screen whatever value it receives.
 */
public final class JoinEventFinishAction<T> implements Action1<Object> {
    final ScheduleEventDetailPresenter presenter;

    public JoinEventFinishAction(ScheduleEventDetailPresenter scheduleEventDetailPresenter) {
        this.presenter = scheduleEventDetailPresenter;
    }

    @Override
    public final void call(Object o) {
        // The received value is ignored, so any emitted value leads to the same close.
        ScheduleEventDetailPresenter.closeView(this.presenter);
    }
}
