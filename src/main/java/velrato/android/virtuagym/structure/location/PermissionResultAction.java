/*
 * Adapts a Kotlin function that takes a PermissionResult into an Rx Action1, so the permission
 * requester can call it.
 */
package velrato.android.virtuagym.structure.location;

import velrato.android.common.structure.presentation.permission.PermissionResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import rx.functions.Action1;

final class PermissionResultAction implements Action1<PermissionResult> {

    private final Function1<PermissionResult, Unit> resultHandler;

    PermissionResultAction(Function1<PermissionResult, Unit> resultHandler) {
        this.resultHandler = resultHandler;
    }

    @Override
    public final void call(PermissionResult result) {
        // The Unit return value is dropped, since Action1 returns nothing.
        resultHandler.invoke(result);
    }
}
