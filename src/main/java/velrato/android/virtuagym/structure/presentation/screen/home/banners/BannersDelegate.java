/*
 * Binds the home list's banner row. Each bind turns the item's banners into one fragment apiece,
 * hands them to the row's pager adapter and starts a five-second interval that flips pages through
 * BannerFlipAction. The view holder owns the pager adapter, the page index, the page count and the
 * single timer subscription that bind and the attach listener share. Bind cancels any live
 * subscription before starting another, attaching starts one only when none is live, and detaching
 * cancels it. BannerFlipAction reaches the holder's private page index through static accessors.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.presentation.adapter.AdapterDelegate;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBanner;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBannerListItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import rx.Observable;
import rx.Subscription;

public final class BannersDelegate implements AdapterDelegate {
    public static final Companion companion = new Companion((byte) 0);

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        Intrinsics.checkParameterIsNotNull(viewGroup, "parent");
        // Inflates the row layout, which must contain the banners_pager ViewPager that the holder
        // looks up.
        View view = RxUtils.inflate(viewGroup, R.layout.view_holder_club_banners);
        return new BannersViewHolder(view);
    }

    @Override
    public final void bindViewHolder(RecyclerView.ViewHolder viewHolder, ListItem listItem) {
        Intrinsics.checkParameterIsNotNull(viewHolder, "holder");
        Intrinsics.checkParameterIsNotNull(listItem, "item");
        // The casts assume this delegate only receives its own holder and HomeBannerListItem rows;
        // any other type throws ClassCastException.
        BannersViewHolder bannersViewHolder = (BannersViewHolder) viewHolder;
        Intrinsics.checkParameterIsNotNull((HomeBannerListItem) listItem, "item");
        bannersViewHolder.item = (HomeBannerListItem) listItem;
        List fragments = new ArrayList();
        HomeBannerListItem homeBannerListItem = bannersViewHolder.item;
        if (homeBannerListItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // Builds one BannerFragment per banner, each carrying its banner serialized by Gson as a
        // JSON string under the key BannerFragment defines. Three banners give three fragments.
        for (Object next : homeBannerListItem.banners) {
            Collection collection = (Collection) fragments;
            HomeBanner homeBanner = (HomeBanner) next;
            Intrinsics.checkParameterIsNotNull(homeBanner, "item");
            BannerFragment bannerFragment = new BannerFragment();
            Bundle bundle = new Bundle();
            bundle.putString(BannerFragment.Companion.getItemJsonArgumentKey(), new Gson().toJson(homeBanner));
            bannerFragment.setArguments(bundle);
            collection.add(bannerFragment);
        }
        BannerPagerAdapter bannerPagerAdapter = bannersViewHolder.adapter;
        if (bannerPagerAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapter");
        }
        Intrinsics.checkParameterIsNotNull(fragments, "fragments");
        // Replaces the adapter's list rather than editing it. The notify call, combined with the
        // adapter's POSITION_NONE answer, makes the pager drop and rebuild its pages.
        bannerPagerAdapter.fragments = fragments;
        bannerPagerAdapter.notifyDataSetChanged();
        HomeBannerListItem currentItem = bannersViewHolder.item;
        if (currentItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // BannerFlipAction compares the page index against this count.
        bannersViewHolder.pageCount = currentItem.banners.size();
        // Cancels the timer from an earlier bind so a rebound holder never runs two flip timers at
        // once. A subscription that is already cancelled is skipped.
        Subscription subscription = bannersViewHolder.subscription;
        if (subscription != null) {
            if (subscription.isUnsubscribed()) {
                subscription = null;
            }
            Subscription activeSubscription = subscription;
            if (activeSubscription != null) {
                activeSubscription.unsubscribe();
            }
        }
        // Flip to the next banner every five seconds
        Observable<Long> interval = Observable.interval(5000L, TimeUnit.MILLISECONDS);
        Intrinsics.checkExpressionValueIsNotNull(interval, "Observable.interval(FLIP\u2026S, TimeUnit.MILLISECONDS)");
        // RxUtils applies schedulers before subscribing. The handle is kept so that the next bind
        // or a detach can cancel it.
        bannersViewHolder.subscription = RxUtils.subscribe(RxUtils.applySchedulers(interval), (Function0) new BannerFlipAction(bannersViewHolder));
    }

    /**
     * Holds the pager state for one banner row. Because currentPage is private, other classes read
     * or move it only through the static accessors below.
     */
    public static final class BannersViewHolder extends RecyclerView.ViewHolder {
        /**
         * Filled in by the injection call in the constructor, not by code in this class.
         */
        public AppCompatActivity activity;
        HomeBannerListItem item;
        Subscription subscription;
        int pageCount;
        private int currentPage;
        BannerPagerAdapter adapter;

        public BannersViewHolder(View view) {
            super(view);
            Intrinsics.checkParameterIsNotNull(view, "view");
            // Injection must come first, because the next lines read activity and throw if it is
            // still unset.
            ComponentFactory.createViewComponent(view).inject(this);
            AppCompatActivity appCompatActivity = this.activity;
            if (appCompatActivity == null) {
                Intrinsics.throwUninitializedPropertyAccessException("activity");
            }
            FragmentManager supportFragmentManager = appCompatActivity.getSupportFragmentManager();
            Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "activity.supportFragmentManager");
            // Uses the activity's support fragment manager, so the banner fragments belong to the
            // activity.
            this.adapter = new BannerPagerAdapter(supportFragmentManager);
            View itemView = this.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ViewPager viewPager = (ViewPager) itemView.findViewById(R.id.banners_pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "itemView.banners_pager");
            BannerPagerAdapter bannerPagerAdapter = this.adapter;
            if (bannerPagerAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
            }
            viewPager.setAdapter(bannerPagerAdapter);
            // The flip timer runs only while the row is on screen.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    Subscription current = BannersViewHolder.this.subscription;
                    // Starts a timer only when there is none or the existing one was cancelled, so
                    // attaching right after a bind does not add a second timer.
                    if (current == null || current.isUnsubscribed()) {
                        BannersViewHolder.this.subscription = RxUtils.subscribe(RxUtils.applySchedulers(Observable.interval(5000L, TimeUnit.MILLISECONDS)), (Function0) new BannerFlipAction(BannersViewHolder.this));
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Stops flipping while the row is off screen. The cancelled handle stays in
                    // the field, and the attach check treats it as absent.
                    Subscription current = BannersViewHolder.this.subscription;
                    if (current != null) {
                        current.unsubscribe();
                    }
                }
            });
        }

        public static final int getCurrentPage(BannersViewHolder bannersViewHolder) {
            return bannersViewHolder.currentPage;
        }

        public static final void setCurrentPage(BannersViewHolder bannersViewHolder, int currentPage) {
            bannersViewHolder.currentPage = currentPage;
        }

        public static final int getPageCount(BannersViewHolder bannersViewHolder) {
            return bannersViewHolder.pageCount;
        }

        /**
         * Looks the pager up from itemView on every call and moves it to the given index.
         */
        public static final void showPage(BannersViewHolder bannersViewHolder, int page) {
            View itemView = bannersViewHolder.itemView;
            Intrinsics.checkExpressionValueIsNotNull(itemView, "itemView");
            ViewPager viewPager = (ViewPager) itemView.findViewById(R.id.banners_pager);
            Intrinsics.checkExpressionValueIsNotNull(viewPager, "itemView.banners_pager");
            viewPager.setCurrentItem(page);
        }
    }

    /**
     * Has no state; the byte constructor only forwards to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
