/*
 * Holds the collaborators and the view for the coach client info screen, and answers whether the
 * current permissions allow creating a member. UpdateSubTextsFunc reads the view and
 * resourceRetriever fields to fill the three sub texts, so both must be assigned before it runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.account.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.holder.database.MemberPermissions;
import velrato.android.common.structure.domain.model.member.MemberOperation;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import kotlin.jvm.internal.Intrinsics;

public final class CoachClientInfoPresenter {
    public ProfileHelper clubRepository;
    public ResourceProvider resourceRetriever;
    public Navigator clientInfoFormatter;
    public MemberPermissions memberPermissionsRepository;
    public CoachClientQuery coachClientRepository;
    public CoachClientInfoView view;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public final boolean canCreateMember() {
        MemberPermissions memberPermissions = this.memberPermissionsRepository;
        if (memberPermissions == null) {
            Intrinsics.throwUninitializedPropertyAccessException("memberPermissionsRepository");
        }
        // True only when the permissions repository grants CREATE_MEMBER; an unset repository
        // throws instead of returning false.
        return memberPermissions.hasPermission(MemberOperation.CREATE_MEMBER);
    }

    /**
     * The three text slots that UpdateSubTextsFunc fills for each non-null member it receives.
     */
    public interface CoachClientInfoView {
        void setAddressSubText(String street);

        void setBankDetailsSubText(String accountNumber);

        void setGeneralInfoSubText(String generalInfo);
    }
}
