/*
 * Cleanup action that deletes member permissions with DeleteAllMemberPermissions and then removes
 * the single preference key "member.permissions". The Integer count is widened to Long through a
 * shared mapper and handed straight to the caller's subscriber.
 */
package velrato.android.common.structure.domain.cleanup.permissions;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.db.memberpermissions.MemberPermissionsSetup;
import velrato.android.common.structure.domain.db.memberpermissions.operation.DeleteAllMemberPermissions;

import rx.SingleSubscriber;
import rx.functions.Func1;

public final class ClearMemberPermissions extends CleanupAction {

  public MemberPermissionsSetup memberPermissionRepository;

  @Override
  public void call(SingleSubscriber<? super Long> singleSubscriber) {
    new DeleteAllMemberPermissions().execute().map(IntToLongMapper.INSTANCE).subscribe(singleSubscriber);
    // This removes one exact key, unlike the prefix removals the other cleanup actions use.
    VelratoAppBase.prefs.remove("member.permissions");
  }

  /**
   * The mapper keeps no state, so the one INSTANCE serves every call; for example, a count of 7
   * becomes 7L.
   */
  static final class IntToLongMapper implements Func1<Integer, Long> {
    public static final IntToLongMapper INSTANCE = new IntToLongMapper();

    IntToLongMapper() {
    }

    @Override
    public Long call(Integer deletedCount) {
      return (Long) (long) deletedCount;
    }
  }
}
