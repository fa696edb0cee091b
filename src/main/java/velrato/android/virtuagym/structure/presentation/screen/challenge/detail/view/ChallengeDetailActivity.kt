/*
 * Shows one challenge: a collapsing header with cover image, title, remaining time and the user's
 * progress, and under it a tabbed pager of info, activity and ranking pages. Loading and
 * formatting happen in ChallengeDetailPresenter, which calls back into this activity through its
 * ChallengeDetailView methods. Join and leave requests are started here but use the presenter's
 * interactor, result actions and compositeSubscription. That subscription is cleared in onPause.
 * The presenter's view must be set in onCreate before onResume reads the challenge through it. As
 * the app bar scrolls, an AnimatorSwitcher built on its first layout moves the header colours
 * between two sets of animators.
 */
package velrato.android.virtuagym.structure.presentation.screen.challenge.detail.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import velrato.app.view.resources.R.id as ViewIds
import velrato.android.common.structure.data.RxUtils
import velrato.android.common.AnalyticsTracker
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.animation.ColorAnimationListener
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.domain.model.challenge.Challenge
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeActivityFragment
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeInfoFragment
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.ChallengeRankingFragment
import velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
import velrato.android.virtuagym.ui.animation.AnimatorSwitcher
import velrato.android.virtuagym.ui.widgets.ControllableAppBarLayout

import javax.inject.Inject

/**
 * Passive view for ChallengeDetailPresenter: most methods only set a widget, and the cached
 * currentChallenge decides which menu items, pages and tabs exist.
 */
class ChallengeDetailActivity : BaseActivity(), velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.ChallengeDetailView {

    @Inject lateinit var analyticsTracker: AnalyticsTracker
    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var challengeDetailPresenter: velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter
    @Inject lateinit var dialogFactory: DialogFactory
    /**
     * Its count() value is used throughout as a colour int: for the progress tint, the tab
     * indicator and as an end point of two colour animations.
     */
    @Inject lateinit var accentColor: ActivityCounter
    private var pagerAdapter: ChallengePagerAdapter? = null
    private var animatorSwitcher: AnimatorSwitcher? = null
    /**
     * Read once from the intent in onCreate; 0 when the extra is missing.
     */
    private var challengeIdArg: Int = 0
    /**
     * Set from Virtuagym.instance in onCreate or later by showChallenge. The pager adapter and the
     * menu read it and dereference it with !!, so pages must not be built before it is set.
     */
    private var currentChallenge: Challenge? = null
    /**
     * Guards createAnimatorSwitcher so it runs on the first app bar layout only.
     */
    private var isScrollInitialized: Boolean = false
    private lateinit var challengeUpdatesFragment: ChallengeActivityFragment
    private lateinit var challengeRankingFragment: ChallengeRankingFragment
    private lateinit var challengeInfoFragment: ChallengeInfoFragment

    /*
     * Life cycle methods
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first, because presenter and accentColor are used further down in
        // onCreate.
        ComponentFactory.createActivityComponent(this).inject(this)
        setContentView(R.layout.activity_challenge)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBarForCollapsingToolbar(toolbar)
        displayBackArrow(toolbar)

        findViewById<Button>(ViewIds.join_challenge_button).setOnClickListener(JoinClickListener())
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).title = ""
        challengeIdArg = intent.getIntExtra(EXTRA_CHALLENGE_ID, 0)
        // The challenge may already be held in the shared Virtuagym.instance. If that holds
        // nothing or anything else, currentChallenge stays null, so onResume fetches by id
        // instead.
        try {
            currentChallenge = Virtuagym.instance as Challenge?
        } catch (e: ClassCastException) {
            currentChallenge = null
        }
        // onResume and the click handlers reach this activity back through presenter.view, so it
        // must be assigned before the activity resumes.
        challengeDetailPresenter.view = this
        tintProgress(accentColor.count())

        findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).setStatusBarScrimColor(Virtuagym.statusBarScrimColor(this))
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).setContentScrimColor(Virtuagym.primaryColor(this))
        findViewById<TabLayout>(ViewIds.tab_layout).setSelectedTabIndicatorColor(accentColor.count())

        // This listener fires on every layout of the app bar. It waits for the first one because
        // createAnimatorSwitcher needs the measured height.
        findViewById<ControllableAppBarLayout>(ViewIds.appbar).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                if (!isScrollInitialized) {
                    createAnimatorSwitcher(v)
                    isScrollInitialized = true
                }
            }
        })

        findViewById<ControllableAppBarLayout>(ViewIds.appbar).addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                // AppBarLayout reports 0 when fully expanded and a growing negative offset as it
                // collapses. The switcher created on the first layout maps that offset onto its
                // animators.
                animatorSwitcher!!.onPositionChanged(verticalOffset)
            }
        })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_challenge, menu)
        return true
    }

    override fun onResume() {
        super.onResume()
        // Makes onPrepareOptionsMenu run again, so the leave item follows the current joined
        // state.
        invalidateOptionsMenu()

        val presenter = challengeDetailPresenter
        val view = presenter.view
        // A challenge already held here is shown directly without a request; otherwise the
        // presenter loads it using getChallengeId.
        if (view.getChallenge() != null) {
            presenter.showChallenge(view.getChallenge()!!)
        } else {
            presenter.loadChallenge()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Leaving uses the same requestChallenge call as joining, with false where
        // JoinClickListener passes true. The item is visible only for a joined, non-null
        // challenge, which is what the !! below relies on.
        if (item.itemId == R.id.menu_leave_challenge) {
            val presenter = challengeDetailPresenter
            presenter.view.showLoading()
            val subscription = presenter.interactor.requestChallenge(presenter.view.getChallenge()!!.challengeId, false)
                .subscribe(
                    velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.LeaveSuccessAction(presenter),
                    velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.LeaveErrorAction(presenter)
                )
            // Added to the presenter's composite so that onPause drops the pending request.
            presenter.compositeSubscription.add(subscription)
            return true
        }
        // Up navigation acts like back, so finish() also runs its exit transition.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Leave is offered only for a challenge the user has joined; while nothing is loaded it
        // stays hidden.
        if (currentChallenge != null) {
            menu.findItem(R.id.menu_leave_challenge).isVisible = currentChallenge!!.joined
        } else {
            menu.findItem(R.id.menu_leave_challenge).isVisible = false
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared holder, so the next screen opened does not pick up this challenge in
        // its onCreate.
        Virtuagym.instance = null
    }

    override fun onPause() {
        super.onPause()
        // With RxJava's CompositeSubscription, clear() unsubscribes every request but leaves the
        // composite usable, so later join and leave calls can still add to it.
        challengeDetailPresenter.compositeSubscription.clear()
    }

    public override fun finish() {
        super.finish()
        // Replaces the default close animation with a slide out to the right.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    override fun showErrorMessage(statusMessage: String) {
        dialogFactory.createMessageDialog(statusMessage).show()
    }

    override fun showJoinButton() {
        findViewById<Button>(ViewIds.join_challenge_button).visibility = View.VISIBLE
    }

    override fun hideJoinButton() {
        findViewById<Button>(ViewIds.join_challenge_button).visibility = View.GONE
    }

    override fun showProgressLayout() {
        findViewById<RelativeLayout>(ViewIds.progress_holder).visibility = View.VISIBLE
    }

    /**
     * Not part of the view interface; called from showCompletedMessage to remove the whole
     * progress block.
     */
    fun hideProgressHolder() {
        findViewById<RelativeLayout>(ViewIds.progress_holder).visibility = View.GONE
    }

    override fun getChallengeId(): Int {
        return challengeIdArg
    }

    override fun showLoading() {
        RxUtils.show(findViewById<ProgressBar>(ViewIds.loader))
    }

    override fun hideLoading() {
        RxUtils.hide(findViewById<ProgressBar>(ViewIds.loader))
    }

    fun setupTabs() {
        // Deferred with post so the tabs are created after the pager has its adapter.
        // setupWithViewPager makes one tab per page, titled from getPageTitle, which is empty, so
        // the text is set afterwards.
        findViewById<TabLayout>(ViewIds.tab_layout).post {
            findViewById<TabLayout>(ViewIds.tab_layout).setupWithViewPager(findViewById(ViewIds.pager))
            when (findViewById<TabLayout>(ViewIds.tab_layout).tabCount) {
                // Two pages means not joined: info and ranking. So the activity title at index 1
                // is skipped and the second tab gets the leaderboard title.
                2 -> {
                    findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(0)?.setText(tabTitles[0])
                    findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(1)?.setText(tabTitles[2])
                }
                3 -> {
                    findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(0)?.setText(tabTitles[0])
                    findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(1)?.setText(tabTitles[1])
                    findViewById<TabLayout>(ViewIds.tab_layout).getTabAt(2)?.setText(tabTitles[2])
                }
            }
        }

        // Moves the pager content below the progress overlay and repeats this on every layout of
        // the overlay. For example, an overlay 240 px high gives the pager a top padding of 240.
        findViewById<RelativeLayout>(ViewIds.progress_background).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                findViewById<ViewPager>(ViewIds.pager).setPadding(0, findViewById<RelativeLayout>(ViewIds.progress_background).measuredHeight, 0, 0)
            }
        })
    }

    override fun setPercentText(progressPercText: String) {
        findViewById<TextView>(ViewIds.challenge_progress_perc).text = progressPercText
    }

    override fun setProgressText(progressText: String) {
        findViewById<TextView>(ViewIds.challenge_progress_text).text = progressText
    }

    fun setupPager() {
        // A new adapter is made on each call. Because getItemPosition returns POSITION_NONE,
        // notifyDataSetChanged rebuilds every page from the current challenge.
        pagerAdapter = ChallengePagerAdapter(supportFragmentManager)
        findViewById<ViewPager>(ViewIds.pager).adapter = pagerAdapter
        pagerAdapter!!.notifyDataSetChanged()
    }

    override fun showProgressPercent(progress: Int) {
        findViewById<ProgressBar>(ViewIds.challenge_progress).progress = progress
    }

    override fun setTitle(name: String) {
        findViewById<CollapsingToolbarLayout>(ViewIds.collapsing_toolbar).title = name
    }

    override fun showChallenge(challenge: Challenge) {
        // Only caches the challenge; the menu, the pager and the join/leave handlers read it
        // later.
        this.currentChallenge = challenge
    }

    /**
     * Each colour animator runs a 0 to 1 ValueAnimator and lets ColorAnimationListener produce
     * currentColor between from and to. The override then paints the header background and tab
     * strip with it. With show = true the colour goes from white to the primary colour; with show
     * = false it goes back again.
     */
    private fun createBackgroundAnimator(show: Boolean): ValueAnimator {
        val fromHsl = FloatArray(3)
        val targetHsl = FloatArray(3)

        val from = if (show) Color.WHITE else Virtuagym.primaryColor(this)
        val to = if (show) Virtuagym.primaryColor(this) else Color.WHITE

        Color.colorToHSV(from, fromHsl)
        Color.colorToHSV(to, targetHsl)

        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        anim.addUpdateListener(object : ColorAnimationListener(from, to, !show) {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                findViewById<RelativeLayout>(ViewIds.progress_background).setBackgroundColor(currentColor)
                findViewById<TabLayout>(ViewIds.tab_layout).setBackgroundColor(currentColor)
            }

            override fun getHsl(): FloatArray {
                val hsl = FloatArray(3)
                val currentBackground = findViewById<RelativeLayout>(ViewIds.progress_background).background
                ColorUtils.colorToHSL(if (currentBackground is ColorDrawable) currentBackground.color else 0, hsl)
                return fromHsl
            }
        })
        return anim
    }

    /**
     * Runs opposite to the background: with show = true the text goes from the primary text colour
     * to white, so it stays readable on the primary background.
     */
    private fun createTextColorAnimator(show: Boolean): ValueAnimator {
        val fromHsl = FloatArray(3)
        val targetHsl = FloatArray(3)

        val from = if (show) ContextCompat.getColor(this, R.color.fg_text_primary) else Color.WHITE
        val to = if (show) Color.WHITE else ContextCompat.getColor(this, R.color.fg_text_primary)

        Color.colorToHSV(from, fromHsl)
        Color.colorToHSV(to, targetHsl)

        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        anim.addUpdateListener(object : ColorAnimationListener(from, to, !show) {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                findViewById<TextView>(ViewIds.challenge_progress_text).setTextColor(currentColor)
                findViewById<TextView>(ViewIds.challenge_progress_perc).setTextColor(currentColor)
                findViewById<TabLayout>(ViewIds.tab_layout).setTabTextColors(currentColor, currentColor)
            }

            override fun getHsl(): FloatArray {
                val hsl = FloatArray(3)
                val currentColor = findViewById<TextView>(ViewIds.challenge_progress_text).currentTextColor
                ColorUtils.colorToHSL(currentColor, hsl)
                return hsl
            }
        })
        return anim
    }

    /**
     * Moves the tab indicator between the accent colour and white, in step with the background
     * animator.
     */
    private fun createIndicatorAnimator(show: Boolean): ValueAnimator {
        val fromHsl = FloatArray(3)
        val targetHsl = FloatArray(3)

        val from = if (show) accentColor.count() else Color.WHITE
        val to = if (show) Color.WHITE else accentColor.count()

        Color.colorToHSV(from, fromHsl)
        Color.colorToHSV(to, targetHsl)

        val anim = ValueAnimator.ofFloat(0.0f, 1.0f)
        anim.addUpdateListener(object : ColorAnimationListener(from, to, show) {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                findViewById<TabLayout>(ViewIds.tab_layout).setSelectedTabIndicatorColor(currentColor)
            }

            override fun getHsl(): FloatArray {
                val hsl = FloatArray(3)
                val currentBackground = findViewById<RelativeLayout>(ViewIds.progress_background).background
                ColorUtils.colorToHSL(if (currentBackground is ColorDrawable) currentBackground.color else 0, fromHsl)
                return hsl
            }
        })
        return anim
    }

    /**
     * Tints the progress bar the same way as the indicator animator does, through tintProgress on
     * every update.
     */
    private fun createProgressAnimator(show: Boolean): ValueAnimator {
        val fromHsl = FloatArray(3)
        val targetHsl = FloatArray(3)

        val from = if (show) accentColor.count() else Color.WHITE
        val to = if (show) Color.WHITE else accentColor.count()

        Color.colorToHSV(from, fromHsl)
        Color.colorToHSV(to, targetHsl)

        val anim = ValueAnimator.ofFloat(0.0f)
        anim.addUpdateListener(object : ColorAnimationListener(from, to, show) {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                super.onAnimationUpdate(animation)
                tintProgress(currentColor)
            }

            override fun getHsl(): FloatArray {
                val hsl = FloatArray(3)
                val currentProgressBackground = findViewById<ProgressBar>(ViewIds.challenge_progress).progressDrawable
                ColorUtils.colorToHSL(if (currentProgressBackground is ColorDrawable) currentProgressBackground.color else 0, hsl)
                return hsl
            }
        })
        return anim
    }

    private fun tintProgress(color: Int) {
        // SRC_IN keeps the drawable's shape and alpha and replaces its colour with the given one.
        findViewById<ProgressBar>(ViewIds.challenge_progress).progressDrawable.setColorFilter(color, PorterDuff.Mode.SRC_IN)
    }

    override fun setRemainingTime(timeRemaining: String) {
        // The view is made visible every time the text is set, so it only shows once the presenter
        // reports a remaining time.
        findViewById<TextView>(ViewIds.time_remaining).visibility = View.VISIBLE
        findViewById<TextView>(ViewIds.time_remaining).text = timeRemaining
    }

    override fun showThumbnail(thumb: String) {
        // Picasso's fit() waits until the ImageView is measured and then resizes the 600x600
        // thumbnail to its bounds.
        imageLoader.loadThumbnail(thumb, ThumbnailSize.CHALLENGE_THUMB_600_600).fit().into(findViewById<ImageView>(ViewIds.cover_image))
    }

    override fun getChallenge(): Challenge? {
        return currentChallenge
    }

    fun showChallengeTab() {
        // When the challenge is joined, page 1 is the activity page, so this jumps to it;
        // otherwise the current page stays.
        if (currentChallenge != null && currentChallenge!!.joined) {
            findViewById<ViewPager>(ViewIds.pager).currentItem = 1
        }
    }

    /**
     * The pages (and their tabs) follow the loaded challenge: an activity page only when joined.
     */
    override fun showChallengeDetails() {
        setupPager()
        setupTabs()
    }

    override fun showJoinedLayout() {
        // The joined layout consists only of switching to the activity tab.
        showChallengeTab()
    }

    override fun showLeaveButton() {
        // Leaving is the options menu item, shown for a joined challenge; the join button goes.
        hideJoinButton()
    }

    override fun showDefaultButtons() {
        // Redrawing the menu is enough here, because onPrepareOptionsMenu picks the visible items
        // from currentChallenge.
        invalidateOptionsMenu()
    }

    /**
     * A public challenge the user has not joined has no progress of the user's own to show.
     */
    override fun showCompletedMessage() {
        hideProgressHolder()
    }

    private fun createAnimatorSwitcher(v: View) {
        val enterAnimator = AnimatorSet()
        enterAnimator.playTogether(createBackgroundAnimator(true), createTextColorAnimator(true), createIndicatorAnimator(true), createProgressAnimator(true))

        val exitAnimator = AnimatorSet()
        exitAnimator.playTogether(createBackgroundAnimator(false), createTextColorAnimator(false), createIndicatorAnimator(false), createProgressAnimator(false))

        // The switch point is half the app bar height, negated to match the offsets AppBarLayout
        // reports. For example, a height of 600 px gives round(300.0) = 300, so maxPosition is
        // -300.
        val maxPosition = -Math.round(v.measuredHeight * 0.5).toInt()
        // Both animator sets are built once and reused; the switcher decides which one to play
        // from the scroll offset.
        animatorSwitcher = AnimatorSwitcher(maxPosition, LinearInterpolator(), enterAnimator, exitAnimator)
    }

    /**
     * Builds the pages from currentChallenge on each call, and keeps the last-built fragment of
     * each kind in the activity's lateinit fields.
     */
    inner class ChallengePagerAdapter(mFragmentManager: FragmentManager) : FragmentStatePagerAdapter(mFragmentManager) {
        override fun getItem(position: Int): Fragment {
            // Joined: getCount is 3, and positions 0, 1 and 2 give info, activity and ranking. Not
            // joined: getCount is 2, and positions 0 and 1 give info and ranking, so the else
            // branch is reached only when joined.
            when (position) {
                0 -> {
                    challengeInfoFragment  = ChallengeInfoFragment()
                    challengeInfoFragment.setDescription(currentChallenge!!.description)
                    challengeInfoFragment.setSummary(currentChallenge!!.summary)
                    return challengeInfoFragment
                }

                1 -> {
                    if (currentChallenge!!.joined) {
                        // The activity page is built through newInstance with the challenge id;
                        // the ranking page is given its id through a property instead.
                        challengeUpdatesFragment = ChallengeActivityFragment.newInstance(challengeIdArg)
                        return challengeUpdatesFragment
                    } else {
                        challengeRankingFragment = ChallengeRankingFragment()
                        challengeRankingFragment.challengeId = challengeIdArg
                        return challengeRankingFragment
                    }
                }

                else -> {
                    challengeRankingFragment = ChallengeRankingFragment()
                    challengeRankingFragment.challengeId = challengeIdArg
                    return challengeRankingFragment
                }
            }
        }

        // POSITION_NONE makes the pager recreate every page on notifyDataSetChanged.
        override fun getItemPosition(`object`: Any) = PagerAdapter.POSITION_NONE

        override fun getPageTitle(position: Int): CharSequence {
            // Titles stay empty here; setupTabs writes them onto the tabs from tabTitles.
            return ""
        }

        override fun getCount(): Int {
            return if (currentChallenge!!.joined) 3 else 2
        }

        /**
         * No saved state is returned, so together with POSITION_NONE the pages are always rebuilt
         * from the current challenge rather than restored.
         */
        override fun saveState(): Parcelable? {
            return null
        }

        // Pager state is not restored.
        override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        }
    }

    private inner class JoinClickListener : View.OnClickListener {
        /**
         * Hides the join button and shows the loader at once, before the request answers. Needs a
         * loaded challenge for the !! below. The presenter's JoinSuccessAction and JoinErrorAction
         * handle the result.
         */
        override fun onClick(view: View) {
            val presenter = challengeDetailPresenter
            presenter.view.hideJoinButton()
            presenter.view.showLoading()

            // Passing true asks to join; the same call with false is used for leaving in
            // onOptionsItemSelected.
            presenter.compositeSubscription.add(
                presenter.interactor.requestChallenge(presenter.view.getChallenge()!!.challengeId, true)
                .subscribe(
                    velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.JoinSuccessAction(presenter),
                    velrato.android.virtuagym.structure.presentation.screen.challenge.detail.presenter.ChallengeDetailPresenter.JoinErrorAction(presenter)
                )
            )
        }
    }

    companion object {
        const val EXTRA_CHALLENGE_ID = "challenge_id"
        /**
         * Ordered like the pages of a joined challenge (info, activity, leaderboard); setupTabs
         * picks entries by the tab count.
         */
        private val tabTitles = arrayOf(R.string.dialog_activity_info_title, R.string.challenge_tab_activity, R.string.challenge_tab_leaderboard)

        /**
         * The id stored here is read back in onCreate with 0 as the default, and getChallengeId
         * returns it to the presenter.
         */
        fun createIntent(context: Context, challengeId: Int): Intent {
            val intent = Intent(context, ChallengeDetailActivity::class.java)
            intent.putExtra(EXTRA_CHALLENGE_ID, challengeId)
            return intent
        }
    }
}
