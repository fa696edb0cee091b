package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes;

import kotlin.Unit;
import kotlin.d.b.h;
import kotlin.jvm.functions.Function0;

import velrato.android.common.structure.domain.model.socialupdate.SocialUpdate;

/**
 * Likes the given update when invoked, for example as the undo step run after a failed unlike
 * request.
 */
public final class ItemSyncAction extends h implements Function0<Unit> {
    final SocialUpdate streamItem;

    public ItemSyncAction(SocialUpdate streamItem) {
        super(0);
        this.streamItem = streamItem;
    }

    @Override
    public final Unit invoke() {
        this.streamItem.like();
        return Unit.INSTANCE;
    }
}
