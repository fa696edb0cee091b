/*
 * Presents the pro upsell screen, where the user either goes on to buy or declines. onCreate
 * inflates the layout and injects analyticsBus and navigator. It then widens the root scroll
 * view's top padding by the status-bar height, wires the two buttons and tracks the PRO screen.
 * Views are looked up through findCachedView, which keeps findViewById results in viewCache. The
 * navigator is read through getNavigator, which throws if injection has not run.
 */
package velrato.android.virtuagym.ui.pro;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.fragment.app.FragmentActivity;

import javax.inject.Inject;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics.event.TrackableScreen;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.analytics2.AnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.transition.TransitionAnimation;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProPlayStoreBuyActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the user whether they want to subscribe to pro or not on Android
 */
public final class BecomeProPlayStoreActivity extends BaseActivity {

    /**
     * This single Companion instance exposes newIntent, which builds the intent that launches this
     * screen.
     */
    public static final Companion companion = new Companion((byte) 0);
    /**
     * Maps an Integer view id to its View. It is created lazily on the first lookup and can hold
     * null values.
     */
    private HashMap viewCache;
    
    @Inject
    public AnalyticsTracker analyticsBus;

    @Inject
    public Navigator navigator;

    /**
     * throwUninitializedPropertyAccessException throws, so this method never returns null.
     */
    public final Navigator getNavigator() {
        Navigator navigator = this.navigator;
        if (navigator == null) {
            Intrinsics.throwUninitializedPropertyAccessException("navigator");
        }
        return navigator;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_pro_play_store);
        // Injection comes after setContentView but before the listeners and the tracking call that
        // read navigator and analyticsBus.
        ComponentFactory.createActivityComponent((FragmentActivity) this).inject(this);
        // On API 19 and above only the top padding grows. For example, 16px of layout padding plus
        // a 24px status bar gives 40px. The other sides keep their layout values.
        if (Build.VERSION.SDK_INT >= 19) {
            // All four lookups return the same cached view, so reading each padding from a
            // separate lookup equals reading them from one.
            ScrollView scrollView = (ScrollView) findCachedView(R.id.root);
            Intrinsics.checkExpressionValueIsNotNull(scrollView, "root");
            int paddingLeft = scrollView.getPaddingLeft();
            ScrollView scrollView2 = (ScrollView) findCachedView(R.id.root);
            Intrinsics.checkExpressionValueIsNotNull(scrollView2, "root");
            int paddingTop = scrollView2.getPaddingTop();
            Resources resources = getResources();
            Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
            // The layout is freshly inflated in every onCreate, so this addition does not build up
            // across recreations.
            paddingTop += RxUtils.getStatusBarHeight(resources);
            ScrollView scrollView3 = (ScrollView) findCachedView(R.id.root);
            Intrinsics.checkExpressionValueIsNotNull(scrollView3, "root");
            int paddingRight = scrollView3.getPaddingRight();
            ScrollView scrollView4 = (ScrollView) findCachedView(R.id.root);
            Intrinsics.checkExpressionValueIsNotNull(scrollView4, "root");
            scrollView.setPadding(paddingLeft, paddingTop, paddingRight, scrollView4.getPaddingBottom());
        }
        ((Button) findCachedView(R.id.become_pro)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Navigator navigator = BecomeProPlayStoreActivity.this.getNavigator();
                // The purchase intent is built from the navigator's activity and started with a
                // push-in-from-right transition.
                Intent intent = BecomeProPlayStoreBuyActivity.createIntent((Context) navigator.activity);
                Intrinsics.checkExpressionValueIsNotNull(intent, "BecomeProPlayStoreBuyAct\u2026constructIntent(activity)");
                navigator.startActivityWithTransition(intent, TransitionAnimation.PUSH_IN_FROM_RIGHT);
            }
        });
        ((Button) findCachedView(R.id.no_thanks)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Declining closes the screen through the navigator rather than by calling finish
                // directly.
                BecomeProPlayStoreActivity.this.getNavigator().finish();
            }
        });
        AnalyticsTracker analyticsTracker = this.analyticsBus;
        if (analyticsTracker == null) {
            Intrinsics.throwUninitializedPropertyAccessException("analyticsBus");
        }
        // The PRO screen is tracked once on each onCreate.
        analyticsTracker.track((AnalyticsEvent) new ScreenAnalyticsEvent((TrackableScreen) ScreenEvent.PRO));
    }

    @Override
    public final void finish() {
        super.finish();
        // This must follow super.finish to replace the default exit animation with the slide to
        // the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * The first call for an id runs findViewById and stores the result. A missing id stores null,
     * which counts as a miss, so later calls search again.
     */
    private View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
    public static final class Companion {
        public static Intent newIntent(Context context) {
            // A null context makes this call throw.
            Intrinsics.checkParameterIsNotNull(context, "context");
            return new Intent(context, BecomeProPlayStoreActivity.class);
        }

        private Companion() {
        }

        /**
         * This public constructor only delegates to the private one, and its byte argument is
         * ignored.
         */
        public Companion(byte b) {
            this();
        }
    }

}
