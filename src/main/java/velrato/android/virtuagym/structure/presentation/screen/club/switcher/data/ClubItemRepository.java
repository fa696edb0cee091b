/*
 * Holds the ClubItemMapper that the activity reads to convert query rows.
 */
package velrato.android.virtuagym.structure.presentation.screen.club.switcher.data;

public final class ClubItemRepository {
    public ClubItemMapper mapper;
}
