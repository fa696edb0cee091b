/*
 * Both launch paths first create an empty JPEG file in the app cache and store its FileProvider
 * Uri in photoUri. The camera path also asks for the CAMERA permission and lets the camera app
 * write to that Uri. The host uses isPickerRequest to recognise its results and forwards them to
 * onActivityResult. That method picks the image Uri, reads its EXIF orientation, rotates the
 * decoded bitmap and hands it to the listener. Failures in the gallery launch and in decoding are
 * logged, and are reported through onError once a listener has been stored.
 */
package velrato.android.virtuagym.structure.presentation.widget.imagepicker;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;
import androidx.fragment.app.FragmentActivity;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.permission.PermissionRequester;
import velrato.android.common.structure.presentation.permission.PermissionResult;

import rx.functions.Action1;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user choose an image: either take a picture with the camera or use an existing one from their phone.
 * The chosen image is rotated according to its EXIF orientation and delivered to an {@link ImageListener}.
 */
public final class ImagePicker {

    public PermissionRequester permissions;
    public FragmentActivity activity;
    public Context context;

    private ImageListener listener;
    /**
     * Holds the Uri of the file made by createImageFile. A gallery result replaces it with the
     * returned Uri, and rotateAndDeliver reads EXIF data from it.
     */
    Uri photoUri;

    /**
     * Opens the phone gallery so the user can pick an existing image.
     */
    public void launchGallery(final ActivityLauncher launcher) {
        try {
            createImageFile();

            Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);

            // The gallery receives the cache file's Uri as EXTRA_OUTPUT, but the result handling
            // reads the Uri returned in the result intent instead.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

            launcher.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
            handleError(e);
        }
    }

    public void launchCamera(final ActivityLauncher launcher) {
        permissions.requestPermission(Manifest.permission.CAMERA, new Action1<PermissionResult>() {
            @Override
            public void call(PermissionResult permissionResult) {
                // Nothing is launched unless every requested permission is granted.
                if (!permissionResult.allGranted()) {
                    return;
                }

                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Launches only when some activity can handle ACTION_IMAGE_CAPTURE. Otherwise
                // nothing happens and no error is reported.
                if (cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
                    try {
                        createImageFile();

                        grantUriPermissions(cameraIntent);

                        // Add the Uri information so the camera knows where to save the image
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);

                        launcher.startActivityForResult(cameraIntent, REQUEST_IMAGE_CAPTURE);
                    } catch (IOException e) {
                        // An IOException while creating the file is only logged, and the listener
                        // is not told.
                        Logger.logError(e);
                    }
                }
            }

            // Grants read and write access on photoUri to every package that can handle the
            // capture intent, so the camera app can save into the FileProvider file.
            private void grantUriPermissions(Intent cameraIntent) {
                List<ResolveInfo> resInfoList = context.getPackageManager()
                        .queryIntentActivities(cameraIntent, PackageManager.MATCH_DEFAULT_ONLY);

                for (ResolveInfo resolveInfo : resInfoList) {
                    String packageName = resolveInfo.activityInfo.packageName;
                    context.grantUriPermission(packageName, photoUri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        });
    }

    /**
     * Request codes passed to startActivityForResult. isPickerRequest and onActivityResult match
     * results against them.
     */
    private static final int REQUEST_GALLERY = 998;
    private static final int REQUEST_IMAGE_CAPTURE = 999;

    public static boolean isPickerRequest(int requestCode) {
        return requestCode == REQUEST_IMAGE_CAPTURE || requestCode == REQUEST_GALLERY;
    }

    public void onActivityResult(final int requestCode, final int resultCode, final Intent result,
                                 final ImageListener listener) {
        // The listener is stored here, so handleError can notify it only after a result has
        // arrived. An error during launchGallery before any result is only logged.
        this.listener = listener;

        if (resultCode == FragmentActivity.RESULT_OK) {
            if (requestCode == REQUEST_IMAGE_CAPTURE) {
                // The camera wrote into the file behind photoUri, so that Uri is decoded.
                rotateAndDeliver(photoUri);
            }
            if (requestCode == REQUEST_GALLERY) {

                // A gallery result carries the chosen image's Uri in its data. It replaces
                // photoUri so that EXIF data is read from the same image.
                photoUri = result.getData();
                rotateAndDeliver(photoUri);
            }
        }
    }

    private void rotateAndDeliver(Uri uri) {
        try {
            // EXIF orientation is read from photoUri. When the stream is null, the matrix stays
            // identity and the image is delivered unrotated.
            InputStream inputStream = activity.getContentResolver().openInputStream(photoUri);
            Matrix matrix = new Matrix();
            if (inputStream != null) {
                ExifInterface exifInterface = new ExifInterface(inputStream);
                int rotation = exifInterface.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                inputStream.close();

                // ROTATE_270 is applied as -90 degrees. Normal, undefined and mirrored
                // orientations leave the matrix unchanged.
                switch (rotation) {
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        matrix.postRotate(180);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        matrix.postRotate(90);
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        matrix.postRotate(-90);
                        break;
                }
            }

            Bitmap selectedImage = MediaStore.Images.Media.getBitmap(
                    activity.getContentResolver(), uri);

            // Applying the matrix rotates the whole bitmap, which swaps width and height for 90
            // and -90. Passing true enables filtering.
            Bitmap finalImage = Bitmap.createBitmap(selectedImage, 0, 0, selectedImage.getWidth(),
                    selectedImage.getHeight(), matrix, true);

            listener.onImageSelected(finalImage);
        } catch (Exception e) {
            handleError(e);
        }
    }

    void createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH).format(new Date());
        // createTempFile appends a generated part after this prefix, so two calls in the same
        // second still get different files. Locale.ENGLISH keeps the timestamp digits ASCII.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = activity.getCacheDir();

        File imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        // The authority must match a FileProvider declared for the app, otherwise getUriForFile
        // throws and the launch fails.
        photoUri = FileProvider.getUriForFile(activity,
                "velrato.android.virtuagym.pro.vitpt.fileprovider", imageFile);
    }

    private void handleError(Exception e) {
        Logger.logError(e);
        if (listener != null) {
            listener.onError();
        }
    }

    public interface ImageListener {
        void onImageSelected(Bitmap profileImage);

        void onError();
    }

    public interface ActivityLauncher {
        void startActivityForResult(Intent intent, int requestId);
    }
}
