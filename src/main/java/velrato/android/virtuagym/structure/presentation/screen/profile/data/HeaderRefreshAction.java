/*
 * A Kotlin no-argument callback, usable as an onError for ApiResponseRetrier, that calls
 * disableCoach on its captured header and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the header as not followed again when a follow request failed.
 */
public final class HeaderRefreshAction extends Lambda implements Function0 {

    final HeaderItem header;

    @Override
    public final Object invoke() {
        header.disableCoach();

        return Unit.INSTANCE;
    }

    public HeaderRefreshAction(HeaderItem header) {
        // Zero is the arity the Lambda base reports, which matches the argument-less invoke.
        super(0);

        this.header = header;
    }

}
