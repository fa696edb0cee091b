/*
 * Builds the one OnyxSettingData snapshot the settings screen shows and picks its source by
 * account type: in coaching mode it maps the selected coach client's record, otherwise it reads
 * the local profile. In both cases the activity level comes from OnyxScale. The result is kept in
 * state for later reads, and delivery moves to the Android main thread.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model;

import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.InchConverter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.domain.coachclient.CoachClientQuery;
import velrato.android.virtuagym.structure.domain.model.coachclient.Member;

import java.util.Calendar;

import rx.Single;
import rx.functions.Func1;

public final class OnyxSettingLoader {
    public ResourceProvider resourceProvider;
    public CoachClientQuery measurementRepository;
    public ProfileHelper userSettings;
    public InchConverter unitConverter;
    public OnyxScale neoHealthRepository;
    /**
     * The last snapshot that passed through loadSettings; it is null until the first load emits,
     * and the presenter's pickers read it.
     */
    public OnyxSettingData state;
    public final rx.Single<OnyxSettingData> loadSettings() {
        rx.Single<OnyxSettingData> observable;
        if (this.userSettings.hasCoachingFeatures()) {
            observable = this.measurementRepository.getSelectedCoachClient().map(new Func1<Member, OnyxSettingData>() {
                @Override
                public final OnyxSettingData call(Member member) {

                    Member it = member;
                    Timestamp birthday;
                    String heightText;
                    String dateOfBirth = it.getDateOfBirth();
                    if (!TextUtils.isEmpty(dateOfBirth)) {
                        // dateOfBirth is split as day-month-year. For example "05-03-1990" sets
                        // day 5, Calendar month 2 (March, because Calendar months start at 0) and
                        // year 1990, while the time-of-day fields keep the current time.
                        String[] split = dateOfBirth.split("-");
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(split[0]));
                        calendar.set(Calendar.MONTH, Integer.parseInt(split[1]) - 1);
                        calendar.set(Calendar.YEAR, Integer.parseInt(split[2]));
                        birthday = Timestamp.fromMillis(calendar.getTimeInMillis());
                    } else {
                        birthday = null;
                    }
                    Integer age = it.getAge();
                    // The client's height is taken as centimetres; the display text is built from
                    // it in the unit the app's length preference selects.
                    Height height = new Height(it.getHeight(), LengthUnit.CM);
                    float heightCm = height.value;
                    if (VelratoAppBase.prefs.lengthUsesMetric()) {
                        heightText = Math.round(heightCm) + " " + OnyxSettingLoader.this.resourceProvider.getString(R.string.cm);
                    } else {
                        // Rounds to whole inches before splitting into feet and inches: 180 cm is
                        // about 70.87 in, which rounds to 71; 71 / 12 = 5.92 gives 5 feet, and
                        // round(0.92 * 12) gives 11 inches.
                        float inches = ((float) Math.round(InchConverter.cmToInches(heightCm))) / 12.0f;
                        int feet = (int) inches;
                        heightText = OnyxSettingLoader.this.resourceProvider.getResources().getString(R.string.user_length_imperial, Integer.valueOf(feet), Integer.valueOf(Math.round((inches - ((float) feet)) * 12.0f)));
                    }
                    return new OnyxSettingData(it.getGender(), birthday, age, height, heightText, OnyxScale.loadActivityLevel());

                }
            });
        } else {
            // The values are read at the moment loadSettings is called, because Single.just wraps
            // an object that is already built.
            Height height = new Height(ProfileHelper.getHeightCm(), LengthUnit.CM);
            observable = Single.just(new OnyxSettingData(ProfileHelper.getGender(), ProfileHelper.getBirthday(), Integer.valueOf(ProfileHelper.getAge()), height, this.userSettings.getHeightText(), OnyxScale.loadActivityLevel()));
        }
        return observable.map(new Func1<OnyxSettingData, OnyxSettingData>() {
            @Override
            public final OnyxSettingData call(OnyxSettingData onyxSettingData) {
                OnyxSettingData result = onyxSettingData;
                // Because the cache is updated inside the chain, state only changes when a
                // subscriber actually receives a value.
                OnyxSettingLoader.this.state = result;
                return result;
            }
        }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }
}
