package velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import velrato.android.common.structure.data.metrics.Height;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.one.setting.presenter.NeoHealthSettingPresenter;

/**
 * Settings of the Neo Health One band: its name, daily step target and the profile values the band
 * uses (gender, height, birthday).
 */
public class NeoHealthOneSettingsActivity extends BaseActivity implements NeoHealthOneSettingsView {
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
        setSupportActionBar(toolbar);
        displayBackArrow(toolbar);
        presenter.settingsView = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.showDeviceName();
        presenter.showDailyTarget();
        presenter.showGoal();
        presenter.showAccount();
        presenter.showBirthday();
        presenter.updateSetupState();
    }

    @Override
    protected void onDestroy() {
        presenter.subscriptions.clear();
        super.onDestroy();
    }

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
        setText(R.id.device_setting_height, String.valueOf(height));
    }

    @Override
    public void setBirthday(String birthday) {
        setText(R.id.device_setting_birthday, birthday);
    }

    @Override
    public void showSyncing() {
        findViewById(R.id.device_setting_syncing).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSyncing() {
        findViewById(R.id.device_setting_syncing).setVisibility(View.GONE);
    }
}
