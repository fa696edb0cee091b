/*
 * A Kotlin no-argument callback that fits ApiResponseRetrier's onError; it calls enableCoach on
 * the header it was built with and returns Unit.
 */
package velrato.android.virtuagym.structure.presentation.screen.profile.data;

import velrato.android.virtuagym.structure.presentation.screen.profile.view.header.item.HeaderItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Marks the header as followed again when an unfollow request failed.
 */
public final class HeaderEditAction extends Lambda implements Function0 {

    final HeaderItem header;

    @Override
    public final Object invoke() {
        header.enableCoach();

        return Unit.INSTANCE;
    }

    public HeaderEditAction(HeaderItem header) {
        // Arity 0 tells the Kotlin Lambda base that invoke takes no arguments.
        super(0);

        this.header = header;
    }

}
