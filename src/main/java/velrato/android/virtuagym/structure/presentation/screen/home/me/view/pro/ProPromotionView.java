/*
 * Banner view that inflates its layout, gets the Navigator injected and sends every click to
 * openBecomePro. Its visibility follows the stored Pro flag, set once at construction and again
 * whenever updateVisibility is called.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.me.view.pro;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

import javax.inject.Inject;

/**
 * Banner on the Me tab that offers Pro to users without it; a click opens the Pro purchase screen.
 */
public final class ProPromotionView extends RelativeLayout {

    @Inject
    public Navigator navigator;

    public ProPromotionView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LayoutInflater.from(getContext()).inflate(R.layout.widget_pro_promotion_view, this, true);
        // Injection must come before any click can arrive, because the click handler dereferences
        // navigator.
        ComponentFactory.createViewComponent(this).inject(this);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigator.openBecomePro();
            }
        });
        // Sets the first state during inflation, so a Pro user never sees the banner appear.
        updateVisibility();
    }

    /**
     * Shown only while the user has no Pro; the Me tab calls this each time it is shown.
     */
    public final void updateVisibility() {
        // GONE rather than INVISIBLE, so the banner takes no space for Pro users.
        setVisibility(VelratoAppBase.prefs.isProUser() ? View.GONE : View.VISIBLE);
    }
}
