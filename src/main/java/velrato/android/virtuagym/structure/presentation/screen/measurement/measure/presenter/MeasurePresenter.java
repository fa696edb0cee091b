/*
 * Connects to a Bluetooth scale for measuring. subscribe asks measureDataSource to enable
 * Bluetooth and calls connect when it reports true. connect builds the scale's user data (gender,
 * activity level, height, age, weight unit) from the selected coaching client's preferences or
 * from the user's own profile. It stores that data on the shared model and then opens a GATT
 * connection to the model's device MAC. disconnect clears the subscriptions, closes GATT and
 * disables Bluetooth. model and userProfile are set by MeasurePresenterInjector and must be
 * present before subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.measurement.measure.presenter;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.unit.WeightUnitSystem;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.bluetooth.OnyxBluetoothManager;
import velrato.android.library.neohealth.domain.model.bluetooth.ProfileCallback;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx.OnyxSettings;
import velrato.android.library.neohealth.domain.model.bluetooth.settings.onyx.OnyxUserData;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Action1;

public final class MeasurePresenter {

    public BluetoothController measureDataSource;

    protected OnyxBluetoothManager model;

    protected ProfileHelper userProfile;

    /**
     * clear keeps the composite reusable, so subscribe can run again after disconnect.
     */
    protected rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();

    protected final void connect() {

        OnyxBluetoothManager model = this.model;
        Gender gender;
        // For coaching accounts the selected client's stored gender is used, and male is the
        // default when none is stored.
        if (userProfile.hasCoachingFeatures()) {
            gender = Gender.from(VelratoAppBase.prefs.getString("selected_coach_client.gender", velrato.android.common.structure.data.Gender.MALE.getInitial()));
        } else {
            gender = ProfileHelper.getGender();
        }
        String birthday;
        if (userProfile.hasCoachingFeatures()) {
            birthday = VelratoAppBase.prefs.getString("selected_coach_client.birthday", (String) null);
            // Both branches throw at once when the birthday preference is absent, before age is
            // computed.
            Intrinsics.checkExpressionValueIsNotNull((Object) birthday, "prefs.getString(VelratoP\u2026ED_COACH_CLIENT_BIRTHDAY)");
        } else {
            birthday = VelratoAppBase.prefs.getString("profile.birthdate", (String) null);
            Intrinsics.checkExpressionValueIsNotNull((Object) birthday, "prefs.getString(VelratoP\u2026.PREFS_PROFILE_BIRTHDATE)");
        }
        int age = ProfileHelper.getAgeFromBirthdate(birthday);
        // Height follows the same rule: the client's length when coaching, otherwise the user's
        // own height in cm.
        int height = userProfile.hasCoachingFeatures() ? ProfileHelper.getSelectedCoachClientLength() : ProfileHelper.getHeightCm();
        String macAddress = model.device.getMacAddress();
        OnyxSettings listener = model.listener;
        Intrinsics.checkParameterIsNotNull(gender, "gender");
        // Throws if the model's settings were never given this property, even though connect reads
        // nothing from it afterwards.
        if (listener.neoHealthOnyx == null) {
            Intrinsics.throwUninitializedPropertyAccessException("neoHealthOnyx");
        }
        ActivityLevel activityLevel = OnyxScale.loadActivityLevel();
        WeightUnitSystem weightUnitSystem = listener.weightUnitSystem;
        if (weightUnitSystem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("weightUnitSystem");
        }
        int weightUnit;
        // Imperial is sent as 2. Metric and any other value are sent as 1.
        switch (weightUnitSystem) {
            case IMPERIAL:
                weightUnit = 2;
                break;
            case METRIC:
                weightUnit = 1;
                break;
            default:
                weightUnit = 1;
                break;
        }
        Intrinsics.checkExpressionValueIsNotNull(activityLevel, "activityLevel");
        int activityLevelInt;
        // LEVEL_TWO is sent as 1. LEVEL_ONE and any other level are sent as 0.
        switch (activityLevel) {
            case LEVEL_ONE:
                activityLevelInt = 0;
                break;
            case LEVEL_TWO:
                activityLevelInt = 1;
                break;
            default:
                activityLevelInt = 0;
                break;
        }
        int genderInt;
        // MALE is sent as 1. FEMALE and any other gender are sent as 2. For example, an imperial
        // female user at level two gives (2, 1, height, age, 2).
        switch (gender) {
            case FEMALE:
                genderInt = 2;
                break;
            case MALE:
                genderInt = 1;
                break;
            default:
                genderInt = 2;
                break;
        }
        // The user data is stored before the MAC check, so the model is updated even when no
        // connection is attempted.
        model.packetSender = new OnyxUserData(genderInt, activityLevelInt, height, age, weightUnit);
        if (TextUtils.isEmpty(macAddress)) {
            Logger.log("Invalid MAC");
            return;
        }

        // An earlier GATT is closed first, so the model holds at most one connection. Passing
        // false asks for a direct connect rather than background auto-connect.
        BluetoothDevice device = model.profile.getDevice(macAddress);
        if (device != null) {
            if (model.gatt != null) {
                model.gatt.close();
                model.gatt = null;
            }
            Logger.log("Connect GATT");
            ProfileCallback callback = new ProfileCallback(model);
            model.gatt = device.connectGatt(model.context, false, callback);
        } else {
            Logger.log("Device not found.  Unable to connect.");
        }
    }

    /**
     * Subscriptions are cleared first, so a late enable result cannot call connect after the
     * teardown.
     */
    public final void disconnect() {

        subscriptions.clear();

        OnyxBluetoothManager model = this.model;
        if (model.gatt != null) {
            model.gatt.disconnect();
            model.gatt.close();
            model.gatt = null;
        }

        model.profile.disableBluetooth();
    }

    public final void subscribe() {
        // A false emission does nothing. Errors go to ErrorLogger instead of crashing the stream.
        subscriptions.add(measureDataSource.enableBluetooth().subscribe(new Action1() {
            @Override
            public final void call(Object o) {
                if ((Boolean) o) {
                    MeasurePresenter.this.connect();
                }
            }
        }, new ErrorLogger()));
    }
}
