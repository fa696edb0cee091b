/*
 * Holds the state for the coach basic-info registration step: the View that supplies field text
 * and shows errors, the sign-up event bus reference, and the chosen gender. The gender starts as
 * male. The click listeners in the view package read and write these public fields directly and
 * call hasMinLength for every field check.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.register.presenter;

import velrato.android.common.structure.data.Gender;
import velrato.android.virtuagym.structure.presentation.screen.coach.signup.SignUpEvents;

public final class RegisterCoachBasicInfoPresenter {
    public static final Companion companion = new Companion((byte) 0);
    public SignUpEvents registerNewCoachBus;
    public View view;
    public Gender gender = Gender.MALE;

    public interface View {
        Gender getGender();

        String getFirstName();

        String getLastName();

        String getBusinessName();

        String getPhone();

        void showFirstNameError();

        void showLastNameError();

        void showBusinessNameError();

        void showPhoneError();
    }

    public static final class Companion {

        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }

    /**
     * Passes when str has at least i UTF-16 chars, so "Al" with i = 2 passes and "A" fails. A null
     * str throws NullPointerException.
     */
    public static boolean hasMinLength(String str, int i) {
        return str.length() >= i;
    }
}
