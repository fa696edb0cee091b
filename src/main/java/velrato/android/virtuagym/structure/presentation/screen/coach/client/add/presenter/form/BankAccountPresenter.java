/*
 * Holds the IBAN validator, the bank account view and a subscription group for the bank details
 * form. getView returns the view, or throws UninitializedPropertyAccessException when it is still
 * null.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form;

import velrato.android.common.structure.domain.iban.IbanValidator;

import kotlin.jvm.internal.Intrinsics;

import rx.subscriptions.CompositeSubscription;

public final class BankAccountPresenter {

    public IbanValidator bankAccountInteractor;

    public BankAccountView view;

    public final CompositeSubscription subscriptions = new CompositeSubscription();

    public final BankAccountView getView() {
        BankAccountView bankAccountView = this.view;
        if (bankAccountView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return bankAccountView;
    }

    /**
     * The getters read what the user typed. setBicCode, showValid and showInvalid are driven by
     * BankDetailsHandler from an IBAN check result.
     */
    public interface BankAccountView {

        String getAccountNumber();

        String getAccountHolder();

        String getHolderPlace();

        String getBicCode();

        void setBicCode(String bicCode);

        void showValid();

        void showInvalid();
    }
}
