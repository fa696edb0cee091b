/*
 * Defines the view contract through which the filter's view holder receives a spinner position,
 * and holds the social update stream field.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.contentfilter.contract;

import velrato.android.virtuagym.structure.presentation.screen.home.community.SocialUpdateStream;

public final class ContentTypeFilterPresenter  {

    public SocialUpdateStream bus;

    public interface ContentTypeFilterView {
        void setSelection(int selection);
    }
}
