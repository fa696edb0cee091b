/*
 * Shows one club's details inside the club finder: a collapsing toolbar with a cover image above a
 * two-column grid whose first item is a full-width header. The fragment is on the shared Otto bus
 * from onCreate to onDestroy. During that time, list and marker click events set club and
 * clubDetail and refill the adapter, and header click events open maps, email, phone, web pages or
 * a classes fragment. Adding a club sends an OkHttp request; on success it starts a settings sync,
 * waits for it, reloads the club and updates the header on the main thread. Rx subscriptions made
 * along the way sit in one list and are ended together.
 */
package velrato.android.virtuagym.club.ui.clubFinder.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.squareup.otto.Subscribe;

import velrato.android.common.structure.data.BusProvider;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.analytics.event.ScreenEvent;
import velrato.android.common.structure.data.logging.ErrorLogger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.club.jsonmodel.ClubV1JsonModel;
import velrato.android.common.structure.domain.club.ClubLoader;
import velrato.android.common.structure.domain.sync.SyncBus;
import velrato.android.common.structure.domain.sync.SyncService;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.domain.sync.SyncTypeListener;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.club.api.SetCurrentClubRequest;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetail;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailAdapter;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailHeaderViewHolder;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderActivity;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderAnimator;
import velrato.android.virtuagym.club.ui.clubFinder.ClubFinderState;
import velrato.android.virtuagym.club.ui.clubFinder.classes.ClassesFragment;
import velrato.android.virtuagym.club.ui.clubFinder.list.ClubItemHolder;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.network.OkHttpClientHolder;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.ExternalIntentLauncher;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;
import velrato.android.virtuagym.ui.BackStackTracker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

import rx.Subscription;
import rx.functions.Action1;

public class ClubFinderClubDetail extends Fragment {
    /**
     * None of the code here assigns these public fields; onCreate passes the fragment to the
     * screen component's inject call before any view is built.
     */
    public SyncBus syncBus;
    public ExternalIntentLauncher contactInfoHelper;
    public ImageLoader imageLoader;
    public ClubLoader clubLoader;
    public AnalyticsTracker analyticsTracker;
    public SyncServiceStarter syncServiceStarter;
    public ProfileHelper profileHelper;
    /**
     * ButterKnife fills these views in onCreateView, so they are null before then, even though bus
     * events can already arrive after onCreate.
     */
    @BindView(R.id.club_detail_list)
    RecyclerView mClubDetailList;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.coordinator)
    ClubFinderClubDetailCoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.cover_image)
    ImageView mCoverImage;
    /**
     * Holds the Rx subscriptions from the add-club flow. unsubscribeAll ends and clears them on
     * destroy and after the club reload delivers a value.
     */
    List<Subscription> subscriptions = new ArrayList<>();
    /**
     * club and clubDetail are set together by the list and marker click handlers. The add-club and
     * state-change handlers read them, so they expect a club to have been picked first.
     */
    ClubV1JsonModel club;
    ClubDetailAdapter clubDetailAdapter;
    ClubDetail clubDetail;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration lasts from here to onDestroy, longer than the view, so handlers that
        // touch views rely on onCreateView having run.
        BusProvider.getBus().register(this);
        ComponentFactory.createScreenComponent(getActivity()).inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_club_detail, container, false);

        ButterKnife.bind(this, rootView);
        ButterKnife.bind(rootView, rootView);

        // 4D hex alpha is about 30% opacity black, which darkens the collapsed toolbar over the
        // cover. The status bar scrim is fully transparent.
        mCollapsingToolbarLayout.setContentScrimColor(Color.parseColor("#4D000000"));
        mCollapsingToolbarLayout.setStatusBarScrimColor(Color.TRANSPARENT);

        // The status bar margin step runs only on KitKat and later; older versions keep the
        // toolbar's layout margin.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // push the toolbar below the status bar
            CollapsingToolbarLayout.LayoutParams toolbarLayoutParams =
                    (CollapsingToolbarLayout.LayoutParams) mToolbar.getLayoutParams();

            // Looks up the platform's status bar height dimension by name. An id of 0 means it was
            // not found, and the margin falls back to 0.
            int statusBarId = getResources().getIdentifier("status_bar_height", "dimen", "android");

            if (statusBarId > 0) {
                toolbarLayoutParams.topMargin = getResources().getDimensionPixelSize(statusBarId);
            } else {
                toolbarLayoutParams.topMargin = 0;
            }

            mToolbar.setLayoutParams(toolbarLayoutParams);
        }

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // keyline1 is the inset applied to every non-header cell by the decoration below.
        final int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.keyline1);

        mClubDetailList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Position 0 is taken as the header. Odd positions sit in the left column and get
                // a left inset; even positions sit in the right column and get a right inset. With
                // a keyline of 16px, position 1 gets left 16, top 16, right 0, and position 2 gets
                // left 0, top 16, right 16.
                int childPosition = parent.getChildPosition(view);

                // Add spacing between two rows
                if (childPosition == 0) { // The header gets no spacing
                    outRect.top = 0;
                    outRect.right = 0;
                    outRect.left = 0;
                    outRect.bottom = 0;
                } else if (childPosition % 2 == 0) {
                    outRect.left = 0;
                    outRect.top = dimensionPixelSize;
                    outRect.right = dimensionPixelSize;
                } else {
                    outRect.left = dimensionPixelSize;
                    outRect.right = 0;
                    outRect.top = dimensionPixelSize;
                }
            }
        });

        final GridLayoutManager manager = new GridLayoutManager(getActivity(), 2);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header positions take both spans so they fill a row; every other item takes one
                // span, giving two per row. clubDetailAdapter is assigned below, but the lookup
                // reads the field only during layout, when it is already set.
                return clubDetailAdapter.isHeaderPosition(position) ? manager.getSpanCount() : 1;
            }
        });
        mClubDetailList.setLayoutManager(manager);
        clubDetailAdapter = new ClubDetailAdapter();


        mClubDetailList.setAdapter(clubDetailAdapter);
        // Gives the shared ClubFinderAnimator instance a reference to this fragment's coordinator
        // layout.
        ClubFinderAnimator.getInstance().detailLayout = mCoordinatorLayout;

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Subscriptions are ended before unregistering, so pending sync and club-load callbacks
        // stop once the fragment is destroyed.
        unsubscribeAll();
        BusProvider.getBus().unregister(this);
    }

    /**
     * Unsubscribes each subscription that is still active, then empties the list so later add-club
     * calls start from an empty list.
     */
    final void unsubscribeAll() {
        for (Subscription subscription : subscriptions) {
            if (!subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
        }
        subscriptions.clear();
    }

    @Subscribe
    public void onAddressClicked(ClubDetailHeaderViewHolder.LocationItem locationItem) {
        ClubLocationItem clubLocationItem = locationItem.clubLocationItem;
        LatLng latLng = clubLocationItem.latLng;
        String clubAddress = clubLocationItem.clubAddress;
        // Builds a geo URI from the coordinates with the address appended as is as the query. For
        // example, 52.37, 4.89 and "Main St 1" give geo:52.37,4.89?q=Main St 1.
        Uri uri = Uri.parse("geo:" + latLng.latitude + "," + latLng.longitude + "?q=" + clubAddress);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an activity,
        // and the launch goes through the helper's context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Limits the intent to the Google Maps app package.
        intent.setPackage("com.google.android.apps.maps");
        contactInfoHelper.context.startActivity(intent);
    }

    @Subscribe
    public void onContactInfoEmailClicked(ClubDetailHeaderViewHolder.EmailItem emailItem) {
        contactInfoHelper.sendEmailIntent(emailItem.email, null, null);
    }

    @Subscribe
    public void onContactInfoPhoneClicked(ClubDetailHeaderViewHolder.PhoneItem phoneItem) {
        contactInfoHelper.dialPhone(phoneItem.phone);
    }

    @Subscribe
    public void onContactInfoWebsiteClicked(ClubDetailHeaderViewHolder.WebsiteItem websiteItem) {
        contactInfoHelper.openWebUrl(websiteItem.website);
    }

    @Subscribe
    public void onClubScheduleClicked(ClubDetailHeaderViewHolder.ClassesLinkItem classesItem) {
        ClassesFragment fragment = ClassesFragment.newInstance(classesItem.classesLink);
        // The classes fragment is added over this one in the club_finder container rather than
        // replacing it, so this detail stays underneath. Its back stack entry is named after the
        // fragment class.
        getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(
                fragment.getClass().getSimpleName()).add(R.id.club_finder, fragment).commit();
        // state 6: the club's classes are shown on top of the detail
        ClubFinderState.getInstance().setState(6);
    }

    @Subscribe
    public void onClubFacebookPageClicked(ClubDetailHeaderViewHolder.FacebookPageItem facebookPageItem) {
        contactInfoHelper.openWebUrl(facebookPageItem.facebookPageUrl);
    }

    @Subscribe
    public void onAddToMyClubsClicked(ClubDetailHeaderViewHolder.AddToMyClubsItem addToMyClubsItem) {
        // The value from the static ProfileHelper.getMemberId is passed as the request's second
        // argument, after the selected club's id.
        long currentClubId = ProfileHelper.getMemberId();
        Request request = new SetCurrentClubRequest(club.clubId, currentClubId).build();

        // enqueue runs the call asynchronously, and OkHttp invokes these callbacks on a background
        // thread. That is why the view changes further down are posted to the main looper.
        OkHttpClientHolder.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                StringBuilder sb = new StringBuilder();
                sb.append("Failure : ");
                sb.append(call.request().url().toString());
            }

            @Override
            public void onResponse(Call call, Response response) {
                StringBuilder sb = new StringBuilder();
                sb.append("Response : ");
                sb.append(response.code());
                sb.append(" : ");
                sb.append(response.message());
                // isSuccessful covers HTTP 200 to 299. Only then is CLUB_ADD tracked, a settings
                // sync started, and a listener registered for the end of that sync.
                if (response.isSuccessful()) {
                    ActionAnalyticsEvent actionAnalyticsEvent =
                            new ActionAnalyticsEvent(ActionEvent.CLUB_ADD, clubDetail.name);
                    analyticsTracker.track(actionAnalyticsEvent);

                    syncServiceStarter.startSync(SyncService.SyncType.SETTINGS_SYNC);

                    // The id is copied now, so the reload uses the club that was added even if
                    // another club is selected before the sync ends.
                    final int clubId = club.clubId;
                    subscriptions.add(SyncBus.onSyncFinished(new SyncTypeListener() {
                        @Override
                        public void onSyncMatched() {
                            subscriptions.add(clubLoader.loadClub(clubId).subscribe(new Action1() {
                                @Override
                                public void call(Object o) {
                                    // Loader callbacks may arrive off the main thread, and the
                                    // header views must be changed on it.
                                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The header is adapter position 0.
                                            // findViewHolderForAdapterPosition returns null when
                                            // that row is not laid out, for example after
                                            // scrolling it away; then only the CLUB_SWITCH event
                                            // is sent.
                                            ClubDetailHeaderViewHolder headerViewHolder =
                                                    (ClubDetailHeaderViewHolder) mClubDetailList.findViewHolderForAdapterPosition(0);

                                            if (headerViewHolder != null) {
                                                Button addToMyClubsButton = headerViewHolder.itemView.findViewById(R.id.club_detail_add_to_my_clubs);
                                                addToMyClubsButton.setVisibility(View.GONE);
                                                LinearLayout classesContainer = headerViewHolder.itemView.findViewById(R.id.club_schedule_container);
                                                classesContainer.setVisibility(View.VISIBLE);

                                                if (profileHelper.hasCoachingFeatures()) {
                                                    headerViewHolder.hideAccountContainer();
                                                }
                                            }

                                            ActionAnalyticsEvent actionAnalyticsEvent =
                                                    new ActionAnalyticsEvent(ActionEvent.CLUB_SWITCH, clubDetail.name);
                                            analyticsTracker.track(actionAnalyticsEvent);
                                        }
                                    });
                                    // Runs right after posting, before the Runnable executes. It
                                    // ends both the sync listener and this load subscription, so a
                                    // later sync does not repeat the header update.
                                    unsubscribeAll();
                                }
                            }, new ErrorLogger()));
                        }
                    }));
                }
            }
        });
    }

    @Subscribe
    public void OnClubListItemClicked(ClubItemHolder clubItemHolder) {
        // The same model is kept raw for its clubId and wrapped in a ClubDetail for display.
        club = clubItemHolder.item.model;
        clubDetail = new ClubDetail(clubItemHolder.item.model);
        showClub(clubDetail);
    }

    @Subscribe
    public void onClubMarkerClicked(ClubFinderActivity.ClubMarkerClickedEvent event) {
        club = event.item.club;
        clubDetail = new ClubDetail(club);
        showClub(clubDetail);
    }

    @Subscribe
    public void onClubFinderStateChanged(ClubFinderState.StateChangedEvent event) {
        // state 5: the club detail is shown
        if (!isDetached() && event.state == 5) {
            // The previous club's cover is cleared first, so a club without an image URL shows no
            // stale picture.
            mCoverImage.setImageDrawable(null);

            // A cover is requested only when clubDetail.website is non-empty. The image is loaded
            // from that string at the CLUB_IMAGE_300_120 thumbnail size, centre-cropped and fitted
            // to the view.
            if (!TextUtils.isEmpty(clubDetail.website)) {
                String imageUrl = clubDetail.website;
                imageLoader.loadThumbnail(imageUrl, ThumbnailSize.CLUB_IMAGE_300_120)
                        .centerCrop()
                        .fit()
                        .into(mCoverImage);
            }
        }
    }

    @Subscribe
    public void onBackStackPopped(BackStackTracker.BackStackChangedEvent event) {
        ClubFinderAnimator.getInstance();
        ClubFinderState clubFinderState = ClubFinderState.getInstance();

        // leaving the classes screen returns to the club detail
        if (clubFinderState.state == 6) {
            clubFinderState.setState(5);
        }

        if (clubFinderState.state == 5) {
            clubFinderState.getPreviousState();
        }
    }

    private void showClub(ClubDetail clubDetail) {
        // The adapter gets the parameter while the title reads the field. Both callers assign the
        // field and then pass it, so the two are the same object.
        clubDetailAdapter.setClub(clubDetail);
        mCollapsingToolbarLayout.setTitle(this.clubDetail.name);

        // A club with no services gets the secondary screen background; any other club gets a
        // white one.
        if (clubDetail.services.size() == 0) {
            mClubDetailList.setBackgroundResource(R.color.bg_screen_secondary);
        } else {
            mClubDetailList.setBackgroundResource(android.R.color.white);
        }

        // A CLUB_DETAIL screen event is sent each time a club is shown, named after that club.
        ScreenAnalyticsEvent screenAnalyticsEvent = new ScreenAnalyticsEvent(ScreenEvent.CLUB_DETAIL, clubDetail.name);
        analyticsTracker.track(screenAnalyticsEvent);
    }
}
