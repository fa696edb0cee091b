/*
 * Holds the state and the two RxJava callbacks for editing a client's address. OnAddressLoaded
 * receives the loaded Member, keeps it as coachClient and copies its values into the view's
 * CoachClientAddressForm. OnAddressSaved closes the view once a save result arrives. The callbacks
 * reach the presenter through public fields, so view must be assigned before either runs, and
 * subscriptions is the composite a caller can clear to stop them.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.presenter;

import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address.CoachClientAddressForm;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.edit.model.EditCoachClientInteractor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

public final class EditCoachClientAddressPresenter {
    public EditCoachClientInteractor editCoachClientInteractor;
    public Member coachClient;
    /**
     * Final and created once, so it can be cleared and refilled across the owner's lifecycle
     * without being replaced.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public AddressView view;

    public interface AddressView {
        CoachClientAddressForm getAddressForm();

        void finish();
    }

    public static final class OnAddressLoaded extends Lambda<Unit> implements Function1<Member, Unit> {
        final EditCoachClientAddressPresenter presenter;

        @Override
        public final Unit invoke(Member member) {
            // A null Member throws here, before coachClient is touched.
            Intrinsics.checkParameterIsNotNull(member, "it");
            EditCoachClientAddressPresenter editCoachClientAddressPresenter = this.presenter;
            editCoachClientAddressPresenter.coachClient = member;
            AddressView addressView = editCoachClientAddressPresenter.view;
            if (addressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            CoachClientAddressForm addressForm = addressView.getAddressForm();
            String streetName = member.getStreet();
            // Each setter runs only for a non-null value, so a missing value leaves whatever the
            // form already shows instead of blanking it.
            if (streetName != null) {
                addressForm.setStreetName(streetName);
            }
            String streetExtra = member.getCity();
            if (streetExtra != null) {
                addressForm.setStreetExtra(streetExtra);
            }
            String zipcode = member.getPostalCode();
            if (zipcode != null) {
                addressForm.setZipcode(zipcode);
            }
            String city = member.getNickname();
            if (city != null) {
                addressForm.setCity(city);
            }
            String country = member.getNotes();
            if (country != null) {
                addressForm.setCountry(country);
            }
            return Unit.INSTANCE;
        }

        public OnAddressLoaded(EditCoachClientAddressPresenter editCoachClientAddressPresenter) {
            // Arity 1 for the Kotlin Lambda base, matching the single Member argument.
            super(1);
            this.presenter = editCoachClientAddressPresenter;
        }
    }

    public static final class OnAddressSaved extends Lambda<Unit> implements Function1<Integer, Unit> {
        final EditCoachClientAddressPresenter presenter;

        @Override
        public final Unit invoke(Integer num) {
            // Unboxing throws NullPointerException for a null result; any value, 0 included, still
            // finishes the view.
            num.intValue();
            AddressView addressView = this.presenter.view;
            if (addressView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            addressView.finish();
            return Unit.INSTANCE;
        }

        public OnAddressSaved(EditCoachClientAddressPresenter editCoachClientAddressPresenter) {
            super(1);
            this.presenter = editCoachClientAddressPresenter;
        }
    }
}
