/*
 * Holds one snapshot of the values the Onyx settings screen shows and checks: gender, birth date,
 * age, height with its ready-made display text, and activity level.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model;

import androidx.annotation.Nullable;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;

public final class OnyxSettingData {
    @Nullable public final Gender gender;
    @Nullable public final Timestamp birthDate;
    @Nullable public final Integer age;
    public final Height height;
    /**
     * The only non-final field, so the display text can be reassigned after construction.
     */
    public String heightText;
    public final ActivityLevel activityLevel;

    public OnyxSettingData(@Nullable Gender gender, @Nullable Timestamp birthDate, @Nullable Integer age, Height height, String heightText, ActivityLevel activityLevel) {
        this.gender = gender;
        this.birthDate = birthDate;
        this.age = age;
        this.height = height;
        this.heightText = heightText;
        this.activityLevel = activityLevel;
    }
}
