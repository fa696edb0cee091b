/*
 * Shows an achievement either as its downloaded icon or, while it is not yet earned, as a pie
 * chart of progress with a number. The constructor inflates the badge layout into itself and then
 * injects the image loader, color source, dp converter and server URLs. bindAchievement stores the
 * achievement and routes to showThumbnail or showProgress, which toggle the same set of child
 * views in opposite ways. All child lookups go through findCachedView, which keeps a map from view
 * id to view, so findViewById runs once per id.
 */
package velrato.android.common.structure.presentation.widget.achievement;

import android.content.Context;
import velrato.android.common.structure.extensions.ViewExtensions;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import velrato.android.common.structure.component.ComponentHolder;
import velrato.android.common.structure.domain.color.ActivityCounter;
import velrato.android.common.structure.domain.model.achievement.Achievement;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.domain.units.DpConverter;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.ui.PieChart;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.HashMap;

import javax.inject.Inject;

public final class AchievementBadge extends RelativeLayout {
    @Inject
    public ImageLoader mImageLoader;
    @Inject
    public ActivityCounter mAccentColor;
    @Inject
    public DpConverter mDimensionConverter;

    @Inject
    public ServerUrls platformUrl;

    /**
     * Only bindAchievement redraws; setAchievement replaces the value without updating the
     * children.
     */
    public Achievement achievement;
    /**
     * Created lazily by findCachedView; maps Integer view ids to child views.
     */
    private HashMap viewCache;

    public final ImageLoader getMImageLoader() {
        return mImageLoader;
    }

    public final void setMImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
    }

    public final ActivityCounter getMAccentColor() {
        return mAccentColor;
    }

    public final void setMAccentColor(ActivityCounter accentColor) {
        mAccentColor = accentColor;
    }

    public final DpConverter getMDimensionConverter() {
        return mDimensionConverter;
    }

    public final void setMDimensionConverter(DpConverter dimensionConverter) {
        mDimensionConverter = dimensionConverter;
    }

    public final ServerUrls getPlatformUrl() {
        return platformUrl;
    }

    public final void setPlatformUrl(ServerUrls platformUrl) {
        this.platformUrl = platformUrl;
    }

    public final Achievement getAchievement() {
        return achievement;
    }

    public final void setAchievement(Achievement achievement) {
        this.achievement = achievement;
    }

    /**
     * Inflation comes before injection, so injected fields are still null while the layout's
     * children are built; they are ready once the constructor returns.
     */
    public AchievementBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        View.inflate(getContext(), R.layout.widget_achievement_badge, this);
        ComponentHolder.createInjectorComponent().inject(this);
    }

    /**
     * achievement must be non-null, because updateBadge calls isAchieved on it right away.
     */
    public final void bindAchievement(Achievement achievement) {
        this.achievement = achievement;
        updateBadge();
    }

    /**
     * Passing the width spec for both dimensions measures the badge as a square whose side follows
     * the width constraint.
     */
    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    private final void updateBadge() {
        if (achievement.isAchieved()) {
            showThumbnail();
        } else {
            showProgress();
        }
    }

    /**
     * Reads the points as a percentage out of 100 and draws them as two slices.
     */
    private final void showProgress() {
        int progress = achievement.getPoints();

        // Makes the chart, holder and percentage texts visible.
        showProgressViews();

        ((ImageView) findCachedView(R.id.thumb)).setVisibility(View.INVISIBLE);

        // For 40 points the slices become {40, 60}; nothing clamps the points, so 120 would give
        // {120, -20}.
        float[] values = new float[] { 100.0f, 0.0f };
        values[0] = progress;
        values[1] = 100 - progress;
        int[] colors = new int[2];
        // The first slice uses the injected accent color, and the remainder a fixed color.
        colors[0] = mAccentColor.count();
        colors[1] = Color.parseColor("#d9d5d4");
        ((PieChart) findCachedView(R.id.chart)).setValues(
                PieChart.normalizeToDegrees(values)
        );
        ((PieChart) findCachedView(R.id.chart)).setColors(colors);
        ((PieChart) findCachedView(R.id.chart)).invalidate();

        // A single slice covering the whole chart, colored with Achievement.defaultColors, fills
        // percentage_holder.
        float[] percentageValues = new float[] { 100.0f };
        ((PieChart) findCachedView(R.id.percentage_holder)).setValues(
                PieChart.normalizeToDegrees(percentageValues)
        );
        ((PieChart) findCachedView(R.id.percentage_holder)).setColors(
                Achievement.defaultColors
        );
        ((PieChart) findCachedView(R.id.percentage_holder)).invalidate();

        BrandAwareTextView percentage = (BrandAwareTextView) findCachedView(R.id.percentage);
        // Only the number is set here; the percent sign is a separate view made visible by
        // showProgressViews.
        percentage.setText(String.valueOf(progress));
    }

    /**
     * Shows the icon and hides every progress view, the reverse of showProgress.
     */
    private final void showThumbnail() {
        ImageView thumb = (ImageView) findCachedView(R.id.thumb);
        thumb.setVisibility(View.VISIBLE);

        // Only the icon remains visible.
        hideProgressViews();
        // The icon address is the static hostname, then "/images/achievements/", then the
        // achievement's icon path, loaded into the thumb view.
        mImageLoader.load(platformUrl.getStaticHostname() + "/images/achievements/" + achievement.getIconUrl())
                .into((ImageView) findCachedView(R.id.thumb));
    }

    private final void showProgressViews() {
        PieChart chart = (PieChart) findCachedView(R.id.chart);
        ViewExtensions.show((View)chart);
        PieChart percentageHolder = (PieChart)findCachedView(R.id.percentage_holder);
        ViewExtensions.show((View)percentageHolder);
        BrandAwareTextView percentage = (BrandAwareTextView)findCachedView(R.id.percentage);
        ViewExtensions.show((View)percentage);
        BrandAwareTextView percentageSign = (BrandAwareTextView)findCachedView(R.id.percentage_sign);
        ViewExtensions.show((View)percentageSign);
    }

    private final void hideProgressViews() {
        PieChart chart = (PieChart)findCachedView(R.id.chart);
        ViewExtensions.hide((View)chart);
        PieChart percentageHolder = (PieChart)findCachedView(R.id.percentage_holder);
        ViewExtensions.hide((View)percentageHolder);
        BrandAwareTextView percentage = (BrandAwareTextView)findCachedView(R.id.percentage);
        ViewExtensions.hide((View)percentage);
        BrandAwareTextView percentageSign = (BrandAwareTextView)findCachedView(R.id.percentage_sign);
        ViewExtensions.hide((View)percentageSign);
    }

    /**
     * A null result from findViewById is stored too, but it reads back as null, so a missing id is
     * looked up again on each call.
     */
    private View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
