/*
 * Coordinates the privacy settings screen through public fields assigned from outside. The view
 * and userPrivacy fields must be set before use, because reading either while null throws Kotlin's
 * uninitialized-property error. The Rx callbacks in this package fill the view from a loaded model
 * or fall back to showDefaults. updateVisibility opens an option picker whose choice goes to a
 * callback such as this package's change listeners, which write the chosen string back into
 * userPrivacy and refresh the row.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.privacy.presenter;

import android.app.Activity;

import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.userprivacy.jsonmodel.UserPrivacyJsonModel;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyCategory;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyData;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.PrivacyRequests;
import velrato.android.virtuagym.structure.presentation.screen.settings.privacy.model.VisibilityOption;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.subscriptions.CompositeSubscription;

public final class PrivacySettingsPresenter {

    public NetworkDetector networkDetector;
    public ResourceProvider resourceProvider;
    public Activity activity;
    public PrivacySettingsPresenter.View view;
    public ProfileHelper profileHelper;
    /**
     * Privacy model that the listeners edit in place. It stays null until UserPrivacyLoadAction
     * stores a non-null result, and reading it through getUserPrivacy before then throws.
     */
    public UserPrivacyJsonModel userPrivacy;
    public PrivacyData privacyData;
    public PrivacyRequests privacyRequests;
    public CompositeSubscription subscriptions = new CompositeSubscription();

    public PrivacySettingsPresenter() {
    }

    // Reads userPrivacy, failing if it has not been set yet
    public static final UserPrivacyJsonModel getUserPrivacy(PrivacySettingsPresenter presenter) {
        UserPrivacyJsonModel userPrivacy = presenter.userPrivacy;
        if (userPrivacy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userPrivacy");
        }
        return userPrivacy;
    }

    /**
     * Returns the attached view, or throws when none is set, so every callback and listener here
     * depends on the view being attached first.
     */
    public final PrivacySettingsPresenter.View getView() {
        PrivacySettingsPresenter.View currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        return currentView;
    }

    /**
     * Resets the view to its default layout: clears the option sections, then shows the name and
     * profile sections. The field is re-read before each of the three calls, and any null read
     * throws.
     */
    public final void showDefaults() {
        PrivacySettingsPresenter.View currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.clearOptions();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.showNameOptions();
        currentView = this.view;
        if (currentView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }

        currentView.showProfileOptions();
    }

    /**
     * Opens a picker for one setting. The stored string is mapped to a constant, and its position
     * in options becomes the preselected index. The chosen index is mapped back to an option and
     * handed to onSelected. Example: "everybody" maps to EVERYONE_OF_MY_CLUB; with options
     * [NOBODY, EVERYONE_OF_MY_CLUB] the picker opens at index 1, and picking index 0 calls
     * onSelected with NOBODY.
     */
    public final void updateVisibility(String technicalValue, PrivacyCategory category,
                                       final List<VisibilityOption> options,
                                       final Function1<? super VisibilityOption, Unit> onSelected) {
        VisibilityOption visibilityOption = VisibilityOption.Companion.fromTechnicalValue(technicalValue);
        // An unrecognised string maps to null and no picker is shown; a null technicalValue throws
        // inside fromTechnicalValue instead.
        if (visibilityOption != null) {
            View currentView = this.view;
            if (currentView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }

            // Adapts the view's index callback to the option callback by capturing options and
            // onSelected, so the index the view reports must be valid for that same list.
            final class OptionIndexListener extends Lambda implements Function1 {
                OptionIndexListener() {
                    super(1);
                }

                @Override
                public final Object invoke(Object selectedIndex) {
                    int index = ((Number) selectedIndex).intValue();
                    onSelected.invoke(options.get(index));
                    return Unit.INSTANCE;
                }
            }

            // indexOf gives -1 when the current option is missing from options, and that -1 is
            // passed to the view as is.
            currentView.showOptionPicker(category.getNameResId(), options, options.indexOf(visibilityOption),
                    (Function1) new OptionIndexListener());
        }

    }

    public interface View {
        void showCategory(PrivacyCategory category);

        void showProfileOptions();

        void showProgressOptions();

        void showMessagingOptions();

        void showFollowerOptions();

        void showExerciseOptions();

        void showNameOptions();

        void setVisibleName(VisibilityOption option);

        void setViewProfile(VisibilityOption option);

        void setViewExercises(VisibilityOption option);

        void setViewProgressPictures(VisibilityOption option);

        void setVisibleOnLeaderboard(VisibilityOption option);

        void setCanSendMessages(VisibilityOption option);

        void setViewNutrition(VisibilityOption option);

        void setViewProgressAndChallenges(VisibilityOption option);

        void setViewFollowers(VisibilityOption option);

        void showOptionPicker(int titleResId, List<? extends VisibilityOption> options, int selectedIndex,
                              final Function1<? super Integer, Unit> onIndexSelected);

        void clearOptions();

        void showLoading();

        void hideLoading();

        void enableOptions();

        void showError(String message);
    }
}
