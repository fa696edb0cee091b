/*
 * Passes permission results from publishers to observers through one static PublishSubject. Static
 * publish and observeResults work on the same subject whether or not a bus instance exists.
 */
package velrato.android.common.structure.presentation.permission;

import velrato.android.common.structure.data.RxUtils;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * Event Bus for system permission results.
 */
public final class PermissionResultBus extends RxUtils {

	private static PermissionResultBus instance;

	public static final Companion2 Companion = new Companion2();

	/**
	 * Shared by every caller. It has no replay, so a result published before an observer
	 * subscribes never reaches that observer.
	 */
	private final static PublishSubject<PermissionResult> resultSubject = PublishSubject.create();

    /**
     * Provides access to a bus instance.
     */
	public static final class Companion2 {

		private Companion2() {}

		/**
		 * When no instance is stored, a new bus is returned but not saved; all bus state is
		 * static, so every instance leads to the same stream.
		 */
		public static PermissionResultBus getInstance() {
			PermissionResultBus presultbus = PermissionResultBus.getInstance();

			if (presultbus == null) {
				presultbus = new PermissionResultBus();
			}

			return presultbus;
		}
	}

	public static PermissionResultBus getInstance() {
		return instance;
	}

	public static void publish(PermissionResult result) {
		resultSubject.onNext(result);
	}

	public static Subscription observeResults(Action1<PermissionResult> action) {
		// Each call adds another subscriber, and the caller owns the returned Subscription and
		// must unsubscribe it.
		return RxUtils.subscribeOnIoObserveMain(resultSubject, action);
	}

}
