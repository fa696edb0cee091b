/*
 * Holds the collaborators for the notification settings screen: the view, the model, the reminder
 * scheduler, club features, the network detector and a subscription group. The code shown adds a
 * static view accessor and a helper that turns an hour and minute into display text.
 */
package velrato.android.virtuagym.structure.presentation.screen.settings.notification.presenter;

import java.util.Arrays;
import java.util.Locale;

import velrato.android.common.structure.data.network.NetworkDetector;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.structure.notification.reminder.ReminderScheduler;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.model.NotificationSettingsModel;
import velrato.android.virtuagym.structure.presentation.screen.settings.notification.view.NotificationSettingsView;

import rx.subscriptions.CompositeSubscription;

public final class NotificationSettingsPresenter {
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    public NetworkDetector networkDetector;
    public ClubFeatures clubFeatures;
    public ReminderScheduler reminderNotificationController;
    public NotificationSettingsView view;
    public NotificationSettingsModel model;

    /**
     * Static accessor that returns the presenter's view field.
     */
    public static final NotificationSettingsView getView(NotificationSettingsPresenter presenter) {
        return presenter.view;
    }

    // Formats a time of day either as 24-hour text or as 12-hour text with am/pm.
    public static final String formatTime(int hour, int minute, boolean is24HourFormat) {
        String formatted;
        if (is24HourFormat) {
            // Minutes are zero-padded but hours are not, so hour 9, minute 5 gives "9:05" and hour
            // 21 gives "21:05".
            String pattern = "%d:%02d";
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is.
            Locale locale = Locale.ENGLISH;
            formatted = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(hour), Integer.valueOf(minute)}, 2));
            return formatted;
        } else {
            String pattern = "%d:%02d%s";
            Locale locale = Locale.ENGLISH;
            // Hours 0 and 12 map to 12 and the suffix switches at noon, so 0:30 gives "12:30am",
            // 12:00 gives "12:00pm" and 13:07 gives "1:07pm".
            formatted = String.format(locale, pattern, Arrays.copyOf(new Object[]{Integer.valueOf(hour % 12 == 0?12:hour % 12), Integer.valueOf(minute), hour >= 12?"pm":"am"}, 3));
            return formatted;
        }
    }
}
