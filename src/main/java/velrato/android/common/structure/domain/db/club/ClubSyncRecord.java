/*
 * Holder extending BaseTable that exposes public references typed ClubDefaults, ClubPersister,
 * ServerUrls and ImageLoader. It has no behaviour of its own, and callers set and read the fields
 * directly.
 */
package velrato.android.common.structure.domain.db.club;

import velrato.android.common.structure.data.db.BaseTable;
import velrato.android.common.structure.domain.model.club.ClubDefaults;
import velrato.android.common.structure.domain.clubprefs.ClubPersister;
import velrato.android.common.structure.domain.server.ServerUrls;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;

public final class ClubSyncRecord extends BaseTable {
    public ClubDefaults clubRecord;
    public ClubPersister clubSettings;
    public ServerUrls clubDetails;
    public ImageLoader clubAppearance;
}
