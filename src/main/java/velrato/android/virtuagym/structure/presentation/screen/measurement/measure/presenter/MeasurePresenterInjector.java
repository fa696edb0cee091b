package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;

/**
 * Sets the presenter's protected model and profile fields from the same package.
 */
public final class MeasurePresenterInjector implements b.a_2<MeasurePresenter> {

    public static void injectModel(MeasurePresenter instance, OnyxBluetoothManager model) {
        instance.model = model;
    }

    public static void injectUserProfile(MeasurePresenter instance, ProfileHelper userProfile) {
        instance.userProfile = userProfile;
    }
}
