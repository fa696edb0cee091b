/*
 * Loads the data behind the group detail screen: a group from the local fitgroup table and pages
 * of its messages from the message repository. Both Singles do their work on the io scheduler and
 * deliver on the Android main thread. GroupWithMembers pairs a group with its message list.
 * MembersCombiner builds that pair from a two-argument call.
 */
package velrato.android.virtuagym.structure.presentation.screen.group.detail.model;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import velrato.android.common.structure.data.db.ClubMapper;
import velrato.android.common.structure.data.db.QueryBuilder;
import velrato.android.common.structure.data.db.query.SqlObjectQuery;
import velrato.android.common.structure.domain.api.group.interactor.GroupSearchInteractor;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.message.request.GroupMessages;
import velrato.android.common.structure.domain.model.group.Group;
import velrato.android.common.structure.domain.model.message.Message;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupLoader;
import velrato.android.virtuagym.structure.domain.fitgroup.FirstGroupFunc;
import velrato.android.virtuagym.structure.domain.fitgroup.FitGroupStore;

import rx.functions.Func2;
import rx.Single;
import rx.schedulers.Schedulers;

public final class GroupDetailInteractor {

    @Inject public FitGroupLoader groupDb;
    @Inject public MessageFeedRepository messageApi;
    @Inject public GroupSearchInteractor groupApi;
    @Inject public FitGroupStore memberUseCase;

    public final Single<Group> loadGroup(int groupId) {
        FitGroupLoader loader = groupDb;
        // Selects at most one fitgroup row whose group_id equals the given id.
        QueryBuilder.BuiltQuery query = new QueryBuilder().select().appendAll("FROM", new String[]{"fitgroup"})
                .append("WHERE", "group_id").equalTo((Object) Integer.valueOf(groupId)).limit(1).build();
        FirstGroupFunc firstGroup = new FirstGroupFunc(loader);
        // Rows are mapped with the loader's fitGroup mapping and then passed through
        // FirstGroupFunc, which is built on the same loader.
        return new SqlObjectQuery(query).execute()
                .map(new ClubMapper(loader.fitGroup)).map(firstGroup)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io());
    }

    public final Single<List<Message>> loadMembers(final Group group, int offset) {
        // Messages are requested only for a group the user may view. A null or restricted group
        // gets an empty list straight away, without a network call.
        if (group != null && group.canViewContent()) {
            GroupMessages request = new GroupMessages(group.groupId, offset);
            // A failed request also ends in an empty list, so callers never see an error and
            // cannot tell a failure from a group with no messages.
            return messageApi.loadMessagesByRequest(request)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .onErrorResumeNext(Single.just(new ArrayList<Message>()));
        }

        return Single.just(new ArrayList<Message>());
    }

    /**
     * Holds a group together with its messages.
     */
    public final class GroupWithMembers {
        public final Group group;
        public final List<Message> members;

        /**
         * As an inner class, it can only be constructed with an enclosing GroupDetailInteractor.
         */
        public GroupWithMembers(Group group, List<Message> members) {
            this.group = group;
            this.members = members;
        }
    }

    /**
     * Combines the group with the messages loaded for it.
     */
    final class MembersCombiner implements Func2 {
        private Group group;

        public MembersCombiner(Group group) {
            this.group = group;
        }

        @Override
        public final Object call(Object stored, Object members) {
            List list = (List) members;
            return new GroupWithMembers(this.group, list);
        }
    }
}
