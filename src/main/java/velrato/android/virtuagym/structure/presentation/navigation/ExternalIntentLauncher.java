/*
 * Starts external Android activities for email, dialing, browsing, SMS, a messaging app, and
 * launching an installed app or its store page. Every instance method relies on the context field,
 * which must be set first. Each intent gets FLAG_ACTIVITY_NEW_TASK so it can start from a
 * non-Activity context. Failure handling differs by method: email, SMS and browser failures are
 * caught and reported with a toast or a log, while dialing, messaging and app or store launches
 * let startActivity exceptions propagate.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Telephony;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.virtuagym.pro.vitpt.R;

import java.util.List;
import java.util.Locale;

public final class ExternalIntentLauncher {

    public Context context;

    public ExternalIntentLauncher() {
    }

    public final void sendEmail(String to) {
        sendEmailIntent(to, null, null);
    }

    public final void sendFeedbackEmail(String subject) {
        // Sends to the fixed support address, with a body describing the app and device.
        sendEmailIntent("support@fitnessapp.example", subject, buildFeedbackBody());
    }

    /**
     * A null subject or body is simply left out of the intent.
     */
    public final void sendEmailIntent(String to, @Nullable String subject, @Nullable String body) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (subject != null) {
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        }
        emailIntent.setType("message/rfc822");
        if (body != null) {
            emailIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        List<ResolveInfo> packageList = context.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo gmailPackage = null;
        // Among the resolved mail handlers, the last one that passes any of the name tests is
        // kept. If one is found, the intent is pinned to it; otherwise the system resolves it
        // normally.
        for (ResolveInfo info : packageList) {
            if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase(Locale.ENGLISH).contains("gmail") || info.activityInfo.packageName.contains("inbox")) {
                gmailPackage = info;
            }
        }
        if (gmailPackage != null) {
            emailIntent.setClassName(gmailPackage.activityInfo.packageName, gmailPackage.activityInfo.name);
        }
        try {
            context.startActivity(emailIntent);
        } catch (Exception e) {
            Toast.makeText(context, "No email application found", Toast.LENGTH_SHORT).show();
        }
    }

    public final void dialPhone(String phoneNumber) {
        // This only opens the dialer with the number filled in and does not place the call.
        Uri telUri = Uri.parse(String.format("tel: %s", phoneNumber));
        Intent intent = new Intent(Intent.ACTION_DIAL).setData(telUri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void openWebUrl(String url) {
        openInBrowser(context, url);
    }

    public static void openInBrowser(Context context, String url) {
        Uri uri = Uri.parse(url);
        if (uri.getScheme() == null) {
            uri = Uri.parse("http://" + url);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent.setData(uri));
        } catch (Exception e) {
            Logger.logError("Invalid url is passed : " + url);
        }
    }

    public final void openAppOrStore(String packagename) {
        launchAppOrStore(context, packagename);
    }

    /**
     * Launches the package if it is installed, and otherwise opens its store page.
     */
    private void launchAppOrStore(Context context, String nutritionPackageName) {
        if (isPackageInstalled(context, nutritionPackageName)) {
            launchInstalledApp(nutritionPackageName);
        } else {
            openPlayStore(nutritionPackageName);
        }
    }

    public static boolean isPackageInstalled(Context context, String packagename) {
        PackageManager pm = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException for an unknown package, and that
            // exception is what produces false.
            pm.getPackageInfo(packagename, PackageManager.GET_META_DATA);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public final void sendWhatsAppMessage(String to) {
        Uri uri = Uri.parse("smsto:" + to);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        // Pinned to a single package. If that app is absent, startActivity throws
        // ActivityNotFoundException, which is not caught here.
        intent.setPackage("com.whatsapp");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public final void sendSmsMessage(String smsPhoneNumber) {
        // From KitKat on, the intent goes to the default SMS app when one is known. Older systems
        // use the generic mms-sms type with an "address" extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(context);

            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("smsto:" + smsPhoneNumber));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            if (defaultSmsPackageName != null) {
                intent.setPackage(defaultSmsPackageName);
            }

            try {
                context.startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(context, R.string.no_sms_supported_app_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            Intent smsIntent = new Intent(Intent.ACTION_VIEW);
            smsIntent.setType("vnd.android-dir/mms-sms");
            smsIntent.putExtra("address", smsPhoneNumber);
            smsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(smsIntent);
            } catch (Exception e) {
                Toast.makeText(context, R.string.no_sms_supported_app_found, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @NonNull
    private String buildFeedbackBody() {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        String appVersionName = "";
        try {
            // If the lookup fails, the version name stays empty and the body is still built.
            appVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Do nothing
        }
        String os_version = Build.VERSION.RELEASE;

        // Fills the feedback template with the version name, OS release, device model and stored
        // version code.
        return context.getResources().getString(
                R.string.feedback_mail_content, appVersionName, os_version, Build.MODEL, VelratoAppBase.prefs.getVersionCode());
    }

    private boolean launchInstalledApp(String packagename) {
        if (isPackageInstalled(context, packagename)) {
            //Launch application
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packagename);
            // An installed package with no launcher activity gets null here, and nothing starts.
            if (intent == null) {
                return false;
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        return false;
    }

    private boolean openPlayStore(String nutritionPackageName) {
        boolean hasPlayStore = hasPlayStore();
        Intent intent = buildPlayStoreIntent(nutritionPackageName);

        // Not guarded, so a device that cannot handle the store link throws from here.
        context.startActivity(intent);
        return hasPlayStore;
    }

    private Intent buildPlayStoreIntent(String nutritionPackageName) {
        boolean hasPlayStore = hasPlayStore();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        String url = hasPlayStore ? "market://details?id=" : "http://play.google.com/store/apps/details?id=";
        intent.setData(Uri.parse(url + nutritionPackageName));
        return intent;
    }

    private boolean hasPlayStore() {
        return isPackageInstalled(context, "com.google.vending");
    }
}
