/*
 * Loads the content of a stream item detail screen as a flat list of ListItems: the item itself
 * and, for pinned items, its comments. An item handed over through setSelectedItem is reused where
 * possible; otherwise the item is fetched by type from the message or social update services,
 * written through ReplaceRow, and zipped with separately loaded comments. A failed comment load
 * does not fail the result. The repository fields must be assigned, and setSelectedItem called,
 * before loadItems or loadDetail if the cached item is to be used.
 */
package velrato.android.virtuagym.structure.presentation.screen.streamitem.detail.presenter;

import velrato.android.common.structure.data.api.jsonModel.JsonListMapper;
import velrato.android.common.structure.data.api.request.ApiRequest;
import velrato.android.common.structure.data.converter.ModelConverter;
import velrato.android.common.structure.data.parser.ParseResponseFunc;
import velrato.android.common.structure.domain.api.comment.fetch.CommentFetchRequest;
import velrato.android.common.structure.domain.api.comment.request.GetMessageCommentsRequest;
import velrato.android.common.structure.domain.api.comment.request.GetUpdateCommentsRequest;
import velrato.android.common.structure.domain.api.message.repository.MessageFeedRepository;
import velrato.android.common.structure.domain.api.message.repository.MessageTextFunc;
import velrato.android.common.structure.domain.api.message.request.Message;
import velrato.android.common.structure.domain.api.message.request.MessageDetail;
import velrato.android.common.structure.domain.api.socialupdate.request.UpdateRequest;
import velrato.android.common.structure.domain.api.socialupdate.service.SocialUpdateService;
import velrato.android.common.structure.domain.db.socialupdate.SocialUpdateQuery;
import velrato.android.common.structure.domain.model.comment.Comment;
import velrato.android.common.structure.presentation.adapter.ListItem;
import velrato.android.virtuagym.structure.domain.database.DatabaseTable;
import velrato.android.virtuagym.structure.domain.database.table.ReplaceRow;
import velrato.android.virtuagym.structure.presentation.widget.stream.model.StreamItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.functions.Func1;
import rx.Single;
import rx.schedulers.Schedulers;

public final class StreamItemPresenter {

    public MessageFeedRepository messageRepository;
    public SocialUpdateService socialUpdateRepository;
    public DatabaseTable dataRepository;
    public CommentFetchRequest commentRepository;
    public SocialUpdateQuery dataStore;

    /**
     * Package-private cache of the item opened from the feed, rewrapped by toWidgetItem. It stays
     * null until setSelectedItem receives a non-null item.
     */
    StreamItem selectedItem;

    /**
     * Returns true only for a cached item whose social update has a positive groupId; a null or
     * zero groupId counts as absent. The result chooses the MessageDetail branch in loadDetail and
     * decides whether the cached item replaces the item request.
     */
    private boolean hasSocialUpdateId() {
        return selectedItem != null &&
                selectedItem.getSocialUpdate().groupId != null &&
                selectedItem.getSocialUpdate().groupId > 0;
    }

    // Stores the loaded social update in the database and passes it on.
    final class SocialUpdateMapper implements Func1<velrato.android.common.structure.domain.model.socialupdate.StreamItem, Single> {

        @Override
        public Single call(final velrato.android.common.structure.domain.model.socialupdate.StreamItem result) {
            // ReplaceRow takes a list, so the single result is wrapped first. Whatever ReplaceRow
            // emits is discarded and the original item is passed on, so a failed write makes the
            // item request fail.
            List list = Collections.singletonList(result);
            return new ReplaceRow(list).execute()
                    .map(new Func1<Object, velrato.android.common.structure.domain.model.socialupdate.StreamItem>() {
                        @Override
                        public velrato.android.common.structure.domain.model.socialupdate.StreamItem call(Object ignored) {
                            return result;
                        }
                    });
        }
    }

    public void setSelectedItem(StreamItem item) {
        // A null item is ignored, which keeps any earlier selection.
        if (item != null) {
            this.selectedItem = toWidgetItem(item.getSocialUpdate());
        }
    }

    public Single<List<ListItem>> loadItems(int groupId) {
        // When an item is cached, the store is skipped and the list holds only that item; groupId
        // is not used in that case.
        if (selectedItem != null) {
            List<ListItem> list = new ArrayList<>();
            list.add(selectedItem);
            return Single.just(list);
        }

        // A null update from the store gives an empty list instead of an error.
        return dataStore.loadUpdate(groupId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .map(new Func1<velrato.android.common.structure.domain.model.socialupdate.StreamItem, List<ListItem>>() {
                     @Override
                     public List<ListItem> call(velrato.android.common.structure.domain.model.socialupdate.StreamItem streamItem) {
                         List<ListItem> list = new ArrayList<>();
                         if (streamItem != null) {
                             list.add(toWidgetItem(streamItem));
                         }

                         return list;
                     }
                 });

    }

    public Single<ItemsResult> loadDetail(StreamItem.StreamItemType type, int detailId) {
        // The request starts as a Single emitting null, and types other than MESSAGE and
        // SOCIAL_UPDATE keep it. The combiner then returns no rows and no more flag, unless a
        // cached item without a positive groupId replaces the request below.
        Single itemRequest = Single.just((Object) null);
        if (type == StreamItem.StreamItemType.MESSAGE) {
            // Message branch: the loaded message is converted to its domain model and then to a
            // view model, and is emitted as an Object for this untyped chain.
            itemRequest = messageRepository.loadMessagesByRequest(new Message(detailId))
                    .map(new ModelConverter())
                    .map(new Func1<velrato.android.common.structure.domain.model.message.Message, Object>() {
                        @Override
                        public Object call(velrato.android.common.structure.domain.model.message.Message message) {
                            return message.toViewModel(true);
                        }
                    });
        } else if (type == StreamItem.StreamItemType.SOCIAL_UPDATE && hasSocialUpdateId()) {
            // Social update with a cached item and a positive groupId: groupId is used as the
            // MessageDetail id, and detailId is not used.
            int groupId = selectedItem.getSocialUpdate().groupId;
            itemRequest = messageRepository.execute((ApiRequest) new MessageDetail(groupId))
                    .map(new MessageTextFunc(messageRepository))
                    .map(new Func1<String, velrato.android.common.structure.domain.model.socialupdate.StreamItem>() {
                        @Override
                        public velrato.android.common.structure.domain.model.socialupdate.StreamItem call(String message) {
                            velrato.android.common.structure.domain.model.socialupdate.StreamItem socialUpdate = selectedItem.getSocialUpdate();
                            // The cached social update is changed in place. When the fetched text
                            // differs from its message, the text becomes its caption; equal text
                            // leaves the caption as it was.
                            if (!message.equals(socialUpdate.message)) {
                                socialUpdate.caption = message;
                            }

                            return socialUpdate;
                        }
                    });
        } else if(type == StreamItem.StreamItemType.SOCIAL_UPDATE) {
            // Social update without a usable cached groupId: the update is fetched by detailId,
            // parsed, mapped from JSON, and converted to the domain model.
            SocialUpdateService service = socialUpdateRepository;
            itemRequest = service.execute((ApiRequest) new UpdateRequest(detailId))
                    .map(new ParseResponseFunc(service.commentsResponseMapper))
                    .map(new JsonListMapper(service.updatesModelMapper))
                    .map(new ModelConverter());
        }
        // Every branch, including the null default, passes through SocialUpdateMapper, so the item
        // goes through ReplaceRow before reaching the combiner.
        itemRequest = itemRequest.flatMap(new SocialUpdateMapper());

        // A cached item without a positive groupId replaces the whole chain built above, so no
        // item request or ReplaceRow write takes place. For example, a cached update with groupId
        // 0 produces a Single of that cached update whatever the type is.
        if (selectedItem != null && !hasSocialUpdateId()) {
            itemRequest = Single.just(selectedItem.getSocialUpdate());
        }

        Single commentRequest = Single.just((Object) null);
        // Comments are requested by detailId for both types, regardless of which item branch was
        // chosen above.
        if (type == StreamItem.StreamItemType.MESSAGE) {
            commentRequest = commentRepository.execute(new GetMessageCommentsRequest(detailId));
        } else if (type == StreamItem.StreamItemType.SOCIAL_UPDATE) {
            commentRequest = commentRepository.execute(new GetUpdateCommentsRequest(detailId));
        }

        // Any comment loading error becomes an empty list, so only the item side can make the
        // zipped result fail.
        Single comments = commentRequest.onErrorResumeNext(Single.just(new ArrayList()));

        // After we have loaded the StreamItem and the Comments, we combine the data and return it.
        return Single.zip(itemRequest, comments, new ItemsCombiner())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io());
    }

    /**
     * Comments are added only for pinned items. The returned hasMore flag is isPinned, which is
     * false when the item is null.
     */
    final class ItemsCombiner implements Func2 {
        @Override
        public Object call(Object item, Object commentList) {
            // These casts assume the item Single emitted a social update domain model or null, and
            // the comment Single emitted a List of Comment.
            velrato.android.common.structure.domain.model.socialupdate.StreamItem streamItem = (velrato.android.common.structure.domain.model.socialupdate.StreamItem) item;
            List<Comment> comments = (List<Comment>) commentList;
            List<ListItem> items = new ArrayList<>();
            if (streamItem != null) {
                items.add(toWidgetItem(streamItem));

                if (streamItem.isPinned) {
                    for (Comment comment : comments) {
                        // Each comment becomes one row after the item row, in the order of the
                        // comment list. The comment's rating fills userLevel and isEdited fills
                        // isMine.
                        items.add(new CommentItem(
                                comment.id,
                                comment.text,
                                comment.userId,
                                comment.userName,
                                comment.userImageId,
                                comment.rating,
                                comment.isEdited));
                    }
                }
            }
            return new ItemsResult(items, streamItem != null && streamItem.isPinned);
        }
    }


    /**
     * Wraps a domain social update in the widget StreamItem that forms the first list row, for
     * both cached and loaded items.
     */
    static StreamItem toWidgetItem(velrato.android.common.structure.domain.model.socialupdate.StreamItem source) {
        return new StreamItem(source, false, true);
    }

    /**
     * Holds the detail list rows and the more-available flag. Neither field is reassigned after
     * construction, and items is the caller's list as passed in.
     */
    public final class ItemsResult {

        private final List<ListItem> items;
        private final boolean moreAvailable;

        public ItemsResult(List<ListItem> items, boolean moreAvailable) {
            this.items = items;
            this.moreAvailable = moreAvailable;
        }

        public List<ListItem> getItems() {
            return items;
        }

        public boolean hasMore() {
            return moreAvailable;
        }
    }
}
