package velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter;

import com.android.billingclient.api.b_2;
import com.android.billingclient.api.e;

import velrato.android.common.AppBase;
import velrato.android.common.structure.data.analytics.AnalyticsTracker;
import velrato.android.common.structure.data.iab.BillingInteractor.SkuDetailsOnSubscribe;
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

import kotlin.d.b.g;
import kotlin.d.b.h;

import org.json.JSONException;
import org.json.JSONObject;

import rx.j;

public final class CoachMembershipPresenter {
    public CoachIabInteractor coachIabInteractor;
    public CoachMembershipInteractor coachMembershipInteractor;
    public Membership currentMembership;
    public b_2 billingClient;
    public boolean isUpgrade;
    public Membership.Tier selectedMembershipOption;
    public SyncServiceStarter syncCommander;
    boolean tiersLoaded;
    public View view;
    public Navigator analytics;
    public ProfileHelper userDetails;
    public PaymentRecorder iabPaymentDataMapper;
    public rx.g.b_2 subscriptions = new rx.g.b_2();
    public AnalyticsTracker iabSettings;


    public static final class InventoryHandler extends h implements kotlin.d.a.b_2 {
        final CoachMembershipPresenter presenter;

        public InventoryHandler(CoachMembershipPresenter coachMembershipPresenter) {
            super(1);
            this.presenter = coachMembershipPresenter;
        }

        @Override // kotlin.d.a.b_2
        public final Object invoke(Object obj) {
            CoachIabInventory it = (CoachIabInventory) obj;
            CoachMembershipPresenter presenter = this.presenter;
            g.a((Object) it, "it");
            if (!((Collection) it.skuDetails).isEmpty()) {
                View view = presenter.view;
                if (view == null) {
                    g.a("view");
                }
                view.setPriceSilverMembership(it.getPrice(CoachingSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU));
                View view2 = presenter.view;
                if (view2 == null) {
                    g.a("view");
                }
                view2.setPriceGoldMembership(it.getPrice(CoachingSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU));
                View view3 = presenter.view;
                if (view3 == null) {
                    g.a("view");
                }
                view3.setPriceDiamondMembership(it.getPrice(CoachingSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU));
                presenter.tiersLoaded = true;
            }
            View view4 = presenter.view;
            if (view4 == null) {
                g.a("view");
            }
            view4.hideLoader();
            View view5 = presenter.view;
            if (view5 == null) {
                g.a("view");
            }
            view5.showTiers();
            return kotlin.c_2.a;
        }
    }

    public final void onMembershipSelected(Membership.Tier membershipType) {
        g.b(membershipType, "membershipType");
        Membership.Tier tier = this.selectedMembershipOption;
        if (tier == null) {
            g.a("selectedMembershipOption");
        }
        if (membershipType != tier) {
            selectMembership(membershipType, true);
            updateActionButton();
        }
    }

    public final void selectMembership(Membership.Tier membership, boolean animate) {
        this.selectedMembershipOption = membership;
        Membership.Tier tier = this.selectedMembershipOption;
        if (tier == null) {
            g.a("selectedMembershipOption");
        }
        CoachMembershipInteractor coachMembershipInteractor = this.coachMembershipInteractor;
        if (coachMembershipInteractor == null) {
            g.a("coachMembershipInteractor");
        }
        boolean isCurrentMembership = tier == CoachMembershipInteractor.getMembership().toTier();
        switch (membership) {
            case SILVER:
                View view = this.view;
                if (view == null) {
                    g.a("view");
                }
                view.selectSilverTier(animate, isCurrentMembership);
                return;
            case GOLD:
                View view2 = this.view;
                if (view2 == null) {
                    g.a("view");
                }
                view2.selectGoldTier(animate, isCurrentMembership);
                return;
            case DIAMOND:
                View view3 = this.view;
                if (view3 == null) {
                    g.a("view");
                }
                view3.selectDiamondTier(animate, isCurrentMembership);
                return;
            default:
                return;
        }
    }

    public final void updateActionButton() {
        Membership.Tier tier = this.selectedMembershipOption;
        if (tier == null) {
            g.a("selectedMembershipOption");
        }
        Membership membership = this.currentMembership;
        if (membership == null) {
            g.a("currentMembership");
        }
        if (tier == membership.toTier()) {
            View view = this.view;
            if (view == null) {
                g.a("view");
            }
            view.disableActionButton();
            return;
        }
        View view2 = this.view;
        if (view2 == null) {
            g.a("view");
        }
        view2.enableActionButton();
    }

    public final void purchaseMembership(CoachingSku sku) {
        b_2 client = this.billingClient;
        if (client != null && this.tiersLoaded) {
            Membership membership = this.currentMembership;
            if (membership == null) {
                g.a("currentMembership");
            }
            if (!membership.isIos()) {
                e.a_2 builder = e.a().a(sku.getSku()).b("subs");
                Membership membership2 = this.currentMembership;
                if (membership2 == null) {
                    g.a("currentMembership");
                }
                if (membership2.toTier() != Membership.Tier.FREE) {
                    Membership membership3 = this.currentMembership;
                    if (membership3 == null) {
                        g.a("currentMembership");
                    }
                    builder.c(membership3.toTier().getAndroidTechnicalName());
                    if (this.isUpgrade) {
                        builder.a(2);
                    } else {
                        builder.a(3);
                    }
                }
                e params = builder.a();
                View view = this.view;
                if (view == null) {
                    g.a("view");
                }
                g.a((Object) params, "params");
                view.launchSubscriptionPurchaseFlow(client, params);
            }
        }
    }

    public static final class PurchaseListener implements com.android.billingclient.api.h {
        final CoachMembershipPresenter presenter;

        public PurchaseListener(CoachMembershipPresenter coachMembershipPresenter) {
            this.presenter = coachMembershipPresenter;
        }

        @Override // com.android.billingclient.api.h
        public final void a(int responseCode, List<com.android.billingclient.api.g> list) {
            CoachMembershipPresenter coachMembershipPresenter = this.presenter;
            try {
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
                            String json = list.get(0).b();
                            JSONObject purchaseJson = new JSONObject(json);
                            if (coachMembershipPresenter.userDetails == null) {
                                g.a("userDetails");
                            }
                            purchaseJson.put("developerPayload", CoachingSku.SIGNATURE_PREFIX_COACHING_MEMBERSHIP_SUBSCRIPTION + ProfileHelper.getMemberId());
                            String purchaseData = purchaseJson.toString();
                            g.a((Object) purchaseData, "purchaseJson.toString()");
                            PaymentPreference paymentPreference = new PaymentPreference("coach.coach_membership_payment_data", purchaseData);
                            Logger.logInfo("Purchase successful : " + paymentPreference);
                            if (coachMembershipPresenter.iabPaymentDataMapper == null) {
                                g.a("iabPaymentDataMapper");
                            }
                            PaymentRecorder.recordPayment(paymentPreference);
                            if (coachMembershipPresenter.coachMembershipInteractor == null) {
                                g.a("coachMembershipInteractor");
                            }
                            Membership.Tier tier = coachMembershipPresenter.selectedMembershipOption;
                            if (tier == null) {
                                g.a("selectedMembershipOption");
                            }
                            g.b(tier, "membership");
                            AppBase.Preferences.setString("primary_club.coach_app_membership_type", tier.getAndroidTechnicalName());
                            AppBase.Preferences.setString("primary_club.coach_app_membership_tier", tier.getSimpleName());
                            AppBase.Preferences.setInt("primary_club.coach_app_membership_max_clients", tier.getMaxClients());
                            SyncServiceStarter syncCommander = coachMembershipPresenter.syncCommander;
                            if (syncCommander == null) {
                                g.a("syncCommander");
                            }
                            syncCommander.startIabPaymentSync();
                            if (coachMembershipPresenter.isUpgrade) {
                                View view = coachMembershipPresenter.view;
                                if (view == null) {
                                    g.a("view");
                                }
                                view.showConfirmationMessage();
                                return;
                            }
                            View view2 = coachMembershipPresenter.view;
                            if (view2 == null) {
                                g.a("view");
                            }
                            view2.finish();
                            return;
                        }
                        Logger.logError(String.valueOf(responseCode));
                        if (list != null && !list.isEmpty()) {
                            com.android.billingclient.api.g purchase = list.get(0);
                            Logger.logError(purchase.b());
                            Logger.logError(purchase.a());
                        }
                        Logger.logError(new Throwable("Billing Error!"));
                        return;
                }
            } catch (JSONException exception) {
                throw sneakyThrow(exception);
            }
        }

        // Rethrows the checked exception unchanged, without wrapping it
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class BillingClientHolder<T, R> implements rx.b.g<T, R> {
        final CoachMembershipPresenter presenter;

        public BillingClientHolder(CoachMembershipPresenter coachMembershipPresenter) {
            this.presenter = coachMembershipPresenter;
        }

        @Override // rx.b.g
        public final Object call(Object obj) {
            b_2 it = (b_2) obj;
            this.presenter.billingClient = it;
            return it;
        }
    }

    public static final class LoadInventoryFunc<T, R> implements rx.b.g {
        final CoachMembershipPresenter presenter;

        public LoadInventoryFunc(CoachMembershipPresenter coachMembershipPresenter) {
            this.presenter = coachMembershipPresenter;
        }

        @Override // rx.b.g
        public final Object call(Object obj) {
            b_2 it = (b_2) obj;
            CoachIabInteractor coachIabInteractor = this.presenter.coachIabInteractor;
            if (coachIabInteractor == null) {
                g.a("coachIabInteractor");
            }
            g.a((Object) it, "it");
            g.b(it, "client");
            if (coachIabInteractor.iabInteractor == null) {
                g.a("iabInteractor");
            }
            List<CoachingSku> subscriptions = coachIabInteractor.subscriptionSkus;
            g.b(it, "client");
            g.b(subscriptions, "subscriptions");
            j skuDetailsSingle = j.a(new SkuDetailsOnSubscribe(subscriptions, it));
            g.a((Object) skuDetailsSingle, "Single.create<MutableLis\u2026           })\n\n        })");
            j inventorySingle = skuDetailsSingle.b(CoachIabInteractor.CoachIabInventoryMapper.INSTANCE);
            g.a((Object) inventorySingle, "iabInteractor.querySubsc\u2026{ CoachIabInventory(it) }");
            return inventorySingle;
        }
    }

    public interface View {
        void disableActionButton();
        void enableActionButton();
        void finish();
        void hideCancelMembershipButton();
        void hideLoader();
        void launchSubscriptionPurchaseFlow(b_2 billingClient, e params);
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
