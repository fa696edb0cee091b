package velrato.android.virtuagym.structure.presentation.screen.home.community.loader;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.socialupdate.request.UserUpdatesRequest;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.api.userprofile.repository.UserProfileRepository;
import velrato.android.common.structure.domain.model.socialupdate.StreamItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.Single;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public final class SocialUpdateLoader {

    /**
     * Wraps each StreamItem in a stream list item, keeping the order. An empty page gives an empty
     * list.
     */
    final class ToWidgetMapper implements Func1 {
        @Override
        public final Object call(Object o) {
            List items = (List) o;
            ArrayList result = new ArrayList();
            Iterator iterator = items.iterator();

            while (iterator.hasNext()) {
                StreamItem item = (StreamItem) iterator.next();
                result.add(new velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem(item, true, false));
            }

            return result;
        }

    }

    public ProfileHelper userDetails;
    public SocialUpdateService socialUpdateApi;
    public UserProfileRepository profileApi;

    /**
     * Builds the request from the current user id and club id, so the result depends on who is
     * logged in when this is called.
     */
    public final Single<List<velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem>> getUpdates(SocialUpdateService.UpdateAudience audience, int page) {
        int userId =  this.userDetails.getUserId();
        long clubId = this.userDetails.getMemberId();
        return this.socialUpdateApi.requestUpdates(new UserUpdatesRequest(userId, clubId, audience, page))
                .map(new ToWidgetMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }
}
