/*
 * Drives the Onyx scale settings screen: it renders gender, birth date, height and activity level
 * from OnyxSettingLoader and enables the measure button only when every value is usable.
 * attachView must run first, since it stores the view that every later callback writes to, and a
 * load must finish before any dialog opens, because the dialogs read loader.state. Picker dialogs
 * only publish the chosen value through SettingsSubjects; the handlers registered in
 * observeChanges save it, reload the settings and refresh the changed field plus the button. All
 * subscriptions share one CompositeSubscription, which reload clears.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import velrato.android.common.structure.data.Gender;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.presentation.progresstracker.presenter.DateFormatter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.library.neohealth.domain.model.onyx.ActivityLevel;
import velrato.android.library.neohealth.domain.model.onyx.OnyxScale;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.measurement.measure.view.NeoHealthOnyxMeasureActivity;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.OnyxSettingData;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.model.OnyxSettingLoader;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.ActivityLevelPickerDialog;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view.NeoHealthOnyxSettingsView;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.subjects.SettingsSubjects;

import java.util.Calendar;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public final class OnyxSettingPresenter {
    public Context context;
    public Navigator navigator;
    public SettingsSubjects neoHealthActions;
    public ProfileHelper userSettings;
    public SessionCounter toolbarProvider;
    public ResourceProvider contextProvider;
    public OnyxSettingLoader loader;
    public ActivityCounter formatter;
    public DateFormatter activityLevels;
    /**
     * Package-private and unset until attachView. Every load and subject callback writes to it, so
     * observeChanges has to be called after attachView.
     */
    NeoHealthOnyxSettingsView view;
    /**
     * Holds the initial load, the four subject listeners and every reload they start, so one clear
     * cancels all of them.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Sets the fixed screen decoration first and locks the profile-backed inputs in coaching mode.
     * It then starts one load whose callback fills all four fields and sets the measure button.
     */
    public final void attachView(NeoHealthOnyxSettingsView neoHealthOnyxSettingsView) {
        this.view = neoHealthOnyxSettingsView;
        this.view.setHeaderTextColor(this.toolbarProvider.count());
        this.view.showImage(velrato.android.library.neohealth.R.drawable.neo_health_onyx_detail);
        // In coaching mode the loader reads the selected client rather than the local profile, so
        // edits to these three fields would never show. Activity level stays editable because both
        // loader paths take it from OnyxScale.
        if (this.userSettings.hasCoachingFeatures()) {
            this.view.disableGenderInput();
            this.view.disableBirthdayInput();
            this.view.disableHeightInput();
        }
        // The loader delivers on the main thread, so this callback may touch the view directly.
        this.subscriptions.add(this.loader.loadSettings().subscribe(new Action1<OnyxSettingData>() {
            @Override
            public final void call(OnyxSettingData onyxSettingData) {
                OnyxSettingData it = onyxSettingData;
                String birthdayText;
                String genderText;
                String activityLevelText;
                boolean isValid;
                Timestamp birthday = it.birthDate;
                // Birthday is shown as the locale-formatted date with the age in brackets, for
                // example the formatted date followed by " (34)" for age 34; a missing birth date
                // shows a dash.
                if (birthday != null) {
                    String string = String.format("%s (%s)", DateFormatter.INSTANCE.formatTimestampInLocale(DateFormatter.DateFormatPattern._1_01_1970_HYPHENATED, birthday, contextProvider.getResources().getConfiguration().locale), it.age);
                    birthdayText = string;
                } else {
                    birthdayText = "-";
                }
                view.showBirthday(birthdayText);
                Gender gender = it.gender;
                // Gender, like the activity level below, is turned into a localized name through
                // its resource id, or a dash when it is absent.
                if (gender != null) {
                    String string = contextProvider.getString(gender.getNameResId());
                    genderText = string;
                } else {
                    genderText = "-";
                }
                view.showGender(genderText);
                // The height text arrives already formatted by the loader in metric or imperial
                // form, so it is shown as it is.
                view.showHeight(it.heightText);
                ActivityLevel activityLevel = it.activityLevel;
                if (activityLevel != null) {
                    int activityLevelResId = activityLevel.getActivityLevelResId();
                    String string2 = contextProvider.getString(activityLevelResId);
                    activityLevelText = string2;
                } else {
                    activityLevelText = "-";
                }
                view.showActivityLevel(activityLevelText);
                // The button needs all five checks to pass: age above zero, an activity level, a
                // height above zero, a gender and a birth date. For example, age 0 or a height
                // value of 0 keeps it disabled even when every other field is filled.
                boolean ageIsValid = it.age != null && it.age > 0;
                boolean activityLevelValid = it.activityLevel != null;
                boolean heightValid = it.height != null && it.height.value > 0;
                boolean genderValid = it.gender != null;
                boolean birthdayValid = it.birthDate != null;
                isValid = ageIsValid && activityLevelValid && heightValid && genderValid && birthdayValid;
                if (isValid) {
                    // The button state is worked out again on every load, so each later change can
                    // switch it on or off.
                    view.enableMeasureButton(formatter.count());
                } else {
                    view.disableMeasureButton();
                }
            }
        }, new ErrorLogger()));
    }
    /**
     * Unsubscribes every pending load and all four subject listeners while leaving the composite
     * usable. It starts no new load, so attachView and observeChanges must be called again to
     * resume updates.
     */
    public final void reload() {
        this.subscriptions.clear();
    }
    /**
     * Starts the measurement activity from the navigator's activity with a push-in-from-right
     * transition.
     */
    public final void openMeasureScreen() {
        Navigator navigator = this.navigator;
        Activity activity = navigator.activity;
        navigator.startActivityWithTransition(NeoHealthOnyxMeasureActivity.newIntent(activity), TransitionAnimation.PUSH_IN_FROM_RIGHT);
    }
    /**
     * Registers one listener per editable value. Each listener saves the new value first, so the
     * loadSettings that follows sees it, then reloads and refreshes only that value's field plus
     * the measure button. Each reload subscription joins the shared composite, so reload also
     * cancels one that is still in flight.
     */
    public final void observeChanges() {
        this.subscriptions.add(SettingsSubjects.subscribeData(new Action1<Gender>() {
            @Override
            public final void call(Gender gender) {
                Gender it = gender;
                // Saved to the local profile; in coaching mode the load that follows still returns
                // the client's gender.
                ProfileHelper.setGender(it);
                subscriptions.add(loader.loadSettings().subscribe(new Action1<OnyxSettingData>() {
                    @Override
                    public final void call(OnyxSettingData onyxSettingData) {
                        OnyxSettingData it = onyxSettingData;
                        String genderText;
                        boolean isValid;
                        Gender gender = it.gender;
                        if (gender != null) {
                            String string = contextProvider.getString(gender.getNameResId());
                            genderText = string;
                        } else {
                            genderText = "-";
                        }
                        view.showGender(genderText);
                        // This is the same five-part check as in attachView; all five copies must
                        // stay in step, or the button state will depend on which field changed
                        // last.
                        boolean ageIsValid = it.age != null && it.age > 0;
                        boolean activityLevelValid = it.activityLevel != null;
                        boolean heightValid = it.height != null && it.height.value > 0;
                        boolean genderValid = it.gender != null;
                        boolean birthdayValid = it.birthDate != null;
                        isValid = ageIsValid && activityLevelValid && heightValid && genderValid && birthdayValid;
                        if (isValid) {
                            view.enableMeasureButton(formatter.count());
                        } else {
                            view.disableMeasureButton();
                        }
                    }
                }, new ErrorLogger()));
            }
        }));
        this.subscriptions.add(SettingsSubjects.subscribeEntity(new Action1<Height>() {
            @Override
            public final void call(Height height) {
                Height it = height;
                // Saved before reloading. In non-coaching mode the loader then reads the height
                // and height text back from the profile, and this callback shows only the new
                // text.
                ProfileHelper.setHeight(it);
                subscriptions.add(loader.loadSettings().subscribe(new Action1<OnyxSettingData>() {
                    @Override
                    public final void call(OnyxSettingData onyxSettingData) {
                        boolean isValid;
                        OnyxSettingData it = onyxSettingData;
                        view.showHeight(it.heightText);
                        boolean ageIsValid = it.age != null && it.age > 0;
                        boolean activityLevelValid = it.activityLevel != null;
                        boolean heightValid = it.height != null && it.height.value > 0;
                        boolean genderValid = it.gender != null;
                        boolean birthdayValid = it.birthDate != null;
                        isValid = ageIsValid && activityLevelValid && heightValid && genderValid && birthdayValid;
                        if (isValid) {
                            view.enableMeasureButton(formatter.count());
                        } else {
                            view.disableMeasureButton();
                        }
                    }
                }, new ErrorLogger()));
            }
        }));
        this.subscriptions.add(SettingsSubjects.subscribeCalendar(new Action1<Calendar>() {
            @Override
            public final void call(Calendar calendar) {
                Calendar it = calendar;
                // The redisplayed birthday text includes the age that the loader reads back from
                // the profile after this save.
                ProfileHelper.setBirthday(it);
                subscriptions.add(loader.loadSettings().subscribe(new Action1<OnyxSettingData>() {
                    @Override
                    public final void call(OnyxSettingData onyxSettingData) {
                        OnyxSettingData it = onyxSettingData;
                        String birthdayText;
                        boolean isValid;
                        Timestamp birthday = it.birthDate;
                        if (birthday != null) {
                            String string = String.format("%s (%s)", DateFormatter.INSTANCE.formatTimestampInLocale(DateFormatter.DateFormatPattern._1_01_1970_HYPHENATED, birthday, contextProvider.getResources().getConfiguration().locale), it.age);
                            birthdayText = string;
                        } else {
                            birthdayText = "-";
                        }
                        view.showBirthday(birthdayText);
                        boolean ageIsValid = it.age != null && it.age > 0;
                        boolean activityLevelValid = it.activityLevel != null;
                        boolean heightValid = it.height != null && it.height.value > 0;
                        boolean genderValid = it.gender != null;
                        boolean birthdayValid = it.birthDate != null;
                        isValid = ageIsValid && activityLevelValid && heightValid && genderValid && birthdayValid;
                        if (isValid) {
                            view.enableMeasureButton(formatter.count());
                        } else {
                            view.disableMeasureButton();
                        }
                    }
                }, new ErrorLogger()));
            }
        }));
        this.subscriptions.add(SettingsSubjects.subscribeModel(new Action1<ActivityLevel>() {
            @Override
            public final void call(ActivityLevel activityLevel) {
                ActivityLevel it = activityLevel;
                // Activity level is saved through OnyxScale, which both loader branches read, so
                // unlike the other three values it also updates in coaching mode.
                OnyxScale.saveActivityLevel(it);
                subscriptions.add(loader.loadSettings().subscribe(new Action1<OnyxSettingData>() {
                    @Override
                    public final void call(OnyxSettingData onyxSettingData) {
                        OnyxSettingData it = onyxSettingData;
                        String activityLevelText;
                        boolean isValid;
                        ActivityLevel activityLevel = it.activityLevel;
                        if (activityLevel != null) {
                            int activityLevelResId = activityLevel.getActivityLevelResId();
                            String string2 = contextProvider.getString(activityLevelResId);
                            activityLevelText = string2;
                        } else {
                            activityLevelText = "-";
                        }
                        view.showActivityLevel(activityLevelText);
                        boolean ageIsValid = it.age != null && it.age > 0;
                        boolean activityLevelValid = it.activityLevel != null;
                        boolean heightValid = it.height != null && it.height.value > 0;
                        boolean genderValid = it.gender != null;
                        boolean birthdayValid = it.birthDate != null;
                        isValid = ageIsValid && activityLevelValid && heightValid && genderValid && birthdayValid;
                        if (isValid) {
                            view.enableMeasureButton(formatter.count());
                        } else {
                            view.disableMeasureButton();
                        }
                    }
                }, new ErrorLogger()));
            }
        }));
    }
    /**
     * Preselects the last loaded gender and needs a finished load, because loader.state is read
     * directly. Nothing is saved here; the choice is published through SettingsSubjects, and the
     * Gender handler in observeChanges saves it and shows it again.
     */
    public final void showGenderDialog() {
        GenderPickerDialog genderDialog = new GenderPickerDialog(this.context, this.loader.state.gender, new GenderPickerDialog.GenderListener() {
            @Override
            public final void onGenderSelected(Gender gender) {
                SettingsSubjects.setData(gender);
            }
        });
        this.view.showAlertDialog(genderDialog);
    }
    /**
     * Opens a spinner-style date picker at the loaded birth date. OK publishes the picked Calendar
     * and dismisses the dialog, and cancel only cancels it, so nothing changes without OK.
     */
    public final void showBirthDateDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(this.context, new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClicked(final Dialog dialog) {
                Calendar calendar = ((DatePickerDialog) dialog).getSelectedDate();
                SettingsSubjects.setCalendar(calendar);
                dialog.dismiss();
            }
            @Override
            public final void onCancelClicked(final Dialog dialog) {
                dialog.cancel();
            }
        });
        OnyxSettingData onyxSettingData = this.loader.state;
        Timestamp birthDate = onyxSettingData.birthDate;
        Calendar date;
        if (birthDate != null) {
            date = Timestamp.toCalendar(birthDate);
        } else {
            // Without a known birth date the picker starts at 1 January 1980
            date = Calendar.getInstance();
            date.set(Calendar.DAY_OF_MONTH, 1);
            date.set(Calendar.MONTH, Calendar.JANUARY);
            date.set(Calendar.YEAR, 1980);
        }
        datePickerDialog.setDate(date);
        // The text colour comes from the same formatter.count() value that is passed when the
        // measure button is enabled.
        datePickerDialog.textColor = this.formatter.count();
        datePickerDialog.spinnerForced = true;
        this.view.showBirthDateDialog(datePickerDialog);
    }
    /**
     * Unlike the other pickers, this one gets no starting value from loader.state. OK publishes
     * the picked Height to the height handler in observeChanges.
     */
    public final void showHeightDialog() {
        HeightPickerDialog heightDialog = new HeightPickerDialog(this.context);
        heightDialog.setListener(new OkCancelDialog.OkCancelListener() {
            @Override
            public final void onOkClicked(final Dialog dialog) {
                Height height = ((HeightPickerDialog) dialog).getHeight();
                SettingsSubjects.setEntity(height);
                dialog.dismiss();
            }
            @Override
            public final void onCancelClicked(final Dialog dialog) {
                dialog.cancel();
            }
        });
        this.view.showHeightDialog(heightDialog);
    }
    /**
     * Preselects the last loaded activity level, which can be null. The choice is published like
     * the other pickers and saved by the handler in observeChanges.
     */
    public final void showActivityLevelDialog() {
        ActivityLevelPickerDialog listener = new ActivityLevelPickerDialog(this.context, new ActivityLevelPickerDialog.ActivityLevelListener() {
            @Override
            public final void onLevelSelected(ActivityLevel activityLevel) {
                ActivityLevel it = activityLevel;
                SettingsSubjects.setModel(it);
            }
        });
        listener.selectedLevel = this.loader.state.activityLevel;
        this.view.showActivityLevelDialog(listener);
    }
}
