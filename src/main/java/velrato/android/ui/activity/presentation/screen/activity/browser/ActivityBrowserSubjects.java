/*
 * Bus subclass that holds two static publish subjects carrying no value, one for a clear signal
 * and one for a load signal.
 */
package velrato.android.ui.activity.presentation.screen.activity.browser;

import velrato.android.common.structure.data.RxBus;

public final class ActivityBrowserSubjects extends RxBus {

    private static final rx.subjects.PublishSubject<Void> clearSubject = rx.subjects.PublishSubject.create();
    private static final rx.subjects.PublishSubject<Void> loadSubject = rx.subjects.PublishSubject.create();
}
