/*
 * The final step of the upload chain: it ignores the user value, starts a settings sync through
 * the updater's syncCommander and emits true.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.common.structure.domain.sync.SyncServiceStarter;

import kotlin.jvm.internal.Intrinsics;

import rx.functions.Func1;

/**
 * Synchronizes the new user details.
 */
final class SyncAfterUpload<T, R> implements Func1 {

    final ProfileImageUpdater updater;

    @Override
    public final Object call(Object obj) {
        SyncServiceStarter syncCommander = updater.syncCommander;
        // An unset syncCommander throws Kotlin's uninitialized-property exception, which fails the
        // Single instead of emitting true.
        if (syncCommander == null) {
            Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
        }

        syncCommander.startSettingsSync();
        return true;
    }

    SyncAfterUpload(ProfileImageUpdater updater) {
        this.updater = updater;
    }
}
