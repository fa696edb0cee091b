/*
 * Second add-client step, hosting the bank form. Once the view exists, it gives the form a focus
 * callback that scrolls the scroll view to the form after a 100 ms delay. On pause it clears the
 * bank presenter's validation subscriptions. Views are found through a per-fragment cache, which
 * is emptied when the view hierarchy is destroyed.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.stepstone.stepper.Step;
import com.stepstone.stepper.VerificationError;

import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.bank.CoachClientBankForm;

import java.util.HashMap;

import javax.inject.Inject;

public final class AdvancedInfoFragment extends Fragment implements Step {

    @Inject
    public AnalyticsTracker analytics;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_client_advanced_info, container, false);
        // Injection runs after inflation; analytics stays null until then, and onSelected uses it.
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
        return view;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((CoachClientBankForm) findCachedViewById(R.id.bank_form)).setBankDetailFocusListener(new ScrollOnFocusAction(this));
    }

    @Override
    public final void onPause() {
        // The bank form's IBAN focus listener adds its validation subscription to this same
        // collection, so clearing it drops validation that is still pending when the fragment
        // pauses.
        super.onPause();
        ((CoachClientBankForm) findCachedViewById(R.id.bank_form)).presenter.subscriptions.clear();
    }

    @Override
    public final void onSelected() {
        analytics.track(new ScreenAnalyticsEvent(ScreenEvent.ADD_CLIENT_ADVANCED_INFO));
    }

    public static final void scrollToBankForm(AdvancedInfoFragment fragment) {
        int SCROLL_DELAY = 100;
        fragment.findCachedViewById(R.id.scrollview).postDelayed(new ScrollToBankFormRunnable(fragment), SCROLL_DELAY);
    }

    @Override
    public final VerificationError verifyStep() {
        // For the stepper library, null means no verification error, so this step always passes.
        return null;
    }

    @Override
    public final void onError(VerificationError error) {
    }

    /**
     * While the fragment has no view, this returns null without caching anything. Otherwise the
     * findViewById result is cached by id, and a null result is looked up again on the next call.
     */
    public final View findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View view1 = getView();
            if (view1 == null) {
                return null;
            }
            view = view1.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    private HashMap viewCache;

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (viewCache != null) {
            viewCache.clear();
        }
    }
}
