/*
 * Pairs a View interface the presenter can drive (progress, empty state, errors, messages, URLs,
 * refresh) with public navigator, analytics, view and interactor fields that have no constructor
 * and are assigned from outside.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.tiles;

import velrato.android.common.AnalyticsTracker;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBanner;

public final class HomeTilesContract {

    /**
     * The view that the presenter can access.
     */
    public interface View {
        HomeBanner getInteractor();

        void showMessage(String message);

        void showProgress();

        void showError(String errorMessage);

        void hideProgress();

        /**
         * Receives an action string to open as a URL.
         */
        void openUrl(String action);

        void showEmpty();

        void hideEmpty();

        void refresh();
    }

    public Navigator navigator;
    public AnalyticsTracker analyticsBus;
    public View view;
    public HomeBanner interactor;
}
