/*
 * Drives the coach membership screen: loading tier prices, tracking the selected tier, starting
 * the Play Billing subscription flow and storing a successful purchase. BillingClientHolder stores
 * the connected client on the presenter. LoadInventoryFunc turns that client into a Single of
 * CoachIabInventory, and InventoryHandler fills in the prices and sets tiersLoaded.
 * purchaseMembership acts only once both the client and a non-empty inventory are in place.
 * PurchaseListener then persists the chosen tier and starts a payment sync. Reading an unset
 * late-initialised field throws UninitializedPropertyAccessException.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import velrato.android.common.VelratoAppBase;
import velrato.android.common.AnalyticsTracker;
import velrato.android.common.structure.data.iab.SkuDetailsOnSubscribe;
import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.domain.ProfileHelper;
import velrato.android.common.structure.domain.db.payment.store.PaymentRecorder;
import velrato.android.common.structure.domain.model.club.Membership;
import velrato.android.common.structure.domain.model.payment.CoachingSku;
import velrato.android.common.structure.domain.model.payment.PaymentPreference;
import velrato.android.common.structure.domain.sync.SyncServiceStarter;
import velrato.android.virtuagym.structure.presentation.navigation.Navigator;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachIabInteractor;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachIabInteractor.CoachIabInventory;
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Single;

public final class CoachMembershipPresenter {
    public CoachIabInteractor coachIabInteractor;
    public CoachMembershipInteractor coachMembershipInteractor;
    /**
     * The membership the screen was opened with. updateActionButton and purchaseMembership compare
     * the selection against this field, while selectMembership re-reads preferences instead.
     */
    public Membership currentMembership;
    public BillingClient billingClient;
    /**
     * Picks the proration mode when replacing an existing subscription. It also decides whether a
     * successful purchase shows a confirmation or closes the screen.
     */
    public boolean isUpgrade;
    public Membership.Tier selectedMembershipOption;
    public SyncServiceStarter syncCommander;
    /**
     * Set only by InventoryHandler when price details arrive. While it is false,
     * purchaseMembership does nothing.
     */
    boolean tiersLoaded;
    public View view;
    public Navigator analytics;
    public ProfileHelper userDetails;
    public PaymentRecorder iabPaymentDataMapper;
    public rx.subscriptions.CompositeSubscription subscriptions = new rx.subscriptions.CompositeSubscription();
    public AnalyticsTracker iabSettings;


    /**
     * Final stage of the inventory load: it pushes the three tier prices to the view, then hides
     * the loader and reveals the tiers.
     */
    public static final class InventoryHandler extends Lambda implements kotlin.jvm.functions.Function1 {
        final CoachMembershipPresenter presenter;

        public InventoryHandler(CoachMembershipPresenter coachMembershipPresenter) {
            super(1);
            this.presenter = coachMembershipPresenter;
        }

        @Override // kotlin.jvm.functions.Function1
        public final Object invoke(Object obj) {
            CoachIabInventory it = (CoachIabInventory) obj;
            CoachMembershipPresenter presenter = this.presenter;
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            // An empty result leaves the prices unset and tiersLoaded false, so purchases stay
            // blocked.
            if (!((Collection) it.skuDetails).isEmpty()) {
                View view = presenter.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.setPriceSilverMembership(it.getPrice(CoachingSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU));
                View view2 = presenter.view;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view2.setPriceGoldMembership(it.getPrice(CoachingSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU));
                View view3 = presenter.view;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view3.setPriceDiamondMembership(it.getPrice(CoachingSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU));
                presenter.tiersLoaded = true;
            }
            // This runs even when no details were found, so the tiers still appear, just without
            // prices.
            View view4 = presenter.view;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view4.hideLoader();
            View view5 = presenter.view;
            if (view5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view5.showTiers();
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Handles a tap on a tier. selectMembership must already have run once, or the unset selection
     * throws. Tapping the tier that is already selected does nothing, so it neither animates nor
     * updates the button.
     */
    public final void onMembershipSelected(Membership.Tier membershipType) {
        Intrinsics.checkParameterIsNotNull(membershipType, "membershipType");
        Membership.Tier tier = this.selectedMembershipOption;
        if (tier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
        }
        if (membershipType != tier) {
            selectMembership(membershipType, true);
            updateActionButton();
        }
    }

    /**
     * Records the selection and tells the view which tier card to highlight. The view is told
     * whether that tier is the one already owned.
     */
    public final void selectMembership(Membership.Tier membership, boolean animate) {
        this.selectedMembershipOption = membership;
        Membership.Tier tier = this.selectedMembershipOption;
        if (tier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
        }
        CoachMembershipInteractor coachMembershipInteractor = this.coachMembershipInteractor;
        if (coachMembershipInteractor == null) {
            Intrinsics.throwUninitializedPropertyAccessException("coachMembershipInteractor");
        }
        // Ownership comes from stored preferences. For example, if the stored type maps to GOLD,
        // choosing GOLD passes true to selectGoldTier.
        boolean isCurrentMembership = tier == CoachMembershipInteractor.getMembership().toTier();
        switch (membership) {
            case SILVER:
                View view = this.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view.selectSilverTier(animate, isCurrentMembership);
                return;
            case GOLD:
                View view2 = this.view;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view2.selectGoldTier(animate, isCurrentMembership);
                return;
            case DIAMOND:
                View view3 = this.view;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                view3.selectDiamondTier(animate, isCurrentMembership);
                return;
            // Any other tier, such as FREE, is still stored as the selection but triggers no view
            // call.
            default:
                return;
        }
    }

    /**
     * The action button is disabled when the selection equals the tier of currentMembership, so
     * the coach cannot buy the plan they already hold. Any other selection enables it.
     */
    public final void updateActionButton() {
        Membership.Tier tier = this.selectedMembershipOption;
        if (tier == null) {
            Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
        }
        Membership membership = this.currentMembership;
        if (membership == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
        }
        if (tier == membership.toTier()) {
            View view = this.view;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("view");
            }
            view.disableActionButton();
            return;
        }
        View view2 = this.view;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("view");
        }
        view2.enableActionButton();
    }

    /**
     * Starts the subscription purchase for the given SKU. It does nothing until
     * BillingClientHolder has stored a client and InventoryHandler has marked the tiers as loaded.
     */
    public final void purchaseMembership(CoachingSku sku) {
        BillingClient client = this.billingClient;
        if (client != null && this.tiersLoaded) {
            Membership membership = this.currentMembership;
            if (membership == null) {
                Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
            }
            // A membership flagged as iOS gets no Android purchase flow here.
            if (!membership.isIos()) {
                BillingFlowParams.Builder builder = BillingFlowParams.newBuilder().setSku(sku.getSku()).setType("subs");
                Membership membership2 = this.currentMembership;
                if (membership2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
                }
                // A FREE coach starts a plain new subscription. A paid coach replaces the old
                // subscription, named by its tier's technical name.
                if (membership2.toTier() != Membership.Tier.FREE) {
                    Membership membership3 = this.currentMembership;
                    if (membership3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentMembership");
                    }
                    builder.setOldSku(membership3.toTier().getAndroidTechnicalName());
                    // An upgrade uses proration mode 2 and any other change uses mode 3.
                    if (this.isUpgrade) {
                        builder.setReplaceSkusProrationMode(2);
                    } else {
                        builder.setReplaceSkusProrationMode(3);
                    }
                }
                BillingFlowParams params = builder.build();
                View view = this.view;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("view");
                }
                Intrinsics.checkExpressionValueIsNotNull((Object) params, "params");
                view.launchSubscriptionPurchaseFlow(client, params);
            }
        }
    }

    /**
     * Receives the billing result and, on success, persists the purchase and the new tier.
     */
    public static final class PurchaseListener implements com.android.billingclient.api.PurchasesUpdatedListener {
        final CoachMembershipPresenter presenter;

        public PurchaseListener(CoachMembershipPresenter coachMembershipPresenter) {
            this.presenter = coachMembershipPresenter;
        }

        @Override
        public final void onPurchasesUpdated(int responseCode, List<com.android.billingclient.api.Purchase> list) {
            CoachMembershipPresenter coachMembershipPresenter = this.presenter;
            try {
                // Response codes 1, 2 and 7 return at once, with nothing logged or stored.
                switch (responseCode) {
                    case 1:
                        return;
                    case 2:
                        return;
                    case 7:
                        return;
                    default:
                        // Response codes 3 to 6 are failures and end up in the error report below
                        if (responseCode != 6 && responseCode != 3 && responseCode != 4 && responseCode != 5 && list != null && !list.isEmpty()) {
                            // Only the first purchase in the list is processed.
                            String json = list.get(0).getOriginalJson();
                            JSONObject purchaseJson = new JSONObject(json);
                            if (coachMembershipPresenter.userDetails == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("userDetails");
                            }
                            // Adds a developerPayload made of the coaching-subscription prefix
                            // followed by the member id to the purchase JSON before storing it.
                            purchaseJson.put("developerPayload", CoachingSku.SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION + ProfileHelper.getMemberId());
                            String purchaseData = purchaseJson.toString();
                            Intrinsics.checkExpressionValueIsNotNull((Object) purchaseData, "purchaseJson.toString()");
                            PaymentPreference paymentPreference = new PaymentPreference("coach.coach_membership_payment_data", purchaseData);
                            Logger.logInfo("Purchase successful : " + paymentPreference);
                            if (coachMembershipPresenter.iabPaymentDataMapper == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("iabPaymentDataMapper");
                            }
                            // The augmented purchase JSON is recorded under the coach payment-data
                            // key before the tier is written.
                            PaymentRecorder.recordPayment(paymentPreference);
                            if (coachMembershipPresenter.coachMembershipInteractor == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("coachMembershipInteractor");
                            }
                            Membership.Tier tier = coachMembershipPresenter.selectedMembershipOption;
                            if (tier == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("selectedMembershipOption");
                            }
                            Intrinsics.checkParameterIsNotNull(tier, "membership");
                            // The selected tier is written to the same type and max-client keys
                            // that CoachMembershipInteractor.getMembership reads, plus a tier
                            // name. Later ownership checks therefore see the new tier.
                            VelratoAppBase.prefs.putString("primary_club.coach_app_membership_type", tier.getAndroidTechnicalName());
                            VelratoAppBase.prefs.putString("primary_club.coach_app_membership_tier", tier.getSimpleName());
                            VelratoAppBase.prefs.putInt("primary_club.coach_app_membership_max_clients", tier.getMaxClients());
                            SyncServiceStarter syncCommander = coachMembershipPresenter.syncCommander;
                            if (syncCommander == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("syncCommander");
                            }
                            // The sync starts only after the payment and tier are stored, so it
                            // can pick them up.
                            syncCommander.startIabPaymentSync();
                            // After an upgrade the coach stays on the screen and sees a
                            // confirmation. Otherwise the screen closes.
                            if (coachMembershipPresenter.isUpgrade) {
                                View view = coachMembershipPresenter.view;
                                if (view == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("view");
                                }
                                view.showConfirmationMessage();
                                return;
                            }
                            View view2 = coachMembershipPresenter.view;
                            if (view2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("view");
                            }
                            view2.finish();
                            return;
                        }
                        // Reached for codes 3 to 6, or for a null or empty purchase list. The
                        // code, the first purchase's JSON and signature if present, and a generic
                        // error are logged.
                        Logger.logError(String.valueOf(responseCode));
                        if (list != null && !list.isEmpty()) {
                            com.android.billingclient.api.Purchase purchase = list.get(0);
                            Logger.logError(purchase.getOriginalJson());
                            Logger.logError(purchase.getSignature());
                        }
                        Logger.logError(new Throwable("Billing Error!"));
                        return;
                }
            } catch (JSONException exception) {
                // A JSONException from parsing or editing the purchase JSON escapes the listener.
                // Before the payment is recorded, this means nothing has been stored.
                throw sneakyThrow(exception);
            }
        }

        // Rethrows the checked exception unchanged, without wrapping it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    /**
     * A pass-through mapping step that keeps the connected BillingClient on the presenter for
     * purchaseMembership and returns it unchanged.
     */
    public static final class BillingClientHolder<T, R> implements rx.functions.Func1<T, R> {
        final CoachMembershipPresenter presenter;

        public BillingClientHolder(CoachMembershipPresenter coachMembershipPresenter) {
            this.presenter = coachMembershipPresenter;
        }

        @Override // rx.functions.Func1
        public final Object call(Object obj) {
            BillingClient it = (BillingClient) obj;
            this.presenter.billingClient = it;
            return it;
        }
    }

    /**
     * Maps a BillingClient to a Single that queries SKU details for the interactor's three
     * coaching subscriptions. That Single emits a CoachIabInventory.
     */
    public static final class LoadInventoryFunc<T, R> implements rx.functions.Func1 {
        final CoachMembershipPresenter presenter;

        public LoadInventoryFunc(CoachMembershipPresenter coachMembershipPresenter) {
            this.presenter = coachMembershipPresenter;
        }

        @Override // rx.functions.Func1
        public final Object call(Object obj) {
            BillingClient it = (BillingClient) obj;
            CoachIabInteractor coachIabInteractor = this.presenter.coachIabInteractor;
            if (coachIabInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("coachIabInteractor");
            }
            Intrinsics.checkExpressionValueIsNotNull((Object) it, "it");
            Intrinsics.checkParameterIsNotNull(it, "client");
            // The coach interactor and its billing interactor must both be set, or this stage
            // throws before any query.
            if (coachIabInteractor.iabInteractor == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iabInteractor");
            }
            List<CoachingSku> subscriptions = coachIabInteractor.subscriptionSkus;
            Intrinsics.checkParameterIsNotNull(it, "client");
            Intrinsics.checkParameterIsNotNull(subscriptions, "subscriptions");
            // Nothing is queried until the Single is subscribed. CoachIabInventoryMapper then
            // wraps the returned list.
            Single skuDetailsSingle = Single.create(new SkuDetailsOnSubscribe(subscriptions, it));
            Intrinsics.checkExpressionValueIsNotNull((Object) skuDetailsSingle, "Single.create<MutableLis\u2026           })\n\n        })");
            Single inventorySingle = skuDetailsSingle.map(CoachIabInteractor.CoachIabInventoryMapper.INSTANCE);
            Intrinsics.checkExpressionValueIsNotNull((Object) inventorySingle, "iabInteractor.querySubsc\u2026{ CoachIabInventory(it) }");
            return inventorySingle;
        }
    }

    /**
     * The screen operations the presenter drives: tier highlighting, prices, client counts,
     * titles, the action button, dialogs and launching the billing flow.
     */
    public interface View {
        void disableActionButton();
        void enableActionButton();
        void finish();
        void hideCancelMembershipButton();
        void hideLoader();
        void launchSubscriptionPurchaseFlow(BillingClient billingClient, BillingFlowParams params);
        void selectDiamondTier(boolean animate, boolean isCurrentMembership);
        void selectGoldTier(boolean animate, boolean isCurrentMembership);
        void selectSilverTier(boolean animate, boolean isCurrentMembership);
        void setActionButtonTextFreeMembership();
        void setActionButtonTextPaidMembership();
        void setAmountOfClientsDiamondMembership(int amountOfClients);
        void setAmountOfClientsGoldMembership(int amountOfClients);
        void setAmountOfClientsSilverMembership(int amountOfClients);
        void setDiamondMembershipScreenTitle();
        void setFreeMembershipScreenTitle();
        void setGoldMembershipScreenTitle();
        void setPriceDiamondMembership(String price);
        void setPriceGoldMembership(String price);
        void setPriceSilverMembership(String price);
        void setSilverMembershipScreenTitle();
        void showCancelMembershipButton();
        void showCancelMembershipDialog();
        void showConfirmationMessage();
        void showMessageMembershipBoughtOniOS();
        void showTiers();
    }
}
