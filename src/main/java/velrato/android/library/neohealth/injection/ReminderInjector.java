/*
 * Declares field injection for NeoHealthGoReminderService,
 * NeoHealthGoIncomingNotificationListenerService and NeoHealthGoIncomingCallReceiver, and
 * NeoHealthReminderComponent implements it. Java picks the overload from the argument's
 * compile-time type, so callers pass the concrete class.
 */
package velrato.android.library.neohealth.injection;

import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.call.NeoHealthGoIncomingCallReceiver;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService;

public interface ReminderInjector {
  void inject(NeoHealthGoReminderService neoHealthGoReminderService);
  void inject(NeoHealthGoIncomingNotificationListenerService neoHealthGoIncomingNotificationListenerService);
  void inject(NeoHealthGoIncomingCallReceiver neoHealthGoIncomingCallReceiver);
}
