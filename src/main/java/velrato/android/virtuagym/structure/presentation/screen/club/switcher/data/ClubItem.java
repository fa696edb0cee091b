/*
 * Display record for one club row in the switcher list. Every field is fixed at construction
 * except isCurrent, which CurrentClubMarker sets after mapping.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.data;

public final class ClubItem {
    /**
     * Defaults to false. It stays mutable so already-built items can be marked.
     */
    public boolean isCurrent;
    public final String address;
    public final long clubId;
    public final String city;
    public final String logoUrl;
    public final String name;
    public final int type;

    public ClubItem(long clubId, String name, int type, String address, String city, String logoUrl) {
        this.clubId = clubId;
        this.type = type;
        // Each null string becomes "", so readers of the four text fields never get null.
        if (name == null) {
            name = "";
        }
        this.name = name;
        if (address == null) {
            address = "";
        }
        this.address = address;
        if (city == null) {
            city = "";
        }
        this.city = city;
        if (logoUrl == null) {
            logoUrl = "";
        }
        this.logoUrl = logoUrl;
    }
}
