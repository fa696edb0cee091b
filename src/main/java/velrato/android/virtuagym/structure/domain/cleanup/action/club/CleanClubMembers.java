/*
 * Deletes all club members with a fresh DeleteAllClubMembers and reports the deleted row count to
 * the caller as a Long. Unlike the sibling cleanups, it subscribes the caller directly, with no
 * timing, sync-type or error-handler wrapper.
 */
package velrato.android.virtuagym.structure.domain.cleanup.action.club;

import velrato.android.common.structure.domain.cleaner.activitydefinition.CleanupAction;
import velrato.android.common.structure.domain.cleanup.action.clubmember.DeleteAllClubMembers;
import velrato.android.common.structure.domain.db.clubmember.ClubMemberTable;

import rx.Single;
import rx.SingleSubscriber;
import rx.functions.Func1;

public final class CleanClubMembers extends CleanupAction {
  public ClubMemberTable clubMembers;

  @Override
  public final void call(SingleSubscriber<? super Long> singleSubscriber) {
    Single<Integer> deletedCount = new DeleteAllClubMembers().execute();
    // Mapping through the shared CountToLong instance widens the Integer count. For example, 7
    // deleted rows arrive as 7 and leave as 7L.
    deletedCount.map(CountToLong.INSTANCE).subscribe(singleSubscriber);
  }

  /** Converts the number of deleted rows to a long. */
  static final class CountToLong implements Func1<Integer, Long> {
    public static final CountToLong INSTANCE = new CountToLong();

    @Override
    public final Long call(Integer count) {
      // Widening int to long cannot overflow, so every count maps to the same numeric value.
      return (long) count.intValue();
    }
  }
}
