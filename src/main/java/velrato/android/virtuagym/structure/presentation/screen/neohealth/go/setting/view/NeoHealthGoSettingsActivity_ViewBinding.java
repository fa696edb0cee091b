/*
 * Connects NeoHealthGoSettingsActivity to its layout by looking up each required view in source
 * and storing it in the matching activity field. It also attaches a click listener to each
 * clickable container that forwards to the activity's matching click method. The clickable views
 * are also kept in private fields so unbind can detach their listeners. unbind then nulls every
 * activity field and listener, and a second call throws because target is already null.
 */
package velrato.android.virtuagym.structure.presentation.screen.neohealth.go.setting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;

import io.intercom.android.sdk.R;

/**
 * The constructor must run on the UI thread after the layout exists; unbind reverses all of its
 * work.
 */
public class NeoHealthGoSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a repeated unbind is detected.
     */
    private NeoHealthGoSettingsActivity target;

    /**
     * Each clickable view is kept only so unbind can remove its listener later.
     */
    private View syncNowView;
    private View heartRateInfoView;
    private View targetStepsView;
    private View genderView;
    private View heightView;
    private View birthdayView;
    private View maxHeartRateView;
    private View callNotificationsView;

    @UiThread
    public NeoHealthGoSettingsActivity_ViewBinding(NeoHealthGoSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description only appears in the error that the lookup raises when the id is
        // missing or has the wrong type, so a mismatched layout fails at once instead of leaving a
        // null field.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", BrandAwareToolbar.class);
        target.mImage = Utils.findRequiredViewAsType(source, com.facebook.R.id.image, "field 'mImage'", ImageView.class);
        target.mHeart = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.heart, "field 'mHeart'", ImageView.class);
        target.mTargetSteps = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_target_steps, "field 'mTargetSteps'", TextView.class);
        target.mGender = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_gender, "field 'mGender'", TextView.class);
        target.mBirthday = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_birthday, "field 'mBirthday'", TextView.class);
        target.mHeight = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_height, "field 'mHeight'", TextView.class);
        target.mMaxHeartRateValue = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_max_heart_rate, "field 'mMaxHeartRateValue'", TextView.class);
        target.mNotificationSettings = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_settings_notifications, "field 'mNotificationSettings'");
        target.mCallNotificationSwitch = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_call_notifications_switch, "field 'mCallNotificationSwitch'", BrandAwareSwitch.class);
        target.mWhatsappNotificationSwitch = Utils.findRequiredViewAsType(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_whatsapp_notifications_switch, "field 'mWhatsappNotificationSwitch'", BrandAwareSwitch.class);
        // The sync button is both a field and a click target, so it is found once as a View and
        // then cast to BrandAwareRaisedButton for the field.
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_sync_now, "field 'mSyncNow' and method 'onSyncButtonClicked'");
        target.mSyncNow = Utils.castView(view, velrato.android.virtuagym.pro.vitpt.R.id.device_sync_now, "field 'mSyncNow'", BrandAwareRaisedButton.class);
        syncNowView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not, for
        // example, start two syncs or open two dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSyncButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.heart_rate_info_container, "method 'onHeartRateInfoClicked'");
        heartRateInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onHeartRateInfoClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_target_steps_container, "method 'onEditTargetStepsClicked'");
        targetStepsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditTargetStepsClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_gender_container, "method 'onEditGenderClicked'");
        genderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditGenderClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_height_container, "method 'onEditHeightClicked'");
        heightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditHeightClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_birthday_container, "method 'onEditBirthdayClicked'");
        birthdayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditBirthdayClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_max_heart_rate_container, "method 'onEditMaxHeartRateClicked'");
        maxHeartRateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditMaxHeartRateClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_call_notifications_container, "method 'onCallNotificationClicked'");
        callNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCallNotificationClicked();
            }
        });
        view = Utils.findRequiredView(source, velrato.android.virtuagym.pro.vitpt.R.id.device_setting_whatsapp_notifications_container, "method 'onWhatsappNotificationClicked'");
        whatsappNotificationsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onWhatsappNotificationClicked();
            }
        });
    }

    /**
     * Set in the constructor like the other click views and cleared in unbind.
     */
    private View whatsappNotificationsView;

    @Override
    @CallSuper
    public void unbind() {
        NeoHealthGoSettingsActivity target = this.target;
        // Calling unbind twice throws instead of failing later on the null views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views once they are unbound.
        target.mToolbar = null;
        target.mImage = null;
        target.mHeart = null;
        target.mTargetSteps = null;
        target.mGender = null;
        target.mBirthday = null;
        target.mHeight = null;
        target.mMaxHeartRateValue = null;
        target.mNotificationSettings = null;
        target.mCallNotificationSwitch = null;
        target.mWhatsappNotificationSwitch = null;
        target.mSyncNow = null;

        // Listeners are removed first so the views stop calling into the activity, and then the
        // references are dropped.
        syncNowView.setOnClickListener(null);
        syncNowView = null;
        heartRateInfoView.setOnClickListener(null);
        heartRateInfoView = null;
        targetStepsView.setOnClickListener(null);
        targetStepsView = null;
        genderView.setOnClickListener(null);
        genderView = null;
        heightView.setOnClickListener(null);
        heightView = null;
        birthdayView.setOnClickListener(null);
        birthdayView = null;
        maxHeartRateView.setOnClickListener(null);
        maxHeartRateView = null;
        callNotificationsView.setOnClickListener(null);
        callNotificationsView = null;
        whatsappNotificationsView.setOnClickListener(null);
        whatsappNotificationsView = null;
    }
}
