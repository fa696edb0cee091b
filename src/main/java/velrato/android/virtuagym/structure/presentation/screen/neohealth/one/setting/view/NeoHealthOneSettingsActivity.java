/*
 * Settings screen for the Neo Health One band that wires its rows to editor dialogs and implements
 * NeoHealthOneSettingsView so the presenter can fill in the values. onCreate points the presenter
 * at this view and gives each row a click handler. Each dialog gets a listener built by the
 * presenter, so a picked value flows back through the presenter. onResume has the presenter
 * refresh every row and subscribe, and onPause clears its subscriptions, so updates reach the view
 * only while it is in front.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.data.metrics.Timestamp;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.library.neohealth.domain.model.jstyle.device.one.NeoHealthOneDevice;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthSettingPresenter;
import velrato.android.virtuagym.structure.presentation.widget.dialog.EditTextDialog;

/**
 * Settings of the Neo Health One band: its name, daily step target and the profile values the band
 * uses (gender, height, birthday).
 */
public class NeoHealthOneSettingsActivity extends BaseActivity implements NeoHealthOneSettingsView {
    /**
     * Shared with the screen: the activity sets presenter.settingsView and clears
     * presenter.subscriptions.
     */
    @Inject public NeoHealthSettingPresenter presenter;

    public static Intent constructIntent(Context context) {
        return new Intent(context, NeoHealthOneSettingsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neo_health_one_settings);
        ComponentFactory.createActivityComponent(this).inject(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.device_settings);
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        // Must be set before onResume, whose show calls write back through this view.
        presenter.settingsView = this;
        // Each row opens its editor, whose listener publishes the value (NeoHealthSettingPresenter.subscribe stores it).
        findViewById(R.id.device_setting_name_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The band's name is "NEO-" and up to 10 characters.
                EditTextDialog dialog = new EditTextDialog(NeoHealthOneSettingsActivity.this, presenter.createNameListener());
                dialog.setTitle(R.string.settings_label_name);
                dialog.hint = getString(R.string.settings_label_name);
                dialog.maxLength = 10;
                // The editor opens on the band's current name.
                dialog.text = NeoHealthOneDevice.getDisplayName();
                dialog.show();
            }
        });
        findViewById(R.id.device_setting_target_steps_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EditTextDialog dialog = new EditTextDialog(NeoHealthOneSettingsActivity.this, presenter.createTargetStepsListener());
                dialog.setTitle(R.string.device_setting_daily_target_label);
                dialog.hint = getString(R.string.device_setting_daily_target_label);
                // Five digits cap the target at 99 999 steps.
                dialog.maxLength = 5;
                // A plain number class, so no sign or decimal point can be typed.
                dialog.inputType = InputType.TYPE_CLASS_NUMBER;
                // Prefilled with the current target as text.
                dialog.text = String.valueOf(NeoHealthOneDevice.getDailyTarget());
                dialog.show();
            }
        });
        findViewById(R.id.device_setting_gender_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is given the profile's current gender.
                new GenderPickerDialog(NeoHealthOneSettingsActivity.this, ProfileHelper.getGender(), presenter.createGenderListener()).show();
            }
        });
        findViewById(R.id.device_setting_height_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set through a setter rather than the constructor, before show.
                HeightPickerDialog dialog = new HeightPickerDialog(NeoHealthOneSettingsActivity.this);
                dialog.setListener(presenter.createHeightListener());
                dialog.show();
            }
        });
        findViewById(R.id.device_setting_birthday_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the stored birthday, cannot go past today, and takes its
                // button colour from presenter.preferences.count().
                DatePickerDialog dialog = new DatePickerDialog(NeoHealthOneSettingsActivity.this, presenter.createBirthdayListener());
                dialog.setDate(ProfileHelper.getBirthday().toCalendar());
                dialog.setMaxDate(Timestamp.now());
                dialog.setButtonTextColor(presenter.preferences.count());
                dialog.show();
            }
        });
        findViewById(R.id.device_sync_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Progress comes back through showSyncing and hideSyncing.
                presenter.startSync();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rows are refreshed on every resume, not only on create, so values changed while away
        // show again.
        presenter.showDeviceName();
        presenter.showDailyTarget();
        presenter.showGoal();
        presenter.showAccount();
        presenter.showBirthday();
        presenter.updateSetupState();
        // Subscribes on every resume, to pair with the clear in onPause.
        presenter.subscribe();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // clear, unlike unsubscribe, leaves the CompositeSubscription usable, so subscribe can add
        // to it again on the next resume.
        presenter.subscriptions.clear();
    }

    /**
     * Shared by the setters that each write one row's text; the view is looked up on every call.
     */
    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    @Override
    public void setName(String name) {
        setText(R.id.device_setting_name, name);
    }

    @Override
    public void setTargetSteps(String targetSteps) {
        setText(R.id.device_setting_target_steps, targetSteps);
    }

    @Override
    public void setGender(String gender) {
        setText(R.id.device_setting_gender, gender);
    }

    @Override
    public void setHeight(Height height) {
        // Rounds the value and appends its unit's name: 180.4 shows as 180 followed by the unit's
        // name string.
        setText(R.id.device_setting_height, Math.round(height.value) + " " + getString(height.unit.getNameResId()));
    }

    @Override
    public void setBirthday(String birthday) {
        setText(R.id.device_setting_birthday, birthday);
    }

    @Override
    public void showSyncing() {
        ((BrandAwareRaisedButton) findViewById(R.id.device_sync_now)).applyAccentStyle();
    }

    @Override
    public void hideSyncing() {
        ((BrandAwareRaisedButton) findViewById(R.id.device_sync_now)).applyDisabledStyle();
    }
}
