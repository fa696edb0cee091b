/*
 * Holds checks for form input. isValidEmail and the shared emailValidator instance both lead to
 * EmailValidator's static isValid.
 */
package velrato.android.common.structure.data.validation;

import android.util.Patterns;

/**
 * Checks on what the user types into forms.
 */
public final class Validators {
    public static final EmailValidator emailValidator = new EmailValidator();

    private Validators() {
    }

    public static boolean isValidEmail(String email) {
        return EmailValidator.isValid(email);
    }

    /**
     * An e-mail address is valid when it has the form name@domain.tld; null is invalid.
     */
    public static final class EmailValidator {
        public static boolean isValid(String email) {
            // matches needs the whole text to fit Android's EMAIL_ADDRESS pattern, so a trailing
            // space fails it.
            return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
        }
    }
}
