/*
 * Sets the model and userProfile fields of a MeasurePresenter from Dagger providers. Each
 * injectMembers call asks both providers again, so the instances shared depend on how those
 * providers are scoped. The static helpers set a single field directly.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;

public final class MeasurePresenterInjector implements MembersInjector<MeasurePresenter> {

    private final Provider<OnyxBluetoothManager> modelProvider;
    private final Provider<ProfileHelper> userProfileProvider;

    public MeasurePresenterInjector(Provider<OnyxBluetoothManager> modelProvider, Provider<ProfileHelper> userProfileProvider) {
        this.modelProvider = modelProvider;
        this.userProfileProvider = userProfileProvider;
    }

    @Override
    public void injectMembers(MeasurePresenter instance) {
        // The model is set before the profile. connect reads both, so both must be injected before
        // subscribe is called.
        injectModel(instance, modelProvider.get());
        injectUserProfile(instance, userProfileProvider.get());
    }

    public static void injectModel(MeasurePresenter instance, OnyxBluetoothManager model) {
        instance.model = model;
    }

    public static void injectUserProfile(MeasurePresenter instance, ProfileHelper userProfile) {
        instance.userProfile = userProfile;
    }
}
