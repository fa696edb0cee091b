/*
 * When the attached view is clicked, opens the club search dialog and passes it the brand names
 * given at construction.
 */
package velrato.android.virtuagym.club.ui.clubFinder.fab;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearch;

import java.util.ArrayList;

public final class SearchClickListener implements View.OnClickListener {

    private ArrayList<String> brands;
    public SearchClickListener(ArrayList<String> brands) {
        this.brands = brands;
    }

    @Override
    public void onClick(View view) {
        // The clicked view's context must be a FragmentActivity or this cast fails; the dialog is
        // shown with its class's simple name as the fragment tag.
        FragmentManager fm = ((FragmentActivity)view.getContext()).getSupportFragmentManager();
        ClubFinderSearch clubFinderSearch = ClubFinderSearch.newInstance(brands);
        clubFinderSearch.show(fm, clubFinderSearch.getClass().getSimpleName());
    }
}
