/*
 * Declares what the basic-info presenter and activity need from the client form: setters to fill
 * it, getters to read it back on save, and calls to report progress, errors and success. It
 * extends the stepper library's Step, whose verifyStep gates the save.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.edit;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.metrics.Timestamp;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public interface EditCoachClientBasicInfoView extends com.stepstone.stepper.Step {
    /**
     * May return null; the save path then passes null as the date of birth.
     */
    Date getBirthday();

    Locale getLocale();

    String getPhoneNumber();

    int getSelectedIndex();

    void hideProgress();

    void setBirthday(Date date);

    void setEmail(String email);

    void setFirstName(String firstName);

    void setGender(Gender gender);

    void setJoinDate(Date date);

    void setLastName(String lastName);

    void setNickname(String str);

    void setOptions(List<String> list);

    void setPhoneNumber(String phoneNumber);

    void setSelectedIndex(int selectedIndex);

    void showBirthdayPicker();

    void showDatePicker(Calendar calendar, Timestamp timestamp);

    void showError();

    void showProgress();

    void showSaveSuccess();

    void updateUi();

    String getFirstName();

    String getLastName();

    Gender getGender();

    String getEmail();
}
