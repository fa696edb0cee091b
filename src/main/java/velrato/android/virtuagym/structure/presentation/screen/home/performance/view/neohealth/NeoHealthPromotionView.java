/*
 * Banner view that promotes NeoHealth and, when tapped, asks the injected Navigator to open the
 * NeoHealth screen. The constructor inflates the layout into itself and has the view component
 * inject navigator, clubFeatures and userDetails. It then decides visibility: when there is a
 * primary club without a NeoHealth shop link, the banner is hidden; otherwise it stays visible and
 * gets its click listener. updateVisibility applies the same visibility rule again when called.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.performance.view.neohealth;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class NeoHealthPromotionView extends RelativeLayout
{
    /**
     * Filled by the injection in the constructor; the click handler reads it through getNavigator
     * at the moment of the tap.
     */
    public Navigator navigator;
    public ClubFeatures clubFeatures;
    public ProfileHelper userDetails;

    public final Navigator getNavigator()
    {
        return this.navigator;
    }

    public final void setNavigator(Navigator navigator)
    {
        this.navigator = navigator;
    }

    public final ClubFeatures getClubFeatures()
    {
        return this.clubFeatures;
    }

    public final void setClubFeatures(ClubFeatures clubFeatures)
    {
        this.clubFeatures = clubFeatures;
    }

    public final ProfileHelper getUserDetails()
    {
        return this.userDetails;
    }

    public final void setUserDetails(ProfileHelper userDetails)
    {
        this.userDetails = userDetails;
    }

    public NeoHealthPromotionView(Context paramContext, AttributeSet paramAttributeSet)
    {
        super(paramContext, paramAttributeSet);
        // attachToRoot is true, so the inflated views become children of this RelativeLayout
        // rather than being returned separately.
        LayoutInflater.from(getContext()).inflate(R.layout.widget_neohealth_promotion_view, this, true);
        // The click handler below dereferences navigator, so this injection has to happen before
        // any tap can reach it.
        ComponentFactory.createViewComponent(this).inject(this);
        // hide the promotion for clubs that don't offer NeoHealth
        if (VelratoAppBase.prefs.hasPrimaryClub())
        {
            if (!ClubFeatures.hasNeoHealthShopLink())
            {
                // Returning here means the click listener is never installed for a
                // hidden banner.
                setVisibility(View.GONE);
                return;
            }
        }
        setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(View view)
            {
                NeoHealthPromotionView.this.getNavigator().navigateToNeoHealth();
            }
        });
    }

    /**
     * Shows or hides the promotion again for the current club: hidden for a club without NeoHealth.
     */
    public final void updateVisibility()
    {
        // Same rule as the constructor: GONE only when there is a primary club and it lacks the
        // shop link, so with no primary club the banner is VISIBLE.
        setVisibility(VelratoAppBase.prefs.hasPrimaryClub() && !ClubFeatures.hasNeoHealthShopLink() ? View.GONE : View.VISIBLE);
    }
}
