/*
 * Shows body composition figures on a dashboard card whose content comes from a presenter.
 * initViews injects the presenter, navigator, club features and profile helper, and hasCard and
 * onCardShown read those fields, so injection has to happen first. onCardShown sets the titles and
 * bottom action, inflates the layout and only then hands the card to the presenter. refreshContent
 * loads data and subscribes a sync listener. The presenter then calls back into setChartEntries,
 * showItems, setProgress, setWeightText and showAddPrompt, which look up the inflated views by id.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.VelratoAppBase
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.model.club.ClubFeatures
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView
import velrato.android.common.structure.presentation.widget.percentagecircle.PercentageCircle
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.navigation.Navigator
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.BodyCompositionChart
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.SliceData
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.virtuagym.structure.presentation.widget.card.bodycomposition.presenter.BodyCompositionSyncListener
import velrato.android.virtuagym.structure.presentation.widget.circle.CircleView

/**
 * Card showing body composition: a slice chart, up to three metric rows, a water circle and the
 * weight text, filled in by the presenter through View2.
 */
// The synthetic views' cache method has the signature of BaseCardView's own; this card's copy
// takes its place and does the same lookup.
@Suppress("ACCIDENTAL_OVERRIDE")
class BodyCompositionCard : BaseCardView, BodyCompositionPresenter.View {

    /**
     * These are filled by injection in initViews; reading any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BodyCompositionPresenter
    lateinit var navigator: Navigator
    lateinit var clubFeatures: ClubFeatures
    lateinit var userDetails: ProfileHelper

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun hasCard(): Boolean {
        // The progress tracker feature must be on, and the user must either be pro or have no
        // coaching features; for example feature on, not pro and with coaching features gives
        // false.
        return clubFeatures.isProgressTrackerEnabled && (VelratoAppBase.prefs.isPro() || !userDetails.hasCoachingFeatures())
    }

    override fun initViews() {
        ComponentFactory.createViewComponent(this).inject(this)
    }

    override fun onCardShown() {
        // With the feature off the card hides itself before inflating or wiring the presenter, so
        // no presenter callback reaches it.
        if (!clubFeatures.isProgressTrackerEnabled) {
            visibility = View.GONE
            return
        }

        setTitle(resources.getString(R.string.body_composition_tab))

        val bottomTitle = resources.getString(R.string.body_composition_card_show_details)
        setBottomActionBarTitle(bottomTitle)

        setContentView(View.inflate(context, R.layout.widget_body_composition_card, null))
        // This runs after inflation, so the ids that the callbacks look up already exist.
        presenter.setView(this)
    }

    fun clearSubscriptions() {
        // Only unsubscribes from the presenter; the bottom action is left as it is.
        presenter.unsubscribe()
    }

    override fun refreshContent() {
        // Data is loaded first, then the listener built around the same presenter is subscribed.
        presenter.load()
        presenter.subscribe(BodyCompositionSyncListener(presenter))
    }

    private fun setBottomActionBarTitle(title: String) {
        // The same listener serves the whole card and the bottom action, so both open the progress
        // tracker with the flags true and false.
        val clickListener = OnClickListener {
            navigator.openProgressTracker(true, false)
        }

        findViewById<CardView>(R.id.card).setOnClickListener(clickListener)

        setBottomAction(title, clickListener)
    }

    override fun setChartEntries(sliceDatas: List<SliceData>) {
        findViewById<BodyCompositionChart>(R.id.chart).setSlices(sliceDatas)
    }

    override fun showItems(listData: MutableList<MetricItem>) {
        // Removing through the iterator avoids a ConcurrentModificationException, and it changes
        // the caller's own list.
        val it = listData.listIterator()
        while (it.hasNext()) {
            if (it.next().key == "tissue") {
                it.remove()
            }
        }
        // Only the first three remaining items fill rows. For example, with keys fat, tissue,
        // muscle_perc, bonemass_percent and water, tissue is removed and water, now at index 3, is
        // skipped.
        for ((i, item) in listData.withIndex()) {
            if (i >= 3) {
                continue
            }

            // Three known keys get a localized label, and every other key keeps the item's own
            // name.
            var visibleTitle = item.name
            if (item.key == "bonemass_percent") {
                visibleTitle = resources.getString(R.string.body_composition_card_bone)
            }
            if (item.key == "muscle_perc") {
                visibleTitle = resources.getString(R.string.body_composition_card_muscle)
            }
            if (item.key == "fat") {
                visibleTitle = resources.getString(R.string.body_composition_card_fat)
            }
            // The index picks one of three fixed rows; a row with no matching item keeps whatever
            // it showed before.
            when (i) {
                0 -> {
                    findViewById<CircleView>(R.id.circle1).setFillColor(item.color)
                    findViewById<TextView>(R.id.percentage1).text = item.value
                    findViewById<TextView>(R.id.bodymetric1).text = visibleTitle
                }
                1 -> {
                    findViewById<CircleView>(R.id.circle2).setFillColor(item.color)
                    findViewById<TextView>(R.id.percentage2).text = item.value
                    findViewById<TextView>(R.id.bodymetric2).text = visibleTitle

                }
                2 -> {
                    findViewById<CircleView>(R.id.circle3).setFillColor(item.color)
                    findViewById<TextView>(R.id.percentage3).text = item.value
                    findViewById<TextView>(R.id.bodymetric3).text = visibleTitle
                }
            }

        }
    }

    override fun setProgress(percentage: Float) {
        findViewById<PercentageCircle>(R.id.water).setShowFluid(true)
        // The water circle fades in from alpha 0 to 1 over 600 ms while its percentage animates
        // separately.
        val va =  ValueAnimator.ofFloat(0.0F, 1.0F)
        va.duration = 600L

        va.addUpdateListener { valueAnimator ->
            run {
                findViewById<PercentageCircle>(R.id.water).alpha = valueAnimator.animatedValue as Float
            }
        }
        va.start()

        // Math.round turns the Float into an Int, so 54.5 becomes 55.
        findViewById<PercentageCircle>(R.id.water).animatePercentage(Math.round(percentage))
    }

    override fun setWeightText(weightText: String) {
        // The text is split on single spaces, so "72.5 kg" gives weight "72.5" and unit "kg".
        // Parts after the second are dropped, and text with no space leaves the unit view
        // unchanged.
        val split = weightText.split(" ")

        // The circle's own text is cleared because the weight is shown in the separate views.
        findViewById<PercentageCircle>(R.id.water).setText("")
        findViewById<TextView>(R.id.weight).text = split[0]
        if (split.size > 1) {
            findViewById<TextView>(R.id.unit).text = split[1]
        }

    }

    override fun showAddPrompt() = RxUtils.show(findViewById<BodyCompositionCard>(R.id.body_composition_view))

}
