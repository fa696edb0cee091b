// Stand-in for android-youtubeExtractor's VideoMeta (see YouTubeExtractor); the stand-in finds no
// video, so it hands on none.
package at.huber.youtubeExtractor;

/**
 * Holds nothing, unlike the library's VideoMeta, which carries the title, author and other
 * details.
 */
public class VideoMeta {
    private VideoMeta() {
    }
}
