/*
 * Wraps one stream item in a no-argument Kotlin function that calls like on that item and returns
 * Unit, so it fits callbacks such as the onFailure of invokeOnFailure.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

import velrato.android.common.structure.domain.model.socialupdate.StreamItem;

public final class ItemSyncAction extends Lambda<Unit> implements Function0<Unit> {
    final StreamItem streamItem;

    public ItemSyncAction(StreamItem streamItem) {
        super(0);
        this.streamItem = streamItem;
    }

    @Override
    public final Unit invoke() {
        this.streamItem.like();
        return Unit.INSTANCE;
    }
}
