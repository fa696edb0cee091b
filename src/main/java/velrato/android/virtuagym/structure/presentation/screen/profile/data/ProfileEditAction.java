/*
 * A Kotlin no-argument callback, suited to ApiResponseRetrier's onError, that calls enablePro on
 * the header passed to its constructor and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the header as liked again when an unlike request failed.
 */
public final class ProfileEditAction extends Lambda implements Function0 {

    final HeaderItem header;

    @Override
    public final Object invoke() {
        header.enablePro();

        return Unit.INSTANCE;
    }

    public ProfileEditAction(HeaderItem header) {
        // The Lambda base records arity 0 to match the parameterless invoke.
        super(0);

        this.header = header;
    }

}
