/*
 * Downloads the video named by an activity definition and writes it into the app's internal files
 * directory under that same name. storeVideo sends a VideoFileRequest through videoRequest.
 * StoreVideoFunc then maps the response to true once the bytes are written, or to false on any
 * IOException. Both public fields must be set before storeVideo is called: videoRequest performs
 * the download and context supplies the files directory.
 */
package velrato.android.common.structure.domain.video.store;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.video2.VideoRequest;
import velrato.android.common.structure.domain.video.request.VideoFileRequest;
import velrato.android.common.structure.domain.video.response.VideoResponse;
import velrato.android.common.structure.domain.model.activitydefinition.ActivityDefinition;

import rx.Observable;
import rx.functions.Func1;

/**
 * This class is responsible for calling the requests and store needed files
 * on disk
 */
public final class VideoFileStore {

    public VideoRequest videoRequest;
    public Context context;

    /**
     * The request and store logic. Returns an observable reporting the status
     */
    public Observable<Boolean> storeVideo(ActivityDefinition activityDefinition) {
        // The same video name forms the URL path here and the file name in writeToFile.
        String videoName = activityDefinition.video;
        VideoFileRequest videoFileRequest = new VideoFileRequest(videoName);
        // A failed download reaches the subscriber as an error rather than as false, because map
        // runs only on success.
        return videoRequest.execute(videoFileRequest)
                .map(new StoreVideoFunc(activityDefinition))
                .toObservable();
    }

    final class StoreVideoFunc implements Func1<VideoResponse, Boolean> {
        private ActivityDefinition activityDefinition;

        public StoreVideoFunc(ActivityDefinition activityDefinition) {
            this.activityDefinition = activityDefinition;
        }

        @Override
        public Boolean call(VideoResponse videoResponse) {
            // Logs the definition's name for each response about to be written.
            Logger.logDebug("Store Next : " + activityDefinition.name);
            return writeToFile(videoResponse);
        }

        private boolean writeToFile(VideoResponse response) {

            try {
                File internalDir = context.getFilesDir();
                // The file takes exactly the definition's video name, so an existing file of that
                // name is overwritten.
                File internalFile = new File(internalDir, activityDefinition.video);
                String dirPath = internalDir.getCanonicalPath();
                // The canonical path must lie under the files directory plus a separator, and the
                // separator is added only when missing, so a sibling directory such as files2
                // cannot match. A name like ../clip.mp4 fails this check, and the method returns
                // false without writing anything.
                if (!internalFile.getCanonicalPath().startsWith(dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator)) {
                    throw new IOException("Video file name resolves outside the files directory: " + activityDefinition.video);
                }

                BufferedInputStream inStream = new BufferedInputStream(response.responseBody.byteStream(), 16 * 1024);
                FileOutputStream outStream = new FileOutputStream(internalFile);
                int read;
                byte[] dataBuffer = new byte[16 * 1024];
                // Copies in 16 KB chunks until read returns -1 at end of stream. read may fill
                // less than the buffer, so only the bytes actually read are written.
                while ((read = inStream.read(dataBuffer)) != -1) {
                    outStream.write(dataBuffer, 0, read);
                }
                outStream.flush();
                outStream.close();
                inStream.close();

                // Closing the OkHttp body after the copy releases its underlying connection.
                response.responseBody.close();

                return true;
            } catch (IOException e) {
                Logger.logError(e);
                // Any I/O problem, including the directory check above, is logged and reported as
                // false rather than as an Rx error.
                return false;
            }


        }

    }

}
