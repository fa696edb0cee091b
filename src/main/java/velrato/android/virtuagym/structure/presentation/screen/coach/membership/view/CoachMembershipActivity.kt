/*
 * Shows the coach membership screen: silver, gold and diamond tiers with client limits and prices,
 * a movable selector, a tier-colored spaceship image, a buy/update button and a cancel button.
 * onCreate wires the views and hands itself to the injected presenter as its view. It then
 * preselects a tier and starts an Rx chain that sets up the billing client and loads inventory,
 * with handlers nested in the presenter class. After that the presenter drives the screen through
 * the View callbacks, such as selectXTier, setPrice…, showTiers, hideLoader and
 * launchSubscriptionPurchaseFlow. A tier change either snaps into place or animates; when it
 * animates, tier taps stay disabled until the spaceship fly-in ends. A membership bought on iOS
 * gets only an inflated notice and none of the rest.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.membership.view

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.google.android.material.button.MaterialButton

import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ActionEvent
import velrato.android.common.structure.data.iab.BillingInteractor
import velrato.android.common.structure.data.iab.SetupOnSubscribe
import velrato.android.common.structure.domain.model.club.Membership
import velrato.android.common.structure.domain.model.payment.CoachingSku
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.widget.button.BrandAwareRaisedButton
import velrato.android.common.structure.presentation.widget.loader.BrandAwareLoader
import velrato.android.common.structure.presentation.widget.toolbar.BrandAwareToolbar
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.model.CoachMembershipInteractor
import velrato.android.virtuagym.structure.presentation.screen.coach.membership.presenter.CoachMembershipPresenter
import velrato.android.virtuagym.structure.presentation.widget.dialog.base.ButtonDialog

import javax.inject.Inject

import rx.Scheduler
import rx.Single
import rx.android.schedulers.AndroidSchedulers

/**
 * Implements the presenter's View contract; every presenter.view call made from onCreate routes
 * back to this same instance.
 */
class CoachMembershipActivity : BaseActivity(), CoachMembershipPresenter.View {
    @Inject lateinit var presenter: CoachMembershipPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    /**
     * Color resource the tier backgrounds are tinted with right now; changeTierColor reads it as
     * the start color of each transition, so it must match what is on screen. It starts at gold,
     * so the first color change fades from the gold tint.
     */
    private var currentTierColor = R.color.membership_tier_gold
    /**
     * Kept between tier changes so a new animated selection can cancel a running slide; it stays
     * uninitialized until the first animated selection, hence the isInitialized check before use.
     */
    private lateinit var slideAnimation : ObjectAnimator
    /**
     * Reassigned on every showConfirmationMessage call; holds the fragment that receives the
     * confirmation listener.
     */
    private lateinit var updatedMembershipConfirmation: CoachMembershipConfirmationFragment

    /**
     * The order matters here. The layout is set first so findViewById works, injection happens
     * before the presenter is touched, and the tier holder is made transparent before any billing
     * data arrives.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coach_membership)
        ComponentFactory.createActivityComponent(this).inject(this)
        initToolbar()
        initClickListeners()
        initClientsText()
        initMonthlyText()
        initTierAlpha()

        // Must come before every presenter.view call below, since they all resolve to this
        // activity through it.
        presenter.view = this

        // An iOS membership only inflates the notice stub. The negated check below then skips
        // billing setup, tier selection and both buttons' texts, so the tier holder stays at alpha
        // 0.
        if (CoachMembershipInteractor.getMembership().isIos) {
            presenter.view.showMessageMembershipBoughtOniOS()
        }

        if (!CoachMembershipInteractor.getMembership().isIos) {
            // Stored on the presenter so the buy-button handler can compare it with the selected
            // tier when it sets isUpgrade.
            presenter.currentMembership = CoachMembershipInteractor.getMembership()

            // Default to the current membership's tier
            presenter.selectedMembershipOption = presenter.currentMembership.toTier()

            // We prefer to open the initial membership screen with the GOLD or DIAMOND tier selected
            val setCurrentTier = CoachMembershipInteractor.getMembership().toTier()
            // The preselected tier depends on the current one: a GOLD or DIAMOND member opens with
            // DIAMOND, while a FREE or SILVER member opens with GOLD.
            if (setCurrentTier == Membership.Tier.GOLD || setCurrentTier == Membership.Tier.DIAMOND) {
                presenter.selectMembership(Membership.Tier.DIAMOND, false)
            } else {
                presenter.selectMembership(Membership.Tier.GOLD, false)
            }

            // Let the user know their current tier
            when (presenter.currentMembership.toTier()) {
                Membership.Tier.FREE -> {
                    presenter.view.setFreeMembershipScreenTitle()
                }
                Membership.Tier.SILVER -> {
                    presenter.view.setSilverMembershipScreenTitle()
                }
                Membership.Tier.GOLD -> {
                    presenter.view.setGoldMembershipScreenTitle()
                }
                Membership.Tier.DIAMOND -> {
                    presenter.view.setDiamondMembershipScreenTitle()
                }
            }

            // Client limits come from the tier enum rather than from billing, so they can be shown
            // before the inventory request below completes.
            presenter.view.setAmountOfClientsSilverMembership(Membership.Tier.SILVER.maxClients)
            presenter.view.setAmountOfClientsGoldMembership(Membership.Tier.GOLD.maxClients)
            presenter.view.setAmountOfClientsDiamondMembership(Membership.Tier.DIAMOND.maxClients)

            // Wraps the presenter and is handed to the setup step together with the iab
            // interactor.
            val purchaseListener = CoachMembershipPresenter.PurchaseListener(presenter)
            // Setup is subscribed on the calling thread's looper, which is the main thread in
            // onCreate. Results are observed on the main thread, so the map, flatMap and handler
            // steps run where views can be touched.
            val onSubscriberExecutor: Scheduler = AndroidSchedulers.from(Looper.myLooper())
            val onInventoryExecutor: Scheduler = AndroidSchedulers.mainThread()
            // SetupOnSubscribe emits a BillingClient built from the presenter's iab interactor.
            // BillingClientHolder maps over it, LoadInventoryFunc flat-maps it into the next
            // Single, and InventoryHandler receives the result. The casts only adapt the generic
            // types to the Rx signatures.
            val inventorySingle = Single.create(SetupOnSubscribe<BillingClient>(presenter.coachIabInteractor.iabInteractor, purchaseListener) as Single.OnSubscribe<BillingClient>)
                    .subscribeOn(onSubscriberExecutor)
                    .observeOn(onInventoryExecutor)
                    .map(CoachMembershipPresenter.BillingClientHolder<BillingClient, Any>(presenter))
                    .flatMap(CoachMembershipPresenter.LoadInventoryFunc<Any, Any>(presenter) as rx.functions.Func1<Any, Single<Any>>)
            // Added to presenter.subscriptions so that onPause can unsubscribe it.
            presenter.subscriptions.add(RxUtils.subscribe(inventorySingle, CoachMembershipPresenter.InventoryHandler(presenter)))

            // FREE members get the buy text, and any paid tier gets the update text.
            if (presenter.currentMembership.toTier() == Membership.Tier.FREE) {
                presenter.view.setActionButtonTextFreeMembership()
            } else {
                presenter.view.setActionButtonTextPaidMembership()
            }

            presenter.updateActionButton()

            // Free tier cannot cancel their membership
            if (presenter.currentMembership.toTier() == Membership.Tier.FREE) {
                // Only paid tiers get the cancel button, and tapping it just opens an alert built
                // from the cancel_membership and how_to_cancel_membership strings.
                presenter.view.hideCancelMembershipButton()
            } else {
                presenter.view.showCancelMembershipButton()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unsubscribes the inventory chain, so a result that arrives after the pause is not
        // delivered to InventoryHandler.
        presenter.subscriptions.clear()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ?. call skips endConnection when presenter.billingClient is null.
        presenter.billingClient?.endConnection()
    }

    override fun showMessageMembershipBoughtOniOS() {
        // A ViewStub can be inflated only once; onCreate calls this at most once per activity
        // instance.
        findViewById<ViewStub>(R.id.membership_ios).inflate()
    }

    override fun setAmountOfClientsSilverMembership(amountOfClients: Int) {
        findViewById<TextView>(R.id.tier_silver_clients_amount).text = amountOfClients.toString()
    }

    override fun setAmountOfClientsGoldMembership(amountOfClients: Int) {
        findViewById<TextView>(R.id.tier_gold_clients_amount).text = amountOfClients.toString()
    }

    override fun setAmountOfClientsDiamondMembership(amountOfClients: Int) {
        findViewById<TextView>(R.id.tier_diamond_clients_amount).text = amountOfClients.toString()
    }

    override fun setPriceSilverMembership(price: String) {
        findViewById<TextView>(R.id.tier_silver_price).text = price
    }

    override fun setPriceGoldMembership(price: String) {
        findViewById<TextView>(R.id.tier_gold_price).text = price
    }

    override fun setPriceDiamondMembership(price: String) {
        findViewById<TextView>(R.id.tier_diamond_price).text = price
    }

    override fun setFreeMembershipScreenTitle() {
        // The title is built as the current_membership label, a colon and a space, then the tier
        // name; the three setters below differ only in the tier string.
        val currentMembershipTitle = "${resources.getString(R.string.current_membership)}: ${resources.getString(R.string.tier_free)}"
        findViewById<TextView>(R.id.current_membership).text = currentMembershipTitle
    }

    override fun setSilverMembershipScreenTitle() {
        val currentMembershipTitle = "${resources.getString(R.string.current_membership)}: ${resources.getString(R.string.tier_silver)}"
        findViewById<TextView>(R.id.current_membership).text = currentMembershipTitle
    }

    override fun setGoldMembershipScreenTitle() {
        val currentMembershipTitle = "${resources.getString(R.string.current_membership)}: ${resources.getString(R.string.tier_gold)}"
        findViewById<TextView>(R.id.current_membership).text = currentMembershipTitle
    }

    override fun setDiamondMembershipScreenTitle() {
        val currentMembershipTitle = "${resources.getString(R.string.current_membership)}: ${resources.getString(R.string.tier_diamond)}"
        findViewById<TextView>(R.id.current_membership).text = currentMembershipTitle
    }

    /**
     * The gradient changes immediately in both modes. With animate, tier taps are disabled and
     * come back only when the spaceship fly-in ends, so a tap cannot start a second transition
     * mid-animation. purchasedTier swaps the selector caption for your_plan.
     */
    override fun selectSilverTier(animate: Boolean, purchasedTier: Boolean) {
        setTierGradientToSilver()

        if (animate) {
            disableTierClickListeners()
            animateTierColorsToSilver()
            animateSpaceshipToSilver()
            animateTierSelectorToSilver(purchasedTier)
        } else {
            setTierColorsToSilver()
            setSpaceshipToSilver()
            setTierSelectorToSilver(purchasedTier)
        }
    }

    /**
     * Same flow as selectSilverTier, using the gold gradient, tint, spaceship and selector slot 1.
     */
    override fun selectGoldTier(animate: Boolean, purchasedTier: Boolean) {
        setTierGradientToGold()

        if (animate) {
            disableTierClickListeners()
            animateTierColorsToGold()
            animateSpaceshipToGold()
            animateTierSelectorToGold(purchasedTier)
        } else {
            setTierColorsToGold()
            setSpaceshipToGold()
            setTierSelectorToGold(purchasedTier)
        }
    }

    /**
     * Same flow as selectSilverTier, using the diamond gradient, tint, spaceship and selector slot
     * 2.
     */
    override fun selectDiamondTier(animate: Boolean, purchasedTier: Boolean) {
        setTierGradientToDiamond()

        if (animate) {
            disableTierClickListeners()
            animateTierColorsToDiamond()
            animateSpaceshipToDiamond()
            animateTierSelectorToDiamond(purchasedTier)
        } else {
            setTierColorsToDiamond()
            setSpaceshipToDiamond()
            setTierSelectorToDiamond(purchasedTier)
        }
    }

    override fun setActionButtonTextFreeMembership() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).text = resources.getString(R.string.buy)
    }

    override fun setActionButtonTextPaidMembership() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).text = resources.getString(R.string.update)
    }

    override fun enableActionButton() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).applyAccentStyle()
    }

    override fun disableActionButton() {
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).applyDisabledStyle()
    }

    override fun showCancelMembershipButton() {
        // The action button's margins are zeroed and a layout is requested so the change applies;
        // hideCancelMembershipButton does not restore them.
        findViewById<MaterialButton>(R.id.cancel_membership_button).visibility = View.VISIBLE

        (findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).layoutParams as ViewGroup.MarginLayoutParams).setMargins(0,0,0,0)
        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).requestLayout()
    }

    override fun hideCancelMembershipButton() {
        findViewById<MaterialButton>(R.id.cancel_membership_button).visibility = View.GONE
    }

    override fun showCancelMembershipDialog() {
        dialogFactory.createAlertDialogRes(R.string.cancel_membership, R.string.how_to_cancel_membership).show()
    }

    override fun showConfirmationMessage() {
        // A new fragment is created on each call and replaces whatever the holder currently shows.
        updatedMembershipConfirmation = CoachMembershipConfirmationFragment.newInstance()
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(findViewById<FrameLayout>(R.id.membership_confirmation_holder).id, updatedMembershipConfirmation)
        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state, at the cost of the change not being restored if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss()
        // Raised above its siblings so the confirmation covers the tier views.
        findViewById<FrameLayout>(R.id.membership_confirmation_holder).bringToFront()

        // Only the positive button acts: it calls finish on presenter.view, which is this
        // activity, and the other callbacks do nothing.
        updatedMembershipConfirmation.listener = object : ButtonDialog.ConfirmationDialogListener {
            override fun onPositiveClicked() {
                presenter.view.finish()
            }

            override fun onNeutralClicked() {}

            override fun dialogClosed() {}

            override fun onNegativeClicked() {}
        }
    }

    override fun hideLoader() {
        findViewById<BrandAwareLoader>(R.id.loader).visibility = View.GONE
    }

    override fun showTiers() {
        // Counterpart of initTierAlpha, which set this holder to alpha 0.
        RxUtils.fadeIn(findViewById<ConstraintLayout>(R.id.tier_buy_holder))
    }

    override fun launchSubscriptionPurchaseFlow(billingClient: BillingClient, params: BillingFlowParams) {
        // This activity is passed as the host of the billing flow UI.
        billingClient.launchBillingFlow(this, params)
    }

    private fun initToolbar() {
        setSupportActionBar(findViewById<BrandAwareToolbar>(R.id.toolbar))
        displayCancel(findViewById<BrandAwareToolbar>(R.id.toolbar))
        supportActionBar?.title = getString(R.string.manage_membership)
    }

    /**
     * The no-argument toLowerCase uses the default locale, so the result follows the device
     * locale; initMonthlyText does the same.
     */
    private fun initClientsText() {
        listOf(findViewById<TextView>(R.id.tier_silver_clients),
                findViewById<TextView>(R.id.tier_gold_clients),
                findViewById<TextView>(R.id.tier_diamond_clients)
        ).forEach { view ->
            view.text = resources.getString(R.string.clients).toLowerCase()
        }
    }

    private fun initMonthlyText() {
        listOf(findViewById<TextView>(R.id.tier_silver_monthly),
                findViewById<TextView>(R.id.tier_gold_monthly),
                findViewById<TextView>(R.id.tier_diamond_monthly)
        ).forEach { view ->
            view.text = resources.getString(R.string.monthly).toLowerCase()
        }
    }

    // Hidden until showTiers() fades the tiers in
    private fun initTierAlpha() {
        findViewById<ConstraintLayout>(R.id.tier_buy_holder).alpha = 0f
    }

    /**
     * Tier taps are only forwarded to the presenter; buy and cancel are handled here.
     */
    private fun initClickListeners() {
        findViewById<View>(R.id.tier_silver_background).setOnClickListener {
            presenter.onMembershipSelected(Membership.Tier.SILVER)
        }

        findViewById<View>(R.id.tier_gold_background).setOnClickListener {
            presenter.onMembershipSelected(Membership.Tier.GOLD)
        }

        findViewById<View>(R.id.tier_diamond_background).setOnClickListener {
            presenter.onMembershipSelected(Membership.Tier.DIAMOND)
        }

        findViewById<BrandAwareRaisedButton>(R.id.upgrade_downgrade_button).setOnClickListener {
            // The analytics event is sent before the tier switch, so it fires even for a selected
            // tier that has no buy branch, such as FREE.
            presenter.iabSettings.track(ActionAnalyticsEvent(ActionEvent.UPGRADE_PREMIUM_BUTTON_BUY, presenter.selectedMembershipOption.androidTechnicalName))

            // Start the buy flow when the buy button is clicked for the relevant tier.
            when (presenter.selectedMembershipOption) {
                Membership.Tier.SILVER -> {
                    presenter.isUpgrade = presenter.currentMembership.toTier() == Membership.Tier.FREE
                    presenter.purchaseMembership(CoachingSku.MONTHLY_COACHING_SILVER_MEMBERSHIP_SKU)
                }
                Membership.Tier.GOLD -> {
                    presenter.isUpgrade = presenter.currentMembership.toTier() != Membership.Tier.DIAMOND
                    presenter.purchaseMembership(CoachingSku.MONTHLY_COACHING_GOLD_MEMBERSHIP_SKU)
                }
                Membership.Tier.DIAMOND -> {
                    presenter.isUpgrade = true
                    presenter.purchaseMembership(CoachingSku.MONTHLY_COACHING_DIAMOND_MEMBERSHIP_SKU)
                }
                else -> {
                    // Intentionally left blank
                }
            }
        }

        findViewById<MaterialButton>(R.id.cancel_membership_button).setOnClickListener {
            presenter.view.showCancelMembershipDialog()
        }
    }

    private fun setTierGradientToSilver() {
        setTierGradient(R.color.membership_tier_silver_gradient_left, R.color.membership_tier_silver_gradient_right)
    }

    private fun setTierGradientToGold() {
        setTierGradient(R.color.membership_tier_gold_gradient_left, R.color.membership_tier_gold_gradient_right)
    }

    private fun setTierGradientToDiamond() {
        setTierGradient(R.color.membership_tier_diamond_gradient_left, R.color.membership_tier_diamond_gradient_right)
    }

    /**
     * Resolves both color resources and formats each as "#" plus its hex digits, then parses that
     * back into a color int. It then builds a two-stop left-to-right gradient with the tier corner
     * radius for the selector holder.
     */
    private fun setTierGradient(colorLeft: Int, colorRight: Int) {
        val startColor = "#${Integer.toHexString(ContextCompat.getColor(this, colorLeft))}"
        val endColor = "#${Integer.toHexString(ContextCompat.getColor(this, colorRight))}"

        val gd = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor)))
        gd.cornerRadius = resources.getDimension(R.dimen.membership_tier_corner)

        // The background property setter needs API 16 (JELLY_BEAN), so older devices use
        // setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            findViewById<RelativeLayout>(R.id.current_tier_selector_holder).background = gd
        } else {
            findViewById<RelativeLayout>(R.id.current_tier_selector_holder).setBackgroundDrawable(gd)
        }
    }

    /**
     * Silver, gold and diamond use left-spacer weights 0, 1 and 2. The non-animated setters below
     * use the same weights, so both paths end at the same position.
     */
    private fun animateTierSelectorToSilver(purchasedTier: Boolean) {
        val selectorTitle = getString(if (purchasedTier) R.string.your_plan else R.string.basic)
        animateTierSelectorPositionAndText(0, selectorTitle)
    }

    private fun animateTierSelectorToGold(purchasedTier: Boolean) {
        val selectorTitle = getString(if (purchasedTier) R.string.your_plan else R.string.most_popular)
        animateTierSelectorPositionAndText(1, selectorTitle)
    }

    private fun animateTierSelectorToDiamond(purchasedTier: Boolean) {
        val selectorTitle = getString(if (purchasedTier) R.string.your_plan else R.string.best_value)
        animateTierSelectorPositionAndText(2, selectorTitle)
    }

    /**
     * The layoutParams are assigned back so the new weight is applied at once, with no animation,
     * and the caption changes immediately.
     */
    private fun setTierSelectorToSilver(purchasedTier: Boolean) {
        val parameters = findViewById<android.widget.Space>(R.id.selector_space_left).layoutParams as LinearLayout.LayoutParams
        parameters.weight = 0f
        findViewById<android.widget.Space>(R.id.selector_space_left).layoutParams = parameters

        val title: String = getString(if (purchasedTier) R.string.your_plan else R.string.basic)
        findViewById<TextView>(R.id.selector_text).text = title
    }

    private fun setTierSelectorToGold(purchasedTier: Boolean) {
        val parameters = findViewById<android.widget.Space>(R.id.selector_space_left).layoutParams as LinearLayout.LayoutParams
        parameters.weight = 1f
        findViewById<android.widget.Space>(R.id.selector_space_left).layoutParams = parameters

        val title: String = getString(if (purchasedTier) R.string.your_plan else R.string.most_popular)
        findViewById<TextView>(R.id.selector_text).text = title
    }

    private fun setTierSelectorToDiamond(purchasedTier: Boolean) {
        val parameters = findViewById<android.widget.Space>(R.id.selector_space_left).layoutParams as LinearLayout.LayoutParams
        parameters.weight = 2f
        findViewById<android.widget.Space>(R.id.selector_space_left).layoutParams = parameters

        val title: String = getString(if (purchasedTier) R.string.your_plan else R.string.best_value)
        findViewById<TextView>(R.id.selector_text).text = title
    }

    /**
     * Animates the left spacer's weight from its current value to positionItem over 200 ms, for
     * example from 0 to 2 when moving from silver to diamond. The caption changes only when the
     * slide ends.
     */
    private fun animateTierSelectorPositionAndText(positionItem: Int, title: String) {
        findViewById<android.widget.Space>(R.id.selector_space_left).clearAnimation()

        val view: View = findViewById<android.widget.Space>(R.id.selector_space_left)
        val wrapper = ViewWeightAnimationWrapper(view)

        // Listeners are removed before cancel because Animator.cancel() also fires onAnimationEnd,
        // which would otherwise write the previous target's caption.
        if (::slideAnimation.isInitialized) {
            slideAnimation.removeAllListeners()
            slideAnimation.cancel()
        }

        // ObjectAnimator resolves "weight" to the wrapper's getWeight and setWeight. The start
        // value is read from the live layout params, so an interrupted slide continues from
        // wherever it stopped.
        slideAnimation = ObjectAnimator.ofFloat(wrapper, "weight", wrapper.weight, positionItem.toFloat())
        slideAnimation.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animator: Animator?) {}
            override fun onAnimationCancel(animator: Animator?) {}
            override fun onAnimationStart(animator: Animator?) {}
            override fun onAnimationEnd(animator: Animator?) {
                findViewById<TextView>(R.id.selector_text).text = title
            }
        })
        slideAnimation.duration = ANIMATION_DURATION_MILLIS
        slideAnimation.start()
    }

    private fun animateSpaceshipToSilver() {
        animateSpaceshipTo(R.drawable.ic_spaceship_silver)
    }

    private fun animateSpaceshipToGold() {
        animateSpaceshipTo(R.drawable.ic_spaceship_gold)
    }

    private fun animateSpaceshipToDiamond() {
        animateSpaceshipTo(R.drawable.ic_spaceship_diamond)
    }

    /**
     * This only starts the fly-out; the image swap and fly-in happen in its end callback.
     */
    private fun animateSpaceshipTo(spaceship: Int) {
        animateSpaceshipOut(spaceship)
    }

    /**
     * Only clickability is toggled, and the listeners stay attached. Taps are re-enabled solely
     * from the fly-in end callback.
     */
    private fun disableTierClickListeners() {
        findViewById<View>(R.id.tier_silver_background).isClickable = false
        findViewById<View>(R.id.tier_gold_background).isClickable = false
        findViewById<View>(R.id.tier_diamond_background).isClickable = false
    }

    private fun enableTierClickListeners() {
        findViewById<View>(R.id.tier_silver_background).isClickable = true
        findViewById<View>(R.id.tier_gold_background).isClickable = true
        findViewById<View>(R.id.tier_diamond_background).isClickable = true
    }

    private fun setSpaceshipToSilver() {
        findViewById<ImageView>(R.id.membership_spaceship).setImageResource(R.drawable.ic_spaceship_silver)
    }

    private fun setSpaceshipToGold() {
        findViewById<ImageView>(R.id.membership_spaceship).setImageResource(R.drawable.ic_spaceship_gold)
    }

    private fun setSpaceshipToDiamond() {
        findViewById<ImageView>(R.id.membership_spaceship).setImageResource(R.drawable.ic_spaceship_diamond)
    }

    private fun animateTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver)
    }

    private fun animateTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold)
    }

    private fun animateTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond)
    }

    private fun setTierColorsToSilver() {
        changeTierColors(R.color.membership_tier_silver, false)
    }

    private fun setTierColorsToGold() {
        changeTierColors(R.color.membership_tier_gold, false)
    }

    private fun setTierColorsToDiamond() {
        changeTierColors(R.color.membership_tier_diamond, false)
    }

    /**
     * All three backgrounds receive the same tint. currentTierColor is updated only after all
     * three calls because each call reads it as its start color; updating it first would make
     * every transition go from the new color to itself.
     */
    private fun changeTierColors(newColor: Int, animate: Boolean = true) {
        val silverBackground = findViewById<View>(R.id.tier_silver_background)
        changeTierColor(silverBackground, newColor, animate)

        val goldBackground = findViewById<View>(R.id.tier_gold_background)
        changeTierColor(goldBackground, newColor, animate)

        val diamondBackground = findViewById<View>(R.id.tier_diamond_background)
        changeTierColor(diamondBackground, newColor, animate)

        currentTierColor = newColor
    }

    /**
     * Interpolates ARGB values from the current tier color to the new one; with animate false the
     * duration is 0, so the animator jumps straight to the end value. On each frame the view's
     * background is wrapped and tinted with SRC_OVER mode.
     */
    private fun changeTierColor(view: View, newColor: Int, animate: Boolean) {
        view.clearAnimation()
        val colorFrom = ContextCompat.getColor(this, currentTierColor)
        val colorTo = ContextCompat.getColor(this, newColor)
        val duration = (if (animate) ANIMATION_DURATION_MILLIS else 0L)
        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo).apply {
            this.duration = duration
            addUpdateListener {
                val wrappedDrawable = DrawableCompat.wrap(view.background)
                val colorToApply = it.animatedValue as Int
                DrawableCompat.setTint(wrappedDrawable, colorToApply)
                DrawableCompat.setTintMode(wrappedDrawable, PorterDuff.Mode.SRC_OVER)
            }
        }.start()
    }

    /**
     * The fly-out uses an accelerating curve with factor 2.5. When it ends it hands over to
     * animateSpaceshipIn, so the image changes only after the old spaceship has left.
     */
    private fun animateSpaceshipOut(spaceship: Int) {
        findViewById<ImageView>(R.id.membership_spaceship).clearAnimation()
        val flyOut = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_out)
        flyOut.interpolator = AccelerateInterpolator(2.5f)
        flyOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) { //do nothing
            }
            override fun onAnimationStart(animation: Animation?) { //do nothing
            }
            override fun onAnimationEnd(animation: Animation?) {
                animateSpaceshipIn(spaceship)
            }
        })
        findViewById<ImageView>(R.id.membership_spaceship).animation = flyOut
    }

    /**
     * Swaps the drawable first so the new spaceship is the one flying in, using a decelerating
     * curve with factor 1.5. Its end callback re-enables the tier taps that the animated
     * selectXTier path disabled.
     */
    private fun animateSpaceshipIn(spaceship: Int) {
        findViewById<ImageView>(R.id.membership_spaceship).clearAnimation()
        findViewById<ImageView>(R.id.membership_spaceship).setImageDrawable(ContextCompat.getDrawable(this, spaceship))
        val flyIn = AnimationUtils.loadAnimation(this, R.anim.spaceship_fly_in)
        flyIn.interpolator = DecelerateInterpolator(1.5f)
        flyIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) { //do nothing
            }

            override fun onAnimationStart(animation: Animation?) { //do nothing
            }

            override fun onAnimationEnd(animation: Animation?) {
                enableTierClickListeners()
            }
        })
        findViewById<ImageView>(R.id.membership_spaceship).animation = flyIn
    }

    /**
     * Exposes a view's LinearLayout weight as a float property named weight that ObjectAnimator
     * can drive.
     */
    inner class ViewWeightAnimationWrapper constructor(private val view: View) {
        var weight: Float
            get() = (view.layoutParams as LinearLayout.LayoutParams).weight
            set(weight) {
                (view.layoutParams as LinearLayout.LayoutParams).weight = weight
                // A weight change takes effect only after the parent measures again, so every
                // animation frame requests a layout on it.
                view.parent.requestLayout()
            }

        init {
            // Fails at construction, not at the first animation frame, when the view's parent is
            // not a LinearLayout.
            if (view.layoutParams !is LinearLayout.LayoutParams) {
                throw IllegalArgumentException("The view should have LinearLayout as parent")
            }
        }
    }

    companion object {
        /**
         * Used by both the selector slide and the tier color fade; the spaceship animations take
         * their timing from their anim resources.
         */
        private const val ANIMATION_DURATION_MILLIS = 200L
        /**
         * A plain explicit intent with no extras; the screen reads the membership from
         * CoachMembershipInteractor itself.
         */
        fun constructIntent(context: Context): Intent {
            return Intent(context, CoachMembershipActivity::class.java)
        }
    }
}
