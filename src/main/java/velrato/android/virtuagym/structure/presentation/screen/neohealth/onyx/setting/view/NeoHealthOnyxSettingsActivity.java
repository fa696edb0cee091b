/*
 * Hosts the device settings screen: it inflates the layout, gets its presenter by injection, wires
 * each row and the measure button to small listener classes that call back into that presenter,
 * and attaches itself as the presenter's view. The presenter then drives the screen through the
 * NeoHealthOnyxSettingsView methods, which fill the text rows, show the picker dialogs it builds,
 * tint the measure button and grey out rows that may not be edited. Resume and pause forward to
 * the presenter's observeChanges and reload. Every view lookup goes through findCachedView, which
 * keeps each found view in a map for the activity's life.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog.GenderPickerDialog;
import velrato.android.common.ui.height.HeightPickerDialog;
import velrato.android.common.ui.picker2.DatePickerDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.neohealth.onyx.setting.presenter.OnyxSettingPresenter;

import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

public final class NeoHealthOnyxSettingsActivity extends BaseActivity
        implements NeoHealthOnyxSettingsView {

    /**
     * Stateless holder for createIntent; the byte passed to its public constructor is ignored.
     */
    public static final IntentLauncher companion = new IntentLauncher(
            (byte) 0);
    /**
     * Null until injection runs in onCreate; every access checks it and throws rather than handing
     * out null.
     */
    @Inject
    public OnyxSettingPresenter presenter;
    /**
     * Maps a view id to the view found for it; created lazily on the first lookup.
     */
    private HashMap viewCache;

    /**
     * Throws Kotlin's UninitializedPropertyAccessException while presenter is still null, so
     * callers never receive null.
     */
    public final OnyxSettingPresenter getPresenter() {
        OnyxSettingPresenter onyxSettingPresenter = this.presenter;
        if (onyxSettingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        return onyxSettingPresenter;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must be set before any findCachedView call, otherwise the toolbar lookup
        // yields null and setTitle throws.
        setContentView(R.layout.activity_device_settings_neo_health_onyx);
        // Injection fills presenter; it has to run before attachView below and before any listener
        // can call getPresenter.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        ((BrandAwareToolbar) findCachedView(R.id.toolbar)).setTitle(R.string.device_settings);
        setSupportActionBar((BrandAwareToolbar) findCachedView(R.id.toolbar));
        displayBackArrow((BrandAwareToolbar) findCachedView(R.id.toolbar));
        ((RelativeLayout) findCachedView(R.id.device_setting_gender_container))
                .setOnClickListener(new GenderClickListener(this));
        ((RelativeLayout) findCachedView(R.id.device_setting_birthday_container))
                .setOnClickListener(new BirthdayClickListener(this));
        ((RelativeLayout) findCachedView(R.id.device_setting_height_container))
                .setOnClickListener(new HeightClickListener(this));
        ((RelativeLayout) findCachedView(R.id.device_setting_activity_level_container))
                .setOnClickListener(new ActivityLevelClickListener(this));
        ((Button) findCachedView(R.id.device_measure_now))
                .setOnClickListener(new MeasureClickListener(this));
        OnyxSettingPresenter onyxSettingPresenter = this.presenter;
        if (onyxSettingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // The view is attached only after every listener is registered; setOnClickListener also
        // makes each container clickable, which the disable*Input methods later undo with
        // setClickable(false).
        onyxSettingPresenter.attachView((NeoHealthOnyxSettingsView) this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        OnyxSettingPresenter onyxSettingPresenter = this.presenter;
        if (onyxSettingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Runs on every resume, including the first one right after onCreate, so the presenter
        // already has this view attached when it is called.
        onyxSettingPresenter.observeChanges();
    }

    @Override
    public final void onPause() {
        super.onPause();
        OnyxSettingPresenter onyxSettingPresenter = this.presenter;
        if (onyxSettingPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // Paired with onResume: each pause calls reload, and the next resume calls observeChanges
        // again.
        onyxSettingPresenter.reload();
    }

    @Override
    public final void finish() {
        super.finish();
        // Called after super.finish() so the given enter and exit animations replace the default
        // transition for this closing.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public final void showImage(int imageResId) {
        ((ImageView) findCachedView(R.id.image)).setImageResource(imageResId);
    }

    @Override
    public final void showBirthday(String birthdayText) {
        // Throws if birthdayText is null; the row then shows the text exactly as the presenter
        // formatted it, and the gender, height and activity-level methods below follow the same
        // pattern.
        Intrinsics.checkParameterIsNotNull(birthdayText, "birthdayText");
        TextView textView = (TextView) findCachedView(R.id.device_setting_birthday);
        Intrinsics.checkExpressionValueIsNotNull(textView, "device_setting_birthday");
        textView.setText((CharSequence) birthdayText);
    }

    @Override
    public final void showGender(String genderText) {
        Intrinsics.checkParameterIsNotNull(genderText, "genderText");
        TextView textView = (TextView) findCachedView(R.id.device_setting_gender);
        Intrinsics.checkExpressionValueIsNotNull(textView, "device_setting_gender");
        textView.setText((CharSequence) genderText);
    }

    @Override
    public final void showHeight(String heightText) {
        Intrinsics.checkParameterIsNotNull(heightText, "heightText");
        TextView textView = (TextView) findCachedView(R.id.device_setting_height);
        Intrinsics.checkExpressionValueIsNotNull(textView, "device_setting_height");
        textView.setText((CharSequence) heightText);
    }

    @Override
    public final void showActivityLevel(String activityLevelText) {
        Intrinsics.checkParameterIsNotNull(activityLevelText, "activityLevelText");
        TextView textView = (TextView) findCachedView(R.id.device_setting_activity_level);
        Intrinsics.checkExpressionValueIsNotNull(textView, "device_setting_activity_level");
        textView.setText((CharSequence) activityLevelText);
    }

    /**
     * The argument is a resolved colour value, not a resource id, since it goes straight to
     * setTextColor.
     */
    @Override
    public final void setHeaderTextColor(int color) {
        ((TextView) findCachedView(R.id.device_setting_header)).setTextColor(color);
    }

    /**
     * The presenter builds and configures each dialog; these show methods only check it is
     * non-null and call show().
     */
    @Override
    public final void showBirthDateDialog(DatePickerDialog datePickerDialog) {
        Intrinsics.checkParameterIsNotNull(datePickerDialog, "dialog");
        datePickerDialog.show();
    }

    /**
     * Despite its name, this shows the gender picker.
     */
    @Override
    public final void showAlertDialog(GenderPickerDialog genderPickerDialog) {
        Intrinsics.checkParameterIsNotNull(genderPickerDialog, "dialog");
        genderPickerDialog.show();
    }

    @Override
    public final void showHeightDialog(HeightPickerDialog heightPickerDialog) {
        Intrinsics.checkParameterIsNotNull(heightPickerDialog, "dialog");
        heightPickerDialog.show();
    }

    @Override
    public final void showActivityLevelDialog(ActivityLevelPickerDialog activityLevelPickerDialog) {
        Intrinsics.checkParameterIsNotNull(activityLevelPickerDialog, "dialog");
        activityLevelPickerDialog.show();
    }

    /**
     * Enables the button and multiplies its background by color: a white background pixel ends up
     * exactly color, while darker areas stay darker. Text turns white.
     */
    @Override
    public final void enableMeasureButton(int color) {
        Button button = (Button) findCachedView(R.id.device_measure_now);
        Intrinsics.checkExpressionValueIsNotNull(button, "device_measure_now");
        button.setEnabled(true);
        // Fetched again through the cache, which returns the same instance as the first lookup.
        Button button2 = (Button) findCachedView(R.id.device_measure_now);
        Intrinsics.checkExpressionValueIsNotNull(button2, "device_measure_now");
        button2.getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((Button) findCachedView(R.id.device_measure_now))
                .setTextColor(getResources().getColor(android.R.color.white));
    }

    @Override
    public final void disableMeasureButton() {
        // Reverses enableMeasureButton: the button stops taking clicks and both background tint
        // and text switch to the disabled resource colours.
        Button button = (Button) findCachedView(R.id.device_measure_now);
        Intrinsics.checkExpressionValueIsNotNull(button, "device_measure_now");
        button.setEnabled(false);
        Button button2 = (Button) findCachedView(R.id.device_measure_now);
        Intrinsics.checkExpressionValueIsNotNull(button2, "device_measure_now");
        button2.getBackground()
                .setColorFilter(getResources().getColor(R.color.button_background_disabled),
                        PorterDuff.Mode.MULTIPLY);
        ((Button) findCachedView(R.id.device_measure_now))
                .setTextColor(getResources().getColor(R.color.button_text_disabled));
    }

    @Override
    public final void disableGenderInput() {
        // Only clickability is removed; GenderClickListener stays registered, and a later
        // setOnClickListener call would make the container clickable again. Label and value are
        // greyed to show the row is read-only; the birthday and height versions below do the same.
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.device_setting_gender_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "device_setting_gender_container");
        relativeLayout.setClickable(false);
        ((TextView) findCachedView(R.id.device_setting_gender_label))
                .setTextColor(getResources().getColor(R.color.fg_text_secondary));
        ((TextView) findCachedView(R.id.device_setting_gender))
                .setTextColor(getResources().getColor(R.color.fg_text_secondary));
    }

    @Override
    public final void disableBirthdayInput() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.device_setting_birthday_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "device_setting_birthday_container");
        relativeLayout.setClickable(false);
        ((TextView) findCachedView(R.id.device_setting_birthday_label))
                .setTextColor(getResources().getColor(R.color.fg_text_secondary));
        ((TextView) findCachedView(R.id.device_setting_birthday))
                .setTextColor(getResources().getColor(R.color.fg_text_secondary));
    }

    @Override
    public final void disableHeightInput() {
        RelativeLayout relativeLayout = (RelativeLayout) findCachedView(R.id.device_setting_height_container);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "device_setting_height_container");
        relativeLayout.setClickable(false);
        ((TextView) findCachedView(R.id.device_setting_height_label))
                .setTextColor(getResources().getColor(R.color.fg_text_secondary));
        ((TextView) findCachedView(R.id.device_setting_height))
                .setTextColor(getResources().getColor(R.color.fg_text_secondary));
    }

    // Looks up views by id once and keeps them for later calls.
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null from findViewById is stored too, but get then returns null again, so the lookup
        // simply repeats on the next call; the map is never cleared.
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public static final class IntentLauncher {
        private IntentLauncher() {
        }

        public IntentLauncher(byte b) {
            this();
        }

        /**
         * Builds an explicit intent for this activity; it is static, so it is called on the class
         * rather than on companion, and throws if context is null.
         */
        public static Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, NeoHealthOnyxSettingsActivity.class);
        }
    }
}
