/*
 * Hosts the subscription purchase screen, acting both as the presenter's view and as the billing
 * purchase listener. onCreate binds views, injects dependencies, then wires itself into the
 * presenter and starts it, so prices arrive asynchronously after billing setup. The buy buttons
 * reach the presenter only once billing is ready. The presenter then asks this activity to launch
 * the purchase flow, and its activity result goes through the helper to onPurchaseFinished and
 * back to the presenter. Either result dialog closes the screen through the navigator.
 */
package velrato.android.virtuagym.structure.presentation.screen.pro.view;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import velrato.android.common.structure.data.logging.Logger;
import velrato.android.common.structure.data.payment.iab.IabHelper;
import velrato.android.common.structure.data.payment.iab.IabResult;
import velrato.android.common.structure.data.payment.iab.Purchase;
import velrato.android.common.structure.domain.model.payment.CoachingSku;
import velrato.android.common.structure.presentation.activity.BaseActivity;
import velrato.android.common.structure.presentation.image.picasso.ImageLoader;
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize;
import velrato.android.common.structure.presentation.widget.image.RoundedImageView;
import velrato.android.common.ui.dialog.ConfirmationDialog;
import velrato.android.common.ui.dialog.DialogFactory;
import velrato.android.common.ui.dialog2.OkDialog;
import velrato.android.virtuagym.di.ComponentFactory;
import velrato.android.virtuagym.pro.vitpt.R;
import velrato.android.virtuagym.structure.presentation.screen.pro.presenter.BecomeProPresenter;

public class BecomeProPlayStoreBuyActivity extends BaseActivity implements IabHelper.PurchaseFinishedListener, BecomeProView {

    @Inject public DialogFactory dialogFactory;
    @Inject public BecomeProPresenter presenter;
    @Inject public ImageLoader imageLoader;
    @Inject public IabHelper iabHelper;

    @BindView(R.id.price_per_month) TextView mPricePerMonth;
    @BindView(R.id.price_per_year) TextView mPricePerYear;
    @BindView(R.id.profile_pic) RoundedImageView mProfilePicture;
    @BindView(R.id.screen_root) View mRoot;
    /**
     * Request code for the purchase flow; onActivityResult uses it to tell billing results from
     * other results.
     */
    private static final int RC_REQUEST = 5;

    public static Intent createIntent(Context context) {
        return new Intent(context, BecomeProPlayStoreBuyActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_become_pro_play_store_buy);
        // Views are bound before presenter.onStart, because the presenter calls view methods that
        // use the bound fields.
        ButterKnife.bind(this);
        ComponentFactory.createActivityComponent(this).inject(this);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            // On KitKat and later, adds the status bar height on top of the layout's own top
            // padding.
            mRoot.setPadding(mRoot.getPaddingLeft(), mRoot.getPaddingTop() + getStatusBarHeight(), mRoot.getPaddingRight(), mRoot.getPaddingBottom());
        }
        setStatusBarColor();
        // view must be set before onStart, because the setup and query callbacks report prices
        // through it.
        presenter.view = this;
        presenter.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the injected billing helper when this screen is destroyed.
        iabHelper.disposeWhenFinished();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide-out animation applies to this exit.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RC_REQUEST) {
            // Only the purchase request code is handed to the helper, which then reports the
            // outcome to onPurchaseFinished.
            iabHelper.handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void showProfilePicture(String avatarUrl, int defaultImageRes) {
        // The default drawable serves as both placeholder and error image, so a null or failing
        // avatar URL still shows it.
        imageLoader.loadThumbnail(avatarUrl, ThumbnailSize.BECOME_PRO_THUMB_220_220)
                .centerCrop()
                .placeholder(defaultImageRes)
                .errorResource(defaultImageRes)
                .into(mProfilePicture);
    }

    @Override
    public final void showPricePerMonth(String price) {
        mPricePerMonth.setText(price);
    }

    @Override
    public final void showPricePerYear(String price) {
        mPricePerYear.setText(price);
    }

    @Override
    public final void launchPurchase(String sku, String developerPayload) {
        try {
            // "subs" marks a subscription purchase, and this activity is the finish listener. Any
            // exception, such as another async operation in progress, is only logged with the SKU,
            // and no dialog is shown.
            iabHelper.launchPurchaseFlow(this, sku, "subs", RC_REQUEST, this, developerPayload);
        } catch (Exception e) {
            Logger.log(sku);
            Logger.log(e);
        }
    }

    @Override
    public final void showPurchaseSuccess() {
        showResultDialog(R.string.signup_pro_success, R.string.signup_pro_success_message);
    }

    @Override
    public final void showPurchaseFailed() {
        showResultDialog(R.string.signup_pro_failed, R.string.signup_pro_failed_message);
    }

    @Override
    public final void onPurchaseFinished(IabResult result, Purchase info) {
        // Forwards without checks; the presenter decides between success, failure and a silent
        // return.
        presenter.updateSubscriptions(result, info);
    }

    @OnClick(R.id.buy_month)
    public void onBuyMonthClick() {
        // Clicks made before the inventory query succeeds are silently ignored.
        if (presenter.billingReady) {
            // Purchase a sub month
            presenter.purchase(CoachingSku.MONTHLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU);
        }
    }

    @OnClick(R.id.buy_year)
    public void onBuyYearClick() {
        if (presenter.billingReady) {
            // Purchase a sub year
            presenter.purchase(CoachingSku.YEARLY_VIRTUAGYM_PRO_MEMBERSHIP_SKU);
        }
    }

    /**
     * Builds a dialog from title and message resources. For both success and failure, confirming
     * dismisses it and finishes the screen through the navigator.
     */
    private void showResultDialog(int title, int message) {
        OkDialog.OkDialogListener listener = new OkDialog.OkDialogListener() {
            @Override
            public void onConfirmed(Dialog dialog) {
                dialog.dismiss();
                presenter.navigator.finish();
            }
        };

        ConfirmationDialog dialog = dialogFactory.createAlertDialogRes(title, message);
        dialog.setListener(listener);
        dialog.show();
    }
}
