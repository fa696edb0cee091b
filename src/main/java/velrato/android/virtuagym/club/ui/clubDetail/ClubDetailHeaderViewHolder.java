/*
 * Holds the club header row and defines the event types that its click listeners post on the bus.
 * Each event is a non-static inner class, so it is created through a holder instance and carries
 * at most the one value that was tapped.
 */
package velrato.android.virtuagym.club.ui.clubDetail;

import android.view.View;

import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.club.detail.view.location.ClubLocationItem;

public final class ClubDetailHeaderViewHolder extends ClubDetailViewHolder {

    public ClubDetailHeaderViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Carries no data; its type alone signals that the add-to-my-clubs button was tapped.
     */
    public final class AddToMyClubsItem {

    }

    public final class WebsiteItem {
        public final String website;

        public WebsiteItem(String website) {
            this.website = website;
        }
    }

    public final class PhoneItem {
        public final String phone;

        public PhoneItem(String phone) {
            this.phone = phone;
        }
    }

    public final class LocationItem {
        public final ClubLocationItem clubLocationItem;

        public LocationItem(ClubLocationItem clubLocationItem) {
            this.clubLocationItem = clubLocationItem;
        }
    }

    public final class EmailItem {
        public final String email;

        public EmailItem(String email) {
            this.email = email;
        }
    }

    public final class ClassesLinkItem {
        public final String classesLink;

        public ClassesLinkItem(String classesLink) {
            this.classesLink = classesLink;
        }
    }

    public final class FacebookPageItem {
        public final String facebookPageUrl;

        public FacebookPageItem(String facebookPageUrl) {
            this.facebookPageUrl = facebookPageUrl;
        }
    }

    /**
     * Carries no data; posting it signals a tap on the account row.
     */
    public final class AccountItem {

    }

    /**
     * Called by the adapter when the profile has coaching features, instead of wiring an account
     * click listener.
     */
    public void hideAccountContainer() {
        itemView.findViewById(R.id.club_account_container).setVisibility(View.GONE);
    }
}
