/*
 * A dashboard card that, once shown, inflates an achievements layout, wires the "show all" action
 * and the title to one listener that tracks an overview event and navigates, then hands itself to
 * an injected presenter that calls back with a title and achievement list. The presenter is only
 * set by the injection in initViews, so that must run before onCardShown or detaching touch it.
 * Detaching the card ends the presenter's subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.widget.card.achievement.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import velrato.android.common.structure.data.analytics2.ScreenAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ScreenEvent
import velrato.android.common.structure.domain.model.achievement.Achievement
import velrato.android.common.structure.presentation.widget.card.base.BaseCardView
import velrato.android.common.structure.presentation.widget.dialog.achievement.AchievementDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.widget.card.achievement.presenter.AchievementCardPresenter
import kotlinx.android.synthetic.main.widget_achievement_card_item.view.*
import kotlinx.android.synthetic.main.widget_achievements.view.*
import javax.inject.Inject

// The synthetic views' cache method has the signature of BaseCardView's own; this card's copy
// takes its place and does the same lookup.
@Suppress("ACCIDENTAL_OVERRIDE")
class AchievementCard(context: Context, attrs: AttributeSet) : BaseCardView(context, attrs), AchievementCardView {

    /**
     * Lateinit, so any read before initViews has run throws instead of returning null.
     */
    @Inject
    lateinit var presenter: AchievementCardPresenter

    override fun hasCard(): Boolean {
        return true
    }

    protected override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Unsubscribing here stops presenter updates reaching a card that has left the window.
        presenter.subscriptions.unsubscribe()
    }

    override fun refreshContent() {

    }

    override fun onCardShown() {
        val view = View.inflate(getContext(), velrato.android.virtuagym.pro.vitpt.R.layout.widget_achievements, null)
        // The layout must be in place before the presenter gets the view, because showAchievements
        // reads the achievements container from it.
        setContentView(view)
        val onClickListener = object: View.OnClickListener {
            override fun onClick(v: View) {
                presenter.tracker.track(ScreenAnalyticsEvent(ScreenEvent.ACHIEVEMENT_OVERVIEW))
                presenter.navigator.openAchievement(0)
            }

        }
        setBottomAction(resources.getString(R.string.show_all), onClickListener)
        setTitleClickListener(onClickListener)
        // Called last, after the layout and listeners exist, so presenter callbacks land on a
        // complete card.
        presenter.setView(this)
    }

    override fun setCardTitle(title: String) {
        setTitle(title)
    }

    override fun hideBottomAction() {
        this.visibility = View.GONE
    }

    override fun showAchievements(items: List<Achievement>) {
        // Fills at most the first four item views
        val end = if (items.size > 3) 3 else items.size - 1
        // For example, six items give end 3 and fill views 0 to 3, two items give end 1, and an
        // empty list gives 0..-1, so the loop fills nothing; views past the list keep their
        // previous state.
        for (i in 0..end) {
            (achievements.getChildAt(i) as AchievementCardItemView).apply {
                achievement = items[i]
                visibility = View.VISIBLE
                setOnClickListener(BusClickListener(this))

                badge.bindAchievement(achievement)
                achievement_name.text = achievement.name
                if (achievement.isNew) {
                    new_indicator.visibility = View.VISIBLE
                } else {
                    new_indicator.visibility = View.GONE
                }
            }
        }
    }

    override fun showAchievement(item: Achievement) {
        // Each call builds and shows a new dialog for the given item.
        AchievementDialog(context, item).show()
    }

    override fun initViews() {
        ComponentFactory.createViewComponent(this).inject(this)
    }

}
