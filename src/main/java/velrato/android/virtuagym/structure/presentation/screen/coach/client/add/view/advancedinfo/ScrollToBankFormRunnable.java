/*
 * Runnable posted by the advanced info fragment that smoothly scrolls its scroll view vertically
 * to the bank form's top offset. The offset is read when the runnable runs, so it reflects the
 * layout at that moment rather than when the scroll was scheduled.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo;

import android.widget.ScrollView;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;

final class ScrollToBankFormRunnable implements Runnable {

    final AdvancedInfoFragment fragment;

    @Override
    public final void run() {
        ((ScrollView) fragment.findCachedViewById(R.id.scrollview)).smoothScrollTo(0, ((CoachClientBankForm) fragment.findCachedViewById(R.id.bank_form)).getTop());
    }

    ScrollToBankFormRunnable(velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.AdvancedInfoFragment advancedInfoFragment) {
        super();
        fragment = advancedInfoFragment;
    }
}
