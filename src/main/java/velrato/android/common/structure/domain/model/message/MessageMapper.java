/*
 * Turns message JSON models into Message objects, pulling a video id out of each video URL with
 * case-insensitive regular expressions for YouTube and Vimeo links.
 */
package velrato.android.common.structure.domain.model.message;

import velrato.android.common.structure.data.CursorMapper;
import velrato.android.common.structure.domain.api.message.jsonmodel.MessageJsonModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class MessageMapper extends CursorMapper implements CursorMapper.JsonListConverter<MessageJsonModel, Message> {

    /**
     * Group 1 holds the video id, which is the text after
     * "watch?v=", "embed/" and similar markers, up to "#", "&" or "?".
     */
    private static final Pattern YOUTUBE_PATTERN = Pattern.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*", Pattern.CASE_INSENSITIVE);
    /**
     * Companion has no state or methods; its public constructor ignores the byte and calls the
     * private one.
     */
    public static final MessageMapper.Companion Companion = new MessageMapper.Companion((byte) 0);
    private static final Pattern VIMEO_PATTERN = Pattern.compile("[http|https]+:\\/\\/(?:www\\.|)(?:player\\.|)vimeo\\.com(\\/([a-zA-Z0-9_\\-]+))*(&.+)?\\/([0-9]+)", Pattern.CASE_INSENSITIVE);

    @Override
    public final List<Message> fromJsonModels(List<MessageJsonModel> jsonModels) {
        Intrinsics.checkParameterIsNotNull(jsonModels,"jsonModels");

        Iterable<MessageJsonModel> models = jsonModels;
        Collection messages = (Collection) (new ArrayList(CollectionsKt.collectionSizeOrDefault(models, 10)));

        for (MessageJsonModel it : models) {
            Intrinsics.checkParameterIsNotNull(it, "jsonModel");
            // The YouTube id, Vimeo id and image fill the constructor's subject, body and footer
            // slots, so a URL matching neither pattern leaves both ids empty. A null URL is
            // searched as an empty string, null image sizes become 0, and userLiked is true only
            // when it equals 1.
            Message message = new Message(it.messageId, it.message, it.userId, it.userAvatar, it.userDisplayname, it.nrComments, it.nrLikes, it.userLiked == 1, it.timestamp, getYoutubeVideoId(it.videoUrl == null ? "" : it.videoUrl), getVimeoVideoId(it.videoUrl == null ? "" : it.videoUrl), it.image, it.imageHeight == null ? 0 : it.imageHeight, it.imageWidth == null ? 0 : it.imageWidth, it.postedByEmployee);
            messages.add(message);
        }

        return (List) messages;
    }

    private static String getVimeoVideoId(String url) {
        Matcher matcher = VIMEO_PATTERN.matcher(url);
        return !matcher.find() ? "" : matcher.group(4);
    }

    private static String getYoutubeVideoId(String url) {
        Matcher matcher = YOUTUBE_PATTERN.matcher(url);
        return !matcher.find() ? "" : matcher.group(1);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte marker) {
            this();
        }
    }
}
