package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;

import rx.subscriptions.CompositeSubscription;

/**
 * Fields are public and are written from outside; ConfirmAction sets isCancelling directly.
 */
public final class StepCounterPresenter {
    boolean isCancelling = false;
    public boolean isLoaded = false;
    public Navigator navigator;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public int total;
    public int count;
    public View view;
    public SignUpEvents signUpEvents;

    /**
     * While cancelling, each back press lowers the count by one and stops at zero, so it never
     * goes negative. Otherwise the view's client count decides: zero shows the empty state, and
     * anything else asks for confirmation.
     */
    public final void goBack() {
        if (isCancelling) {
            // At zero nothing happens, and the view is not refreshed.
            if (count > 0) {
                count--;
                view.showCount(count);
            }
        } else {
            boolean isEmpty = view.getClientCount() == 0;

            if (isEmpty) {
                view.showEmpty();
            } else {
                view.showCancelDialog();
            }
        }
    }

    public interface View {
        int getClientCount();

        int getPosition();

        int getTotal();

        void hideError();

        void hideNextStep();

        void showCancelDialog();

        void showCount(int count);

        void showEmpty();

        void showError();

        void showLoadingDialog();

        void showNextStep();

        void showProgress();

        void showSuccess();

        void showTotal(int total);
    }
}
