/*
 * Lists a coach's products in a card that the presenter can expand and collapse. initViews injects
 * the presenter. onCardShown inflates the layout, makes a tap on the product container toggle the
 * products and then assigns the card as the presenter's view. refreshContent subscribes a callback
 * built around the presenter. The presenter drives the title, product rows, spacing, bottom action
 * and height animation, and both the container tap and the bottom action route back to
 * toggleProducts.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import android.widget.Space
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.widget.coach.CoachProductView
import velrato.android.virtuagym.structure.presentation.widget.card.coachfinder.products.pricing.ProductsCardPresenter

/**
 * Card listing a coach's products; the presenter controls its title, bottom action, spacing and
 * expand animation.
 */
// The synthetic views' cache method has the signature of BaseCardView's own; this card's copy
// takes its place and does the same lookup.
@Suppress("ACCIDENTAL_OVERRIDE")
class CoachProductsCard(context: Context, attrs: AttributeSet): BaseCardView(context, attrs), ProductsCardPresenter.View {

    /**
     * This is injected in initViews and must be set before onCardShown or any click reads it.
     */
    lateinit var presenter: ProductsCardPresenter

    override fun onCardShown() {
        setContentView(View.inflate(context, R.layout.widget_coach_products_card, null))
        findViewById<LinearLayout>(R.id.products_container).setOnClickListener(ClickListener(this))
        // The view is assigned after inflation so presenter callbacks find products_container.
        presenter.view = this
    }

    override fun refreshContent() {
        presenter.subscribe(ProductsCardPresenter.CoachProfileCallback<Any>(presenter))
    }
    override fun initViews() {
        ComponentFactory.createViewComponent(this).inject(this)
    }

    override fun hasCard() = true

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun setProducts(coachProducts: List<CoachProfileProduct>) {
        val container = findViewById<LinearLayout>(R.id.products_container)
        // Existing rows are cleared first, so repeated calls replace the list instead of appending
        // to it.
        container.removeAllViews()
        for (coachProduct in coachProducts) {
            // One CoachProductView is added per product, in list order.
            val productView = CoachProductView(context, coachProduct, null)
            val container = findViewById<LinearLayout>(R.id.products_container)
            container.addView(productView)
        }
    }

    override fun showBottomAction() {
        // The extra spacer is hidden when the bottom action shows and made visible again in the
        // collapsed state.
        findViewById<Space>(R.id.no_expand_option_spacing).visibility = View.GONE
    }

    override fun showCollapsedItems() {
        findViewById<Space>(R.id.no_expand_option_spacing).visibility = View.VISIBLE
    }

    override fun getProductItemHeight(): Float {
        // getDimension returns the value already converted to pixels for the current screen
        // density.
        return resources.getDimension(R.dimen.coach_product_item_height)
    }

    override fun setBottomActionTitleAndListener(title: String) {
        // A tap on the action toggles the products through the presenter, just like a tap on the
        // container.
        setBottomAction(title, OnClickListener { presenter.toggleProducts() })
    }

    fun clearBottomActionTitle() {
        // This sets an empty title and a null listener.
        setBottomAction("", null)
    }

    override fun animateListHeight(pixels: Int, duration: Long) {
        // The animation starts from the container's current laid-out height, so a container not
        // yet laid out starts from 0.
        val va = ValueAnimator.ofInt(findViewById<LinearLayout>(R.id.products_container).height, pixels)
        val mDecelerateInterpolator = DecelerateInterpolator(2F)
        // A factor of 2 makes the change slow down more sharply toward the target height.
        va.interpolator = mDecelerateInterpolator
        va.duration = duration

        va.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            // Changing layoutParams alone does not re-measure the view, so each frame also
            // requests a layout. For example, 0 to 300 px over 400 ms grows the list frame by
            // frame.
            findViewById<LinearLayout>(R.id.products_container).layoutParams.height = value
            findViewById<LinearLayout>(R.id.products_container).requestLayout()
        }
        va.start()


    }

    override fun setBottomActionTitle(title: String) {
        // Only the text changes; the listener set earlier stays.
        actionTextView.text = title
    }

    override fun showCard() {
        visibility = View.VISIBLE
    }

    override fun hideCard() {
        visibility = View.GONE
    }

    override fun hideBottomAction() {
        visibility = View.VISIBLE
    }

    /**
     * The presenter is read from the card at click time rather than captured when the listener is
     * created.
     */
    private class ClickListener(private val card: CoachProductsCard) : OnClickListener {
        override fun onClick(view: View?) {
            card.presenter.toggleProducts()
        }
    }
}
