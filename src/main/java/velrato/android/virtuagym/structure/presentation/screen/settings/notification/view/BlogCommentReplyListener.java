/*
 * Copies each change of the blog comment reply checkbox into the presenter's
 * NotificationSettingsModel as the PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT flag.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.view;

import android.widget.CompoundButton;

import velrato.android.common.structure.domain.model.notification.NotificationSettings;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps the blog comment reply checkbox to PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT. It also fires
 * when the box is set programmatically.
 */
final class BlogCommentReplyListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * The activity is the only state; its presenter and model are looked up again on every change.
     */
    final NotificationSettingsActivity activity;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        NotificationSettingsModel notificationSettingsModel = this.activity.getPresenter().model;
        // A null model ends the change with UninitializedPropertyAccessException naming model, and
        // nothing is stored.
        if (notificationSettingsModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
        }
        // Example: unchecking the box stores false for PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT.
        notificationSettingsModel.setSetting(NotificationSettings.NotificationType.PUSH_SOCIAL_COMMENT_AFTER_BLOG_COMMENT, z);
    }

    BlogCommentReplyListener(NotificationSettingsActivity notificationSettingsActivity) {
        this.activity = notificationSettingsActivity;
    }
}
