/*
 * Fills the public fields of NeoHealthGoReminderService,
 * NeoHealthGoIncomingNotificationListenerService and NeoHealthGoIncomingCallReceiver with objects
 * built on the spot from an ApplicationComponent. Each inject overload hands off to a private
 * inject method, which calls getters that each construct a new object, so nothing is cached and
 * two fields of the same type never share an instance. The Builder must be given the
 * ApplicationComponent before build. Any null returned by that component's accessors fails at
 * injection time with a NullPointerException carrying the shown message.
 */
package velrato.android.library.neohealth.injection;

import static dagger.internal.Preconditions.checkNotNull;

import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.presentation.permission.PermissionChecker;
import velrato.android.library.neohealth.ble.BleConnection;
import velrato.android.library.neohealth.ble.BluetoothController;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.NeoHealthGoDevice;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.NeoHealthGoReminderService;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.ReminderPermissions;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.call.NeoHealthGoIncomingCallReceiver;
import velrato.android.library.neohealth.domain.model.jstyle.device.go.reminder.receiver.notification.NeoHealthGoIncomingNotificationListenerService;

public final class NeoHealthReminderComponent implements ReminderInjector {
  /**
   * This is the only source of context, package manager, resource provider and string wrapper. It
   * is set once by the constructor and read anew by every getter, so no built object is kept
   * between calls.
   */
  private ApplicationComponent appComponent;

  private NeoHealthReminderComponent(Builder builder) {
    this.appComponent = builder.appComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override public final void inject(NeoHealthGoReminderService neoHealthGoReminderService) {
    injectNeoHealthGoReminderService(neoHealthGoReminderService);
  }

  @Override
  public final void inject(NeoHealthGoIncomingNotificationListenerService neoHealthGoIncomingNotificationListenerService) {
    injectNeoHealthGoIncomingNotificationListenerService(neoHealthGoIncomingNotificationListenerService);
  }

  @Override
  public final void inject(NeoHealthGoIncomingCallReceiver neoHealthGoIncomingCallReceiver) {
    injectNeoHealthGoIncomingCallReceiver(neoHealthGoIncomingCallReceiver);
  }

  /**
   * Builds a new ProfileHelper on each call. One getNeoHealthGoDevice call makes two of them: one
   * for userRepository and one inside getClubModule.
   */
  private ProfileHelper getDomainContext() {
    return new ProfileHelper(checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * The resource provider is read twice here, once wrapped in a ProfileHelper and once assigned
   * raw to preferences, and each read passes through checkNotNull.
   */
  private NeoHealthGoDevice getNeoHealthGoDevice() {
    NeoHealthGoDevice neoHealthGoDevice = new NeoHealthGoDevice();
    neoHealthGoDevice.clubRepository = getClubModule();
    neoHealthGoDevice.packageManager = checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    neoHealthGoDevice.userRepository = getDomainContext();
    neoHealthGoDevice.preferences = checkNotNull(appComponent.getResourceProvider(), "Cannot return null from a non-@Nullable component method");
    return neoHealthGoDevice;
  }

  private ClubFeatures getClubModule() {
    ClubFeatures clubModule = new ClubFeatures();
    clubModule.context = checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    clubModule.user = getDomainContext();
    return clubModule;
  }

  /**
   * The device stored on reminderPermissions is its own instance. The listener and the receiver
   * also get a device field, so each ends up holding two separate NeoHealthGoDevice objects.
   */
  private ReminderPermissions getReminderSettings() {
    ReminderPermissions reminderPermissions = new ReminderPermissions();
    reminderPermissions.context = checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    reminderPermissions.appPackage = checkNotNull(appComponent.getStringWrapper(), "Cannot return null from a non-@Nullable component method");
    reminderPermissions.neoHealthGo = getNeoHealthGoDevice();
    reminderPermissions.permissionChecker = getPermissionChecker();
    reminderPermissions.packageManager = checkNotNull(appComponent.getPackageManager(), "Cannot return null from a non-@Nullable component method");
    return reminderPermissions;
  }

  private PermissionChecker getPermissionChecker() {
    PermissionChecker permissionChecker = new PermissionChecker();
    permissionChecker.mContext = checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    return permissionChecker;
  }

  /**
   * mContext is assigned before initAdapter runs, so the adapter setup sees a context. Each call
   * repeats that setup on a new controller.
   */
  private BluetoothController getNotificationConfig() {
    BluetoothController bluetoothController = new BluetoothController();
    bluetoothController.mContext = checkNotNull(appComponent.getApplicationContext(), "Cannot return null from a non-@Nullable component method");
    bluetoothController.initAdapter();
    return bluetoothController;
  }

  /**
   * If appComponent.getContext returns null, the NullPointerException is thrown after neoHealthGo
   * is already assigned. The service is then left with that field set and connectionManager
   * untouched.
   */
  private void injectNeoHealthGoReminderService(NeoHealthGoReminderService instance) {
    instance.neoHealthGo = getNeoHealthGoDevice();
    // Built inline rather than through a getter. mContext and mAdapter are both filled before
    // initManager, so that call runs on a fully wired connection.
    BleConnection bleConnection = new BleConnection();
    bleConnection.mContext = checkNotNull(appComponent.getContext(), "Cannot return null from a non-@Nullable component method");
    bleConnection.mAdapter = getNotificationConfig();
    bleConnection.initManager();
    instance.connectionManager = bleConnection;
  }

  private void injectNeoHealthGoIncomingNotificationListenerService(NeoHealthGoIncomingNotificationListenerService instance) {
    instance.reminderPermissions = getReminderSettings();
    instance.bluetoothController = getNotificationConfig();
    instance.device = getNeoHealthGoDevice();
  }

  private void injectNeoHealthGoIncomingCallReceiver(NeoHealthGoIncomingCallReceiver instance) {
    instance.reminderPermissions = getReminderSettings();
    instance.connectionManager = getNotificationConfig();
    instance.neoHealthGo = getNeoHealthGoDevice();
  }

  public static final class Builder {
    private ApplicationComponent appComponent;

    private Builder() {
    }

    /**
     * Throws IllegalStateException naming ApplicationComponent when setComponent was never called.
     * The builder keeps its state, so further build calls give more components sharing the same
     * ApplicationComponent.
     */
    public final ReminderInjector build() {
      if (appComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new NeoHealthReminderComponent(this);
    }

    /**
     * A null argument throws NullPointerException here, before assignment, so any earlier
     * component stays in place and the error does not wait until build.
     */
    public final Builder setComponent(ApplicationComponent applicationComponent) {
      this.appComponent = checkNotNull(applicationComponent);
      return this;
    }
  }
}
