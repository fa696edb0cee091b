// Stand-in for android-youtubeExtractor's YtFile (see YouTubeExtractor): one stream's address.
package at.huber.youtubeExtractor;

/**
 * Holds only the url, unlike the library's YtFile, which also carries the stream's format.
 */
public class YtFile {
    private final String url;

    YtFile(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
