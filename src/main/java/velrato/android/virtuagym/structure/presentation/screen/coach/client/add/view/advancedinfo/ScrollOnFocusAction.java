/*
 * Kotlin no-argument callback that scrolls the given advanced info fragment to its bank form; the
 * bank form runs it when one of its fields gains focus.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScrollOnFocusAction extends Lambda implements Function0 {
    final AdvancedInfoFragment fragment;

    @Override
    public final Object invoke() {
        AdvancedInfoFragment.scrollToBankForm(fragment);
        return Unit.INSTANCE;
    }

    ScrollOnFocusAction(AdvancedInfoFragment advancedInfoFragment) {
        super(0);
        fragment = advancedInfoFragment;
    }
}
