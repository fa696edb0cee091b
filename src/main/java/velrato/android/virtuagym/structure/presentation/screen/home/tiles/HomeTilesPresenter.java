/*
 * Drives the home tile screen. loadTiles picks either the club custom homescreen or the default
 * one, and styles the background synchronously. It then loads the tiles asynchronously and passes
 * the list to TilesLoadedHandler or DefaultTilesLoadedHandler, which push the items, column count
 * and alpha effect to the view. Static helpers let those handlers, the sync listener and the click
 * handler reach the presenter's state. Clicked tiles are tracked first and then routed by URL to
 * the webshop, an external browser, a deep link or an in-app web page.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.tiles;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.color.SessionCounter;
import velrato.android.common.structure.domain.db.navigationitem.NavigationItemTable;
import velrato.android.common.structure.domain.model.club.ClubFeatures;
import velrato.android.common.structure.domain.model.user2.UserMapper;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.virtuagym.structure.presentation.navigation.DeepLinkHandler;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.HomeBannerBus;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.BannerTilesFunc;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBannerQuery;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeItemsCombiner;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeTilesBuilder;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.Tile;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.TileCursorMapper;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeItemsZipper;
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.TileTable;

import java.util.List;

import rx.Single;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public final class HomeTilesPresenter {
    public static final Companion Companion = new Companion((byte) 0);
    public Navigator navigator;
    public AnalyticsTracker analyticsBus;
    public ProfileHelper userDetails;

    public ClubFeatures clubFeatures;

    public HomeTilesBuilder defaultChsInteractor;
    public HomeItemsCombiner clubChsInteractor;
    public DeepLinkHandler deeplinkHandler;
    public SyncBus syncManager;
    public UserMapper userManager;
    public SessionCounter colorProvider;
    public HomeBannerBus homeInteractor;

    /**
     * Collects every subscription made by loadTiles; each reload, for example one triggered by
     * sync, adds one more and none are removed here.
     */
    public CompositeSubscription subscriptions = new CompositeSubscription();

    /**
     * Must be set before loadTiles runs, since both branches call it synchronously; the handlers
     * later read it through getView.
     */
    public TilesView view;

    /**
     * The view that the presenter can access.
     */
    public interface TilesView {
        void setBackgroundColor(int color);

        void setBackgroundOverlay(int color, float backgroundOverlayOpacity);

        void setItems(List<ListItem> items);

        void setBackgroundImage(String image);

        void setAlphaEffectEnabled(boolean alphaEffectEnabled);

        void hideProgress();

        void setColumnCount(int columnCount);

        void showDefaultBackground();

        void showProgress();

        void hideBackgroundOverlay();

        void hideBackgroundImage();

        void openWebshop(String path);
    }

    /**
     * Static accessor the handler classes use to reach the view.
     */
    public static final TilesView getView(HomeTilesPresenter presenter) {
        return presenter.view;
    }

    /**
     * Called by SyncRefreshListener on a matching sync; it reruns the whole load, including the
     * background setup.
     */
    public static final void refreshFromSync(HomeTilesPresenter presenter) {
        presenter.loadTiles();
    }

    public final HomeItemsCombiner getClubChsInteractor() {
        return clubChsInteractor;
    }

    public final void loadTiles() {
        // Club path: the background comes from club preferences, and the tiles come from the local
        // database zipped with banners.
        if (ClubFeatures.isCustomHomescreenEnabled()) {
            // Setup Club Homescreens
            TilesView view = this.view;
            HomeItemsCombiner clubChsInteractor = this.clubChsInteractor;
            // An empty preference still yields "#", which goes to parseColor along with the club's
            // session count.
            String backgroundColor = "#" + VelratoAppBase.prefs.getString("primary_club.homescreen_background_color", "");
            SessionCounter primaryColor = clubChsInteractor.preferences;
            view.setBackgroundColor(RxUtils.parseColor(backgroundColor, primaryColor.count()));
            // With a background image, the overlay gets the configured color and opacity; without
            // one, both image and overlay are hidden.
            if (HomeItemsCombiner.isUseBackgroundImage()) {
                view = this.view;
                view.setBackgroundImage(HomeItemsCombiner.getBackgroundImage());
                int backgroundOverlayColor = HomeItemsCombiner.getBackgroundOverlayColor();
                float backgroundOverlayOpacity = HomeItemsCombiner.getBackgroundOverlayOpacity();
                view = this.view;
                view.setBackgroundOverlay(backgroundOverlayColor, backgroundOverlayOpacity);
            } else {
                view = this.view;
                view.hideBackgroundImage();
                view = this.view;
                view.hideBackgroundOverlay();
            }
            // Query the tiles of the primary club and combine them with the banners
            TileTable tileRepository = clubChsInteractor.tiles;
            // The filter keeps only the club's tiles that are shown on the home screen, not deleted and
            // have an app link; the club id is appended straight into the SQL text.
            StringBuilder builder = new StringBuilder("  WHERE ")
                    .append(NavigationItemTable.getClubIdColumn()).append(" = ")
                    .append(VelratoAppBase.prefs.getPrimaryClub()).append(" AND ")
                    .append(NavigationItemTable.getHomeScreenVisibleColumn()).append(" = 1 AND ")
                    .append(NavigationItemTable.getDeletedColumn()).append(" = 0 AND ");
            String platformCondition;
            // Visibility 0 (everyone) appears in both branches; pro users also get pro-only items (1)
            // and other users get non-pro items (2).
            if (VelratoAppBase.prefs.isPro()) {
                platformCondition = "(" + NavigationItemTable.getProOnlyColumn() + " = 0 OR "
                        + NavigationItemTable.getProOnlyColumn() + " = 1)";
            } else {
                platformCondition = "(" + NavigationItemTable.getProOnlyColumn() + " = 0 OR "
                        + NavigationItemTable.getProOnlyColumn() + " = 2)";
            }
            // For a non-pro user the filter reads: club id equals the primary club, visible = 1,
            // deleted = 0, pro-only column 0 or 2, and app link not null.
            String where = builder.append(platformCondition).append(" AND ")
                    .append(NavigationItemTable.getAppLinkColumn()).append(" IS NOT NULL")
                    .toString();
            // Rows come back sorted by the home-screen order column, ascending, so the tile list
            // keeps that order.
            QueryBuilder.BuiltQuery query = new QueryBuilder().select()
                    .from(new String[]{NavigationItemTable.getTableName()})
                    .appendRaw(where)
                    .orderBy(new String[]{NavigationItemTable.getHomeScreenOrderColumn() + " ASC"})
                    .build();
            Single<Cursor> cursors = new SqlObjectQuery(query).execute();
            TileCursorMapper mapper = tileRepository.tileMapper;
            // The cursor result is mapped through a ClubMapper built on the tile cursor mapper.
            Single tiles = cursors.map(new ClubMapper(mapper));
            HomeBannerQuery bannerInteractor = clubChsInteractor.bannerQuery;
            // zip waits for both the tile query and the banner load; HomeItemsZipper merges them
            // into the one list TilesLoadedHandler receives.
            Single items = Single.zip(tiles, bannerInteractor.loadBanners(),
                    new HomeItemsZipper(clubChsInteractor));
            // Schedulers are applied before subscribing, and the result is delivered to
            // TilesLoadedHandler.
            Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(items), new TilesLoadedHandler(this));
            this.subscriptions.add(subscription);
            // Returning here keeps the default path from also running.
            return;
        }
        // Setup Default Homescreens for non-CHS
        TilesView view = this.view;
        HomeTilesBuilder homeTilesBuilder = defaultChsInteractor;
        SessionCounter sessionCounter = homeTilesBuilder.userSession;
        view.setBackgroundColor(sessionCounter.count());
        view = this.view;
        view.showDefaultBackground();
        homeTilesBuilder = defaultChsInteractor;
        int primaryColor = homeTilesBuilder.userSession.count();
        view = this.view;
        view.setBackgroundOverlay(primaryColor, 0.8f);
        homeTilesBuilder = defaultChsInteractor;
        HomeBannerQuery bannerInteractor = homeTilesBuilder.contentType;
        // BannerTilesFunc turns the loaded banners into the list that DefaultTilesLoadedHandler
        // receives.
        Single items = bannerInteractor.loadBanners().map(new BannerTilesFunc(homeTilesBuilder));
        Subscription subscription = RxUtils.subscribe(RxUtils.applySchedulers(items), new DefaultTilesLoadedHandler(this));
        this.subscriptions.add(subscription);
    }

    /**
     * Logs a menu item action event labelled with the tile title.
     */
    public static final void trackItemClick(HomeTilesPresenter presenter, Tile tile) {
        presenter.analyticsBus.track(new ActionAnalyticsEvent(ActionEvent.MENU_CHS_ITEM, tile.title));
    }

    public static final void openItem(HomeTilesPresenter presenter, Tile tile) {
        // The tile's subtitle holds the URL and its textColor serves as the open target.
        String url = tile.subtitle;
        String target = tile.textColor;
        // Own-domain means an http or https URL that contains the portal host.
        boolean isOwnDomainUrl = url.startsWith("http") && url.contains("fitnessportal.example");
        if (url.contains("/webshop") && isOwnDomainUrl) {
            // Keeps the text after the first "/webshop", up to any later one; a URL ending in
            // /webshop/orders yields the path /webshop/orders.
            String path = "/webshop" + url.split("/webshop", -1)[1];
            presenter.view.openWebshop(path);
            return;
        }
        // Only URLs outside the own domain with no target leave the app: http ones go to the
        // external browser, and the rest are parsed as deep links.
        if (TextUtils.isEmpty(target) && !isOwnDomainUrl) {
            if (url.startsWith("http")) {
                presenter.navigator.openExternalBrowser(url, tile.title);
                return;
            }
            presenter.deeplinkHandler.handleDeepLink(Uri.parse(url));
            return;
        }
        // Everything else opens as an in-app web page: a tile with a target set, or an own-domain
        // URL without /webshop.
        presenter.navigator.openWebPage(url, tile.title);
    }

    /**
     * Holds nothing; the byte constructor only delegates to the private one.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
