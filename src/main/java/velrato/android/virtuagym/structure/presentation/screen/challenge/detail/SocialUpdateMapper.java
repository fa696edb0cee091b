/*
 * Converts a list of domain StreamItem objects into a new list of presentation StreamItem
 * wrappers, keeping their order. ChallengeFeedLoader applies the shared MAPPER instance inside its
 * Single.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail;

import java.util.ArrayList;
import java.util.List;

import velrato.android.common.structure.domain.model.socialupdate.StreamItem;
import rx.functions.Func1;

final class SocialUpdateMapper<T, R> implements Func1 {

    public static final SocialUpdateMapper MAPPER = new SocialUpdateMapper();

    @Override
    public final Object call(Object paramObject) {

        List streamItems = (List) new ArrayList<>();
        // The raw Func1 input is cast without a type check, so it must be a list of domain
        // StreamItem. An empty list maps to an empty list.
        List<StreamItem> it = (List<StreamItem>) paramObject;

        for (StreamItem streamItem : it) {
            streamItems.add(new velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem(streamItem, true, false));
        }

        return streamItems;
    }
}
