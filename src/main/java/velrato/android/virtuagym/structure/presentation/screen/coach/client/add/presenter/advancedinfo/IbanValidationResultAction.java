/*
 * A Kotlin function object called with an IBAN check result. Each invoke fetches the presenter's
 * view afresh, updates it from the result's responded, valid and bic fields, and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.advancedinfo;

import velrato.android.common.structure.domain.iban.IbanValidator;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.BankAccountPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Shows the account number validation result on the bank form: a valid IBAN clears the error and
 * fills in the BIC the service found; an invalid one shows the error. When the service gave no
 * answer the form is left as it is.
 */
public final class IbanValidationResultAction implements Function1<IbanValidator.IbanResult, Unit> {
    final BankAccountPresenter presenter;

    public IbanValidationResultAction(BankAccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Unit invoke(IbanValidator.IbanResult result) {
        // When responded is false, valid and bic are never read and the view is not fetched.
        if (result.responded) {
            BankAccountPresenter.BankAccountView view = presenter.getView();
            if (result.valid) {
                view.showValid();
                // A null or empty bic leaves the BIC field holding whatever it already had.
                if (result.bic != null && !result.bic.isEmpty()) {
                    view.setBicCode(result.bic);
                }
            } else {
                view.showInvalid();
            }
        }
        return Unit.INSTANCE;
    }
}
