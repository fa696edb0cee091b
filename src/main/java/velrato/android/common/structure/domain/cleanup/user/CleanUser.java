/*
 * Cleanup action that clears local user state inside a Single it creates. It removes preferences
 * under the "profile.", "usersettings." and "coach." prefixes, attempts a Facebook logout, and
 * then succeeds with null. The work runs when the single is subscribed. Success goes to a
 * SyncTypeSubscriber for the USER sync type and errors go to a SyncErrorHandler, both built around
 * the caller's subscriber.
 */
package velrato.android.common.structure.domain.cleanup.user;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.Preferences;
import velrato.android.common.structure.domain.sync.SyncErrorHandler;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.userinfo.UserInfoCounter;
import velrato.android.common.structure.domain.sync.SyncManager;
import velrato.android.common.structure.domain.sync.SyncTypeSubscriber;

import rx.Single;
import rx.SingleSubscriber;

public final class CleanUser extends CleanupAction {
  public UserInfoCounter userRepository;

  @Override
  public void call(final SingleSubscriber<? super Long> singleSubscriber) {
    SyncTypeSubscriber<Long> syncTypeSubscriber =
        new SyncTypeSubscriber<>(singleSubscriber, "clean user", SyncManager.SyncType.USER);
    Single.create(new Single.OnSubscribe<Long>() {
      @Override public void call(SingleSubscriber<? super Long> subscriber) {
        // The single key variable is reassigned for each prefix, and the three removals run in
        // this order before the logout.
        String key = "profile.";
        VelratoAppBase.prefs.removeWithPrefix(key);
        key = "usersettings.";
        VelratoAppBase.prefs.removeWithPrefix(key);
        key = "coach.";
        VelratoAppBase.prefs.removeWithPrefix(key);
        try {
          Preferences.logOutOfFacebook();
        } catch (Exception exeption) {
          // A failed reset does not stop the cleanup.
        }
        // This emits null rather than a count, because nothing here counts the removed entries.
        subscriber.onSuccess(null);
      }
    }).subscribe(syncTypeSubscriber, new SyncErrorHandler(singleSubscriber));
  }
}
