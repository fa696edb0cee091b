/*
 * Fills the three sub texts of the coach client info view from a member. A null member leaves the
 * view untouched. Otherwise the general text is the first and last name joined by a space. The
 * address and second texts show the member's value, or a prompt string from the resources when
 * that value is null or empty. Each access to the presenter's view or resourceRetriever throws
 * UninitializedPropertyAccessException if that field was never assigned.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter.CoachClientInfoPresenter.CoachClientInfoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UpdateSubTextsFunc extends Lambda<Unit> implements Function1<Member, Unit> {
    final CoachClientInfoPresenter presenter;

    public UpdateSubTextsFunc(CoachClientInfoPresenter coachClientInfoPresenter) {
        super(1);
        this.presenter = coachClientInfoPresenter;
    }

    @Override
    public final Unit invoke(Member member) {
        String addressText;
        Member member2 = member;
        // Null is accepted and ignored, so the texts set for an earlier member stay in place.
        if (member2 != null) {
            CoachClientInfoPresenter coachClientInfoPresenter = this.presenter;
            CoachClientInfoView coachClientInfoView = coachClientInfoPresenter.view;
            if (coachClientInfoView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            // Example: firstName "Ann" and lastName "Lee" give "Ann Lee".
            coachClientInfoView.setGeneralInfoSubText(member2.firstName + ' ' + member2.lastName);
            CoachClientInfoView coachClientInfoView2;
            String street = member2.street;
            // Empty and null streets are handled alike: "" and null both switch to the
            // client_info_add_address prompt, while " " counts as a value and is shown as it is.
            if (street == null || street.length() == 0) {
                coachClientInfoView2 = coachClientInfoPresenter.view;
                if (coachClientInfoView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                // The resource provider is needed only on this fallback path, so an unset provider
                // fails only for members without a street.
                ResourceProvider resourceProvider = coachClientInfoPresenter.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                addressText = resourceProvider.getString(R.string.client_info_add_address);
                Intrinsics.checkExpressionValueIsNotNull((Object) addressText, "resourceRetriever.getStr….client_info_add_address)");
            } else {
                coachClientInfoView2 = coachClientInfoPresenter.view;
                if (coachClientInfoView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                addressText = member2.street;
                if (addressText == null) {
                    Intrinsics.throwNpe();
                }
            }
            coachClientInfoView2.setAddressSubText(addressText);
            CoachClientInfoView coachClientInfoView4;
            String bankDetailsText = member2.occupation;
            // Same rule as for the address: a null or empty value is replaced by the
            // client_info_add_bank_details prompt before it is passed to setBankDetailsSubText.
            if (bankDetailsText == null || bankDetailsText.length() == 0) {
                coachClientInfoView4 = coachClientInfoPresenter.view;
                if (coachClientInfoView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                ResourceProvider resourceProvider = coachClientInfoPresenter.resourceRetriever;
                if (resourceProvider == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resourceRetriever");
                }
                bankDetailsText = resourceProvider.getString(R.string.client_info_add_bank_details);
                Intrinsics.checkExpressionValueIsNotNull((Object) bankDetailsText, "resourceRetriever.getStr…nt_info_add_bank_details)");
            } else {
                coachClientInfoView4 = coachClientInfoPresenter.view;
                if (coachClientInfoView4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                String occupation = member2.occupation;
                if (occupation == null) {
                    Intrinsics.throwNpe();
                }
                bankDetailsText = occupation;
            }
            // Each setter runs once per non-null member, in the order general info, address, bank
            // details.
            coachClientInfoView4.setBankDetailsSubText(bankDetailsText);
        }
        return Unit.INSTANCE;
    }
}
