/*
 * Runs a club finder screen: a Google map whose visible region drives club searches, plus a
 * sliding list, detail panel and floating search button whose animations are coordinated through
 * the shared ClubFinderAnimator and ClubFinderState singletons. On each resume the map is
 * requested again; onMapReady wires the cluster renderer and builds a location client, and the
 * first fix (or a fallback point) centers the camera. Every club load asks the server for clubs
 * inside the current viewport, merges new ones into the clustering algorithm and the list, then
 * prunes those that left the viewport. Event-bus subscribers react to searches, list taps, footer
 * gestures, panel state changes and back-stack pops. Many steps wait for the camera to stop moving
 * by polling its position every 200 ms.
 */
package velrato.android.virtuagym.club.ui.clubFinder;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bluelinelabs.logansquare.LoganSquare;
import com.github.clans.fab.FloatingActionButton;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.api.club.response.ClubV1ApiResponse;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.mapper.ClubSearchCallback;
import velrato.android.virtuagym.club.mapper.ClubDataStore;
import velrato.android.virtuagym.club.api.GetClubRequest;
import velrato.android.virtuagym.club.api.SearchClubsRequest;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailHeaderViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.Cluster;
import velrato.android.virtuagym.club.ui.clubFinder.clustering.ClusterRenderer;
import velrato.android.virtuagym.club.ui.clubFinder.fab.ClubFinderFabContainer;
import velrato.android.virtuagym.club.ui.clubFinder.fab.SearchClickListener;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterContainer;
import velrato.android.virtuagym.club.ui.clubFinder.footer.ClubFinderFooterFactory;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubItem;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubItemHolder;
import velrato.android.virtuagym.club.ui.clubFinder.marker.ClubMarkerItem;
import velrato.android.virtuagym.club.ui.clubFinder.searchDialog.ClubFinderSearch;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.network.OkHttpClientHolder;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.animation.AnimatorEndListener;
import velrato.android.virtuagym.ui.BackStackTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class ClubFinderActivity extends BaseActivity implements OnMapReadyCallback {

    // We use this to support back and forward navigation between fragments
    private BackStackTracker backStackNavigator;

    /**
     * Injected by ComponentFactory in onCreate, so it is null before that call.
     */
    @Inject
    public PermissionRequester permissionRequester;

    /**
     * Handed to ClubSearchCallback when the location fix is missing and a superclub id is known.
     */
    @Inject
    public ClubDataStore clubDataStore;

    // Toolbar
    @BindView(R.id.toolbar)
    BrandAwareToolbar mToolbar;

    // Floating action button
    @BindView(R.id.fab)
    FloatingActionButton mFab;

    // Layouts with animation logic
    @BindView(R.id.club_finder_fab_container)
    ClubFinderFabContainer mFabContainer;
    /**
     * Stored into the ClubFinderAnimator singleton in onCreate, together with the fab container
     * and this activity.
     */
    @BindView(R.id.club_finder_footer_container)
    ClubFinderFooterContainer mFooterContainer;
    /**
     * Receives the FooterTouchListener built in onCreate, which turns touches into footer gesture
     * events.
     */
    @BindView(R.id.club_finder_footer)
    View mFooter;

    /**
     * Used once in onCreate to record the screen view; it must be injected before that call.
     */
    @Inject
    public AnalyticsTracker analyticsTracker;

    // Our map and google map api
    GoogleMap map;
    /**
     * Rebuilt in every onMapReady call and disconnected in onPause if connected.
     */
    private GoogleApiClient locationClient;

    /**
     * Created on the first onMapReady only and kept across later ones. Its clusteringEnabled flag
     * decides whether camera moves trigger a debounced loadClubs, so code that animates the camera
     * turns it off first and back on once the camera settles.
     */
    ClubClusterRenderer clusterRenderer;

    // Club markers
    private CompositeSubscription subscriptions = new CompositeSubscription();
    /**
     * Clubs already pushed into the clustering algorithm; a club id found here is skipped by later
     * responses. Kept index-for-index with mClubListItems, since pruning removes the same index
     * from both.
     */
    private List<ClubMarkerItem> mCurrentClubMarkers = new ArrayList<>();
    /**
     * Staging list for clubs from one response that are new; it is emptied after each response has
     * been merged.
     */
    private List<ClubMarkerItem> mPendingClubMarkers = new ArrayList<>();
    /**
     * List rows in the same order as mCurrentClubMarkers. getClubListItems hands out this same
     * list.
     */
    private List<ClubItem> mClubListItems = new ArrayList<>();
    /**
     * The marker drawn with the selected icon, or null when none is selected; only selectMarker
     * and deselectMarker change it.
     */
    Marker selectedMarker;

    // Making external calls
    private Call clubsCall;
    /**
     * Set by each loadClubs call; onSearchClicked only starts its cancel thread while this is
     * non-null.
     */
    private Request clubsRequest;

    // Location
    private boolean locationPermissionGranted;

    // Selected club finder services
    private ArrayList<String> services = new ArrayList<>();

    /**
     * Static bridge that lets other classes in this package reach the private selectMarker method.
     */
    static void selectMarker(ClubFinderActivity activity, Marker marker) {
        activity.selectMarker(marker);
    }

    /**
     * Puts the service list under "extra_services"; onCreate reads that extra and passes it
     * straight to addAll, so callers should go through this method.
     */
    public static Intent newIntent(Context context, ArrayList<String> services) {
        Intent intent = new Intent(context, ClubFinderActivity.class);
        intent.putExtra("extra_services", services);
        return intent;
    }

    /**
     * Order matters here: bus registration and injection come before anything that uses the
     * injected fields, and ButterKnife.bind must run before the toolbar, fab and footer views are
     * touched.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_finder);
        BusProvider.getBus().register(this);

        // Fills the @Inject fields; analyticsTracker is used further down in this method.
        ComponentFactory.createActivityComponent(this).inject(this);

        // Binds the @BindView fields; every view access below relies on it.
        ButterKnife.bind(this);
        setStatusBarColor();

        // The toolbar starts hidden; only its title, icon, padding and back listener are set here.
        mToolbar.setVisibility(View.GONE);
        mToolbar.setTitle(R.string.clubinfo_finder);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        // From KitKat on, the toolbar is padded at the top by the status bar height so its content
        // starts below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mToolbar.setPadding(0, getStatusBarHeight(), 0, 0);
        }

        mToolbar.setNavigationOnClickListener(new ToolbarBackClickListener(this));

        // The accent color from Virtuagym is applied to all three fab states only when a primary
        // club is stored; otherwise the fab keeps its default colors.
        if (Virtuagym.prefs.hasPrimaryClub()) {
            int accentColor = Virtuagym.getAccentColor(this);
            mFab.setColorRipple(accentColor);
            mFab.setColorNormal(accentColor);
            mFab.setColorPressed(accentColor);
        }

        mFab.setOnClickListener(new SearchClickListener(services));

        // Detect gestures on the footer
        ClubFinderGestureDetector gestureDetector = new ClubFinderGestureDetector(this, new ClubFinderFooterFactory());
        // Footer touches are routed through the gesture detector, which uses
        // ClubFinderFooterFactory to build the footer gesture events.
        mFooter.setOnTouchListener(new FooterTouchListener(this, gestureDetector));

        // Initialize the singleton animator with references to the views
        ClubFinderAnimator animator = ClubFinderAnimator.getInstance();
        animator.fabContainer = mFabContainer;
        animator.footerContainer = mFooterContainer;
        animator.activity = this;

        analyticsTracker.track(new ScreenAnalyticsEvent(ScreenEvent.CLUB_FINDER));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, asks the framework to dispatch window insets again to the view
            // tree.
            getWindow().getDecorView().requestApplyInsets();
        }

        // Fills the list given to SearchClickListener above, so its dialog ticks the linked services
        // and, after onSearchClicked, the searched ones.
        services.addAll(getIntent().getStringArrayListExtra("extra_services"));
        // Created last; onPause, the state-change handler and the back-stack handlers all use it,
        // so it must exist before the activity can pause.
        backStackNavigator = new BackStackTracker(getSupportFragmentManager());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast assumes the R.id.map fragment in the layout is a SupportMapFragment.
        SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Called on every resume, so onMapReady may run again and rebuild the location client;
        // the renderer is kept.
        supportMapFragment.getMapAsync(this);
    }

    /**
     * Stops location updates while hidden and drops a back-stack entry that is still pending, so
     * no entry is left over from an unfinished transition.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (locationClient != null && locationClient.isConnected()) {
            locationClient.disconnect();
        }

        if (backStackNavigator.pending) {
            backStackNavigator.popBackStackImmediately();
        }
    }

    /**
     * Resets the shared panel state to 0 because ClubFinderState is a singleton that outlives this
     * activity; loadClubs opens the list only when it finds state 0.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.getBus().unregister(this);
        ClubFinderState.getInstance().setState(0);
    }

    /**
     * The custom exit transition is applied right after super.finish, as overridePendingTransition
     * expects.
     */
    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * May run on every resume. The permission callback only sets locationPermissionGranted, so
     * once granted the request is skipped on later calls; the rest of the method runs whether or
     * not permission was given.
     */
    @Override
    public final void onMapReady(GoogleMap googleMap) {
        if (!locationPermissionGranted) {
            Action1 onPermissionGranted = new Action1() {
                @Override
                public void call(Object o) {
                    locationPermissionGranted = true;
                }
            };
            permissionRequester.requestPermission(Manifest.permission.ACCESS_COARSE_LOCATION, onPermissionGranted);
        }

        // Reassigned on each call so later camera work uses the map handed over by this callback.
        map = googleMap;

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setMapToolbarEnabled(false);

        // Created only once, so its algorithm items and clusteringEnabled flag survive later
        // onMapReady calls.
        if (clusterRenderer == null) {
            clusterRenderer = new ClubClusterRenderer(this, map);
        }
        // The renderer gets camera changes, which feed its debounced reload, and marker clicks.
        map.setOnCameraChangeListener(clusterRenderer);
        map.setOnMarkerClickListener(clusterRenderer);

        // A fresh click listener is stored both on the renderer and on its inner renderer,
        // replacing any previous one.
        ClubMarkerClickListener clusterItemClickListener = new ClubMarkerClickListener(this);
        clusterRenderer.clusterItemClickListener = clusterItemClickListener;
        clusterRenderer.renderer.setOnClusterItemClickListener(clusterItemClickListener);

        // Zoom in on a clicked cluster and re-cluster once the camera stops moving
        ClusterRenderer.OnClusterClickListener<ClubMarkerItem> clusterClickListener = new ClusterRenderer.OnClusterClickListener<ClubMarkerItem>() {
            @Override
            public boolean onClusterClick(Cluster<ClubMarkerItem> cluster) {
                // Zooms two levels past the current zoom around the cluster center, e.g. zoom 10
                // becomes 12.
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(cluster.getPosition())
                        .zoom(map.getCameraPosition().zoom + 2.0F)
                        .build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                // Settle check: lastPosition starts null, so the first run never matches; it
                // records the position and checks again 200 ms later. The renderer is updated only
                // when two reads in a row are equal, e.g. checks at 200 and 400 ms once the
                // animation has ended.
                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public CameraPosition lastPosition;

                    @Override
                    public void run() {
                        if (map.getCameraPosition().equals(lastPosition)) {
                            clusterRenderer.update();
                        } else {
                            lastPosition = map.getCameraPosition();
                            handler.postDelayed(this, 200);
                        }
                    }
                };
                handler.postDelayed(runnable, 200);
                // Returning true consumes the click.
                return true;
            }
        };
        clusterRenderer.clusterClickListener = clusterClickListener;
        clusterRenderer.renderer.setOnClusterClickListener(clusterClickListener);

        // Build the location client
        locationClient = new GoogleApiClient.Builder(this)
                .addConnectionCallbacks(new LocationConnectionCallbacks())
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    // Connection failures are only logged with their error code; no camera move or
                    // club load follows.
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {
                        Log.e(ClubFinderActivity.this.getClass().getSimpleName(), "Location services failed : " + connectionResult.getErrorCode());
                    }
                })
                .addApi(LocationServices.API)
                .build();

        // Connect after a short delay
        Handler handler = new Handler();
        // The runnable reads the locationClient field when it runs, 400 ms later, so it connects
        // whichever client was built most recently.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                locationClient.connect();
            }
        }, 400);
    }

    /**
     * Runs once the location client connects and decides where the first search happens: the last
     * known location, else the superclub's location, else a fixed point.
     */
    final class LocationConnectionCallbacks implements GoogleApiClient.ConnectionCallbacks {

        @Override
        public void onConnected(Bundle connectionHint) {
            Location myLocation;

            ClubFinderActivity.this.getClass().getSimpleName();

            // getLastLocation throws SecurityException without location permission; that case is
            // treated like an unknown location and takes the fallback branch.
            try {
                myLocation = LocationServices.FusedLocationApi.getLastLocation(locationClient);
            } catch (SecurityException e) {
                myLocation = null;
            }
            if (myLocation != null) {
                ClubFinderActivity.this.getClass().getSimpleName();
                new StringBuilder("Location onConnectionReady : ").append(myLocation.getLatitude()).append(",")
                        .append(myLocation.getLongitude());

                // The camera is centered on the fix at zoom 11.
                final LatLng currentLocationLatLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(currentLocationLatLng)
                        .zoom(11.0F)
                        .build();
                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public CameraPosition lastPosition;

                    @Override
                    public void run() {
                        if (map.getCameraPosition().equals(lastPosition)) {
                            // Clustering is switched on before the first load so that later camera
                            // moves trigger their own debounced reloads.
                            clusterRenderer.clusteringEnabled = true;
                            loadClubs();
                        } else {
                            lastPosition = map.getCameraPosition();
                            handler.postDelayed(this, 200);
                        }
                    }
                };
                // The first settle check runs 500 ms after the animation starts and repeats every
                // 200 ms until two reads match.
                handler.postDelayed(runnable, 500);
            } else {
                // A superclub id of 0 means no group is stored.
                long groupId = Virtuagym.prefs.getSuperclubId();
                if (groupId != 0) {
                    // Use the group location as a starting point if the current location is unknown
                    ClubDataStore dataStore = clubDataStore;
                    // The club request is enqueued with a callback bound to the data store; this
                    // branch does not move the camera itself.
                    Request clubRequest = new GetClubRequest(groupId).build();
                    OkHttpClientHolder.getClient().newCall(clubRequest).enqueue(new ClubSearchCallback(dataStore));
                } else {
                    // Use Paris as a starting point if the group is unknown
                    LatLng parisLatLng = new LatLng(48.85341, 2.3488);
                    // Only moves the camera here: no clubs are loaded and clusteringEnabled is
                    // left as it is.
                    map.moveCamera(CameraUpdateFactory.newLatLng(parisLatLng));
                }
            }
        }

        @Override
        public void onConnectionSuspended(int i) {
            ClubFinderActivity.this.getClass().getSimpleName();
        }
    }

    /**
     * Centers the map on the received club and loads the clubs around it once the camera stops moving.
     */
    @Subscribe
    public void onSelectedClubResponse(ClubDataStore.ClubDetailPresentation event) {
        // Turned off first so the animation's camera changes do not schedule debounced loads; the
        // settle check below turns it back on and loads once.
        clusterRenderer.clusteringEnabled = false;

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(event.clubDetail.location)
                .zoom(11.0F)
                .build();
        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public CameraPosition lastPosition;

            @Override
            public void run() {
                if (map.getCameraPosition().equals(lastPosition)) {
                    clusterRenderer.clusteringEnabled = true;
                    loadClubs();
                } else {
                    lastPosition = map.getCameraPosition();
                    handler.postDelayed(this, 200);
                }
            }
        };
        // The first settle check runs 800 ms after the animation starts.
        handler.postDelayed(runnable, 800);
    }

    /**
     * Runs in this order: replace the service filter, cancel the running request, wipe markers,
     * clusters, lists and selection, then geocode the typed text. If a place is found the panels
     * animate toward state 7 and the camera flies there before loading; if not, clubs are reloaded
     * for the current viewport.
     */
    @Subscribe
    public void onSearchClicked(ClubFinderSearch.SearchEvent event) {
        // The list is changed in place, so the SearchClickListener built in onCreate sees the new
        // services too.
        services.clear();
        services.addAll(event.serviceIds);

        // Cancel current request
        if (clubsRequest != null) {
            Thread th = new Thread(new Runnable() { // Cancels the call on a separate thread
                @Override
                public void run() {
                    if (clubsCall != null) {
                        clubsCall.cancel();
                    }
                    // clubsRequest is cleared inside the worker thread, after the cancel.
                    clubsRequest = null;
                }
            });
            th.start();
        }

        // Removes everything drawn on the map; the algorithm, the lists and the selection are
        // cleared right after so that none of them keeps clubs from before the search.
        map.clear();

        // Clear clusters
        clusterRenderer.algorithmLock.writeLock().lock();
        try {
            clusterRenderer.algorithm.clearItems();
        } finally {
            clusterRenderer.algorithmLock.writeLock().unlock();
        }

        // Both lists are cleared together, keeping them index-aligned.
        mClubListItems.clear();
        mCurrentClubMarkers.clear();
        deselectMarker();

        // Asks the Geocoder for at most one match; an IOException skips the rest of the search,
        // including the club load.
        Geocoder geoCoder = new Geocoder(this);
        String searchedLocation = event.text;
        try {
            List<Address> addresses = geoCoder.getFromLocationName(searchedLocation, 1);
            if (!addresses.isEmpty()) {
                final Address address = addresses.get(0);
                final LatLng latLng = new LatLng(address.getLatitude(), address.getLongitude());

                final ClubFinderAnimator animator = ClubFinderAnimator.getInstance();
                AnimatorSet animatorSet;
                // Read before the animation, so the switch works from the state in effect when the
                // search was submitted.
                final int currentState = ClubFinderState.getInstance().state;

                // Each panel state gets its own transition toward state 7; 0 and 7 need none, and
                // any other state ends the search here.
                switch (currentState) {
                    // States 1 and 2 slide the list to the bottom in 400 ms; only state 1 also
                    // adds ListResetListener.
                    case 1:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(400);
                        animatorSet.play(animator.listLayout.getToBottomAnimator());
                        animatorSet.addListener(new ListResetListener(animator));
                        animatorSet.addListener(animator.new StateChangeListener(7));
                        break;
                    case 2:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(400);
                        animatorSet.play(animator.listLayout.getToBottomAnimator());
                        animatorSet.addListener(animator.new StateChangeListener(7));
                        break;
                    // A 10 ms set with no child animations, used only so that the state-7 listener
                    // and the camera listener below still run.
                    case 3:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(10);
                        animatorSet.addListener(animator.new StateChangeListener(7));
                        break;
                    case 4:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(400);

                        animatorSet.playTogether(animator.fabContainer.getSlideDownAnimator(),
                                animator.detailLayout.getMinimalToOpeningAnimator());

                        animatorSet.addListener(animator.new StateChangeListener(7));
                        break;
                    // States 0 and 7 need no panel change and no state listener; the short empty
                    // set still fires the camera listener.
                    case 0:
                    case 7:
                        animatorSet = new AnimatorSet();
                        animatorSet.setDuration(10);
                        break;
                    // Any other state ends the search: the camera does not move and no clubs are
                    // loaded.
                    default:
                        return;
                }

                // Center the map on the searched location
                animatorSet.addListener(new AnimatorEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        clusterRenderer.clusteringEnabled = false;

                        CameraPosition cameraPosition = new CameraPosition.Builder()
                                .target(latLng)
                                .zoom(11.0F)
                                .build();
                        map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                        final Handler handler = new Handler();
                        Runnable runnable = new Runnable() {
                            public CameraPosition lastPosition;

                            @Override
                            public void run() {
                                // Here clubs load before clustering is turned back on.
                                if (map.getCameraPosition().equals(lastPosition)) {
                                    loadClubs();
                                    clusterRenderer.clusteringEnabled = true;
                                } else {
                                    lastPosition = map.getCameraPosition();
                                    handler.postDelayed(this, 200);
                                }
                            }
                        };
                        handler.postDelayed(runnable, 500);
                    }
                });
                animatorSet.start();
            } else {
                // The ClubFinder search destination could not be found - load clubs for the current location
                switch (ClubFinderState.getInstance().state) {
                    case 1:
                        // Scroll the list of clubs to the top
                        RecyclerView newClubListView = (RecyclerView) findViewById(R.id.club_finder_list);
                        newClubListView.scrollToPosition(0);
                        break;
                    case 4:
                        ClubFinderAnimator.getInstance().animateMinimalToOpening();
                        break;
                }

                loadClubs();
            }
        } catch (IOException e) {
            // TODO: Inform the user if no location could be found?
            e.printStackTrace();
        }
    }

    /**
     * Maps panel states to back-stack work: state 2 pops any pending entry, state 7 leaves the
     * stack alone, state 3 also clears the marker selection, and every other state pushes an
     * entry.
     */
    @Subscribe
    public void onClubFinderStateChanged(ClubFinderState.StateChangedEvent event) {
        switch (event.state) {
            case 2:
                if (backStackNavigator.pending) {
                    backStackNavigator.popBackStackImmediately();
                }
                break;
            case 7:
                // no backstack
                break;
            case 3:
                deselectMarker();
                backStackNavigator.pushBackStackEntry();
                break;
            default:
                backStackNavigator.pushBackStackEntry();
                break;
        }
    }

    /**
     * Opening a club's schedule pushes a back-stack entry.
     */
    @Subscribe
    public void onClubScheduleClicked(ClubDetailHeaderViewHolder.ClassesLinkItem item) {
        backStackNavigator.pushBackStackEntry();
    }

    /**
     * After a pop, state 3 clears the selection before the animator restores its state, while
     * state 6 pushes the entry again and skips the restore.
     */
    @Subscribe
    public void onBackStackPopped(BackStackTracker.BackStackChangedEvent event) {
        switch (ClubFinderState.getInstance().state) {
            case 3:
                deselectMarker();
                break;
            case 6:
                backStackNavigator.pushBackStackEntry();
                return;
        }

        ClubFinderAnimator.getInstance().restoreState();
    }

    /**
     * A footer tap pops the back stack and, in 400 ms, moves the list to the top, pans the map up
     * by the peek height and slides footer and fab down, ending in state 2.
     */
    @Subscribe
    public void onFooterSingleTapUp(ClubFinderFooterFactory.FooterTouchState event) {
        backStackNavigator.popBackStackImmediately();
        ClubFinderAnimator animator = ClubFinderAnimator.getInstance();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.play(animator.listLayout.getToTopAnimator());
        // animator.activity is the activity stored in onCreate, so this pan acts on that
        // activity's map.
        animatorSet.play(animator.activity.createSlideAnimator());
        animatorSet.playTogether(animator.footerContainer.getSlideDownAnimator(), animator.fabContainer.getSlideDownAnimator());
        animatorSet.addListener(animator.new StateChangeListener(2));
        animatorSet.start();
    }

    /**
     * Same outcome as a footer tap, ending in state 2; here the list and map pan are grouped with
     * playTogether.
     */
    @Subscribe
    public void onFooterDraggedUp(ClubFinderFooterFactory.FooterSettledState event) {
        backStackNavigator.popBackStackImmediately();
        ClubFinderAnimator animator = ClubFinderAnimator.getInstance();
        AnimatorSet set = new AnimatorSet();
        set.setDuration(400);
        set.playTogether(
                animator.listLayout.getToTopAnimator(),
                animator.activity.createSlideAnimator()
        );
        set.playTogether(animator.footerContainer.getSlideDownAnimator(), animator.fabContainer.getSlideDownAnimator());
        set.addListener(animator.new StateChangeListener(2));
        set.start();
    }

    /**
     * Only acts in states 1 and 2: the list slides down while the detail panel opens fully, ending
     * in state 5. In any other state the tap is ignored.
     */
    @Subscribe
    public void OnClubListItemClicked(ClubItemHolder itemHolder) {
        int clubId = itemHolder.item.model.clubId;
        ClubFinderAnimator animator = ClubFinderAnimator.getInstance();

        int currentState = ClubFinderState.getInstance().state;
        AnimatorSet openingToFullSet;
        AnimatorSet animatorSet;
        switch (currentState) {
            case 1:
                openingToFullSet = animator.detailLayout.getOpeningToFullAnimatorSet();
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(400);
                animatorSet.play(animator.listLayout.getToBottomAnimator());
                animatorSet.play(openingToFullSet);
                animatorSet.addListener(animator.new StateChangeListener(5));
                animatorSet.start();
                break;
            case 2:
                openingToFullSet = animator.detailLayout.getOpeningToFullAnimatorSet();
                animatorSet = new AnimatorSet();
                animatorSet.setDuration(400);
                animatorSet.play(animator.listLayout.getToBottomAnimator());
                animatorSet.play(openingToFullSet);
                animatorSet.addListener(animator.new StateChangeListener(5));
                animatorSet.start();
                break;
            default:
                return;
        }

        // Off while the camera moves to the club; moveToMarker or resumeClustering turns it back
        // on.
        clusterRenderer.clusteringEnabled = false;

        final long markerId = clubId;
        // Looks for a drawn marker at the club's exact coordinates; a club hidden inside a cluster
        // has none.
        Marker clickedMarker = findMarkerByClubId(markerId);

        // With no marker for the club, the camera flies at zoom 11 to the nearest drawn marker and
        // re-clusters once it settles. After rendering and a 400 ms pause it looks for the club's
        // marker again, then selects it or gives up and resumes clustering.
        if (clickedMarker == null) {
            deselectMarker();

            // Fall back to the nearest marker when the club's own marker is not on the map
            clickedMarker = findNearestMarker(markerId);

            if (clickedMarker != null) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .target(clickedMarker.getPosition())
                        .zoom(11.0F)
                        .build();

                map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                final Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    public CameraPosition lastPosition;

                    @Override
                    public void run() {
                        if (map.getCameraPosition().equals(lastPosition)) {
                            // One-shot listener: it clears itself when it fires, so later renders
                            // do not repeat the selection.
                            clusterRenderer.onClustersRenderedListener = new ClusterRenderer.OnClustersRenderedListener() {
                                @Override
                                public void rendered() {
                                    Handler handler = new Handler();
                                    Runnable runnable = new Runnable() {
                                        @Override
                                        public void run() {
                                            clusterRenderer.onClustersRenderedListener = null;
                                            Marker markerToSelect = findMarkerByClubId(markerId);
                                            if (markerToSelect != null) {
                                                moveToMarker(markerToSelect);
                                            } else {
                                                resumeClustering();
                                            }
                                        }
                                    };
                                    handler.postDelayed(runnable, 400);
                                }
                            };

                            clusterRenderer.update();
                        } else {
                            lastPosition = map.getCameraPosition();
                            handler.postDelayed(this, 200);
                        }
                    }
                };
                handler.postDelayed(runnable, 500);
            } else {
                // Reached when the club is not among the loaded markers or nothing is drawn.
                resumeClustering();
            }
        } else {
            moveToMarker(clickedMarker);
        }
    }

    /**
     * Pans to the marker at the current zoom and selects it at once; clustering is turned back on
     * only after the camera settles, with the first check 800 ms later.
     */
    private void moveToMarker(Marker marker) {
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLng(marker.getPosition());
        map.animateCamera(cameraUpdate);
        selectMarker(marker);

        final Handler handler = new Handler();
        Runnable runnable = new Runnable() {
            public CameraPosition lastPosition;

            @Override
            public void run() {
                if (map.getCameraPosition().equals(lastPosition)) {
                    clusterRenderer.clusteringEnabled = true;
                } else {
                    lastPosition = map.getCameraPosition();
                    handler.postDelayed(this, 200);
                }
            }
        };
        handler.postDelayed(runnable, 800);
    }

    /**
     * Clears any selection and lets camera moves reload clubs again.
     */
    void resumeClustering() {
        deselectMarker();
        clusterRenderer.clusteringEnabled = true;
    }

    /**
     * Create a slideAnimator moving the map upwards by the peek height
     */
    public final ValueAnimator createSlideAnimator() {
        return createSlideAnimator(-getPeekHeight());
    }

    /**
     * Create a slideAnimator, panning the camera by a given amount between 0 and the given distance
     */
    final ValueAnimator createSlideAnimator(float mapTranslationDistance) {
        ValueAnimator cameraAnimator = ValueAnimator.ofFloat(0, mapTranslationDistance);
        cameraAnimator.addUpdateListener(new ScrollAnimatorListener());
        cameraAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        cameraAnimator.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                clusterRenderer.clusteringEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Handler handler = new Handler();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        clusterRenderer.clusteringEnabled = true;
                    }
                };
                handler.postDelayed(runnable, 500);
            }
        });
        return cameraAnimator;
    }

    /**
     * Pans the map by the change in animated value since the previous update.
     */
    final class ScrollAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
        private float previousOffset = 0;

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float currentOffset = (float) animation.getAnimatedValue();
            float distance = previousOffset - currentOffset;
            CameraUpdate cameraUpdate = CameraUpdateFactory.scrollBy(0f, distance);
            map.moveCamera(cameraUpdate);
            previousOffset = currentOffset;
        }

    }

    /**
     * Adds a debounced reload on camera change, gated by clusteringEnabled.
     */
    final class ClubClusterRenderer extends ClusterRenderer<ClubMarkerItem> {
        /**
         * Created with the activity on the main thread, so refreshRunnable runs there.
         */
        public Handler handler = new Handler();
        boolean clusteringEnabled;
        private Runnable refreshRunnable = new Runnable() {
            @Override
            public void run() {
                loadClubs();
            }
        };

        public ClubClusterRenderer(Context context, GoogleMap map) {
            super(context, map);
        }

        /**
         * Each camera change cancels the pending reload and schedules a new one 250 ms later, so a
         * pan that fires changes every 100 ms loads clubs only once, 250 ms after the last change.
         */
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            if (clusteringEnabled) {
                handler.removeCallbacks(refreshRunnable);
                handler.postDelayed(refreshRunnable, 250);
            }
        }
    }

    /**
     * Queries the server for clubs inside the visible region with the current service filter. The
     * response is parsed and merged on the main thread: new clubs go into the algorithm and the
     * list, clubs outside the viewport are dropped, clusters are redrawn, and in states 0 or 7 the
     * list panel opens after 200 ms.
     */
    private void loadClubs() {
        // Get the coordinates of the current viewport
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;

        // Fetch clubs within the viewport
        clubsRequest = new SearchClubsRequest(Virtuagym.prefs.getSuperclubId(),
                bounds.northeast.latitude,
                bounds.southwest.latitude,
                bounds.northeast.longitude,
                bounds.southwest.longitude,
                services).build();

        // Replaces the stored call each time, so onSearchClicked can only cancel the most recent
        // request.
        clubsCall = OkHttpClientHolder.getClient().newCall(clubsRequest);
        clubsCall.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on OkHttp's callback thread; parsing and all list and map
                // changes are posted to the main looper, so these lists are only changed on the
                // main thread.
                final String body = response.body().string();
                response.body().close();

                Handler mainThreadHandler = new Handler(Looper.getMainLooper());
                mainThreadHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            ClubV1ApiResponse clubApiResponse = LoganSquare.parse(body, ClubV1ApiResponse.class);
                            List<ClubV1JsonModel> clubs = clubApiResponse.results;
                            // A club whose id is already in mCurrentClubMarkers is skipped; a new
                            // one is added to both the pending markers and the list rows, keeping
                            // the two lists aligned.
                            if (clubs != null) {
                                for (int i = 0; i < clubs.size(); i++) {
                                    ClubV1JsonModel clubJsonModel = clubs.get(i);
                                    boolean exists = false;
                                    for (int m = 0; m < mCurrentClubMarkers.size(); m++) {
                                        if (mCurrentClubMarkers.get(m).clubId == clubJsonModel.clubId) {
                                            exists = true;
                                            break;
                                        }
                                    }
                                    if (!exists) {
                                        mPendingClubMarkers.add(new ClubMarkerItem(clubJsonModel));
                                        mClubListItems.add(new ClubItem(clubJsonModel));
                                    }
                                }
                            }
                        } catch (IOException e) {
                            // A parse failure is only printed; the merge and pruning below still
                            // run with whatever was collected.
                            e.printStackTrace();
                        }

                        // Push markers to cluster manager
                        clusterRenderer.algorithmLock.writeLock().lock();
                        try {
                            clusterRenderer.algorithm.addItems(mPendingClubMarkers);
                        } finally {
                            clusterRenderer.algorithmLock.writeLock().unlock();
                        }

                        // The new items are now tracked as current and the staging list is emptied
                        // for the next response.
                        mCurrentClubMarkers.addAll(mPendingClubMarkers);
                        mPendingClubMarkers.clear();

                        // Remove markers out of viewport, except the selected one
                        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
                        for (int i = 0; i < mCurrentClubMarkers.size(); i++) {
                            ClubMarkerItem marker = mCurrentClubMarkers.get(i);
                            boolean isVisible = bounds.contains(marker.position);

                            if (!isVisible) {
                                // An off-screen club is kept when its position exactly equals the
                                // selected marker's position.
                                if (hasSelectedMarker()) {
                                    LatLng selectedPosition = selectedMarker.getPosition();
                                    LatLng markerPosition = marker.position;
                                    if (markerPosition.latitude == selectedPosition.latitude
                                            && markerPosition.longitude == selectedPosition.longitude) {
                                        continue;
                                    }
                                }
                                // The same index is passed to the algorithm and used for
                                // mClubListItems, relying on the list rows matching
                                // mCurrentClubMarkers order.
                                int removedIndex = mCurrentClubMarkers.indexOf(marker);
                                clusterRenderer.algorithmLock.writeLock().lock();
                                try {
                                    clusterRenderer.algorithm.removeItem(removedIndex);
                                } finally {
                                    clusterRenderer.algorithmLock.writeLock().unlock();
                                }

                                mCurrentClubMarkers.remove(marker);
                                mClubListItems.remove(removedIndex);
                                // Removal shifts later items down by one, so the index steps back
                                // to check the item that moved into this slot.
                                i--;
                            }
                        }

                        // Refresh the cluster rendering
                        clusterRenderer.update();
                        // The event carries this activity, so subscribers can fetch the refreshed
                        // rows through getClubListItems.
                        BusProvider.getBus().post(new ClubsUpdatedEvent());

                        final ClubFinderAnimator animator = ClubFinderAnimator.getInstance();

                        // State 0 opens the list and state 7 shows search results, each after 200
                        // ms; other states leave the panels as they are.
                        switch (ClubFinderState.getInstance().state) {
                            case 0:
                                new Handler().postDelayed(new OpenListRunnable(ClubFinderActivity.this, animator), 200);
                                break;
                            case 7:
                                new Handler().postDelayed(new SearchResultListRunnable(ClubFinderActivity.this, animator), 200);
                                break;
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    /**
     * Returns the live list, not a copy, so changes made by loadClubs show through the returned
     * reference.
     */
    public static List getClubListItems(ClubFinderActivity activity) {
        return activity.mClubListItems;
    }

    /**
     * A quarter of the screen height in pixels, e.g. 1920 gives 480; an IllegalStateException from
     * reading resources gives 0.
     */
    final float getPeekHeight() {
        try {
            DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
            return displayMetrics.heightPixels / 4f;
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    /**
     * Returns null when the club is not loaded or no drawn marker sits at its exact coordinates;
     * otherwise returns the first matching marker.
     */
    private Marker findMarkerByClubId(long clubId) {
        for (int i = 0; i < mCurrentClubMarkers.size(); i++) {
            ClubMarkerItem marker = mCurrentClubMarkers.get(i);
            if (marker.clubId == clubId) {
                Collection<Marker> allMarkers = Collections.unmodifiableCollection(clusterRenderer.markerCollection.markers);
                ArrayList<Marker> allMarkersArray = new ArrayList(allMarkers);
                for (int m = 0; m < allMarkersArray.size(); m++) {
                    LatLng clubMarkerLatLng = marker.position;
                    LatLng markerLatLng = allMarkersArray.get(m).getPosition();
                    if (clubMarkerLatLng.latitude == markerLatLng.latitude
                            && clubMarkerLatLng.longitude == markerLatLng.longitude) {
                        Marker markerToReturn = allMarkersArray.get(m);
                        return markerToReturn;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Finds the marker closest to the club with the given id.
     */
    private Marker findNearestMarker(long clubId) {
        for (int i = 0; i < mCurrentClubMarkers.size(); i++) {
            ClubMarkerItem marker = mCurrentClubMarkers.get(i);
            if (marker.clubId == clubId) {
                Collection<Marker> markers = Collections.unmodifiableCollection(clusterRenderer.allMarkerCollection.markers);
                ArrayList<Marker> availableMarkers = new ArrayList(markers);

                Marker nearestMarker = null;
                Float smallestDistance = null;

                for (int m = 0; m < availableMarkers.size(); m++) {
                    LatLng clubMarkerLatLng = marker.position;
                    LatLng availableMarkerLatLng = availableMarkers.get(m).getPosition();

                    float[] results = new float[1];
                    Location.distanceBetween(clubMarkerLatLng.latitude, clubMarkerLatLng.longitude,
                            availableMarkerLatLng.latitude, availableMarkerLatLng.longitude, results);

                    if (smallestDistance == null || results[0] < smallestDistance) {
                        smallestDistance = results[0];
                        nearestMarker = availableMarkers.get(m);
                    }
                }
                return nearestMarker;
            }
        }
        return null;
    }

    /**
     * Only one marker is selected at a time: the old one gets the default icon back before the new
     * one gets the selected icon and is passed to the renderer.
     */
    private void selectMarker(Marker marker) {
        // Deselect the selected marker
        deselectMarker();

        // Make the new marker the selected marker
        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.club_marker_selected);
        setMarkerIcon(marker, markerIcon);
        selectedMarker = marker;

        // Let the renderer know about the selected marker
        clusterRenderer.selectMarker(marker);
    }

    /**
     * Deselect the selected marker
     */
    private void deselectMarker() {
        if (hasSelectedMarker()) {
            BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.club_marker_default);
            setMarkerIcon(selectedMarker, markerIcon);
            selectedMarker = null;
        }
    }

    private static void setMarkerIcon(Marker marker, BitmapDescriptor icon) {
        // Set the icon of the marker; failures are only printed.
        try {
            marker.setIcon(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final boolean hasSelectedMarker() {
        return selectedMarker != null;
    }

    /**
     * Wraps the clicked ClubMarkerItem. As a non-static inner class, each instance is tied to an
     * activity instance.
     */
    public final class ClubMarkerClickedEvent {
        public ClubMarkerItem item;

        public ClubMarkerClickedEvent(ClubMarkerItem item) {
            this.item = item;
        }
    }

    /**
     * Posted at the end of every successful loadClubs response; it carries no data other than the
     * enclosing activity.
     */
    public final class ClubsUpdatedEvent {
        public final ClubFinderActivity activity = ClubFinderActivity.this;
    }
}
