/*
 * Collects the user's birthday, height, weight and gender during onboarding and stores them in the
 * profile. onViewCreated fills the fields from stored profile values and unit preferences. The
 * spinner and gender callbacks write units and gender to the profile as soon as they change, and
 * the date picker writes the birthday once the user confirms it. validate marks every empty
 * required field, and only when none is empty it converts height to whole centimetres or whole
 * inches, saves height and weight, and sends an analytics event. Views can be used only after
 * ButterKnife binds them in onViewCreated, and the injected helpers only after onCreate.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.data.Gender;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.subscriber.SaveSubscriber;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.LengthUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.bodymetrics.BodyMetricsRepository;
import velrato.android.common.structure.domain.db.bodymetricdefinition.BodyMetricDefinitionReader;
import velrato.android.common.structure.domain.model.bodymetric.BodyMetricFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.Collections;

import javax.inject.Inject;

public class UserDetailsPage extends OnboardingPage {

    @BindView(R.id.male_icon_active)
    ImageView mMaleActiveImage;
    @BindView(R.id.female_icon_active)
    ImageView mFemaleActiveImage;
    @BindView(R.id.scrollview)
    ScrollView mScrollView;
    @BindView(R.id.age)
    EditText mBirthday;
    @BindView(R.id.weight_unit_spinner)
    Spinner mWeightSpinner;
    @BindView(R.id.height_cm)
    EditText mHeightCm;
    @BindView(R.id.height_feet)
    EditText mHeightFeet;
    @BindView(R.id.height_inch)
    EditText mHeightInch;
    @BindView(R.id.height_unit_spinner)
    Spinner mHeightSpinner;
    @BindView(R.id.weight)
    EditText mWeight;

    /**
     * Selection shown by the gender icons; validate writes it to the profile only when it is
     * non-null, and it supplies the initial in the analytics label.
     */
    private Gender gender;

    @Inject
    public ProfileHelper profileManager;
    @Inject
    public BodyMetricsRepository dataRepository;
    @Inject
    public BodyMetricFactory userModel;
    @Inject
    public BodyMetricDefinitionReader weightDataFactory;
    @Inject
    public AnalyticsTracker eventTracker;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs here, before any view exists, so eventTracker and userModel are set by
        // the time validate or saveWeight run.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen first, because every view field below is null until ButterKnife
        // fills it.
        ButterKnife.bind(this, view);

        // The stored gender is applied 200 ms later on the main thread. isAdded skips it if the
        // fragment has been detached in the meantime, since setGender animates bound views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    setGender(ProfileHelper.getGender());
                }
            }
        }, 200);

        // Spinner position 0 means metric and 1 means imperial, the same mapping
        // onHeightItemSelected, onWeightItemSelected and validate rely on.
        if (VelratoAppBase.prefs.lengthUsesMetric()) {
            mHeightSpinner.setSelection(0);
        } else {
            mHeightSpinner.setSelection(1);
        }
        if (VelratoAppBase.prefs.weightUsesMetric()) {
            mWeightSpinner.setSelection(0);
        } else {
            mWeightSpinner.setSelection(1);
        }

        // The birthday field stays empty when no birthdate preference is stored, so validate will
        // flag it.
        if (!VelratoAppBase.prefs.getString("profile.birthdate", "").equals("")) {
            mBirthday.setText(formatBirthday());
        }

        Height height = ProfileHelper.getHeight();
        // The cast drops any fraction, and only a positive value fills a field.
        int heightValue = (int) height.value;
        if (heightValue > 0 && height.unit == LengthUnit.CM) {
            mHeightCm.setText(String.valueOf(heightValue));
        }
        if (heightValue > 0 && height.unit == LengthUnit.INCH) {
            // The stored imperial height is in total inches. For 70, 70 % 12 gives 10 inches and
            // (70 - 10) / 12 is integer division giving 5 feet.
            long heightInch = Math.round(heightValue % 12);
            long heightFeet = Math.round((heightValue - heightInch) / 12);
            mHeightFeet.setText(String.valueOf(heightFeet));
            mHeightInch.setText(String.valueOf(heightInch));
        }

        Weight weight = ProfileHelper.getWeight();
        if (weight.value > 0) {
            mWeight.setText(weight.getFormattedValue());
        }

        // TYPE_NULL keeps the keyboard from opening. Focusing the field opens the date picker
        // instead, and a click also reaches showDate through the binding.
        mBirthday.setInputType(InputType.TYPE_NULL);
        mBirthday.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    showDatePicker();
                }
            }
        });
    }

    @OnItemSelected
    void onHeightItemSelected(int position) {
        // Position 0 shows only the centimetre field and sets kilometres as distance unit; any
        // other position shows the feet and inch fields and sets miles.
        if (position == 0) {
            ProfileHelper.setDistanceUnit(DistanceUnit.KM);
            mHeightFeet.setVisibility(View.GONE);
            mHeightInch.setVisibility(View.GONE);

            mHeightCm.setVisibility(View.VISIBLE);
        } else {
            ProfileHelper.setDistanceUnit(DistanceUnit.MILES);
            mHeightFeet.setVisibility(View.VISIBLE);
            mHeightInch.setVisibility(View.VISIBLE);
            mHeightCm.setVisibility(View.GONE);
        }
    }

    @OnItemSelected
    void onWeightItemSelected(int position) {
        if (position == 0) {
            ProfileHelper.setWeightUnit(WeightUnit.KG);
        } else {
            ProfileHelper.setWeightUnit(WeightUnit.LBS);
        }
    }

    @OnClick
    public void pickMale(ImageView imageView) {
        // Updates the icons and writes the gender to the profile at once, not only when validate
        // runs.
        setGender(Gender.MALE);
        ProfileHelper.setGender(Gender.MALE);
    }

    @OnClick
    public void pickFemale(ImageView imageView) {
        setGender(Gender.FEMALE);
        ProfileHelper.setGender(Gender.FEMALE);
    }

    @OnClick
    public void showDate() {
        showDatePicker();
    }

    /**
     * OK stores the chosen date in the profile, then refreshes the text from the profile and
     * clears any error validate set. Cancel just closes the dialog.
     */
    private void showDatePicker() {

        OkCancelDialog.OkCancelListener listener = new OkCancelDialog.OkCancelListener() {
            @Override
            public void onOkClicked(Dialog dialog) {
                ProfileHelper.setBirthday(((DatePickerDialog) dialog).getSelectedDate());
                mBirthday.setText(formatBirthday());
                mBirthday.setError(null);

                dialog.dismiss();
            }

            @Override
            public void onCancelClicked(Dialog dialog) {
                dialog.cancel();
            }
        };

        DatePickerDialog datePicker = new DatePickerDialog(getContext(), listener);

        // The picker opens on the stored birthdate, and maxDate is set to the current time.
        datePicker.setDate(Preferences.getBirthdate());
        datePicker.textColor = getResources().getColor(R.color.accent);
        datePicker.maxDate = Timestamp.now();

        datePicker.spinnerForced = true;

        datePicker.show();
    }

    /**
     * Formats the profile birthday in the device's locale date format, for example day-month-year
     * or month-day-year depending on settings.
     */
    private String formatBirthday() {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getActivity().getApplicationContext());

        return dateFormat.format(ProfileHelper.getBirthday().toDate());
    }

    /**
     * Fades the active male and female icons in or out over 300 ms; a null or other gender hides
     * both.
     */
    public final void setGender(Gender gender) {
        this.gender = gender;

        if (gender != null && gender.equals(Gender.MALE)) {
            mMaleActiveImage.animate().alpha(1).setDuration(300);
            mFemaleActiveImage.animate().alpha(0).setDuration(300);
        } else if (gender != null && gender.equals(Gender.FEMALE)) {
            mMaleActiveImage.animate().alpha(0).setDuration(300);
            mFemaleActiveImage.animate().alpha(1).setDuration(300);
        } else {
            mMaleActiveImage.animate().alpha(0).setDuration(300);
            mFemaleActiveImage.animate().alpha(0).setDuration(300);
        }
    }

    @NonNull
    private Weight saveWeight() {
        // The unit follows the weight spinner, KG at position 0 and LBS otherwise. A text such as
        // "72,5" becomes 72.5 before parsing.
        boolean isMetric = (mWeightSpinner.getSelectedItemPosition() == 0);

        // Accept a comma as decimal separator
        Weight userWeight = new Weight(Float.parseFloat(mWeight.getText().toString().replace(",", ".")), isMetric ? WeightUnit.KG : WeightUnit.LBS);
        // Only store a body metric when the weight changed
        if (ProfileHelper.getWeight().value != userWeight.value) {
            // The profile is updated before the body metric "weight" is saved with the current
            // timestamp. An exception while building or saving the metric is only logged, and the
            // parsed weight is still returned.
            ProfileHelper.setWeight(userWeight);
            try {
                BodyMetricsRepository.saveAll(Collections.singletonList(userModel.create("weight", userWeight.value, Timestamp.now())))
                        .subscribe(new SaveSubscriber());
            } catch (Exception e) {
                Logger.log(e.getMessage());
            }
        }

        return userWeight;
    }

    @Override
    public final boolean validate() {

        // Scrolls to the bottom before checking fields; the null check covers a call when no view
        // is bound.
        if (mScrollView != null) {
            mScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }

        // Every check runs even after one fails, so each empty field gets its own error message
        // rather than only the first.
        boolean allInfoFilledIn = true;

        if (mBirthday.getText().toString().equals("")) {
            allInfoFilledIn = false;
            mBirthday.setError(getResources().getString(R.string.please_enter_birthday));
        }

        // Only the fields for the selected unit are required: the centimetre field at position 0,
        // both feet and inch fields at position 1.
        if (mHeightSpinner.getSelectedItemPosition() == 0 && mHeightCm.getText().toString().equals("")) {
            allInfoFilledIn = false;
            mHeightCm.setError(getResources().getString(R.string.please_enter_height));
        }
        if (mHeightSpinner.getSelectedItemPosition() == 1 && mHeightFeet.getText().toString().equals("")) {
            allInfoFilledIn = false;
            mHeightFeet.setError(getResources().getString(R.string.please_enter_height));
        }
        if (mHeightSpinner.getSelectedItemPosition() == 1 && mHeightInch.getText().toString().equals("")) {
            allInfoFilledIn = false;
            mHeightInch.setError(getResources().getString(R.string.please_enter_height));
        }

        if (mWeight.getText().toString().equals("")) {
            allInfoFilledIn = false;
            mWeight.setError(getResources().getString(R.string.please_enter_weight));
        }


        if (allInfoFilledIn) {
            // Nothing below runs unless every required field has text, so a failed check leaves
            // the profile untouched.
            VelratoAppBase.prefs.putLong("profile.lastmodified", System.currentTimeMillis());
            if (gender != null) {
                ProfileHelper.setGender(gender);
            }

            Height height;
            boolean isCm = (mHeightSpinner.getSelectedItemPosition() == 0);

            if (isCm) {
                // The centimetre text is rounded to a whole number, for example "172.6" becomes
                // 173.
                int heightCm = Math.round(Float.parseFloat(mHeightCm.getText().toString()));
                height = new Height(heightCm, LengthUnit.CM);
            } else {
                float heightFeet = Float.parseFloat(mHeightFeet.getText().toString());
                float heightInch = Float.parseFloat(mHeightInch.getText().toString());

                // Feet and inches become one rounded inch total, for example 5 ft and 10.4 in give
                // 60 + 10.4 = 70.4, stored as 70.
                int heightTotalInches = Math.round((heightFeet * 12) + heightInch);
                height = new Height(heightTotalInches, LengthUnit.INCH);
            }

            // Height is stored before saveWeight runs, so a failure to parse the weight leaves the
            // new height already saved.
            ProfileHelper.setHeight(height);
            // save users new weight measurements
            Weight userWeight = saveWeight();

            // Track the step in Analytics
            String analyticsLabel = VelratoAppBase.prefs.getString("profile.birthdate", null)
                    + " | " + height.value
                    + " | " + Math.round(userWeight.value)
                    + " | " + (gender != null ? gender.getInitial() : null);
            // The label is birthdate | height | rounded weight | gender initial. If gender is
            // still null, the initial is written as null.
            eventTracker.track(new ActionAnalyticsEvent(ActionEvent.ONBOARDING_STEP_ONE, analyticsLabel));
        }

        return allInfoFilledIn;
    }
}
