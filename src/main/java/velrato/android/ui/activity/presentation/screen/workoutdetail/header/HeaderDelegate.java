/*
 * Builds the workout header row once per holder. On the first bind it creates a TabPagerAdapter on
 * the activity's support fragment manager with a details tab and a muscles tab, wires it into the
 * row's pager and tab strip, and colours the tab indicator. Later binds of the same holder skip
 * all of this, so the fragments keep the PlanHeaderItem from that first bind.
 */
package velrato.android.ui.activity.presentation.screen.workoutdetail.header;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.extensions.ViewExtensions;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.structure.presentation.widget.resizableviewpager.ResizableViewPager;
import velrato.android.common.structure.presentation.widget.tab.TabItem;
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter;
import velrato.android.library.ui.activity.R;
import velrato.android.ui.activity.presentation.screen.plandetail.PlanHeaderItem;

import java.util.ArrayList;
import java.util.HashMap;

public final class HeaderDelegate implements AdapterDelegate {
    /**
     * Final and false, so each HeaderDetailFragment built here gets showQrCode false and hides its
     * QR code.
     */
    private final boolean expanded = false;

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        return new HeaderViewHolder(ViewExtensions.inflate(viewGroup, R.layout.view_holder_workout_detail_header));
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
        PlanHeaderItem planHeaderItem = (PlanHeaderItem) listItem;
        boolean showQrCode = this.expanded;
        // The tabs are only set up the first time this holder is bound.
        if (headerViewHolder.tabAdapter == null) {
            AppCompatActivity appCompatActivity = headerViewHolder.activity;
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            // The adapter's fragments are managed by the activity's fragment manager, not by a
            // fragment's child manager.
            headerViewHolder.tabAdapter = new TabPagerAdapter(supportFragmentManager);
            ArrayList<TabItem> arrayList = new ArrayList<>();
            HeaderDetailFragment headerDetailFragment = new HeaderDetailFragment();
            // The fragments receive their data through fields set before the adapter hosts them,
            // not through arguments.
            headerDetailFragment.item = planHeaderItem;
            headerDetailFragment.showQrCode = showQrCode;
            MuscleFragment muscleFragment = new MuscleFragment();
            HashMap<String, Integer> hashMap = planHeaderItem.muscleGroupOccurrences;
            muscleFragment.muscleGroupOccurrences = hashMap;
            ResourceProvider resourceProvider = headerViewHolder.resourceRetriever;
            // Tab order is fixed: details at position 0 and muscles at position 1, each titled
            // from string resources.
            arrayList.add(new TabItem(resourceProvider.getString(R.string.details), headerDetailFragment));
            arrayList.add(new TabItem(headerViewHolder.resourceRetriever.getString(R.string.muscles), muscleFragment));
            TabPagerAdapter tabPagerAdapter = headerViewHolder.tabAdapter;
            tabPagerAdapter.addTabs(arrayList);
            View view = headerViewHolder.itemView;
            ResizableViewPager resizableViewPager = (ResizableViewPager) view.findViewById(R.id.view_pager);
            // Keeps the pager out of view state saving and restoring.
            resizableViewPager.setSaveEnabled(false);
            ((ResizableViewPager) headerViewHolder.itemView.findViewById(R.id.view_pager)).setAdapter(headerViewHolder.tabAdapter);
            ((TabLayout) headerViewHolder.itemView.findViewById(R.id.tab_layout)).setupWithViewPager((ResizableViewPager) headerViewHolder.itemView.findViewById(R.id.view_pager));
            TabLayout tabLayout = (TabLayout) headerViewHolder.itemView.findViewById(R.id.tab_layout);
            ActivityCounter accentColor = headerViewHolder.accentColor;
            // The int returned by the injected ActivityCounter's count() is used directly as the
            // indicator colour.
            tabLayout.setSelectedTabIndicatorColor(accentColor.count());
        }
    }
}
