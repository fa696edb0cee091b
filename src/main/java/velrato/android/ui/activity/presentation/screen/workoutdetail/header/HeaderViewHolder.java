/*
 * Holds the header row's view and the collaborators HeaderDelegate needs, injected in the
 * constructor from the view's component.
 */
package velrato.android.ui.activity.presentation.screen.workoutdetail.header;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.ui.activity.di.ActivityComponentFactory;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public ActivityCounter accentColor;
    public AppCompatActivity activity;
    public ResourceProvider resourceRetriever;
    /**
     * Null until HeaderDelegate's first bind; a non-null value marks that the tabs are already
     * built.
     */
    TabPagerAdapter tabAdapter;

    public HeaderViewHolder(View view) {
        super(view);
        ActivityComponentFactory.createViewComponent(view).inject(this);
    }
}
