package velrato.android.virtuagym.structure.presentation.screen.coach.membership.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Single;
import velrato.android.common.structure.component.module.BillingClientFactory;
import velrato.android.common.structure.component.module.FacebookModule;
import velrato.android.common.structure.data.iab.BillingInteractor;
import velrato.android.common.structure.data.iab.SetupOnSubscribe;
import velrato.android.common.structure.data.iab.SkuDetailsOnSubscribe;
import velrato.android.common.structure.domain.model.payment.CoachingSku;

/** The coach membership screen's prices, read from the store as the membership presenter chains it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoachIabInteractorTest {
    private final PurchasesUpdatedListener purchases = (responseCode, list) -> { };
    private CoachIabInteractor coachIabInteractor;

    @Before
    public void setUp() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BillingInteractor billing = new BillingInteractor();
        billing.billingClientBuilder = new BillingClientFactory(new FacebookModule(activity)).get();
        coachIabInteractor = new CoachIabInteractor();
        coachIabInteractor.iabInteractor = billing;
    }

    @After
    public void emptyStore() {
        BillingClient.setTestStore(Collections.<SkuDetails>emptyList(), null);
    }

    @SuppressWarnings("unchecked")
    private CoachIabInteractor.CoachIabInventory loadInventory() {
        BillingClient client = (BillingClient) Single.create(new SetupOnSubscribe(coachIabInteractor.iabInteractor, purchases))
                .toBlocking().value();
        return (CoachIabInteractor.CoachIabInventory) Single.create(new SkuDetailsOnSubscribe(coachIabInteractor.subscriptionSkus, client))
                .map(CoachIabInteractor.CoachIabInventoryMapper.INSTANCE).toBlocking().value();
    }

    @Test
    public void storeOffersNoMembershipSoNoTierHasAPrice() {
        CoachIabInteractor.CoachIabInventory inventory = loadInventory();
        assertTrue(inventory.skuDetails.isEmpty());
        for (CoachingSku sku : coachIabInteractor.subscriptionSkus) {
            assertEquals("", inventory.getPrice(sku));
        }
    }

    @Test
    public void eachTierShowsThePriceOfItsOwnSubscription() throws Exception {
        BillingClient.setTestStore(List.of(
                new SkuDetails("{\"productId\":\"monthly_coaching_gold_membership\",\"type\":\"subs\",\"price\":\"€ 29,99\"}"),
                new SkuDetails("{\"productId\":\"monthly_coaching_silver_membership\",\"type\":\"subs\",\"price\":\"€ 9,99\"}"),
                // an in-app product is no subscription: the membership query leaves it out
                new SkuDetails("{\"productId\":\"monthly_coaching_diamond_membership\",\"type\":\"inapp\",\"price\":\"€ 49,99\"}")),
                (Purchase) null);
        CoachIabInteractor.CoachIabInventory inventory = loadInventory();
        assertEquals("€ 9,99", inventory.getPrice(CoachingSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU));
        assertEquals("€ 29,99", inventory.getPrice(CoachingSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU));
        assertEquals("", inventory.getPrice(CoachingSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU));
    }
}
