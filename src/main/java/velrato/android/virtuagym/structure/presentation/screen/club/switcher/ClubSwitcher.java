/*
 * Process-wide channel for club selection: onClubSelected pushes the chosen club into a shared
 * subject, and observeClubSelection subscribes an action to it. Because the subject is a
 * PublishSubject, subscribers receive only selections made after they subscribe.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.screen.club.switcher.data.ClubItem;

import kotlin.jvm.internal.Intrinsics;

import rx.Subscription;
import rx.functions.Action1;

public final class ClubSwitcher
  extends RxUtils
{
  public static final Companion Companion = new Companion((byte)0);
  /**
   * Static, so every caller in the process shares this one stream.
   */
  private static final rx.subjects.PublishSubject<ClubItem> subject = rx.subjects.PublishSubject.create();
  
  public static void onClubSelected(ClubItem paramClubItem)
  {
    Intrinsics.checkParameterIsNotNull(paramClubItem, "item");
    subject.onNext(paramClubItem);
  }
  
  public static Subscription observeClubSelection(Action1<ClubItem> paramAction1)
  {
    Intrinsics.checkParameterIsNotNull(paramAction1, "action");
    // The returned Subscription is the handle used to stop delivery to this action.
    Subscription localSubscription = subscribe(subject, paramAction1);
    Intrinsics.checkExpressionValueIsNotNull(localSubscription, "subscribe(sClubSwitcherI\u2026lickedObservable, action)");
    return localSubscription;
  }
  
  /**
   * Has no members; it exists only as the Companion instance.
   */
  public static final class Companion
  {
    private Companion() {}
    
    public Companion(byte paramByte)
    {
      this();
    }
  }
}
