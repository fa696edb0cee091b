// Stand-in for android-youtubeExtractor's YouTubeExtractor (served nowhere here). Extracting streams
// reads an outside service, so this one looks nothing up: every extraction completes with no stream.
package at.huber.youtubeExtractor;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

public abstract class YouTubeExtractor extends AsyncTask<String, Void, SparseArray<YtFile>> {
    private boolean includeWebM = true;
    private boolean parseDashManifest;

    public YouTubeExtractor(Context context) {
    }

    public void setIncludeWebM(boolean includeWebM) {
        this.includeWebM = includeWebM;
    }

    public void setParseDashManifest(boolean parseDashManifest) {
        this.parseDashManifest = parseDashManifest;
    }

    /** Called on the main thread with the streams found, keyed by stream tag (itag). */
    protected abstract void onExtractionComplete(SparseArray<YtFile> ytFiles, VideoMeta videoMeta);

    @Override
    protected SparseArray<YtFile> doInBackground(String... videoIds) {
        // Always empty, unlike the library, which fetches the video's streams; the ids and
        // settings are ignored.
        return new SparseArray<>();
    }

    @Override
    protected void onPostExecute(SparseArray<YtFile> ytFiles) {
        onExtractionComplete(ytFiles, null);
    }
}
