package velrato.android.virtuagym.club.ui.clubFinder.list;

/**
 * Wraps one ClubItem; item is public and can be reassigned.
 */
public final class ClubItemHolder { //QUESTION: Why do we need this and not only ClubItem?
    public ClubItem item;

    public ClubItemHolder(ClubItem item) {
        this.item = item;
    }
}
