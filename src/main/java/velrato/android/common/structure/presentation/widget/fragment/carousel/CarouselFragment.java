/*
 * Shows an image carousel: a ViewPager of text pages sits over stacked full-size image views and a
 * row of dot indicators, and page scrolling cross-fades the images and slides the dots. setImages
 * builds one image view and one indicator per drawable. It then attaches a pager adapter, a page
 * transformer and CarouselPageChangeListener, and swaps in a fixed-duration scroller. A 5-second
 * timer, started in onResume, moves the pager back and forth between the ends. The listener
 * records the current position and restarts the timer on every page selection. The transformer,
 * listener and timer share currentPosition, imageViews and indicatorViews through the static
 * accessors.
 */
package velrato.android.common.structure.presentation.widget.fragment.carousel;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.component.injector.FragmentInjector;
import velrato.android.common.structure.component.module.ActivityModule;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.widget.viewpager.DisableableViewPager;
import velrato.android.library.core.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public final class CarouselFragment extends Fragment {
    /**
     * Checked by startAutoScroll; resumeAutoScroll sets it back to true.
     */
    public boolean autoScrollEnabled = true;
    /**
     * Holds the auto-scroll timer subscriptions; cleared in onPause and by restartAutoScroll.
     */
    public final CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Gap between neighbouring indicator dots in dp, converted to pixels in positionView.
     */
    private final float spacing = 17.5f;
    /**
     * Copied onto page 0 by the adapter only when non-null.
     */
    String frontPageSubtitle;
    /**
     * Indexed by page position in the adapter, so titles and subtitles each need at least as many
     * entries as images passed to setImages.
     */
    public List<String> titles = new ArrayList<>();
    public List<String> subtitles = new ArrayList<>();
    /**
     * Must be non-null before any indicator is positioned, since positionView calls it without a
     * check.
     */
    public DpConverter dimensionConverter;
    /**
     * Direction of the next automatic step; it changes only when advancePage reaches an end.
     */
    private boolean scrollBackwards;
    private List<? extends Drawable> drawables = new ArrayList<>();
    /**
     * Index of the page at the pager's left edge as reported by onPageScrolled; read by the
     * transformer and by advancePage.
     */
    private int currentPosition;
    private List<View> indicatorViews = new ArrayList<>();
    private List<View> imageViews = new ArrayList<>();
    private CarouselPagerAdapter pagerAdapter;
    /**
     * Created lazily, maps a view id to the view found for it, and is emptied in onDestroyView.
     */
    private HashMap viewCache;

    public CarouselFragment() {
    }

    /**
     * These static accessors let the page change listener and the inner classes reach private
     * state.
     */
    public static final List getImageViews(CarouselFragment fragment) {
        return fragment.imageViews;
    }

    public static final void setCurrentPosition(CarouselFragment fragment, int position) {
        fragment.currentPosition = position;
    }

    public static final void translateView(
            CarouselFragment fragment,
            View view,
            int position,
            float offset) {
        fragment.positionView(view, position, offset);
    }

    public static final int getCurrentPosition(CarouselFragment fragment) {
        return fragment.currentPosition;
    }

    public static final List getIndicatorViews(CarouselFragment fragment) {
        return fragment.indicatorViews;
    }

    /**
     * Must run while attached and after the view exists: populateViews and the pager lookup go
     * through getCachedView, which returns null before onCreateView.
     */
    public final void setImages(
            List<? extends Drawable> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        this.drawables = value;
        populateViews(value);
        FragmentActivity activity = this.getActivity();
        // A detached fragment throws NullPointerException here.
        if (activity == null) {
            Intrinsics.throwNpe();
        }
        Intrinsics.checkExpressionValueIsNotNull(activity, "activity!!");
        FragmentManager fragmentManager = this.getChildFragmentManager();
        Intrinsics.checkExpressionValueIsNotNull(fragmentManager, "childFragmentManager");
        // A new adapter is built on every call, and its count comes from imageViews as filled just
        // above.
        this.pagerAdapter = new CarouselFragment.CarouselPagerAdapter(fragmentManager);
        DisableableViewPager pager = (DisableableViewPager)getCachedView(R.id.pager);
        Intrinsics.checkExpressionValueIsNotNull(pager, "pager");
        CarouselFragment.CarouselPagerAdapter adapter = this.pagerAdapter;
        if (adapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
        }
        pager.setAdapter((PagerAdapter)adapter);
        ((DisableableViewPager)getCachedView(R.id.pager)).setPageTransformer(true,
                (ViewPager.PageTransformer)(new CarouselFragment.CarouselPageTransformer()));
        ((DisableableViewPager)getCachedView(R.id.pager)).addOnPageChangeListener((ViewPager.OnPageChangeListener)(new CarouselPageChangeListener(this)));

        // Replaces ViewPager's private mScroller by reflection, so every page change animates in
        // FixedDurationScroller's fixed time with a decelerating curve. This includes
        // setCurrentItem calls from the timer.
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            Intrinsics.checkExpressionValueIsNotNull(scrollerField, "ViewPager::class.java.ge…eclaredField(\"mScroller\")");
            scrollerField.setAccessible(true);
            Context context = ((DisableableViewPager)getCachedView(R.id.pager)).getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "pager.getContext()");
            Interpolator interpolator = (Interpolator)(new DecelerateInterpolator());
            FixedDurationScroller scroller = new FixedDurationScroller(context, interpolator);
            scrollerField.set((DisableableViewPager)getCachedView(R.id.pager), scroller);
        } catch (Exception ignored) {
            // The pager keeps its default scroller
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentInjector.builder()
                .module(ComponentHolder.getComponent())
                .appModule(new ActivityModule((Activity) getActivity()))
                .build()
                .inject(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_carousel, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Adds views for the drawables last passed to setImages, if any.
        this.populateViews(this.drawables);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Pairs with onPause, which clears the timer again.
        startAutoScroll();
    }

    @Override
    public final void onPause() {
        super.onPause();
        subscriptions.clear();
    }

    /**
     * Re-enables auto-scrolling and manual swiping on the pager, then starts a timer.
     */
    public final void resumeAutoScroll() {
        autoScrollEnabled = true;
        ((DisableableViewPager)getCachedView(R.id.pager)).setPagingEnabled(true);
        startAutoScroll();
    }

    private final void startAutoScroll() {
        if (autoScrollEnabled) {
            // The first tick fires 5 seconds after subscribing, then one every 5 seconds. Ticks
            // arrive on the main thread because advancePage touches views.
            Observable<Long> observable = Observable.interval(5L, TimeUnit.SECONDS)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread());
            Intrinsics.checkExpressionValueIsNotNull(observable, "Observable\n             \u2026dSchedulers.mainThread())");
            // Moves the pager on to the next page each time the timer fires
            final class AdvancePageAction extends Lambda implements Function0 {
                AdvancePageAction() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    CarouselFragment.advancePage(CarouselFragment.this);
                    return Unit.INSTANCE;
                }
            }
            final Function0 advancePage = new AdvancePageAction();
            // Timer errors go to ErrorLogger rather than propagating.
            Subscription subscription = observable.subscribe(tick -> advancePage.invoke(), new ErrorLogger());
            subscriptions.add(subscription);
        }
    }

    private final void populateViews(List<? extends Drawable> imagesDrawables) {
        boolean isFirst = true;

        // Each drawable yields a transparent image view stacked in images_holder and a dot in
        // indicator_holder. They sit at matching indexes in imageViews and indicatorViews.
        for (Drawable source : imagesDrawables) {
            ImageView imageView = createImageView(source);
            ImageView indicatorView = createIndicatorView();
            // Only the first indicator created gets the filled drawable; the rest start empty.
            int drawableResource = isFirst ? R.drawable.filled_indicator : R.drawable.empty_indicator;
            Context context = this.getContext();
            // Needs an attached context; otherwise this throws NullPointerException.
            if (context == null) {
                Intrinsics.throwNpe();
            }

            indicatorView.setImageDrawable(ContextCompat.getDrawable(context, drawableResource));
            isFirst = false;
            imageViews.add(imageView);
            indicatorViews.add(indicatorView);
            ((RelativeLayout)getCachedView(R.id.images_holder)).addView(imageView);
            ((RelativeLayout)getCachedView(R.id.indicator_holder)).addView(indicatorView);
        }

        // Dots are positioned only after all are added, because positionView centres the row using
        // the final indicator count.
        this.layoutIndicators();
    }

    private final void layoutIndicators() {
        int size = indicatorViews.size();
        for (int i = 0; i < size; ++i) {
            positionView(indicatorViews.get(i), i, 1.0F);
        }
    }

    private final ImageView createImageView(Drawable drawable) {
        ImageView imageView = new ImageView((Context)this.getActivity());
        // Starts invisible; the page change listener and the transformer set the current image's
        // alpha.
        imageView.setAlpha(0.0F);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setImageDrawable(drawable);
        return imageView;
    }

    private final ImageView createIndicatorView() {
        ImageView imageView = new ImageView((Context)this.getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // 13 and -1 are RelativeLayout's CENTER_IN_PARENT and TRUE, so every dot starts at the
        // centre and positionView then shifts it.
        params.addRule(13, -1);
        imageView.setLayoutParams((ViewGroup.LayoutParams)params);
        return imageView;
    }

    /**
     * Computes translationX as p*(index - offset - n/2 + 1/2 + 1), where p is the spacing in
     * pixels and n the indicator count. With offset 1, as layoutIndicators passes, and n = 3,
     * indexes 0, 1 and 2 land at -p, 0 and p, a row centred on the parent. A smaller offset shifts
     * the dot right by the missing fraction of p.
     */
    private final void positionView(View view, int viewIndex, float offset) {
        float pxSpacing = dimensionConverter.dpToPx(spacing);
        float translation = (float) viewIndex * pxSpacing - offset * pxSpacing - (float) indicatorViews
                .size() * 0.5F * pxSpacing + pxSpacing * 0.5F + pxSpacing;
        view.setTranslationX(translation);
    }

    /**
     * Bounces between the ends: with 3 pages the positions go 0, 1, 2, then back through 1 to 0,
     * then forward again. Reaching the last index turns the direction backwards, index 0 turns it
     * forwards, and in between the previous direction holds. The move is animated.
     */
    public static final void advancePage(CarouselFragment fragment) {
        if (fragment.currentPosition >= fragment.imageViews.size() - 1) {
            fragment.scrollBackwards = true;
        } else if (fragment.currentPosition == 0) {
            fragment.scrollBackwards = false;
        }

        int nextPosition = fragment.currentPosition + (fragment.scrollBackwards ? -1 : 1);
        ((DisableableViewPager)fragment.getCachedView(R.id.pager)).setCurrentItem(nextPosition, true);
    }

    /**
     * Called on every page selection, so a manual swipe gets a full 5 seconds before the next
     * automatic step.
     */
    public static final void restartAutoScroll(CarouselFragment fragment) {
        fragment.subscriptions.clear();
        fragment.startAutoScroll();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // These views belong to the destroyed hierarchy; onViewCreated rebuilds them from
        // drawables.
        imageViews.clear();
        indicatorViews.clear();
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Looks each id up once per view hierarchy and returns null while no view exists. A null
     * lookup result is stored but counts as a miss, so it is looked up again on the next call.
     */
    public final View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View result = (View)viewCache.get(id);
        if (result == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }

            result = rootView.findViewById(id);
            viewCache.put(id, result);
        }

        return result;
    }

    /**
     * Creates one TextPageFragment per image view. FragmentStatePagerAdapter saves and restores
     * the state of pages that scroll out of range.
     */
    final class CarouselPagerAdapter extends FragmentStatePagerAdapter {
        public CarouselPagerAdapter(FragmentManager fm) {
            super(fm);
            Intrinsics.checkParameterIsNotNull(fm, "fm");
        }

        @Override
        public final Fragment getItem(int pos) {
            CarouselFragment carouselFragment = CarouselFragment.this;
            TextPageFragment fragment = new TextPageFragment();
            // Page 0 gets the front layout with its own set of text views.
            fragment.isFront = pos == 0;
            String title = carouselFragment.titles.get(pos);
            Intrinsics.checkParameterIsNotNull(title, "<set-?>");
            fragment.title = title;
            String subtitle = carouselFragment.subtitles.get(pos);
            Intrinsics.checkParameterIsNotNull(subtitle, "<set-?>");
            fragment.subtitle = subtitle;
            String frontPageSubtitle = carouselFragment.frontPageSubtitle;
            // When no front subtitle is set, the page keeps its empty default.
            if (frontPageSubtitle != null) {
                Intrinsics.checkParameterIsNotNull(frontPageSubtitle, "<set-?>");
                fragment.frontPageSubtitle = frontPageSubtitle;
            }

            return (Fragment)fragment;
        }

        @Override
        public final int getCount() {
            // If titles or subtitles are shorter than this count, getItem throws
            // IndexOutOfBoundsException.
            return CarouselFragment.getImageViews(CarouselFragment.this).size();
        }

        @Override
        public final void restoreState(Parcelable state, ClassLoader loader) {
            // A failed restore is logged, and the adapter goes on without its saved page state
            // instead of throwing.
            try {
                super.restoreState(state, loader);
            } catch (Exception e) {
                String message = e.getMessage();
                if (message == null) {
                    message = "restoreState failed";
                }

                Logger.log("CustomFragmentStatePagerAdapter " + message);
            }
        }
    }

    /**
     * Cross-fades pages instead of sliding them: an opposite translation cancels each incoming
     * page's offset. That page's alpha, and the alpha of the matching image, follow the scroll
     * fraction.
     */
    public final class CarouselPageTransformer implements ViewPager.PageTransformer {
        @Override
        public final void transformPage(View view, float position) {
            Intrinsics.checkParameterIsNotNull(view, "view");
            int pageWidth = view.getWidth();
            // A position in [-1, 0] means the page is fully shown or leaving to the left; it stays
            // opaque and in place.
            if (position >= -1.0F && position <= 0.0F) {
                view.setAlpha(1.0F);
                view.setTranslationX(0.0F);
                ((View)CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this))).setAlpha(1.0F);
            } else if (position >= -1.0F && position <= 1.0F) {
                // For an incoming page at position 0.25, alpha is 0.75 and translationX is -0.25
                // times the width, which pins the page over the current one while it fades in.
                float positionFactor = 1.0F - position;
                view.setAlpha(positionFactor);
                ((View)CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this) + 1)).setAlpha(positionFactor);
                // Shifts indicator 0, and the indicator after the current one, through
                // positionView by amounts tied to the scroll fraction.
                View currentIndicator = (View)CarouselFragment.getIndicatorViews(CarouselFragment.this).get(0);
                CarouselFragment.translateView(CarouselFragment.this, currentIndicator, CarouselFragment.getCurrentPosition(CarouselFragment.this), position);
                View nextIndicator = (View)CarouselFragment.getIndicatorViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this) + 1);
                CarouselFragment.translateView(CarouselFragment.this, nextIndicator, CarouselFragment.getCurrentPosition(CarouselFragment.this) - 1, -position);
                view.setTranslationX((float)pageWidth * -position);
            } else {
                // Pages further than one width away are hidden, while the current image stays
                // opaque.
                view.setAlpha(0.0F);
                ((View)CarouselFragment.getImageViews(CarouselFragment.this).get(CarouselFragment.getCurrentPosition(CarouselFragment.this))).setAlpha(1.0F);
            }

        }
    }
}
