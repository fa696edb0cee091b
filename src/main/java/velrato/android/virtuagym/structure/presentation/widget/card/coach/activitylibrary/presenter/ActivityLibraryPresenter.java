/*
 * Holds the navigator and the view for the activity library card; the card assigns view itself
 * when shown and reads navigator when clicked.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coach.activitylibrary.presenter;

import velrato.android.virtuagym.structure.presentation.navigation.Navigator;

public final class ActivityLibraryPresenter {

    public Navigator navigator;

    public ActivityLibraryView view;

    public interface ActivityLibraryView {
        void onReady();
    }

}
