/*
 * Groups a profile helper, a resource provider, a notification manager, a context and a
 * notification builder in public mutable fields. There is no behavior here and nothing assigns the
 * fields, so users must set each one before reading it.
 */
package velrato.android.virtuagym.structure.presentation.screen.heartrate.measure.model;

import android.app.NotificationManager;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.resources.ResourceProvider;

public final class MeasureNotificationHolder {
    public ProfileHelper userManager;
    public ResourceProvider settings;

    public NotificationManager notificationManager;
    public Context context;

    public NotificationCompat.Builder notificationBuilder;
}
