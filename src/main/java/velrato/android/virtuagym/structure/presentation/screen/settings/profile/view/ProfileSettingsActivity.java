/*
 * Profile settings screen that shows name, username, email, birthday, gender, height, weight and
 * unit rows, and attaches a click listener to each row that opens an editor dialog or another
 * screen. onCreate injects dependencies, fills the rows, then registers the activity as the
 * presenter's view and asks the presenter to update it. The presenter then shows or hides rows
 * through the ProfileView callbacks. Row values are re-read from preferences and ProfileHelper
 * each time hideLoading runs, so the editors store their results first and then call it. Sync bus
 * subscriptions are added in onResume and cleared in onPause, so sync results reach the screen
 * only while it is in the foreground.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.profile.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.credentials.Credential;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.data.metrics.DistanceUnit;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.data.metrics.Weight;
import velrato.android.common.structure.data.metrics.WeightUnit;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.auth.smartlock.presenter.GoogleSmartLockPresenter;
import velrato.android.common.structure.presentation.auth.smartlock.view.SmartLockView;
import velrato.android.common.structure.presentation.widget.picker.unit.DistanceUnitPickerDialog;
import velrato.android.common.structure.presentation.widget.picker.unit.WeightUnitPickerDialog;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog.LoadingDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.injection.ActivityComponent;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.settings.profile.edit.ProfileEditPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EditNameDialog;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.EmailDialogFragment;
import velrato.android.virtuagym.structure.presentation.widget.dialog.profile.UsernameDialogFragment;

import java.util.HashMap;
import java.util.Set;

import javax.inject.Inject;

public final class ProfileSettingsActivity extends BaseActivity implements SmartLockView, ProfileEditPresenter.ProfileView {
    public static final ProfileSettingsActivity.Companion companion = new ProfileSettingsActivity.Companion((byte) 0);
    /**
     * The injected fields are set by the inject call in onCreate and stay null before it, so no
     * code may use them earlier.
     */
    @Inject
    public GoogleSmartLockPresenter googleSmartLock;
    @Inject
    public ProfileEditPresenter presenter;
    @Inject
    public DialogFactory dialogFactory;
    /**
     * Only count() is read from it, and that value becomes the text color of the three section
     * headers.
     */
    @Inject
    public SessionCounter primaryColor;
    /**
     * Its count() value colors the syncing dialog's progress and the birthday picker's buttons.
     */
    @Inject
    public ActivityCounter accentColor;
    @Inject
    public Navigator navigator;
    @Inject
    public ProfileHelper userDetails;
    @Inject
    public EditNameDialog editNameDialog;
    @Inject
    public UsernameDialogFragment editUsernameDialog;
    @Inject
    public EmailDialogFragment editUserEmailDialog;
    /**
     * Created by each refreshProfile call and dismissed by showLoading; it is null until
     * refreshProfile runs for the first time.
     */
    private LoadingDialog changeUnitLoadingDialog;
    /**
     * Map from view id to view, created lazily and filled by findCachedView.
     */
    private HashMap viewCache;

    public final ProfileHelper getUserDetails() {
        return this.userDetails;
    }

    public final Navigator getNavigator() {
        return this.navigator;
    }

    public final EditNameDialog getEditNameDialog() {
        return this.editNameDialog;
    }

    public final UsernameDialogFragment getEditUsernameDialog() {
        return this.editUsernameDialog;
    }

    public final EmailDialogFragment getEditUserEmailDialog() {
        return this.editUserEmailDialog;
    }

    /**
     * The click and dialog listeners reach the presenter and its view through this getter.
     */
    public final ProfileEditPresenter getPresenter() {
        return this.presenter;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_profile_settings);
        // Injection must come before any injected field is used below, such as the colors, the
        // smart lock presenter and the presenter; the Facebook module is built with this activity.
        ActivityComponent.builder().applicationComponent(ComponentHolder.getComponent()).facebookModule(new FacebookModule((FragmentActivity)this)).build().inject(this);
        ((BrandAwareToolbar)this.findCachedView(R.id.toolbar)).setTitle(R.string.settings_label_profile);
        this.setSupportActionBar((BrandAwareToolbar)this.findCachedView(R.id.toolbar));
        this.displayBackArrow((BrandAwareToolbar)this.findCachedView(R.id.toolbar));
        // The value from count() is read once and applied to all three section headers.
        int primaryColor = this.primaryColor.count();
        ((TextView)this.findCachedView(R.id.settings_header_personal)).setTextColor(primaryColor);
        ((TextView)this.findCachedView(R.id.settings_header_units)).setTextColor(primaryColor);
        ((TextView)this.findCachedView(R.id.settings_header_privacy)).setTextColor(primaryColor);
        // Fills the user info and unit rows from stored values before the listeners are attached
        // and before the presenter runs.
        this.hideLoading();
        ((LinearLayout)this.findCachedView(R.id.birthday_holder)).setOnClickListener(new BirthdayClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.weight_unit_holder)).setOnClickListener(new WeightUnitClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.name_holder)).setOnClickListener(new NameClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.user_email_holder)).setOnClickListener(new UserEmailClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.username_holder)).setOnClickListener(new UsernameClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.gender_holder)).setOnClickListener(new GenderClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.distance_unit_holder)).setOnClickListener(new DistanceUnitClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.height_holder)).setOnClickListener(new HeightClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.weight_holder)).setOnClickListener(new WeightClickListener(this));
        ((LinearLayout)this.findCachedView(R.id.privacy_holder)).setOnClickListener(new PrivacyClickListener(this));
        // The presenter's view is set before updateView, so the presenter's callbacks reach this
        // activity.
        this.googleSmartLock.attachView(this);
        this.presenter.view = this;
        this.presenter.updateView();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // These three subscriptions go into the presenter's collection so that onPause can clear
        // them together; since they are added on every resume, clearing them on every pause keeps
        // one set of them at a time.
        this.presenter.subscriptions.add(SyncBus.onSyncFinished(new ProfileEditPresenter.ProfileSyncListener(this.presenter)));
        this.presenter.subscriptions.add(SyncBus.onAuthSync(new ProfileEditPresenter.ProfileSuccessAction(this.presenter)));
        this.presenter.subscriptions.add(SyncBus.onResponse(new ProfileEditPresenter.HttpErrorAction(this.presenter)));
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Disconnects the smart lock client and drops every sync subscription, so no sync event
        // reaches the screen while it is paused.
        this.googleSmartLock.disconnect();
        this.presenter.subscriptions.clear();
    }

    @Override
    public final void finish() {
        // Reports RESULT_OK with the launching intent to the caller on every finish, whether or
        // not anything was edited, then applies the right-slide exit animation.
        this.setResult(Activity.RESULT_OK, this.getIntent());
        super.finish();
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 24 together with RESULT_OK rewrites the weight row; any other result
        // is ignored.
        if(requestCode == 24 && resultCode == Activity.RESULT_OK) {
            this.hideDistanceUnitSetting();
        }
    }

    @Override
    public final FragmentActivity getActivity() {
        return (FragmentActivity)this;
    }

    @Override
    public final void showOfflineState() {
        // Makes the privacy header and the privacy row visible.
        TextView header = (TextView)this.findCachedView(R.id.settings_header_privacy);
        RxUtils.show(header);
        LinearLayout holder = (LinearLayout)this.findCachedView(R.id.privacy_holder);
        RxUtils.show(holder);
    }

    @Override
    public final void showBirthday(String birthday) {
        // Sets the birthday text and clears any error previously shown on that same field.
        TextView birthdayValue = (TextView)this.findCachedView(R.id.birthday_value);
        birthdayValue.setText(birthday);
        TextView birthdayField = (TextView)this.findCachedView(R.id.birthday_value);
        birthdayField.setError(null);
    }

    @Override
    public final void showMessage(String errorMessage) {
        // Shows an alert with the error title and the given message, built by the injected dialog
        // factory.
        String title = this.getString(R.string.error);
        this.dialogFactory.createAlertDialog(title, errorMessage).show();
    }

    @Override
    public final String getErrorMessage() {
        return this.getString(R.string.error_action_requires_network);
    }

    @Override
    public final void hideDistanceUnitSetting() {
        // Writes the weight row as the value's string form, a space and the unit's name string;
        // for example a value of 70 in a unit named "kg" shows "70 kg".
        Weight userWeight = ProfileHelper.getWeight();
        String weightString = userWeight.getValue() + " " + this.getResources().getString(userWeight.getUnit().getNameResId());
        TextView weightValue = (TextView)this.findCachedView(R.id.weight_value);
        weightValue.setText(weightString);
    }

    @Override
    public final void showDistanceUnitSetting() {
        TextView heightValue = (TextView)this.findCachedView(R.id.height_value);
        // Uses the injected helper instance for the formatted height text, while the other rows
        // use ProfileHelper's static getters.
        heightValue.setText(this.userDetails.getHeightText());
    }

    @Override
    public final void hideLoading() {
        // Rewrites all user info rows and both unit rows from stored values; the editors call it
        // after each save so the new value appears.
        this.updateUserInfoValues();
        this.updateUnitValues();
    }

    @Override
    public final void hideClubFeatures() {
        // Hides the weight row and its divider.
        LinearLayout holder = (LinearLayout)this.findCachedView(R.id.weight_holder);
        RxUtils.hide(holder);
        LinearLayout divider = (LinearLayout)this.findCachedView(R.id.weight_divider);
        RxUtils.hide(divider);
    }

    @Override
    public final void showClubFeatures() {
        // Hides the height row and its divider.
        LinearLayout holder = (LinearLayout)this.findCachedView(R.id.height_holder);
        RxUtils.hide(holder);
        LinearLayout divider = (LinearLayout)this.findCachedView(R.id.height_divider);
        RxUtils.hide(divider);
    }

    @Override
    public final void showCredential(Credential credential) {
    }

    @Override
    public final void onCredentialSaved() {
    }

    @Override
    public final void showPremiumFeatures() {
        // Hides the whole units section: its header, both unit rows and the divider between them.
        TextView header = (TextView)this.findCachedView(R.id.settings_header_units);
        RxUtils.hide(header);
        LinearLayout weightUnitHolder = (LinearLayout)this.findCachedView(R.id.weight_unit_holder);
        RxUtils.hide(weightUnitHolder);
        LinearLayout distanceUnitHolder = (LinearLayout)this.findCachedView(R.id.distance_unit_holder);
        RxUtils.hide(distanceUnitHolder);
        LinearLayout divider = (LinearLayout)this.findCachedView(R.id.weight_distance_divider);
        RxUtils.hide(divider);
    }

    @Override
    public final void showWeightUnitSetting() {
        // Hides the username and email rows together with their dividers.
        LinearLayout usernameHolder = (LinearLayout)this.findCachedView(R.id.username_holder);
        RxUtils.hide(usernameHolder);
        LinearLayout usernameDivider = (LinearLayout)this.findCachedView(R.id.username_divider);
        RxUtils.hide(usernameDivider);
        LinearLayout emailHolder = (LinearLayout)this.findCachedView(R.id.user_email_holder);
        RxUtils.hide(emailHolder);
        LinearLayout emailDivider = (LinearLayout)this.findCachedView(R.id.user_email_divider);
        RxUtils.hide(emailDivider);
    }

    @Override
    public final void hideWeightUnitSetting() {
        // Hides the name row and its divider.
        LinearLayout holder = (LinearLayout)this.findCachedView(R.id.name_holder);
        RxUtils.hide(holder);
        LinearLayout divider = (LinearLayout)this.findCachedView(R.id.name_divider);
        RxUtils.hide(divider);
    }

    @Override
    public final void refreshProfile() {
        // Shows a new non-cancelable syncing dialog with an accent-colored progress indicator and
        // keeps its reference so that showLoading can dismiss it.
        this.changeUnitLoadingDialog = new LoadingDialog((Context)this, this.getString(R.string.syncing));
        this.changeUnitLoadingDialog.setProgressColor(this.accentColor.count());
        this.changeUnitLoadingDialog.setCancelable(false);
        this.changeUnitLoadingDialog.show();
    }

    @Override
    public final void showLoading() {
        // Dismisses the dialog created by the latest refreshProfile call, so refreshProfile must
        // have run before this.
        this.changeUnitLoadingDialog.dismiss();
    }

    @Override
    public final void showOnlineState() {
        // Restores full opacity and clickability of both unit rows, undoing showNetworkError.
        LinearLayout dLinearLayout = (LinearLayout)this.findCachedView(R.id.distance_unit_holder);
        dLinearLayout.setAlpha(1.0F);
        LinearLayout wLinearLayout = (LinearLayout)this.findCachedView(R.id.weight_unit_holder);
        wLinearLayout.setAlpha(1.0F);
        dLinearLayout = (LinearLayout)this.findCachedView(R.id.distance_unit_holder);
        dLinearLayout.setClickable(true);
        wLinearLayout = (LinearLayout)this.findCachedView(R.id.weight_unit_holder);
        wLinearLayout.setClickable(true);
    }

    @Override
    public final void showNetworkError() {
        // Dims both unit rows to a quarter of full opacity and makes them unclickable, so no unit
        // change, which would start a sync, can be made.
        LinearLayout dLinearLayout = (LinearLayout)this.findCachedView(R.id.distance_unit_holder);
        dLinearLayout.setAlpha(0.25F);
        LinearLayout wLinearLayout = (LinearLayout)this.findCachedView(R.id.weight_unit_holder);
        wLinearLayout.setAlpha(0.25F);
        dLinearLayout = (LinearLayout)this.findCachedView(R.id.distance_unit_holder);
        dLinearLayout.setClickable(false);
        wLinearLayout = (LinearLayout)this.findCachedView(R.id.weight_unit_holder);
        wLinearLayout.setClickable(false);
    }

    private final void updateUnitValues() {
        TextView weightUnitValue = (TextView)this.findCachedView(R.id.weight_unit_value);
        // Unit rows take their text from the name resource id of the stored weight and distance
        // units.
        weightUnitValue.setText(ProfileHelper.getWeightUnit().getNameResId());
        TextView distanceUnitValue = (TextView)this.findCachedView(R.id.distance_unit_value);
        distanceUnitValue.setText(ProfileHelper.getDistanceUnit().getNameResId());
    }

    private final void updateUserInfoValues() {
        TextView usernameValue = (TextView)this.findCachedView(R.id.username_value);
        // Username, full name and birthday are read from Virtuagym.prefs and may be null, which
        // leaves the row empty; the email comes from VelratoAppBase.prefs.
        usernameValue.setText(Virtuagym.prefs.getStringOrNull("profile.username"));
        TextView emailValue = (TextView)this.findCachedView(R.id.user_email_value);
        Preferences prefs = VelratoAppBase.prefs;
        emailValue.setText(prefs.getEmail());
        TextView nameValue = (TextView)this.findCachedView(R.id.name_value);
        nameValue.setText(Virtuagym.prefs.getStringOrNull("profile.fullname"));
        TextView birthdayValue = (TextView)this.findCachedView(R.id.birthday_value);
        birthdayValue.setText(Virtuagym.prefs.getStringOrNull("profile.birthdate"));
        TextView genderValue = (TextView)this.findCachedView(R.id.gender_value);
        genderValue.setText(ProfileHelper.getGender().getNameResId());
    }

    /**
     * Adds "weight" to the stored set of selected metrics and writes the set back; because it is a
     * Set, repeated calls keep one entry.
     */
    public static final void selectWeightMetric() {
        Preferences prefs = VelratoAppBase.prefs;
        Set<String> selectedMetrics = prefs.getSelectedMetrics();
        selectedMetrics.add("weight");
        prefs = VelratoAppBase.prefs;
        prefs.setSelectedMetrics(selectedMetrics);
    }

    /**
     * Opens the distance unit picker preselected with the stored unit, and
     * DistanceUnitSelectionListener handles the choice.
     */
    public static final void showDistanceUnitDialog(ProfileSettingsActivity activity) {
        DistanceUnitPickerDialog.DistanceUnitListener onSelectListener = new DistanceUnitSelectionListener(activity);
        Context context = (Context)activity;
        DistanceUnit distanceUnit = ProfileHelper.getDistanceUnit();
        new DistanceUnitPickerDialog(context, distanceUnit, onSelectListener).show();
    }

    /**
     * Opens the weight unit picker preselected with the stored weight unit, and
     * WeightUnitSelectionListener handles the choice.
     */
    public static final void showWeightUnitDialog(ProfileSettingsActivity activity) {
        WeightUnitPickerDialog.WeightUnitListener onSelectListener = new WeightUnitSelectionListener(activity);
        Context context = (Context)activity;
        WeightUnit weightUnit = ProfileHelper.getWeightUnit();
        new WeightUnitPickerDialog(context, weightUnit, onSelectListener).show();
    }

    /**
     * The date range runs from Preferences.getMinimumDate up to now, so a future birthday cannot
     * be picked; spinner mode and the accent button color are set before show.
     */
    public static final void showBirthdayDialog(ProfileSettingsActivity activity) {
        DatePickerDialog datePicker = new DatePickerDialog((Context)activity, new BirthdayDialogListener(activity));
        datePicker.setMinDate(Preferences.getMinimumDate());
        datePicker.setMaxDate(Timestamp.now());
        datePicker.setButtonTextColor(activity.accentColor.count());
        datePicker.useSpinnerMode();
        datePicker.show();
    }

    // Looks up views by id once and keeps them for later calls.
    private View findCachedView(int id) {
        // The map is created on the first lookup.
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // Ids are boxed to Integer keys. A null result from findViewById is also stored, so later
        // calls get null back and try findViewById again.
        View view = (View)this.viewCache.get(id);
        if(view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Has no fields or methods, and the byte argument of its public constructor is ignored.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
