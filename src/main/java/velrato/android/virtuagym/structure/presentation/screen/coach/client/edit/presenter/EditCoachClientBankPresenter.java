/*
 * Holds the state and callbacks for editing a client's bank details, in the same shape as the
 * address presenter. OnBankLoaded stores the loaded Member as coachClient and copies four of its
 * values into the view's CoachClientBankForm. OnBankSaved finishes the view once a save result
 * arrives. The view field must be set before either callback runs, and subscriptions collects the
 * Rx subscriptions a caller clears to cancel them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter;

import android.app.Activity;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

public final class EditCoachClientBankPresenter {
    public Activity activity;
    public EditCoachClientInteractor editCoachClientInteractor;
    public Member coachClient;
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public BankView view;

    public interface BankView {
        CoachClientBankForm getBankForm();

        void finish();
    }

    public static final class OnBankLoaded extends Lambda<Unit> implements Function1<Member, Unit> {
        final EditCoachClientBankPresenter presenter;

        @Override
        public final Unit invoke(Member member) {
            // A null Member throws here, so this callback never sets coachClient to null.
            Intrinsics.checkParameterIsNotNull(member, "it");
            EditCoachClientBankPresenter editCoachClientBankPresenter = this.presenter;
            editCoachClientBankPresenter.coachClient = member;
            BankView bankView = editCoachClientBankPresenter.view;
            if (bankView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachClientBankForm bankForm = bankView.getBankForm();
            String accountNumber = member.getOccupation();
            // Null values are skipped and the matching form field keeps its current text; for
            // example, a Member with only one of the four values set updates just that field.
            if (accountNumber != null) {
                bankForm.setAccountNumber(accountNumber);
            }
            String bicCode = member.getCountry();
            if (bicCode != null) {
                bankForm.setBicCode(bicCode);
            }
            String accountHolder = member.getHobby();
            if (accountHolder != null) {
                bankForm.setAccountHolder(accountHolder);
            }
            String holderPlace = member.getSocialSecurityNumber();
            if (holderPlace != null) {
                bankForm.setHolderPlace(holderPlace);
            }
            return Unit.INSTANCE;
        }

        public OnBankLoaded(EditCoachClientBankPresenter editCoachClientBankPresenter) {
            // Arity 1, for the single Member argument.
            super(1);
            this.presenter = editCoachClientBankPresenter;
        }
    }

    public static final class OnBankSaved extends Lambda<Unit> implements Function1<Integer, Unit> {
        final EditCoachClientBankPresenter presenter;

        @Override
        public final Unit invoke(Integer num) {
            // Any result, including 0, finishes the view; only a null Integer, which fails on
            // unboxing, stops it.
            num.intValue();
            BankView bankView = this.presenter.view;
            if (bankView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            bankView.finish();
            return Unit.INSTANCE;
        }

        public OnBankSaved(EditCoachClientBankPresenter editCoachClientBankPresenter) {
            super(1);
            this.presenter = editCoachClientBankPresenter;
        }
    }
}
