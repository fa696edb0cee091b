/*
 * Holds the shared state for a registration step counter, decides what a back press does, and
 * declares the view interface it drives. The isCancelling flag is set by ConfirmAction in this
 * package, which switches goBack from prompting the user to decrementing the count.
 * BackPressedAction sends stream events to goBack, while onBackPressed moves between registration
 * steps through the view.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.registration.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;

import rx.subscriptions.CompositeSubscription;

public final class StepCounterPresenter {
    /**
     * Package-private so ConfirmAction can set it; it starts false.
     */
    boolean isCancelling = false;
    public boolean isLoaded = false;
    public Navigator navigator;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public int total;
    public int count;
    /** The welcome page shown. */
    public int currentPosition;
    /** The welcome page selected before the current one. */
    public int lastSelectedPage;
    public View view;
    public SignUpEvents signUpEvents;

    /**
     * In cancelling mode the count drops by one but never below zero: count 1 becomes 0 and 0 is
     * shown, and a further call does nothing. Otherwise a client count of zero shows the empty
     * state and any other count opens the cancel dialog.
     */
    public final void goBack() {
        if (isCancelling) {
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

    /**
     * Back on the registration card returns to the previous step; on the first step it closes the
     * registration.
     */
    public final void onBackPressed() {
        if (view.getPresentedStep() > 0) {
            view.showPreviousStep();
        } else {
            view.closeRegistration();
        }
    }

    public interface View {
        int getLastPosition();

        void showPage(int position);

        void hidePhoneView(int position);

        void showNextButtonText();

        void showGetStartedButtonText();

        void showPhoneHolder();

        void hidePhoneHolder();

        void showRegisterCard();

        void closeRegistration();

        void hideRegisterCard();

        void showBottomContent();

        int getPresentedStep();

        void showPreviousStep();

        int getClientCount();

        int getTotal();

        void hideNextStep();

        void showCancelDialog();

        void showCount(int count);

        void showEmpty();

        void showNextStep();

    }
}
