/*
 * Receives Firebase data messages and handles them in one of two ways. Intercom pushes go to the
 * injected Intercom client. Any other push becomes a local notification built from its subject,
 * message, deeplink and image fields. Both paths then record a push-received analytics event.
 * onCreate must fill the three injected fields before any message arrives, because
 * onMessageReceived uses them directly. A built notification opens the deep link, shows a cropped
 * thumbnail when the image download works, and follows the vibrate preference.
 */
package velrato.android.virtuagym.structure.notification.fcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent;
import velrato.android.common.structure.data.analytics.event.ActionEvent;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;

import io.intercom.android.sdk.push.IntercomPushClient;

import java.net.URL;

import javax.inject.Inject;

public class FcmMessagingService extends FirebaseMessagingService {

    /**
     * Null until onCreate runs the injection.
     */
    @Inject
    public IntercomPushClient intercomClient;

    @Inject
    public ImageLoader imageUrlProvider;
    @Inject
    public AnalyticsTracker analyticsTracker;

    @Override
    public void onCreate() {
        super.onCreate();
        Context context = VelratoAppBase.instance.getApplicationContext();
        // Fills the three @Inject fields; it runs after super.onCreate, and onMessageReceived
        // depends on these fields being set.
        ComponentFactory.createAppComponent(context).inject(this);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {

        // Intercom pushes are handed over whole, and the analytics event then carries the message
        // text instead of a deep link.
        if (intercomClient.isIntercomPush(message.getData())) {
            // handle the push notification
            intercomClient.handlePush(getApplication(), message.getData());
            trackPushReceived(message.getData().get("message"));
        } else {
            // The data may have no "message" key, in which case the result is null and is left
            // as it is.
            String msg = message.getData().get("message");
            // Texts of 200 characters or more are cut to 197 characters plus "...", so the result
            // is 200 long; a 250-character text becomes its first 197 characters and the ellipsis,
            // while a 199-character text is kept.
            if (msg != null && msg.length() >= 200) {
                msg = msg.substring(0, 197) + "...";
            }

            final String title = message.getData().get("subject");
            final String deepLink = message.getData().get("deeplink");
            final String pictureUrl = message.getData().get("image");

            // When notifications are disabled nothing is shown, but the receipt is still tracked
            // below.
            if (VelratoAppBase.prefs.getBoolean("notifications_enabled", true)) {
                Intent actionIntent = new Intent(Intent.ACTION_VIEW);
                actionIntent.setData(Uri.parse(deepLink));
                actionIntent.putExtra("opened_from_notification", true);

                // Request code 0 with FLAG_ONE_SHOT, so this pending intent can be sent only once.
                PendingIntent actionPendingIntent = PendingIntent.getActivity(this, 0, actionIntent, PendingIntent.FLAG_ONE_SHOT);
                Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                NotificationCompat.BigTextStyle s = new NotificationCompat.BigTextStyle().bigText(msg);

                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.exercise_icon_white)
                        .setContentTitle(title)
                        .setContentText(msg)
                        .setAutoCancel(true)
                        .setSound(notificationSound)
                        .setStyle(s)
                        .setCategory(Notification.CATEGORY_SOCIAL)
                        .setColor(Virtuagym.getAccentColor(getApplicationContext()))
                        .setContentIntent(actionPendingIntent);

                // Android O and later require a notification channel for a notification to be
                // posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationBuilder.setChannelId("virtuagym_push_notifications");
                }

                // Asks the image loader for a 140x140 notification thumbnail URL for the message's
                // image field.
                String url = imageUrlProvider.buildThumbnailUrl(pictureUrl, ThumbnailSize.NOTIFICATION_THUMB_140_140);

                Bitmap bitmap;
                try {
                    // A blocking download. Any failure, such as a bad URL, a network error or a
                    // null bitmap from an undecodable stream, lands in the catch, and the
                    // notification is then shown without a large icon.
                    bitmap = BitmapFactory.decodeStream(new URL(url).openConnection().getInputStream());
                    // A fresh ARGB_8888 bitmap of the same size, so the area outside the mask
                    // stays transparent.
                    Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(output);
                    Paint paint = new Paint();

                    Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());

                    RectF rectF = new RectF(rect);

                    // crop the downloaded image to a circle
                    paint.setAntiAlias(true);
                    canvas.drawARGB(0, 0, 0, 0);
                    paint.setColor(Color.RED);
                    // The filled oval is the mask, and its red color only supplies opaque
                    // coverage; for a non-square image the mask is an ellipse.
                    canvas.drawOval(rectF, paint);

                    // SRC_IN keeps source pixels only where the oval was drawn, so the image shows
                    // only inside the mask.
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(bitmap, rect, rect, paint);

                    // The downloaded bitmap is released once it has been copied into output.
                    bitmap.recycle();

                    notificationBuilder.setLargeIcon(output);
                } catch (Exception e) {
                    Logger.logException(e);
                }

                // Vibration defaults to on; the else branch sets an empty pattern so the
                // notification does not vibrate.
                boolean vibration = Virtuagym.prefs.getBoolean("profile.vibrate_on_push", true);
                if (vibration) {
                    notificationBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                } else {
                    notificationBuilder.setVibrate(new long[0]);
                }

                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

                // Fixed id 7299: each new notification from this code replaces the one already
                // shown.
                notificationManager.notify(7299, notificationBuilder.build());
            }

            // Tracked whether or not a notification was shown.
            trackPushReceived(deepLink);
        }
    }

    /**
     * Records APP_PUSH_RECEIVED with the deep link, or with the message text for Intercom pushes;
     * the value may be null.
     */
    private void trackPushReceived(String deepLink) {
        analyticsTracker.track(new ActionAnalyticsEvent(ActionEvent.APP_PUSH_RECEIVED, deepLink));
    }
}
