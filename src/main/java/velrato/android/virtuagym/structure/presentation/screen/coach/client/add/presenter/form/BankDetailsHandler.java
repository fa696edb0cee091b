/*
 * A Kotlin one-argument function that applies an IbanValidator.IbanResult to the bank account
 * view: it shows the valid or invalid state and fills in the BIC.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form;

import velrato.android.common.structure.domain.iban.IbanValidator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BankDetailsHandler extends Lambda implements Function1 {
    final BankAccountPresenter presenter;

    public BankDetailsHandler(BankAccountPresenter presenter) {
        // 1 is the arity passed to Kotlin's Lambda base class.
        super(1);
        this.presenter = presenter;
    }

    @Override
    public Object invoke(Object result) {
        // Entry point for the erased Function1 interface; any argument that is not an IbanResult
        // fails here with ClassCastException.
        this.invoke((IbanValidator.IbanResult) result);
        return Unit.INSTANCE;
    }

    public final void invoke(IbanValidator.IbanResult it) {
        Intrinsics.checkParameterIsNotNull(it, "it");
        // When the validator did not respond, the view is left untouched. Otherwise the returned
        // BIC is written to the view whether the account was valid or not.
        if (it.responded) {
            if (it.valid) {
                BankAccountPresenter.BankAccountView validView = this.presenter.getView();
                validView.showValid();
            } else {
                BankAccountPresenter.BankAccountView invalidView = this.presenter.getView();
                invalidView.showInvalid();
            }

            BankAccountPresenter.BankAccountView bicView = this.presenter.getView();
            bicView.setBicCode(it.bic);
        }

    }
}
