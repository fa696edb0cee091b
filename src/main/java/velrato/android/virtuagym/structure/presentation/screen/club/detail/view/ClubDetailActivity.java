/*
 * Hosts the club detail screen and implements the presenter's View by showing, hiding and filling
 * four cards: contact, opening hours, location and services. onCreate inflates the layout, injects
 * dependencies and attaches this activity and the location card to their presenters. onResume
 * starts loading the current club, whose result OnClubLoaded pushes back through the View methods,
 * and onPause cancels that load. Each lifecycle callback it overrides, plus saved state, is
 * forwarded to the location card's MapView, and views are looked up through a lazily built id
 * cache.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.detail.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;

import velrato.shared.ui.res.R.id;
import velrato.android.common.structure.data.RxUtils;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.club.ClubQuery;
import velrato.android.common.structure.domain.model.club.Club;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar;
import velrato.android.virtuagym.club.ui.clubDetail.ClubDetailOpeningHours;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.ClubDetailPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.presenter.OnClubLoaded;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.AccountClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ClubContactPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ContactDetailClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.ContactOptionsClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.contact.NavigationClickListener;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationPresenter;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.openinghours.ClubOpeninghoursItem;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesBindRunnable;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesCard;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.services.ClubServicesModel;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import rx.Single;
import rx.Subscription;

public final class ClubDetailActivity extends BaseActivity implements ClubDetailPresenter.View {
    /**
     * Single shared instance through which callers reach createIntent.
     */
    public static final Companion Companion = new Companion((byte) 0);
    /**
     * Filled by injection in onCreate; every method that reads it throws
     * UninitializedPropertyAccessException if injection has not run.
     */
    public ClubDetailPresenter presenter;
    /**
     * Lazily created map from view id to the view found for it; see findCachedView.
     */
    private HashMap viewCache;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated first because every findCachedView call below searches this layout.
        setContentView(R.layout.activity_club_details);
        // Injection fills presenter; the wiring at the end of this method reads it and throws if
        // it is still unset.
        ComponentFactory.createActivityComponent(this).inject(this);
        // The layout's toolbar becomes the action bar; its title is set only when
        // getSupportActionBar returns non-null.
        setSupportActionBar((BrandAwareToolbar) findCachedView(id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.club_info);
        }
        displayBackArrow((BrandAwareToolbar) findCachedView(id.toolbar));
        // MapView needs the activity's lifecycle forwarded to it, starting with onCreate and the
        // saved state; the overridden callbacks below do the same for the map.
        ClubLocationCard clubLocationCard = (ClubLocationCard) findCachedView(id.club_location_card);
        ((MapView) clubLocationCard.findCachedViewById(id.map)).onCreate(savedInstanceState);
        ClubLocationPresenter clubLocationPresenter = clubLocationCard.presenter;
        if (clubLocationPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubLocationPresenter.ClubLocationView view = clubLocationCard;
        Intrinsics.checkParameterIsNotNull(view, "view");
        // Links the location card to its presenter as that presenter's view.
        clubLocationPresenter.view = view;
        ClubDetailPresenter clubDetailPresenter = this.presenter;
        if (clubDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubDetailActivity clubDetailActivity = this;
        Intrinsics.checkParameterIsNotNull(clubDetailActivity, "view");
        // Attaching the view here, before onResume subscribes, lets OnClubLoaded reach it when the
        // club arrives.
        clubDetailPresenter.view = clubDetailActivity;
    }

    @Override
    public final void onStart() {
        super.onStart();
        ((MapView) ((ClubLocationCard) findCachedView(id.club_location_card)).findCachedViewById(id.map)).onStart();
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((MapView) ((ClubLocationCard) findCachedView(id.club_location_card)).findCachedViewById(id.map)).onResume();
        ClubDetailPresenter clubDetailPresenter = this.presenter;
        if (clubDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubQuery clubQuery = clubDetailPresenter.clubRepository;
        if (clubQuery == null) {
            Intrinsics.throwUninitializedPropertyAccessException("clubRepository");
        }
        // Each onResume subscribes anew, so the cards are rebuilt every time the activity comes
        // back to the foreground.
        Single<Club> primaryClub = clubQuery.loadCurrent();
        // The Kotlin check throws if loadCurrent returns null rather than a Single.
        Intrinsics.checkExpressionValueIsNotNull(primaryClub, "clubRepository.findPrimaryClub()");
        Subscription subscribe = RxUtils.subscribe(RxUtils.applySchedulers(primaryClub), (Function1) new OnClubLoaded(clubDetailPresenter));
        // Adding the subscription to the presenter's set lets onPause cancel it, so a club that
        // arrives after pause is not pushed into the view.
        clubDetailPresenter.subscriptions.add(subscribe);
    }

    @Override
    public final void onPause() {
        super.onPause();
        ((MapView) ((ClubLocationCard) findCachedView(id.club_location_card)).findCachedViewById(id.map)).onPause();
        ClubDetailPresenter clubDetailPresenter = this.presenter;
        if (clubDetailPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        // clear() unsubscribes the pending load but leaves the composite usable for the next
        // onResume; unsubscribe() would instead make every later addition unsubscribe at once.
        clubDetailPresenter.subscriptions.clear();
    }

    @Override
    public final void onStop() {
        super.onStop();
        ((MapView) ((ClubLocationCard) findCachedView(id.club_location_card)).findCachedViewById(id.map)).onStop();
    }

    /**
     * Map state is saved into the same bundle that onCreate later passes to the map.
     */
    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ((MapView) ((ClubLocationCard) findCachedView(id.club_location_card)).findCachedViewById(id.map)).onSaveInstanceState(outState);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ((MapView) ((ClubLocationCard) findCachedView(id.club_location_card)).findCachedViewById(id.map)).onDestroy();
    }

    @Override
    public final void finish() {
        super.finish();
        // Plays the slide-out-to-the-right animation on every path that finishes this screen.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    /**
     * Runs on each club load, so on every onResume the contact card is rebound and its four click
     * listeners replaced.
     */
    @Override
    public final void setContact(ClubContactItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubContactCard clubContactCard = (ClubContactCard) findCachedView(id.club_contact_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubContactPresenter clubContactPresenter = clubContactCard.presenter;
        if (clubContactPresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
        }
        ClubContactPresenter.ClubContactView view = clubContactCard;
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The contact presenter keeps the card as its view together with the item, and each step
        // below reads both back from those fields, throwing if either is unset.
        clubContactPresenter.view = view;
        clubContactPresenter.item = item;
        ClubContactPresenter.ClubContactView view2;
        view2 = clubContactPresenter.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        ClubContactItem clubContactItem = clubContactPresenter.item;
        if (clubContactItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        view2.loadIcon(clubContactItem.imageUrl);
        view = clubContactPresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clubContactItem = clubContactPresenter.item;
        if (clubContactItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // The item's id field is passed as the icon's background color.
        view.setIconBackgroundColor(clubContactItem.id);
        view = clubContactPresenter.view;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        clubContactItem = clubContactPresenter.item;
        if (clubContactItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        view.setName(clubContactItem.name);
        clubContactItem = clubContactPresenter.item;
        if (clubContactItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // obj is non-null when at least one of email, website, phone or Facebook is present; e.g.
        // a club with only a phone still shows the contact container, while one with none hides
        // it.
        Object obj = (!clubContactItem.hasEmail() && !clubContactItem.hasWebsite() && !clubContactItem.hasPhone() && !clubContactItem.hasFacebook()) ? null : 1;
        ClubContactPresenter.ClubContactView view3;
        if (obj != null) {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.showContactContainer();
        } else {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.hideContactContainer();
        }
        clubContactItem = clubContactPresenter.item;
        if (clubContactItem == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
        }
        // isEnabled alone decides the schedule row, independent of the contact channels above.
        if (clubContactItem.isEnabled) {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.showScheduleContainer();
        } else {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.hideScheduleContainer();
        }
        ProfileHelper profileHelper = clubContactPresenter.interactor;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        // A profile with coaching features hides both the my-club-account row and the bottom
        // action bar, and every other profile shows both; the click listeners set after this are
        // attached whichever rows are hidden.
        if (profileHelper.hasCoachingFeatures()) {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.hideMyClubAccountContainer();
        } else {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.showMyClubAccountContainer();
        }
        profileHelper = clubContactPresenter.interactor;
        if (profileHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("userDetails");
        }
        if (profileHelper.hasCoachingFeatures()) {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.hideActionBar();
        } else {
            view3 = clubContactPresenter.view;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view3.showActionBar();
        }
        ((RelativeLayout) clubContactCard.findCachedViewById(id.club_contact_container)).setOnClickListener(new ContactOptionsClickListener(clubContactCard));
        ((RelativeLayout) clubContactCard.findCachedViewById(id.club_schedule_container)).setOnClickListener(new ContactDetailClickListener(clubContactCard));
        ((RelativeLayout) clubContactCard.findCachedViewById(id.club_my_club_account_container)).setOnClickListener(new NavigationClickListener(clubContactCard));
        ((RelativeLayout) clubContactCard.findCachedViewById(id.bottom_action_bar)).setOnClickListener(new AccountClickListener(clubContactCard));
    }

    @Override
    public final void showOpeningHours() {
        ClubOpeninghoursCard clubOpeninghoursCard = (ClubOpeninghoursCard) findCachedView(id.club_openinghours_card);
        Intrinsics.checkExpressionValueIsNotNull(clubOpeninghoursCard, "club_openinghours_card");
        clubOpeninghoursCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideOpeningHours() {
        ClubOpeninghoursCard clubOpeninghoursCard = (ClubOpeninghoursCard) findCachedView(id.club_openinghours_card);
        Intrinsics.checkExpressionValueIsNotNull(clubOpeninghoursCard, "club_openinghours_card");
        // GONE rather than INVISIBLE, so a hidden card takes no space in the scroll view.
        clubOpeninghoursCard.setVisibility(View.GONE);
    }

    /**
     * OnClubLoaded calls this only after showOpeningHours, when the club has opening periods.
     */
    @Override
    public final void setOpeningHours(ClubOpeninghoursItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ClubOpeninghoursCard clubOpeninghoursCard = (ClubOpeninghoursCard) findCachedView(id.club_openinghours_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Look up the opening hours view through the card's view cache
        int openingHoursId = id.club_opening_hours;
        // The cache lives on the card itself; the view found for the id must be a
        // ClubDetailOpeningHours or the cast below throws ClassCastException.
        if (clubOpeninghoursCard._$_findViewCache == null) {
            clubOpeninghoursCard._$_findViewCache = new HashMap<>();
        }
        View openingHoursView = (View) clubOpeninghoursCard._$_findViewCache.get(openingHoursId);
        if (openingHoursView == null) {
            openingHoursView = clubOpeninghoursCard.findViewById(openingHoursId);
            clubOpeninghoursCard._$_findViewCache.put(openingHoursId, openingHoursView);
        }
        ((ClubDetailOpeningHours) openingHoursView).setOpeningPeriods(item.openingPeriods, item.title);
    }

    @Override
    public final void showLocation() {
        ClubLocationCard clubLocationCard = (ClubLocationCard) findCachedView(id.club_location_card);
        Intrinsics.checkExpressionValueIsNotNull(clubLocationCard, "club_location_card");
        clubLocationCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideLocation() {
        ClubLocationCard clubLocationCard = (ClubLocationCard) findCachedView(id.club_location_card);
        Intrinsics.checkExpressionValueIsNotNull(clubLocationCard, "club_location_card");
        clubLocationCard.setVisibility(View.GONE);
    }

    /**
     * OnClubLoaded calls this only after both coordinates parsed, right after showLocation.
     */
    @Override
    public final void setLocation(ClubLocationItem item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((ClubLocationCard) findCachedView(id.club_location_card)).setData(item);
    }

    @Override
    public final void showServices() {
        ClubServicesCard clubServicesCard = (ClubServicesCard) findCachedView(id.club_services_card);
        Intrinsics.checkExpressionValueIsNotNull(clubServicesCard, "club_services_card");
        clubServicesCard.setVisibility(View.VISIBLE);
    }

    @Override
    public final void hideServices() {
        ClubServicesCard clubServicesCard = (ClubServicesCard) findCachedView(id.club_services_card);
        Intrinsics.checkExpressionValueIsNotNull(clubServicesCard, "club_services_card");
        clubServicesCard.setVisibility(View.GONE);
    }

    @Override
    public final void setServices(ClubServicesModel item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // Binding the grid is deferred 400 ms through the RecyclerView's postDelayed, while the
        // scroll view jumps back to the top at once, so the scroll happens before the services
        // appear.
        ClubServicesCard clubServicesCard = (ClubServicesCard) findCachedView(id.club_services_card);
        Intrinsics.checkParameterIsNotNull(item, "item");
        ((RecyclerView) clubServicesCard.findCachedViewById(id.club_services_grid)).postDelayed(new ClubServicesBindRunnable(clubServicesCard, item), 400);
        ((ScrollView) findCachedView(id.scroll_view)).smoothScrollTo(0, 0);
    }

    /**
     * Searches the hierarchy only on a cache miss, with ids boxed as Integer keys. A null result
     * is stored too, but get then returns null again, so an id that is not found is searched on
     * every call.
     */
    private View findCachedView(int viewId) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }

        public static Intent createIntent(Context context) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Explicit intent with no extras, so the screen shows the club that loadCurrent
            // returns rather than one chosen by the caller.
            return new Intent(context, ClubDetailActivity.class);
        }
    }
}
