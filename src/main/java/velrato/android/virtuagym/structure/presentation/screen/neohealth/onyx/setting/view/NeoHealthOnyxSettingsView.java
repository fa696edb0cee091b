/*
 * Declares what the settings presenter may do to the screen: set row texts, the header colour and
 * image, show the dialogs it builds, toggle the measure button and lock the gender, birthday and
 * height rows. NeoHealthOnyxSettingsActivity implements it.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;

public interface NeoHealthOnyxSettingsView {
    void disableBirthdayInput();

    void disableGenderInput();

    void disableHeightInput();

    void disableMeasureButton();

    /**
     * color is a colour value applied as a multiply tint, not a resource id.
     */
    void enableMeasureButton(int color);

    void setHeaderTextColor(int color);

    void showActivityLevel(String activityLevelText);

    void showActivityLevelDialog(ActivityLevelPickerDialog activityLevelPickerDialog);

    void showAlertDialog(GenderPickerDialog genderPickerDialog);

    void showBirthDateDialog(DatePickerDialog datePickerDialog);

    void showBirthday(String birthdayText);

    void showGender(String genderText);

    void showHeight(String heightText);

    void showHeightDialog(HeightPickerDialog heightPickerDialog);

    void showImage(int imageResId);
}
