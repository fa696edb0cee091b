/*
 * Fills a list whose first row is a club header and whose remaining rows are the club's services,
 * one per entry. setClub stores the club and redraws everything; until then the list is empty.
 * Binding the header reads the club, stored preferences and the database to decide which sections
 * show, and wires click listeners that post events on the bus. Service rows map position p to
 * service p-1 and build each icon URL from the static host that sessionStore supplies.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import velrato.android.common.VelratoAppBase;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.model.club.service.ClubService;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.ArrayList;
import java.util.List;

public final class ClubDetailAdapter extends RecyclerView.Adapter {
    /**
     * Null until setClub; getItemCount returns 0 while it is null, so no bind runs without a club.
     */
    private ClubDetail club;
    /**
     * Supplies the static hostname used for service icon URLs; read only when binding service
     * rows.
     */
    public ServerUrls sessionStore;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Injection runs on every holder creation, so it has happened before any bind reads
        // sessionStore.
        ComponentFactory.createAppComponent(VelratoAppBase.instance).inject(this);
        // View type 0 is the header (position 0) and anything else a service row, matching
        // getItemViewType.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.view_holder_club_detail_header, parent, false);
            return new ClubDetailHeaderViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.view_holder_club_detail_service_item, parent, false);
            return new ServiceViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both holder types extend ClubDetailViewHolder, so this cast holds for every row.
        final ClubDetailViewHolder clubDetailViewHolder = (ClubDetailViewHolder) holder;

        if (isHeaderPosition(position)) {
            final ClubDetailHeaderViewHolder headerHolder = (ClubDetailHeaderViewHolder) clubDetailViewHolder;
            final ClubDetail club = this.club;

            // The add button hides when the club is the stored primary club or is already found in
            // the local database by id.
            boolean isCurrentClub = club.clubId == Virtuagym.prefs.getPrimaryClub();
            boolean isClubInMyClubsList = Virtuagym.database.findById(club.clubId) != null;

            if (isCurrentClub || isClubInMyClubsList) {
                headerHolder.itemView.findViewById(R.id.club_detail_add_to_my_clubs).setVisibility(View.GONE);
            } else {
                headerHolder.itemView.findViewById(R.id.club_detail_add_to_my_clubs).setVisibility(View.VISIBLE);
                int primaryColor = Virtuagym.getPrimaryColor(headerHolder.itemView.getContext());

                // SRC_ATOP tints the button's background drawable with the app's primary colour
                // while keeping its shape.
                headerHolder.itemView.findViewById(R.id.club_detail_add_to_my_clubs)
                        .getBackground()
                        .setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP);

                headerHolder.itemView.findViewById(R.id.club_detail_add_to_my_clubs).setOnClickListener(
                        new AddToMyClubsClickListener(headerHolder));
            }

            // Without an address the whole address row is hidden and gets no listener, so no
            // location event can be posted for it.
            if (!TextUtils.isEmpty(club.address)) {
                ((TextView) headerHolder.itemView.findViewById(R.id.club_address)).setText(club.address);
                headerHolder.itemView.findViewById(R.id.club_address_container).setOnClickListener(
                        new AddressClickListener(headerHolder, club));
            } else {
                headerHolder.itemView.findViewById(R.id.club_address_container).setVisibility(View.GONE);
            }

            // With opening periods, today's hours show in the header and the full list in the
            // dropdown; the container gets a FlipToggleClickListener over the dropdown and its
            // toggle icon.
            if (club.openingHours.hasOpeningPeriods()) {
                ((TextView) headerHolder.itemView.findViewById(R.id.club_opening_hours_today)).setText(
                        club.openingHours.getOpeningHoursToday());

                ((ClubDetailOpeningHours) headerHolder.itemView.findViewById(R.id.club_opening_hours_dropdown))
                        .setOpeningPeriods(club.openingHours.periods, club.openingHoursInfo);

                headerHolder.itemView.findViewById(R.id.club_opening_hours_container).setOnClickListener(
                        new FlipToggleClickListener(
                                (ClubDetailOpeningHours) headerHolder.itemView.findViewById(R.id.club_opening_hours_dropdown),
                                (ImageView) headerHolder.itemView.findViewById(R.id.club_opening_hours_toggle_icon)));

                // Tapping the dropdown itself forwards to the container, so tapping the list acts
                // like tapping the container.
                headerHolder.itemView.findViewById(R.id.club_opening_hours_dropdown).setOnClickListener(
                        new OpeningHoursClickListener(headerHolder));
            } else {
                headerHolder.itemView.findViewById(R.id.club_opening_hours_container).setVisibility(View.GONE);
            }

            // The contact section hides only when email, website and phone are all missing.
            if (!club.hasEmail() && !club.hasWebsite() && !club.hasPhone()) {
                headerHolder.itemView.findViewById(R.id.club_contact_info_container).setVisibility(View.GONE);
            } else {
                // Collects only the rows that have data, in email, phone, website order, for the
                // expand listener on the contact header to act on.
                List<LinearLayout> clubInfoContainers = new ArrayList<>();
                if (club.hasEmail()) {
                    clubInfoContainers.add((LinearLayout) headerHolder.itemView.findViewById(R.id.club_email_container));
                    ((TextView) headerHolder.itemView.findViewById(R.id.club_email)).setText(club.email);

                    headerHolder.itemView.findViewById(R.id.club_email_container).setOnClickListener(
                            new EmailClickListener(headerHolder, club));
                }

                if (club.hasPhone()) {
                    clubInfoContainers.add((LinearLayout) headerHolder.itemView.findViewById(R.id.club_phone_container));
                    ((TextView) headerHolder.itemView.findViewById(R.id.club_phone)).setText(club.phone);

                    Context context = headerHolder.itemView.getContext();
                    // Without telephony the number is still shown but the row gets no listener, so
                    // tapping it posts nothing.
                    if (context.getPackageManager()
                            .hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
                        headerHolder.itemView.findViewById(R.id.club_phone_container).setOnClickListener(
                                new PhoneClickListener(headerHolder, club));
                    }
                }

                if (club.hasWebsite()) {
                    clubInfoContainers.add((LinearLayout) headerHolder.itemView.findViewById(R.id.club_website_container));
                    ((TextView) headerHolder.itemView.findViewById(R.id.club_website)).setText(club.website);
                    headerHolder.itemView.findViewById(R.id.club_website_container).setOnClickListener(
                            new WebsiteClickListener(headerHolder, club));
                }

                headerHolder.itemView.findViewById(R.id.club_contact_info_container).setOnClickListener(
                        new ExpandClickListener(
                                (ImageView) headerHolder.itemView.findViewById(R.id.club_contact_info_toggle_icon),
                                clubInfoContainers));
            }

            // The schedule link is only shown for a club with id -1 that has a classes link.
            final boolean isSearchClubMock = club.clubId == -1;
            if (!TextUtils.isEmpty(club.classesLink) && isSearchClubMock) {
                headerHolder.itemView.findViewById(R.id.club_schedule_container).setVisibility(View.VISIBLE);
            } else {
                headerHolder.itemView.findViewById(R.id.club_schedule_container).setVisibility(View.GONE);
            }

            // Attached in both branches; a GONE container takes no taps, so it only acts when the
            // schedule row is shown.
            headerHolder.itemView.findViewById(R.id.club_schedule_container).setOnClickListener(
                    new ClassesLinkClickListener(headerHolder, club));

            if (!TextUtils.isEmpty(club.facebookPage)) {
                headerHolder.itemView.findViewById(R.id.club_facebook_page_container).setOnClickListener(
                        new FacebookPageClickListener(headerHolder, club));
            } else {
                headerHolder.itemView.findViewById(R.id.club_facebook_page_container).setVisibility(View.GONE);
            }

            // With coaching features the account row is hidden instead of getting a listener.
            if (new ProfileHelper().hasCoachingFeatures()) {
                headerHolder.hideAccountContainer();
            } else {
                headerHolder.itemView.findViewById(R.id.club_account_container).setOnClickListener(
                        new AccountClickListener(headerHolder));
            }

            // The services header is hidden when there are no service rows below it.
            if (club.services.size() == 0) {
                headerHolder.itemView.findViewById(R.id.club_services_header).setVisibility(View.GONE);
            } else {
                headerHolder.itemView.findViewById(R.id.club_services_header).setVisibility(View.VISIBLE);
            }
        } else {
            // The icon URL is the static hostname, the fixed path /images/club_services/, then the
            // service's own icon path.
            String baseServiceImageUrl = sessionStore.getStaticHostname() + "/images/club_services/";
            // Service position p reads services[p-1] because row 0 is the header; e.g. position 3
            // binds the third service.
            ClubService clubService = club.services.get(position-1);
            ServiceItem service =
                    new ServiceItem(baseServiceImageUrl + clubService.getIconUrl(), clubService.name);
            ((ServiceViewHolder)clubDetailViewHolder).bindService(service);
        }
    }

    @Override
    public int getItemCount() {
        if (club == null) {
            return 0;
        } else {
            // One header plus one row per service, e.g. 3 services give 4 rows; a club with no
            // services still shows its header.
            return 1 + club.services.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        return isHeaderPosition(position) ? 0 : 1;
    }

    /**
     * Replaces the club and redraws every row, since both the header and the service count may
     * change.
     */
    public void setClub(@NonNull ClubDetail club) {
        this.club = club;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is the header; shared by binding and getItemViewType so both agree.
     */
    public static boolean isHeaderPosition(int position) {
        return position == 0;
    }

}
