package velrato.android.ui.activity.presentation.screen.activity.browser;

import velrato.android.common.structure.data.RxBus;

/**
 * Bus holding two static Void subjects, so every instance of this class shares the same clear and
 * load streams.
 */
public final class ActivityBrowserSubjects extends RxBus {

    private static final rx.f.a_2<Void> clearSubject = rx.f.a_2.c();
    private static final rx.f.a_2<Void> loadSubject = rx.f.a_2.c();
}
