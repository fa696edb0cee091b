/*
 * Builds the sentence saying who liked a stream item, loading the users asynchronously and
 * formatting them through the resource provider. buildLikedByText picks one of two paged sources
 * and replaces any load error with an empty list. It then moves the signed-in user to the front
 * with MoveCurrentUserFirst and turns the list into text. getDisplayName swaps that user's name
 * for the localized "you" string. Loading and formatting run off the main thread, and the result
 * is delivered on it.
 */
package velrato.android.virtuagym.structure.presentation.widget.stream.behavior.social.likes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.model.usercompact.UserCompact;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class LikedByTextBuilder {
    public MessageFeedRepository messageApi;
    public ResourceProvider stringProvider;
    public SocialUpdateService socialUpdateApi;
    public ProfileHelper userSession;

    // Moves the current user to the front of the list of users
    final class MoveCurrentUserFirst implements Func1<List<UserCompact>, List<UserCompact>> {
        @Override
        public final List<UserCompact> call(List<UserCompact> list) {
            Iterator<UserCompact> it = list.iterator();
            UserCompact userCompact;
            while (true) {
                if (!it.hasNext()) {
                    userCompact = null;
                    break;
                }
                userCompact = it.next();
                if (userCompact.id == LikedByTextBuilder.this.userSession.getUserId()) {
                    break;
                }
            }
            if (userCompact != null) {
                list.remove(userCompact);
                list.add(0, userCompact);
            }
            return list;
        }

        private MoveCurrentUserFirst() {
        }

        MoveCurrentUserFirst(byte b) {
            this();
        }
    }

    public final Single<String> buildLikedByText(StreamItem streamItem) {
        Single<List<UserCompact>> c;
        velrato.android.common.structure.domain.model.socialupdate.StreamItem socialUpdate = streamItem.getSocialUpdate();
        int postId = socialUpdate.postId;
        // Visible updates read page 1 of the message feed and others read page 1 of the likes, 200
        // per page. The size below counts only what this one page returns.
        if (socialUpdate.isVisible) {
            c = this.messageApi.loadMessagesByPage(postId, 1, 200);
        } else {
            c = this.socialUpdateApi.getLikes(postId, 1, 200);
        }
        // An error becomes an empty list, which the formatter turns into an empty string instead
        // of failing the Single.
        return c.onErrorResumeNext(Single.just((List<UserCompact>) new ArrayList<UserCompact>())).map(new MoveCurrentUserFirst((byte) 0)).map(new Func1<List<UserCompact>, String>() {
            @Override
            public final String call(List<UserCompact> list) {
                int size = list.size();
                if (size > 0) {
                    String names;
                    if (size == 1) {
                        UserCompact userCompact = list.get(0);
                        names = getDisplayName(userCompact);
                        // A lone liker who is the session user gets a dedicated string. Any other
                        // single liker falls through to the plural sentence with count 1.
                        if (userCompact.id == userSession.getUserId()) {
                            return stringProvider.getFormattedString(R.string.social_only_own_user_likes_this, names);
                        }
                    } else if (size == 2) {
                        names = String.format(Locale.ENGLISH, "%s %s %s",
                                getDisplayName(list.get(0)),
                                stringProvider.getString(R.string.social_people_that_like_this_and),
                                getDisplayName(list.get(1)));
                    } else {
                        // With five likers, the first two display names are joined with the
                        // and-string and the social_others plural for 3. That text is then wrapped
                        // in the social_liked_this plural with count 5.
                        int others = size - 2;
                        names = String.format(Locale.ENGLISH, "%s, %s %s %s",
                                getDisplayName(list.get(0)),
                                getDisplayName(list.get(1)),
                                stringProvider.getString(R.string.social_people_that_like_this_and),
                                stringProvider.getPluralStringWithArgs(R.plurals.social_others, others, "" + others));
                    }
                    return stringProvider.getPluralStringWithArgs(R.plurals.social_liked_this, size, names);
                }
                return "";
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    final String getDisplayName(UserCompact userCompact) {
        String str = userCompact.name;
        // Ids are compared with the session user, so after MoveCurrentUserFirst the "you" label
        // lands in the first slot when that user is in the list.
        if (userCompact.id == this.userSession.getUserId()) {
            return this.stringProvider.getString(R.string.social_you);
        }
        return str;
    }
}
