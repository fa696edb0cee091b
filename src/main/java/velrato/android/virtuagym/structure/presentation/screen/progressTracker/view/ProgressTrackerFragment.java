/*
 * Progress tracker screen that builds on the shared base tracker fragment and adds a floating
 * action menu, an extra body composition tab and tooltips. onCreate discards the static injector
 * and builds a new one, which injects the presenter, both adapters and the tooltip manager.
 * onCreateView creates the list and graph child fragments that the base class obtains through the
 * getters, then inflates the action menu into the fab holder. onViewCreated links pager page
 * changes to the presenter, queues tooltips and acts on the two start flags set by the hosting
 * activity. The menu's click handlers delegate to the presenter, which calls back into collapseFab
 * through its fragment field.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;

import dagger.internal.Preconditions;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.ApplicationComponent;
import velrato.android.common.structure.component.module.ProgressTrackerModule;
import velrato.android.common.structure.domain.tooltip.TooltipController;
import velrato.android.common.structure.presentation.progresstracker.presenter.MetricsPresenter;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricSelectorAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.BodyMetricTrackerAdapter;
import velrato.android.common.structure.presentation.progresstracker.view.graph.ProgressTrackerGraphFragment;
import velrato.android.common.structure.presentation.progresstracker.view.list.ProgressTrackerListFragment;
import velrato.android.common.structure.presentation.widget.tab.TabItem;
import velrato.android.common.structure.presentation.widget.tooltip.TooltipManager;
import velrato.android.virtuagym.injection.ProgressTrackerComponent;
import velrato.android.virtuagym.injection.ProgressTrackerInjector;
import velrato.android.virtuagym.injection.module.EmptyModule;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.presenter.ProgressTrackerPresenter;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.BodyCompositionFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.graph.ProgressGraphFragment;
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.list.ProgressOverviewFragment;
import velrato.android.common.structure.presentation.activity.BaseActivity;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ProgressTrackerFragment extends velrato.android.common.structure.presentation.progresstracker.view.BaseProgressTrackerFragment implements TooltipManager.TooltipProvider {

    /**
     * Shared by all instances: getComponent reuses the cached injector until onCreate clears it.
     */
    private static ProgressTrackerInjector component;

    @Inject public ProgressTrackerPresenter presenter;
    @Inject public BodyMetricTrackerAdapter progressView;
    @Inject public BodyMetricSelectorAdapter metricView;
    /**
     * Used here only for tooltips: it queues them in onViewCreated, dismisses one when loading
     * ends and hides them all on pause.
     */
    @Inject public TooltipManager analytics;

    @BindView (R.id.drawer_layout) DrawerLayout mRoot;
    @BindView (R.id.body_metric_selected_container) View mSelectedBodyMetricContainer;
    @BindView(R.id.fab_holder) FrameLayout mFabHolder;

    public FloatingActionMenu fabMenu;
    private FloatingActionButton menuItemLogScale;
    private FloatingActionButton menuItemLogManually;

    /**
     * The hosting activity sets both flags right after construction, and onViewCreated reads each
     * one once.
     */
    boolean openBodyCompositionOnStart;
    boolean addValueOnStart;

    private ProgressOverviewFragment bodyCompositionView;
    private ProgressGraphFragment graphView;

    /**
     * The injector is built only when none is cached, so the context passed on any later call is
     * ignored until the cache is cleared.
     */
    public static ProgressTrackerInjector getComponent(Context context) {
        if (component == null) {
            ProgressTrackerComponent.Builder builder = new ProgressTrackerComponent.Builder((byte) 0);
            // checkNotNull throws at once if ComponentHolder has no application component yet, so
            // the screen cannot be injected before that is set up.
            builder.applicationComponent = Preconditions.checkNotNull(ComponentHolder.component);
            builder.progressTrackerModule = Preconditions.checkNotNull(new ProgressTrackerModule(context));
            Preconditions.checkNotNull(new EmptyModule());
            if (builder.progressTrackerModule == null) {
                throw new IllegalStateException(ProgressTrackerModule.class.getCanonicalName() + " must be set");
            }
            if (builder.applicationComponent == null) {
                throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
            }
            component = new ProgressTrackerComponent(builder, (byte) 0);
        }

        return component;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drop the cached component so this instance is injected with a fresh one
        component = null;
        ProgressTrackerInjector injector = getComponent(getActivity());
        injector.injectProgressTrackerFragment(this);
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        // The id matches the one getTooltips registers, so the metric tooltip goes away as soon as
        // loading ends.
        analytics.dismissTooltip("progress_tracker_metric");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The child fragments are created before the base view is built, so getListFragment and
        // getGraphFragment return them from this point on rather than null.
        bodyCompositionView = new ProgressOverviewFragment();
        graphView = new ProgressGraphFragment();

        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);
        // The cast assumes the host is a BaseActivity, and any other host throws
        // ClassCastException here.
        BaseActivity activityBase = (BaseActivity) getActivity();

        activityBase.removeToolbarElevation();

        // Clearing the holder first leaves exactly one menu in it, and onDestroyView clears it
        // again.
        mFabHolder.removeAllViews();
        // With attachToRoot set to true, the layout is added to the holder and the holder is
        // returned, so the findViewById calls below search inside it.
        View addCustomView = inflater.inflate(R.layout.widget_progress_tracker_fab, mFabHolder, true);
        fabMenu = (FloatingActionMenu) addCustomView.findViewById(R.id.fab_menu);
        menuItemLogScale = (FloatingActionButton) addCustomView.findViewById(R.id.menu_item_log_scale);
        menuItemLogManually = (FloatingActionButton) addCustomView.findViewById(R.id.menu_item_log_manually);
        menuItemLogScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scale item opens the device settings through the presenter's navigator, then
                // closes the menu without animation.
                ProgressTrackerPresenter trackerPresenter = presenter;
                trackerPresenter.navigator.openNeoHealthOnyxSettings();
                trackerPresenter.fragment.collapseFab();
            }
        });
        menuItemLogManually.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The manual entry item only asks the presenter to reload everything, and the menu
                // stays as it is.
                presenter.refreshAll();
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every tooltip is hidden on pause so none stays on screen over the next screen.
        analytics.hideAllTooltips();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager position goes straight to the presenter. Tab order follows createTabs,
                // where the body composition tab comes after the base tabs.
                presenter.toggleView(position);
            }
        });
        analytics.showNext(this, "progress_tracker");
        if (openBodyCompositionOnStart) {
            // Index 2 is the body composition tab only when the base createTabs returns exactly
            // two tabs, because that tab is appended after them.
            selectTab(2);
        }
        if (addValueOnStart) {
            presenter.onAddMetricClicked();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The holder is emptied so the menu views inflated for this view do not outlive it.
        mFabHolder.removeAllViews();
    }

    @Override
    public final BodyMetricTrackerAdapter getMetricsAdapter() {
        return progressView;
    }

    @Override
    public final ProgressTrackerListFragment getListFragment() {
        // Returns null until onCreateView has run, and a new instance after each view recreation.
        return bodyCompositionView;
    }

    @Override
    public final ProgressTrackerGraphFragment getGraphFragment() {
        return graphView;
    }

    @Override
    public final BodyMetricSelectorAdapter getMetricListAdapter() {
        return metricView;
    }

    @Override
    public final void showErrorMessage(int errorMessageResource) {
        super.showErrorMessage(errorMessageResource);
        fabMenu.setMenuButtonColorNormal(errorMessageResource);
        fabMenu.setMenuButtonColorPressed(errorMessageResource);
        fabMenu.setMenuButtonColorRipple(errorMessageResource);
    }

    public final void hideFab() {
        fabMenu.setVisibility(View.INVISIBLE);
    }

    public final void collapseFab() {
        // Passing false closes the menu at once, without the closing animation.
        fabMenu.close(false);
    }

    @Override
    public final List<TabItem> createTabs() {
        List<TabItem> tabs = super.createTabs();
        BodyCompositionFragment bodyCompositionFragment = new BodyCompositionFragment();
        tabs.add(new TabItem(getString(R.string.body_composition_tab), bodyCompositionFragment));
        return tabs;
    }

    public final void selectFirstTab() {
        selectTab(0);
    }

    @Override
    public final MetricsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public ArrayList<TooltipController> getTooltips() {
        // The tooltip anchors to the selected-metric view found under mRoot, so the view must
        // already be bound when this runs.
        ArrayList<TooltipController> tooltips = new ArrayList<>();

        tooltips.add(new TooltipController("progress_tracker_metric",
                getResources().getString(R.string.tooltip_progress_tracker_metric), mRoot.findViewById(R.id.selected_body_metric), Tooltip.Gravity.BOTTOM, true));

        return tooltips;
    }
}
