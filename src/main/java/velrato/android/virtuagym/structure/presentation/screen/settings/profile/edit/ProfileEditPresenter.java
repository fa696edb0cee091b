/*
 * Drives the profile edit screen. updateView picks which settings sections to show from the
 * coaching features, the static non-fitness flag, whether the app is acting as a user, and network
 * connectivity. The save callbacks ProfileSuccessAction and HttpErrorAction both go to
 * onProfileSaved, but only while a weight or distance toggle is pending; onProfileSaved flips the
 * stored unit through ProfileHelper, clears the flag, shows the message and redraws.
 * ProfileSyncListener redraws after a matching sync. All collaborators are public fields set from
 * outside, so view, userDetails and networkDetector must be assigned before updateView runs.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.api.error.ApiException;
import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.domain.units.WeightConverter;

import rx.functions.Action1;

public final class ProfileEditPresenter {

    public ProfileView view;
    public WeightConverter settingsStore;
    /**
     * When true, the next save callback flips the weight unit; onProfileSaved sets it back to
     * false after the flip.
     */
    public boolean shouldToggleWeightUnit = false;
    /**
     * When true, the next save callback flips the distance unit; onProfileSaved sets it back to
     * false after the flip.
     */
    public boolean shouldToggleDistanceUnit = false;
    public SyncServiceStarter syncListener;
    public NetworkDetector networkDetector;
    public SyncBus syncManager;
    public ProfileHelper userDetails;
    public ClubFeatures clubFeatures;
    public final rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    public interface ProfileView {
        String getErrorMessage();
        void showMessage(String message);
        void showLoading();
        void hideLoading();
        void showClubFeatures();
        void hideClubFeatures();
        void showPremiumFeatures();
        void showWeightUnitSetting();
        void hideWeightUnitSetting();
        void showDistanceUnitSetting();
        void hideDistanceUnitSetting();
        void showOfflineState();
        void showOnlineState();
        void showNetworkError();
        void showBirthday(String title);
        void refreshProfile();
    }

    public static final class ProfileSuccessAction<T> implements Action1<T> {
        final ProfileEditPresenter presenter;

        public ProfileSuccessAction(ProfileEditPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(T t) {
            // With both flags false a successful save is ignored and no message appears; when a
            // flag is set, the shown text comes from the view's getErrorMessage even though the
            // save succeeded.
            if (presenter.shouldToggleDistanceUnit || presenter.shouldToggleWeightUnit) {
                presenter.onProfileSaved(presenter.view.getErrorMessage());
            }
        }
    }

    /**
     * Runs on a failed save; the cast assumes every error delivered here is an ApiException,
     * otherwise it throws ClassCastException.
     */
    public static final class HttpErrorAction<T> implements Action1<T> {
        final ProfileEditPresenter presenter;

        public HttpErrorAction(ProfileEditPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void call(T t) {
            ApiException httpError = (ApiException) t;
            // The same gate as the success path applies, and here the API status message becomes
            // the message the user sees.
            if (presenter.shouldToggleDistanceUnit || presenter.shouldToggleWeightUnit) {
                presenter.onProfileSaved(httpError.getStatusMessage());
            }
        }
    }

    public static final class ProfileSyncListener extends SyncTypeListener {

        final ProfileEditPresenter presenter;

        public ProfileSyncListener(ProfileEditPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public final void onSyncMatched() {
            presenter.view.showLoading();
            presenter.view.hideLoading();
            // The sections are rebuilt from current state once a sync of the listened type
            // completes.
            presenter.updateView();
        }
    }

    /**
     * Sections are decided in priority order: coaching features first, then a non-fitness club,
     * then acting as a user, and otherwise the distance setting. Each chosen branch calls its show
     * method and then its hide method.
     */
    public final void updateView() {
        if (!ClubFeatures.isNonFitness()) {
            this.view.showOfflineState();
        }
        if (this.userDetails.hasCoachingFeatures()) {
            this.view.showClubFeatures();
            this.view.hideClubFeatures();
        } else {
            if (ClubFeatures.isNonFitness()) {
                this.view.showClubFeatures();
                this.view.hideClubFeatures();
                this.view.showPremiumFeatures();
            } else {
                if (VelratoAppBase.prefs.isActingAsUser()) {
                    this.view.showWeightUnitSetting();
                    this.view.hideWeightUnitSetting();
                } else {
                    this.view.showDistanceUnitSetting();
                    this.view.hideDistanceUnitSetting();
                }
            }
        }

        // When offline, the network error is shown and the method returns early, so
        // showOnlineState runs only while connected.
        if (!networkDetector.isConnected()) {
            this.view.showNetworkError();
            return;

        }
        this.view.showOnlineState();
    }


    // Applies any pending unit toggles, shows the message and refreshes the view.
    public final void onProfileSaved(String message) {
        this.view.showLoading();

        // Example: with a pending weight toggle and unit KG, the unit becomes LBS; any other unit
        // becomes KG. Clearing the flag stops a second callback from flipping it back.
        if (this.shouldToggleWeightUnit) {
            if (ProfileHelper.getWeightUnit() == WeightUnit.KG) {
                ProfileHelper.setWeightUnit(WeightUnit.LBS);
            } else {
                ProfileHelper.setWeightUnit(WeightUnit.KG);
            }
            this.shouldToggleWeightUnit = false;
        }

        // KM becomes MILES and any other distance unit becomes KM; the flag is cleared the same
        // way as for weight.
        if (this.shouldToggleDistanceUnit) {
            if (ProfileHelper.getDistanceUnit() == DistanceUnit.KM) {
                ProfileHelper.setDistanceUnit(DistanceUnit.MILES);
            } else {
                ProfileHelper.setDistanceUnit(DistanceUnit.KM);
            }
            this.shouldToggleDistanceUnit = false;
        }
        this.view.showMessage(message);
        this.view.hideLoading();
        // The redraw runs last, after both flags are cleared and the units are stored.
        this.updateView();
    }
}
