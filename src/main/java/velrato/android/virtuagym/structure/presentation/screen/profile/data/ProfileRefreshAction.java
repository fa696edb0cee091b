/*
 * A Kotlin no-argument callback for ApiResponseRetrier's onError slot that calls disablePro on the
 * stored header and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the header as not liked again when a like request failed.
 */
public final class ProfileRefreshAction extends Lambda implements Function0 {

    final HeaderItem header;

    @Override
    public final Object invoke() {
        header.disablePro();

        return Unit.INSTANCE;
    }

    public ProfileRefreshAction(HeaderItem header) {
        // Passing 0 declares to the Lambda base that invoke takes no parameters.
        super(0);

        this.header = header;
    }

}
