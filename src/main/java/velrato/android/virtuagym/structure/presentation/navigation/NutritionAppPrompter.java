/*
 * Decides what happens when the nutrition link is followed. Users of a nutrition-branded club who
 * are not PRO get a cancelable dialog whose confirm button opens the upgrade screen. Everyone else
 * has the nutrition app launched, or sent to its store page through ExternalIntentLauncher. The
 * first such call shows an explanatory dialog, and later calls skip straight to launching. All
 * collaborators are public fields that the caller sets before use.
 */
package velrato.android.virtuagym.structure.presentation.navigation;

import android.app.Activity;
import android.app.Dialog;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.common.ui.dialog.ConfirmDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkCancelDialog;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.Virtuagym;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.widget.dialog.text.TextContentDialog;

public final class NutritionAppPrompter {

    public Activity activity;

    public ExternalIntentLauncher externalLauncher;
    public Navigator navigator;
    public ResourceProvider stringResolver;
    public DialogFactory dialogBuilder;

    public NutritionAppPrompter() {
        super();
    }

    /**
     * - If the user is a non-pro of a nutrition-branded club, the user is prompted to upgrade to PRO.
     * - Otherwise the nutrition app is launched, or its install is offered.
     */
    public final void showNutritionAppPrompt() {
        // Both preferences are read on every call, so a change in PRO status takes effect on the
        // next prompt.
        if (Virtuagym.prefs.isNutritionBranded() && !Virtuagym.prefs.isPro()) {

            String appName = stringResolver.getString(R.string.app_name);
            String text = stringResolver.getFormattedString(R.string.dialog_text_nutrition_branded_not_pro, appName);
            ConfirmDialog confirmDialog = dialogBuilder.createCancelableDialog(text);
            confirmDialog.setListener(new OkCancelDialog.OkCancelListener() {
                @Override
                public void onOkClicked(Dialog p) {
                    navigator.openBecomePro();
                }

                @Override
                public void onCancelClicked(Dialog p) {
                    // Cancel only dismisses the dialog and navigates nowhere.
                    p.cancel();
                }
            });
            confirmDialog.show();
        } else {
            promptNutritionAppInstall();
        }
    }

    private void promptNutritionAppInstall() {
        final String nutritionPackageName = "velrato.virtuagym.foodtracker";
        boolean isNutritionAppInstalled = ExternalIntentLauncher.isPackageInstalled(activity, nutritionPackageName);

        final String LAST_APP_PROMPT_KEY = "usersettings.prompted_nutritionapp_launch";

        // The flag is saved before the dialog is shown, so the dialog appears at most once, even
        // if it is dismissed without confirming.
        boolean lastAppPrompt = VelratoAppBase.prefs.getBoolean(LAST_APP_PROMPT_KEY, false);
        if (!lastAppPrompt) {
            VelratoAppBase.prefs.put(LAST_APP_PROMPT_KEY, true);

            String text = stringResolver.getString(R.string.dialog_nutritionapp_prompt_launch);

            // The label reflects the install state at prompt time: "launch" if installed,
            // otherwise "install".
            int buttonLabel = isNutritionAppInstalled ? R.string.dialog_button_nutritionapp_launch : R.string.dialog_button_nutritionapp_install;
            TextContentDialog dialog = new TextContentDialog(activity, text, buttonLabel);

            dialog.listener = new OkDialog.OkDialogListener() {
                @Override
                public void onConfirmed(Dialog d) {
                    // openAppOrStore checks the install state again, so installing the app while
                    // the dialog is open still leads to a launch.
                    externalLauncher.openAppOrStore(nutritionPackageName);
                }
            };
            dialog.show();
        } else {
            externalLauncher.openAppOrStore(nutritionPackageName);
        }
    }
}
