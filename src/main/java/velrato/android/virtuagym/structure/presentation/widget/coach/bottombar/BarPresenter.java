/*
 * Holds the collaborators that the bottom bar uses: user details to check coach status, and a
 * navigator for clicks. The bar fills in view itself during construction.
 */
package velrato.android.virtuagym.structure.presentation.widget.coach.bottombar;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class BarPresenter {

    /**
     * Package-private. CoachSelectedClientBottomBar assigns itself here before the presenter calls
     * back into it.
     */
    BarView view;

    public ProfileHelper userDetails;

    public Navigator navigator;

    public DpConverter dimensionConverter;

    public ResourceProvider formatter;

    public ImageLoader imageLoader;

    /**
     * setLabelText receives the selected client's stored name, which may be null.
     * onNoClientSelected is called when there is nothing to show.
     */
    public interface BarView {

        void setLabelText(String text);

        void onNoClientSelected();
    }
}
