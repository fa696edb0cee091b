/*
 * Turns the four feedback choices into outgoing intents: an email or the support page for
 * questions, a prefilled support email for bugs and feature requests, and a store page for
 * reviews. showDialog creates the FeedbackDialog, attaches this handler as its listener and
 * remembers the optional email. The callbacks run later, when the user confirms. The caller must
 * assign the context field before any callback, since every path uses it and nothing here sets it.
 */
package velrato.android.common.structure.presentation.widget.dialog.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Locale;

import velrato.android.common.VelratoAppBase;
import velrato.android.virtuagym.pro.vitpt.R;

public final class FeedbackHandler implements DialogInterface.OnDismissListener,
        FeedbackDialog.FeedbackListener {
    public Context context;
    /**
     * Stored after show is called; that is early enough because callbacks arrive only on a later
     * button press.
     */
    String email;

    public final void showDialog(FragmentManager fragmentManager,
                                 @Nullable String email) {
        FeedbackDialog dialog = new FeedbackDialog();
        dialog.listener = this;
        dialog.show(fragmentManager, "Feedback Dialog");

        this.email = email;
    }

    @Override
    public final void askQuestion() {
        // The given email is used when there is one; otherwise the support link opens in a
        // browser.
        if (!TextUtils.isEmpty(email)) {
            // Subject and body are empty; only the recipient is filled in.
            sendEmail(new String[] { email }, "", "");
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(context.getString(R.string.support_link)));
            context.startActivity(intent);
        }
    }

    @Override
    public final void requestFeature() {
        sendFeedbackEmail(false);
    }

    @Override
    public final void reportProblem() {
        sendFeedbackEmail(true);
    }

    /**
     * Version and app label come from the package manager; if either package lookup fails, the
     * label becomes "(unknown)" and the version stays empty.
     */
    private void sendFeedbackEmail(boolean isBug) {
        PackageManager packageManager = context.getApplicationContext().getPackageManager();
        ApplicationInfo applicationInfo = null;
        String versionName = "";
        try {
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        final String appName = (String) ((applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : "(unknown)");


        // Send email
        String subject = String.format("Android %s app", appName) + " " + ((isBug) ? "bug" : "feature request");
        // The body template receives the app version, OS release, device model and stored user id,
        // in that order.
        String email = context.getResources().getString(R.string.feedback_mail_content, versionName, Build.VERSION.RELEASE,
                Build.MODEL, VelratoAppBase.prefs.getUserIdValue());
        sendEmail(new String[] { "support@company.example" }, subject, email);
    }


    private void sendEmail(String[] emailAddresses, String subject, String emailText) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_EMAIL, emailAddresses);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The message/rfc822 type narrows matching activities to ones that handle email messages.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_TEXT, emailText);

        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> matches = pm.queryIntentActivities(intent, 0);
        ResolveInfo best = null;
        // Later matches overwrite earlier ones, so the last activity whose package ends in ".gm",
        // whose name contains "gmail" or whose package contains "inbox" is chosen.
        for (final ResolveInfo info : matches) {
            if (info.activityInfo.packageName.endsWith(".gm")
                    || info.activityInfo.name.toLowerCase(Locale.ENGLISH).contains("gmail")
                    || info.activityInfo.packageName.contains("inbox")) {
                best = info;
            }
        }

        // Without a preferred match the intent stays implicit, and the system resolves it.
        if (best != null) {
            intent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        try {
            context.startActivity(intent);
        } catch (final Exception e) {
            Toast.makeText(context, "No email application found", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public final void leaveReview() {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);

        // NO_HISTORY keeps the store screen out of the back stack once the user leaves it;
        // NEW_DOCUMENT opens it as a separate document.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        } catch (final ActivityNotFoundException e) {
            Toast.makeText(context, "No app store found", Toast.LENGTH_SHORT).show();
        }
    }
}
