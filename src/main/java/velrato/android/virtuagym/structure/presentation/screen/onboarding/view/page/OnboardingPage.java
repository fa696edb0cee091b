/*
 * Abstract fragment base for onboarding pages. It inflates a shared page layout, finds its
 * container view, and inflates the user-details layout into that container at full width and
 * wrapped height. Subclasses supply validate(), which reports whether the page's input is
 * complete.
 */
package velrato.android.virtuagym.structure.presentation.screen.onboarding.view.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import velrato.android.virtuagym.pro.vitpt.R;

public abstract class OnboardingPage extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = layoutInflater.inflate(R.layout.fragment_onboarding_page, null, false);

        ViewGroup container = (ViewGroup) view.findViewById(io.intercom.android.sdk.R.id.container);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        View onboardingPage = inflater.inflate(R.layout.fragment_onboarding_page_user_details, container, false);
        container.addView(onboardingPage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return view;
    }

    /**
     * Returns true only when the page holds everything it needs; callers use false to keep the
     * user on this page.
     */
    public abstract boolean validate();
}
