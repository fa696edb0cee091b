/*
 * Injects UI widgets, dialogs, an achievement view holder and a settings screen with values taken
 * from the ApplicationComponent getters, mostly getActivityCounter(), with getSessionCounter(),
 * getDpConverter() and getServerUrls() for some. Each inject call reads the getters again and
 * checkNotNull throws NullPointerException with the shown message on a null. Image loaders come
 * from provideActivityStyle, which goes through ImageLoaderFactory on every call. The only state
 * is module, copied from a builder whose public field the caller fills directly and which nothing
 * checks before injection. Within each method, fields are assigned in source order, so a null from
 * a later getter leaves earlier fields already set.
 */
package velrato.android.common.structure.component.injector;

import dagger.internal.Preconditions;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ImageLoaderFactory;
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.AchievementBus;
import velrato.android.common.structure.presentation.screen.achievement.view.AchievementViewHolder;
import velrato.android.common.structure.presentation.screen.devsettings.model.DevSettingsItem;
import velrato.android.common.structure.presentation.screen.devsettings.presenter.DevSettingsModel;
import velrato.android.common.structure.presentation.screen.devsettings.view.DevSettingsActivity;
import velrato.android.common.structure.presentation.widget.achievement.AchievementBadge;
import velrato.android.common.structure.presentation.widget.button.BrandAwareFlatButton;
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton;
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView;
import velrato.android.common.structure.presentation.widget.checkbox.BrandAwareCheckBox;
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircle;
import velrato.android.common.structure.presentation.widget.circle.BrandAwareCircledCharacter;
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog;
import velrato.android.common.structure.presentation.widget.edittext.BrandAwareEditText;
import velrato.android.common.structure.presentation.widget.fab.BrandAwareFabMenu;
import velrato.android.common.structure.presentation.widget.image.BrandAwareImageView;
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader;
import velrato.android.common.structure.presentation.widget.search.SearchBar;
import velrato.android.common.structure.presentation.widget.subheader.BrandAwareSubHeaderView;
import velrato.android.common.structure.presentation.widget.swiperefreshlayout.BrandAwareSwipeRefreshLayout;
import velrato.android.common.structure.presentation.widget.switchcompat.BrandAwareSwitch;
import velrato.android.common.structure.presentation.widget.tab.BrandAwareTabLayout;
import velrato.android.common.structure.presentation.widget.text.BrandAwareTextView;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.common.ui.dialog2.BaseDialog;
import velrato.android.common.ui.dialog2.RadioListDialog;
import velrato.android.common.ui.picker.base.BasePicker;

public final class WidgetInjector implements ViewComponent {
    /**
     * Read by every inject method; a null here fails on the first getter call of any inject.
     */
    private ApplicationComponent module;

    /**
     * The byte argument is ignored; it only distinguishes this public constructor from the private
     * one.
     */
    public WidgetInjector(WidgetInjectorBuilder builder, byte unused) {
        this(builder);
    }

    private WidgetInjector(WidgetInjectorBuilder builder) {
        this.module = builder.module;
    }

    private ImageLoader provideActivityStyle() {
        // getContext() is checked before getServerUrls() is called, so a null context throws
        // before any server-url lookup. AchievementViewHolder, AchievementDialog and
        // AchievementBadge each call this separately.
        ImageLoader _ImageLoader = ImageLoaderFactory.create(Preconditions.checkNotNull(module.getContext(), "Cannot return null from" +
                " a non-@Nullable component method"));
        _ImageLoader.serverUrlProvider = Preconditions.checkNotNull(module.getServerUrls(), "Cannot return null from a n" +
                "on-@Nullable component method");
        return _ImageLoader;
    }

    @Override
    public final void inject(BaseCardView baseCardView) {
        injectBaseCardView(baseCardView);
    }

    private BaseCardView injectBaseCardView(BaseCardView instance) {
        // A single getter call. On null the field keeps whatever value it had and nothing else is
        // touched.
        instance.accentColor = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a" +
                " non-@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareEditText brandAwareEditText) {
        injectBrandAwareEditText(brandAwareEditText);
    }

    private BrandAwareEditText injectBrandAwareEditText(BrandAwareEditText instance) {
        // Same getter as BaseCardView, stored under the field name brand.
        instance.brand = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareToolbar brandAwareToolbar) {
        injectBrandAwareToolbar(brandAwareToolbar);
    }

    private BrandAwareToolbar injectBrandAwareToolbar(BrandAwareToolbar instance) {
        // One of the widgets filled from getSessionCounter() rather than getActivityCounter(). The
        // tab layout, subheader, search bar and circled character are filled the same way.
        instance.brandColors = Preconditions.checkNotNull(module.getSessionCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareCheckBox brandAwareCheckBox) {
        injectBrandAwareCheckBox(brandAwareCheckBox);
    }

    private BrandAwareCheckBox injectBrandAwareCheckBox(BrandAwareCheckBox instance) {
        // Stored as activityCounter; the circle and flat button use the same field name and the
        // same getter.
        instance.activityCounter = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareLoader brandAwareLoader) {
        injectBrandAwareLoader(brandAwareLoader);
    }

    private BrandAwareLoader injectBrandAwareLoader(BrandAwareLoader instance) {
        // Stored as brandColors, as are the swipe-refresh layout, switch, text view and image
        // view, all from getActivityCounter().
        instance.brandColors = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullable" +
                " component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareTabLayout brandAwareTabLayout) {
        injectBrandAwareTabLayout(brandAwareTabLayout);
    }

    private BrandAwareTabLayout injectBrandAwareTabLayout(BrandAwareTabLayout instance) {
        // Uses getSessionCounter() even though the field name matches the widgets filled from
        // getActivityCounter().
        instance.brandColors = Preconditions.checkNotNull(module.getSessionCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BaseDialog baseDialog) {
        injectBaseDialog(baseDialog);
    }

    private BaseDialog injectBaseDialog(BaseDialog instance) {
        // colorScheme is set before getDpConverter() is read, so a null dp converter leaves
        // colorScheme assigned and dpConverter unchanged.
        instance.colorScheme = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a" +
                " non-@Nullable component method");
        instance.dpConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null from a" +
                " non-@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareFabMenu brandAwareFabMenu) {
        injectBrandAwareFabMenu(brandAwareFabMenu);
    }

    private BrandAwareFabMenu injectBrandAwareFabMenu(BrandAwareFabMenu instance) {
        // Single-field injection under the name brand, using the same getter as the edit text.
        instance.brand = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareRaisedButton brandAwareRaisedButton) {
        injectBrandAwareRaisedButton(brandAwareRaisedButton);
    }

    private BrandAwareRaisedButton injectBrandAwareRaisedButton(BrandAwareRaisedButton instance) {
        // Same getter and field name as BaseCardView.
        instance.accentColor = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareSwipeRefreshLayout brandAwareSwipeRefreshLayout) {
        injectBrandAwareSwipeRefreshLayout(brandAwareSwipeRefreshLayout);
    }

    private BrandAwareSwipeRefreshLayout injectBrandAwareSwipeRefreshLayout(BrandAwareSwipeRefreshLayout
                                                                                    instance) {
        // One getActivityCounter() call per injected layout.
        instance.brandColors = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(RadioListDialog radioListDialog) {
        injectRadioListDialog(radioListDialog);
    }

    private RadioListDialog injectRadioListDialog(RadioListDialog instance) {
        // Three getter calls in this order: getActivityCounter(), getDpConverter(),
        // getDpConverter(). A failure at any step keeps the earlier assignments.
        instance.colorScheme = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a" +
                " non-@Nullable component method");
        instance.dpConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null from a" +
                " non-@Nullable component method");
        // Both converter fields are filled from separate calls to getDpConverter().
        instance.radioDpConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null from a" +
                " non-@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(AchievementViewHolder achievementViewHolder) {
        injectAchievementViewHolder(achievementViewHolder);
    }

    private AchievementViewHolder injectAchievementViewHolder(AchievementViewHolder instance) {
        // Each view holder gets its own new AchievementBus. presenter is assigned before the image
        // loader is built, so a null context or server-url getter leaves presenter set and
        // imageLoader unchanged.
        instance.presenter = new AchievementBus();
        instance.imageLoader = provideActivityStyle();
        return instance;
    }

    @Override
    public final void inject(AchievementDialog achievementDialog) {
        injectAchievementDialog(achievementDialog);
    }

    private AchievementDialog injectAchievementDialog(AchievementDialog instance) {
        // Five getter calls in order: getActivityCounter(), getDpConverter(), getContext(),
        // getServerUrls(), getActivityCounter(). colorScheme and mAccentColor come from two
        // separate calls to the same getter.
        instance.colorScheme = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a" +
                " non-@Nullable component method");
        instance.dpConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null from a" +
                " non-@Nullable component method");
        instance.mImageLoader = (provideActivityStyle());
        instance.mAccentColor = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a" +
                " non-@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareSwitch brandAwareSwitch) {
        injectBrandAwareSwitch(brandAwareSwitch);
    }

    private BrandAwareSwitch injectBrandAwareSwitch(BrandAwareSwitch instance) {
        // Single getActivityCounter() call stored as brandColors.
        instance.brandColors = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BasePicker basePicker) {
        injectBasePicker(basePicker);
    }

    private BasePicker injectBasePicker(BasePicker instance) {
        // theme is set before getKeyboardController() is read, so a null keyboard controller
        // leaves theme assigned and listener unchanged.
        instance.theme = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nu" +
                "llable component method");
        instance.listener = Preconditions.checkNotNull(module.getKeyboardController(), "Cannot return null from a non-" +
                "@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareTextView brandAwareTextView) {
        injectBrandAwareTextView(brandAwareTextView);
    }

    private BrandAwareTextView injectBrandAwareTextView(BrandAwareTextView instance) {
        // Same getter and field as the switch and image view.
        instance.brandColors = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareImageView brandAwareImageView) {
        injectBrandAwareImageView(brandAwareImageView);
    }

    private BrandAwareImageView injectBrandAwareImageView(BrandAwareImageView instance) {
        // One getActivityCounter() call, one field.
        instance.brandColors = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareSubHeaderView brandAwareSubHeaderView) {
        injectBrandAwareSubHeaderView(brandAwareSubHeaderView);
    }

    private BrandAwareSubHeaderView injectBrandAwareSubHeaderView(BrandAwareSubHeaderView instance) {
        // Filled from getSessionCounter(), like the toolbar and tab layout.
        instance.brandColors = Preconditions.checkNotNull(module.getSessionCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareCircle brandAwareCircle) {
        injectBrandAwareCircle(brandAwareCircle);
    }

    private BrandAwareCircle injectBrandAwareCircle(BrandAwareCircle instance) {
        // Stored as activityCounter from getActivityCounter().
        instance.activityCounter = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(AchievementBadge achievementBadge) {
        injectAchievementBadge(achievementBadge);
    }

    private AchievementBadge injectAchievementBadge(AchievementBadge instance) {
        // getServerUrls() is called twice: once inside provideActivityStyle for the loader's
        // serverUrlProvider and once here for platformUrl. The full order is getContext(),
        // getServerUrls(), getActivityCounter(), getDpConverter(), getServerUrls().
        instance.mImageLoader = provideActivityStyle();
        instance.mAccentColor = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a" +
                " non-@Nullable component method");
        instance.mDimensionConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null fr" +
                "om a non-@Nullable component method");
        instance.platformUrl = Preconditions.checkNotNull(module.getServerUrls(), "Cannot return null from a n" +
                "on-@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(SearchBar searchBar) {
        injectSearchBar(searchBar);
    }

    private SearchBar injectSearchBar(SearchBar instance) {
        // The presenter field is filled from the module's getSessionCounter().
        instance.sessionCounter = Preconditions.checkNotNull(module.getSessionCounter(), "Cannot return null from a non-" +
                "@Nullable component method");
        // Assigned after sessionCounter, so a null dp converter leaves sessionCounter set and
        // dpConverter unchanged.
        instance.dpConverter = Preconditions.checkNotNull(module.getDpConverter(), "Cannot return null fr" +
                "om a non-@Nullable component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareFlatButton brandAwareFlatButton) {
        injectBrandAwareFlatButton(brandAwareFlatButton);
    }

    private BrandAwareFlatButton injectBrandAwareFlatButton(BrandAwareFlatButton instance) {
        // Single getActivityCounter() call stored as activityCounter.
        instance.activityCounter = Preconditions.checkNotNull(module.getActivityCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(BrandAwareCircledCharacter brandAwareCircledCharacter) {
        injectBrandAwareCircledCharacter(brandAwareCircledCharacter);
    }

    private BrandAwareCircledCharacter injectBrandAwareCircledCharacter(BrandAwareCircledCharacter
                                                                                instance) {
        // Filled from getSessionCounter() under the field name sessionCounter.
        instance.sessionCounter = Preconditions.checkNotNull(module.getSessionCounter(), "Cannot return null from a non-@Nullabl" +
                "e component method");
        return instance;
    }

    @Override
    public final void inject(DevSettingsActivity devSettingsActivity) {
        injectDevSettingsActivity(devSettingsActivity);
    }

    private DevSettingsActivity injectDevSettingsActivity(DevSettingsActivity instance) {
        // The ProfileHelper is built inline because this class has no provideDomainContext helper.
        // presenter is assigned last, so a null resource provider throws before the activity is
        // changed.
        DevSettingsModel _DevSettingsModel = new DevSettingsModel();
        _DevSettingsModel.item = new DevSettingsItem();
        _DevSettingsModel.preferences = new ProfileHelper(Preconditions.checkNotNull(module.getResourceProvider(),
                "Cannot return null from a non-@Nullable component method"));
        instance.presenter = (_DevSettingsModel);
        return instance;
    }

    // Filled in directly by the caller; there is no build method.
    public static final class WidgetInjectorBuilder {
        /**
         * Must be assigned before the builder is passed to the constructor; the injector keeps the
         * value it sees at that moment.
         */
        public ApplicationComponent module;

        public WidgetInjectorBuilder(byte unused) {
            // The byte argument is ignored; it only makes this public constructor differ from the
            // private no-argument one.
            this();
        }

        private WidgetInjectorBuilder() {
        }
    }
}
