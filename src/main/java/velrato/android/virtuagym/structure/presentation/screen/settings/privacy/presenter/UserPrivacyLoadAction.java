/*
 * RxJava success callback that stores a loaded privacy model as the presenter's userPrivacy and
 * shows each of its settings in the view. When the result is null, it shows the defaults instead.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class UserPrivacyLoadAction<T> implements Action1 {
    final PrivacySettingsPresenter presenter;

    public UserPrivacyLoadAction(PrivacySettingsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void call(Object result) {
        UserPrivacyJsonModel loadedPrivacy = (UserPrivacyJsonModel)result;
        UserPrivacyJsonModel userPrivacy;
        if (loadedPrivacy != null) {
            // The model is stored before any decoding, so the listeners can edit it even if a
            // later field throws.
            this.presenter.userPrivacy = loadedPrivacy;
            userPrivacy = this.presenter.userPrivacy;
            if (userPrivacy == null) {
                Intrinsics.throwUninitializedPropertyAccessException("userPrivacy");
            }

            // Each stored string is decoded in turn, and its row is updated only on a match. An
            // unknown string leaves that row as it was, while a null field makes
            // fromTechnicalValue throw and skips every later row. A stored "everybody" appears as
            // EVERYONE_OF_MY_CLUB.
            VisibilityOption option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.visibleName);
            if (option != null) {
                this.presenter.getView().setVisibleName(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.viewProfile);
            if (option != null) {
                this.presenter.getView().setViewProfile(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.canSendMessagesAndBuddyInvites);
            if (option != null) {
                this.presenter.getView().setCanSendMessages(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.viewProgressPictures);
            if (option != null) {
                this.presenter.getView().setViewProgressPictures(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.viewNutrition);
            if (option != null) {
                this.presenter.getView().setViewNutrition(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.viewProgressAndChallenges);
            if (option != null) {
                this.presenter.getView().setViewProgressAndChallenges(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.viewFollowersAndFollowing);
            if (option != null) {
                this.presenter.getView().setViewFollowers(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.viewExercises);
            if (option != null) {
                this.presenter.getView().setViewExercises(option);
            }

            option = VisibilityOption.Companion.fromTechnicalValue(userPrivacy.visibleOnLeaderboard);
            if (option != null) {
                this.presenter.getView().setVisibleOnLeaderboard(option);
            }

            // With a model loaded, the view shows the progress and messaging sections, whereas
            // showDefaults shows the name and profile sections.
            this.presenter.getView().clearOptions();
            this.presenter.getView().showProgressOptions();
            this.presenter.getView().showMessagingOptions();
        } else {
            // A null result leaves userPrivacy unchanged, so if no model was stored earlier, the
            // change listeners still throw when used.
            this.presenter.showDefaults();
        }
    }
}
