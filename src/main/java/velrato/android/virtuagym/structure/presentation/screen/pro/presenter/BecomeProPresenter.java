/*
 * Drives the subscription purchase screen. On start it shows the user's avatar, sets up in-app
 * billing, then queries the monthly and yearly subscription SKUs to show their prices and mark
 * billing ready. A purchase request goes back to the view with a developer payload built from the
 * user id. The billing result returns through updateSubscriptions, which checks that payload
 * before recording the payment, flagging the user as pro and starting a sync. The view field must
 * be set before onStart or any other call, since every path reports through it.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.presenter;

import android.text.TextUtils;

import javax.inject.Inject;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.data.payment.iab.Inventory;
import velrato.android.common.structure.data.payment.iab.Purchase;
import velrato.android.common.structure.data.payment.iab.SkuDetails;
import velrato.android.common.structure.domain.db.payment.store.PaymentRecorder;
import velrato.android.common.structure.domain.model.payment.CoachingSku;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.common.structure.presentation.resources.ResourceProvider;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.pro.entry.ProScreenEntry;
import velrato.android.virtuagym.structure.presentation.screen.pro.view.BecomeProView;

import java.util.ArrayList;
import java.util.List;

public final class BecomeProPresenter {
    @Inject public IabHelper iabHelper;
    @Inject public SyncServiceStarter syncManager;
    @Inject public PaymentRecorder paymentDataRepository;
    @Inject public ResourceProvider resources;
    @Inject public Navigator navigator;
    public BecomeProView view;
    /**
     * Set to true only after the inventory query succeeds, and never reset here; the activity
     * ignores buy clicks until it is true.
     */
    public boolean billingReady;
    public ProScreenEntry flow;

    public final void onStart() {
        // With no stored avatar the URL is null, and the view falls back to a male or female
        // default drawable.
        view.showProfilePicture(VelratoAppBase.prefs.getString("profile.avatar", null),
                VelratoAppBase.prefs.isMale() ? R.drawable.img_profile_default_male : R.drawable.img_profile_default_female);
        // Setup is asynchronous, so the SKU query can only start inside this callback, once setup
        // reports success.
        iabHelper.startSetup(new IabHelper.SetupFinishedListener() {
            @Override
            public final void onSetupFinished(IabResult result) {
                if (result.isSuccess()) {
                    try {
                        List<String> skus = new ArrayList<>();
                        skus.add(CoachingSku.MONTHLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU.getSku());
                        skus.add(CoachingSku.YEARLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU.getSku());
                        // If another async billing operation is already running, the exception
                        // caught below is only logged and billingReady stays false.
                        iabHelper.queryInventoryAsync(skus, new IabHelper.QueryInventoryFinishedListener() {
                            @Override
                            public final void onQueryInventoryFinished(IabResult queryResult, Inventory inventory) {
                                if (queryResult.isSuccess()) {
                                    // Billing is marked ready even when neither price is found, so
                                    // the buy buttons still work without visible prices.
                                    billingReady = true;
                                    SkuDetails monthly = inventory.getSkuDetails(CoachingSku.MONTHLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU.getSku());
                                    String monthlyPrice = monthly != null ? monthly.price : null;
                                    // A missing SkuDetails or an empty price leaves the label
                                    // untouched rather than formatting a blank price into it.
                                    if (!TextUtils.isEmpty(monthlyPrice)) {
                                        view.showPricePerMonth(resources.getFormattedString(R.string.become_pro_x_per_month, monthlyPrice));
                                    }
                                    SkuDetails yearly = inventory.getSkuDetails(CoachingSku.YEARLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU.getSku());
                                    String yearlyPrice = yearly != null ? yearly.price : null;
                                    if (!TextUtils.isEmpty(yearlyPrice)) {
                                        view.showPricePerYear(resources.getFormattedString(R.string.become_pro_x_per_year, yearlyPrice));
                                    }
                                    return;
                                }
                                // A failed query is only logged; there is no retry, and the view
                                // is not told.
                                Logger.logError(queryResult.message);
                            }
                        });
                    } catch (IabHelper.IabAsyncInProgressException e) {
                        Logger.log(e);
                    }
                    return;
                }
                // A failed setup is likewise only logged, leaving billingReady false.
                Logger.logError(result.message);
            }
        });
    }

    public final void purchase(CoachingSku coachingSku) {
        // The payload ties the purchase to the current user so that updateSubscriptions can check
        // it when the result comes back.
        view.launchPurchase(coachingSku.getSku(), getDeveloperPayload());
    }

    public final void updateSubscriptions(IabResult result, Purchase purchase) {
        boolean validPurchase = false;
        // Cancelled by the user or item already owned: nothing to report
        if (result.response == 1 || result.response == -1005 || result.response == 7) {
            // Returns without showing any dialog, so the screen stays open for another try.
            return;
        }
        // Play billing error responses
        boolean billingError = result.response == 2 || result.response == 4 || result.response == 5
                || result.response == 6 || result.response == 3;
        // Any response not listed above, including success, still needs a purchase whose payload
        // matches; otherwise it falls through to the failure path.
        if (!billingError) {
            if (purchase != null) {
                // The returned payload must equal the one built now. A purchase made while a
                // different user id was stored fails this check and is reported as failed.
                validPurchase = purchase.developerPayload.equals(getDeveloperPayload());
            }
            if (validPurchase) {
                // Stores the raw purchase JSON under the payment preference key before setting the
                // pro flag and starting the payment sync.
                PaymentRecorder.recordPayment(new PaymentPreference("profile.prefs_profile_payment_data", purchase.originalJson));
                VelratoAppBase.prefs.setBoolean("profile.prouser", true);
                syncManager.startIabPaymentSync();
                view.showPurchaseSuccess();
                return;
            }
        }
        // Failure path: logs the response code, message and any purchase fields, then a Throwable
        // so a stack trace is recorded, and shows the failure dialog.
        Logger.log(String.valueOf(result.response));
        Logger.log(result.message);
        if (purchase != null) {
            Logger.log(purchase.developerPayload);
            Logger.log(purchase.originalJson);
            Logger.log(purchase.sku);
        }
        Logger.log(new Throwable("Billing Error!"));
        view.showPurchaseFailed();
    }

    public static String getDeveloperPayload() {
        // Joins the subscription signature prefix with the stored user id. Launching and
        // validating a purchase both call this, so the stored id must not change between them.
        return CoachingSku.SIGNATURE_PREFIX_PRO_SUBSCRIPTION + VelratoAppBase.prefs.getUserIdValue();
    }
}
