/*
 * Shows body composition data as a water gauge, a pie chart with a selection callout, a hint shown
 * when data is missing, and a list of metric items. The presenter is injected in onCreate and gets
 * this fragment as its view once the layout exists, then calls the show and hide methods below to
 * draw its state. Each onResume subscribes the presenter's handlers to the progress tracker, body
 * composition and sync event sources and keeps them in presenter.subscriptions. onPause clears
 * that collection, so handlers are only registered while the fragment is resumed.
 */
package velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.github.mikephil.charting.data.Entry
import velrato.android.common.structure.domain.sync.SyncBus
import velrato.android.common.structure.presentation.progresstracker.ProgressTrackerEvents
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.BodyCompositionPresenter
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.MetricSelectionHandler
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ReloadListener
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ReloadOnComplete
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ReloadOnEvent
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ReloadOnRefresh
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ReloadOnSync
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.bodycomposition.presenter.ResultHandler
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.model.item.MetricItem
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerBus
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.ProgressTrackerFragment
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.ChartSelectionListener
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.chart.SliceData
import velrato.android.virtuagym.structure.presentation.screen.progressTracker.view.bodycomposition.list.BodyCompositionListAdapter
import kotlinx.android.synthetic.main.fragment_body_composition.*
import java.util.Locale
import rx.functions.Action1

class BodyCompositionFragment : Fragment(), BodyCompositionPresenter.View {
    /**
     * Set by injection in onCreate; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: BodyCompositionPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = ProgressTrackerFragment.getComponent(activity)
        // Injection runs before the view lifecycle starts, so presenter is ready by the time
        // onViewCreated assigns the view.
        component.injectBodyCompositionFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_body_composition, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Assigned only after inflation, so the synthetic views (water, chart, callout, info,
        // list) exist when the presenter calls back.
        presenter.view = this
    }

    override fun onResume() {
        super.onResume()

        // Every subscription goes into presenter.subscriptions, so the single clear in onPause can
        // drop them all together.
        presenter.subscribeToBodyComposition()
        presenter.subscriptions.add(ProgressTrackerEvents.observeClear(ReloadOnComplete<Any>(presenter)))
        presenter.subscriptions.add(ProgressTrackerEvents.observeRemove(ReloadOnEvent<Any>(presenter)))
        presenter.subscriptions.add(ProgressTrackerEvents.observeReset(ReloadOnRefresh<Any>(presenter)))
        // The unchecked casts make the handlers match the Action1 types that the bus methods take.
        presenter.subscriptions.add(BodyCompositionBus.subscribe(MetricSelectionHandler<Any>(presenter) as Action1<MetricItem>))
        presenter.subscriptions.add(ProgressTrackerBus.subscribeRefresh(ReloadListener<Any>(presenter) as Action1<Void>))
        presenter.subscriptions.add(ProgressTrackerBus.subscribeReset(ResultHandler<Any>(presenter) as Action1<Void>))
        presenter.subscriptions.add(SyncBus.onSyncFinished(ReloadOnSync(presenter)))
    }

    override fun onPause() {
        super.onPause()
        // Clearing here keeps repeated pause and resume cycles from piling up duplicate handlers.
        presenter.subscriptions.clear()
    }

    override fun showAverage(percentage: Float) {
        water.visibility = View.VISIBLE
        water.setShowFluid(true)

        // Fades the gauge in from the zero alpha that hideProgress sets, over 600 ms, while the
        // percentage animates.
        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 600L
        animator.addUpdateListener { valueAnimator : ValueAnimator ->
            // The view may already be gone when the animation ticks
            water?.alpha = valueAnimator.animatedValue as Float
        }
        animator.start()

        // The gauge takes a whole number, so 47.6 becomes 48.
        water.animatePercentage(Math.round(percentage))
    }

    override fun showUnit(weightText: String) {
        water.text = weightText
        water.setTextColor(Color.parseColor("#006AFF"))
    }

    override fun showTotal(percentage: Float) {
        // "%%" prints a literal percent sign, and the locale sets the decimal mark, so 47.25 gives
        // "47.3 % " followed by the water string, or "47,3" in a comma-decimal locale.
        val caption = String.format(Locale.getDefault(), "%.1f %% %s", percentage, getString(R.string.water))
        water.caption = caption
        water.setTextColor(Color.parseColor("#006AFF"))
    }

    override fun hideTotal() {
        water.caption = ""
    }

    override fun hideMissingDataHint() {
        info.visibility = View.GONE
    }

    override fun showChart() {
        // Hides any callout left open by an earlier slice selection.
        callout.hide()
    }

    override fun showMissingDataHint() {
        info.visibility = View.VISIBLE
    }

    override fun clearChart() {
        // Sizes the gauge to fit inside the chart. For example, a diameter of 300 gives 290.
        val size = chart.getDiameter().toInt() - 10
        water.diameter = size
    }

    override fun hideProgress() {
        // Resets the gauge to transparent and zero, so the next showAverage animates up from
        // empty.
        water.alpha = 0f
        water.animatePercentage(0)
    }

    override fun showProgress() {
        // Only the alpha changes here, and the chart's visibility stays as it was.
        chart.alpha = 0f
    }

    override fun showValue(value: String) {
        callout.primaryValue = value
    }

    override fun showLabel(label: String?) {
        callout.secondaryValue = label
    }

    override fun showRange(x: Float, y: Float) {
        // The callout is moved before it is shown, so it never appears at a stale position.
        callout.updatePosition(x, y)
        callout.show()
    }

    override fun showChartItems(pieChartItems: List<SliceData>) {
        chart.visibility = View.VISIBLE
        chart.setSlices(pieChartItems)

        // Each call replaces the listener. Selections pass the raw entry and its screen position
        // on to the presenter.
        chart.setListener(object : ChartSelectionListener {
            override fun onValueSelected(entry: Entry, position: FloatArray) {
                presenter.onEntrySelected(entry, position)
            }

            override fun onNothingSelected() {
                presenter.onNothingSelected()
            }
        })
    }

    override fun showListItems(listData: List<MetricItem>) {
        // Each call builds a new layout manager and adapter rather than updating the existing
        // ones.
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = BodyCompositionListAdapter(listData)
        // Nested scrolling is turned off for the list.
        list.setNestedScrollingEnabled(false)
    }
}
