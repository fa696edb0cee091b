/*
 * A coach's detail screen for one client: a header with picture, name, gender, age, goal and
 * badge, a five-tab pager, a floating action menu, a contact menu item and a client activation
 * flow. It implements the view interfaces of two injected presenters. ClientDetailPresenter drives
 * the header, contact options, photo picking and menu actions, and ClientActivationPresenter
 * drives invitation and activation. onCreate injects fields, builds the tabs, wires listeners,
 * hands the screen to both presenters and starts a sync. onResume subscribes and reloads, and
 * onPause cleans both presenters up, so loading happens only while the screen is in the
 * foreground.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.view

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import velrato.android.common.structure.data.Gender
import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.common.structure.domain.color.ActivityCounter
import velrato.android.common.structure.domain.color.SessionCounter
import velrato.android.common.structure.domain.units.DpConverter
import velrato.android.common.structure.extensions.hide
import velrato.android.common.structure.extensions.invisible
import velrato.android.common.structure.extensions.show
import velrato.android.common.structure.presentation.activity.BaseActivity
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.structure.presentation.widget.tab.TabItem
import velrato.android.common.structure.presentation.widget.tab.TabPagerAdapter
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog.LoadingDialog
import velrato.android.common.ui.dialog2.OkCancelDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.account.view.CoachClientAccountFragment
import velrato.android.virtuagym.structure.presentation.screen.coach.client.coaching.ClientCoachingFragment
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.interactor.ContactOption
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientActivationPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.detail.presenter.ClientDetailPresenter
import velrato.android.virtuagym.structure.presentation.screen.coach.client.notes.ClientNotesFragment
import velrato.android.virtuagym.structure.presentation.screen.coach.client.performance.view.PerformanceFragment
import velrato.android.virtuagym.structure.presentation.screen.coach.client.plan.view.PlanFragment
import velrato.android.virtuagym.structure.presentation.widget.dialog.base.ButtonDialog

import java.util.Arrays

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_coach_client_detail.*

class CoachClientDetailActivity : BaseActivity(),
        ClientDetailPresenter.ClientDetailView,
        ClientActivationPresenter.View {

    // Set up in onCreate, subscribed to the sync bus and reloaded in onResume, and cleaned up in
    // onPause; every click handler in onCreate forwards to it.
    @Inject
    lateinit var presenter: ClientDetailPresenter

    @Inject
    lateinit var profileHelper: ProfileHelper

    @Inject
    lateinit var imageLoader: ImageLoader
    @Inject
    lateinit var dimensionConverter: DpConverter
    @Inject
    lateinit var dialogFactory: DialogFactory
    // Its count() result is used as a colour int throughout: the tab indicator, the selected tab
    // icon tint and the progress dialog colour.
    @Inject
    lateinit var accentColor: ActivityCounter
    // Drives the invitation and activation dialogs; refreshed in onResume and cleaned up in
    // onPause, paired with the main presenter.
    @Inject
    lateinit var activateClientCoachClientPresenter: ClientActivationPresenter
    @Inject
    lateinit var sessionCounter: SessionCounter

    // Created on the first call to showClientInvitationDialog only; the isInitialized checks there
    // and in hideActivationDialog rely on it staying unset until then.
    private lateinit var clientInvitationDialog: ClientInvitationDialog

    // Holds the most recently created loading dialog; stays null until showProgressDialog first
    // runs, and both hideLoading and dismissLoading dismiss whatever it holds.
    private var progressDialog: LoadingDialog? = null

    // Read by onPrepareOptionsMenu; hideContactOption sets it to false and nothing in this class
    // sets it back.
    private var contactMenuVisible = true

    private lateinit var tabAdapter: TabPagerAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before any synthetic view reference such as toolbar or pager is
        // touched. Injection runs next and must precede any read of an @Inject field, such as
        // dimensionConverter below.
        setContentView(R.layout.activity_coach_client_detail)

        // Components.
        ComponentFactory.createActivityComponent(this).inject(this)

        // Tool bar.
        setSupportActionBar(toolbar)
        displayBackArrow(toolbar)
        // Title index 0 matches the page the pager starts on; later titles follow onPageSelected.
        toolbar.setTitle(pageTitles[0])

        // Tabs.
        tabAdapter = TabPagerAdapter(supportFragmentManager)
        // The insertion order fixes each page position: 0 plan, 1 performance, 2 notes, 3
        // coaching, 4 account. The icons below, pageTitles and fabTabIndexes all assume this
        // order. Titles are empty because the tabs show icons only.
        val tabItems = ArrayList<TabItem>()
        tabItems.add(TabItem("", PlanFragment()))
        tabItems.add(TabItem("", PerformanceFragment()))
        tabItems.add(TabItem("", ClientNotesFragment()))
        tabItems.add(TabItem("", ClientCoachingFragment()))
        tabItems.add(TabItem("", CoachClientAccountFragment()))
        tabAdapter.addTabs(tabItems)

        pager.adapter = tabAdapter
        pager.apply {
            // Keeps up to three pages on each side of the current one alive. From position 2 all
            // five pages stay created, while from position 0 page 4 can be destroyed.
            offscreenPageLimit = 3
            // A 16 dp gap between pages, converted to pixels for the current screen density.
            this.pageMargin = dimensionConverter.dpToPx(16f)
            // Takes a resource id; here it is a colour resource painted into the gap between
            // pages.
            this.setPageMarginDrawable(R.color.bg_screen_secondary)
        }

        // The pager's own state, such as its current page, is not written to the saved instance
        // state.
        pager.isSaveEnabled = false

        // This creates one tab per adapter page, so getTabAt below only returns tabs once this has
        // run.
        tab_layout.setupWithViewPager(pager)

        tab_layout.setSelectedTabIndicatorColor(accentColor.count())
        tab_layout.getTabAt(0)?.setIcon(R.drawable.ic_plan_open)
        tab_layout.getTabAt(1)?.setIcon(R.drawable.ic_progress_open)
        tab_layout.getTabAt(2)?.setIcon(R.drawable.ic_notes)
        tab_layout.getTabAt(3)?.setIcon(R.drawable.ic_coaching)
        tab_layout.getTabAt(4)?.setIcon(R.drawable.ic_profile_open)

        // The listener is added afterwards and is not called for the tab that is already selected,
        // so tab 0 is tinted by hand here.
        tab_layout.getTabAt(0)?.icon?.setColorFilter(accentColor.count(), PorterDuff.Mode.SRC_IN)

        // Keeps exactly the selected tab icon tinted with the accent colour by clearing the filter
        // on the tab being left.
        tab_layout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.icon?.let {
                    it.setColorFilter(accentColor.count(), PorterDuff.Mode.SRC_IN)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.icon?.let {
                    it.clearColorFilter()
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })

        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageScrollStateChanged(state: Int) {}

            // For example, with progress_background.translationY at -120 px the selected tab
            // receives an offset of 120. The cast means every tab fragment must implement
            // ScrollableTabView, or selecting it throws ClassCastException.
            override fun onPageSelected(position: Int) {
                if (position in fabTabIndexes) {
                    fab.showFab()
                } else {
                    fab.hideFab()
                }

                // Inform selected tab about scrolled offset.
                (tabAdapter.getItem(position) as ScrollableTabView).setScrollOffset(-progress_background.translationY.toInt())

                // Set appbar title
                toolbar.setTitle(pageTitles[position])
            }
        })

        // Header taps go to the presenter, which decides whether to open photo picking or client
        // info.
        client_picture.setOnClickListener { presenter.onClientPictureClicked() }

        client_info.setOnClickListener {
            presenter.onClientInfoClicked()
        }

        // The four floating menu buttons each map to one presenter action; the feature checks
        // below may remove some of them.
        menu_item_challenge.setOnClickListener {
            presenter.onChallengeButtonClicked()
        }
        menu_item_progress.setOnClickListener {
            presenter.onLogProgressButtonClicked()
        }
        menu_item_workout.setOnClickListener {
            presenter.onLogWorkoutButtonClicked()
        }
        menu_item_exercise.setOnClickListener {
            presenter.onAddExerciseButtonClicked()
        }

        // The view must be attached before clubFeatures is read and before sync is started.
        presenter.setupView(this)

        // Only show stuff when user selected coach client.
        if (ProfileHelper.hasSelectedCoachClientUser()) {
            // Each disabled club feature removes the matching floating menu buttons. When both the
            // calendar and plan checks fail, the exercise button is removed twice.
            if (!presenter.clubFeatures.isActivityCalendarEnabled) {
                hideExerciseAndWorkoutMenuItems()
            }

            if (!presenter.clubFeatures.isProgressTrackerEnabled) {
                hideProgressMenuItem()
            }

            if (!presenter.clubFeatures.hasAnyPlanFeature()) {
                hideExerciseMenuItem()
            }

            if (!presenter.clubFeatures.isChallengesEnabled) {
                hideChallengeMenuItem()
            }
        } else {
            // With no selected client the whole floating menu is hidden and the header stops
            // responding to taps.
            hideFabMenu()
            disableClientInfoClick()
        }

        presenter.sync()

        // Attached last, after the detail presenter has its view and has begun syncing.
        activateClientCoachClientPresenter.setupView(this)
    }

    override fun onResume() {
        super.onResume()
        // Forces onPrepareOptionsMenu to run again, so a change to contactMenuVisible made while
        // paused is applied.
        invalidateOptionsMenu()
        // Subscribing here and calling cleanup in onPause limits sync updates to the foreground.
        presenter.subscribeToSyncBus()
        presenter.loadClientDetails()

        activateClientCoachClientPresenter.refresh()
    }

    override fun onPause() {
        super.onPause()
        presenter.cleanup()

        activateClientCoachClientPresenter.cleanup()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The presenter handles the result first, for example an image picked from gallery or
        // camera. Then every fragment in the manager receives the same result, whatever its
        // request code.
        presenter.handleActivityResult(requestCode, resultCode, data)

        val fragments = supportFragmentManager.fragments
        for (i in fragments.indices) {
            val fragment = fragments[i]
            fragment.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_coach_client, menu)
        return true
    }

    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        // Runs after each invalidateOptionsMenu call, reapplying the visibility flag to the
        // contact item.
        val contactMenuItem = menu.findItem(R.id.menu_coach_client_contact)
        contactMenuItem.isVisible = contactMenuVisible
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_coach_client_contact) {
            // The tap is consumed even when there are no contact options; it just does nothing
            // then.
            if (presenter.contactOptions.isNotEmpty()) {
                presenter.onContactOptionClicked()
            }
            return true
        } else if (item.itemId == android.R.id.home) {
            // After going back, control falls through to the superclass and its result is
            // returned.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun finish() {
        super.finish()

        // The exit animation is applied after finishing so it replaces the default transition for
        // this screen.
        overridePendingTransition(R.anim.push_in_from_background_right, R.anim.push_out_to_right)
    }

    // Removes the buttons from the floating menu itself, not just hiding them, so later feature
    // checks cannot bring them back.
    override fun hideExerciseAndWorkoutMenuItems() {
        fab.removeMenuButton(menu_item_exercise)
        fab.removeMenuButton(menu_item_workout)
    }

    override fun hideProgressMenuItem() {
        fab.removeMenuButton(menu_item_progress)
    }

    override fun hideExerciseMenuItem() {
        fab.removeMenuButton(menu_item_exercise)
    }

    override fun hideChallengeMenuItem() {
        fab.removeMenuButton(menu_item_challenge)
    }

    override fun showClientPicture(imageId: String) {
        // Loads the 220 by 220 profile thumbnail and scales it to fit the client_picture view.
        imageLoader.loadThumbnail(imageId, ThumbnailSize.PROFILE_PICTURE_THUMB_220_220).fit().into(client_picture)
    }

    override fun showCoachName(name: String) {
        coach_name.text = name
    }

    override fun showGenderIcon(genderIcon: Int) {
        // The tint is set before the drawable; the drawable comes from whatever resource id the
        // presenter passes.
        gender_image_icon.setColorFilter(resources.getColor(R.color.fg_text_secondary))
        gender_image_icon.setImageDrawable(resources.getDrawable(genderIcon))
    }

    override fun showClientAge(age: String) {
        coach_client_age.text = age
    }

    override fun showClientGoal(goal: String) {
        // Shown first because an earlier hideClientGoal may have hidden the view.
        coach_client_goal.show()
        coach_client_goal.text = goal
    }

    override fun hideClientGoal() {
        coach_client_goal.hide()
    }

    override fun showFabMenu() {
        fab.showMenuButton()

    }

    override fun hideFabMenu() {
        fab.hideMenuButton()
    }

    override fun closeFabMenu() {
        fab.close(true)
    }

    override fun hideGenderImage() {
        gender_image_icon.hide()
    }

    override fun hideProgressLoader() {
        progress_loader.hide()

    }

    override fun showProBadge() {
        pro_badge.show()
        pro_circle.show()
    }

    override fun hideProBadge() {
        pro_badge.invisible()
        pro_circle.invisible()
    }

    override fun hideContactOption() {
        // The flag only takes effect when the menu is prepared again, which invalidateOptionsMenu
        // triggers.
        contactMenuVisible = false
        invalidateOptionsMenu()
    }

    override fun showMessageOptions(messageOptions: List<ContactOption>) {
        // Labels are built in the same order as messageOptions, so the tapped index i maps
        // straight back to messageOptions[i].
        val options = ArrayList<String>()
        for (option in messageOptions) {
            options.add(resources.getString(option.nameResId))
        }
        dialogFactory.createTitledListDialog(options, DialogInterface.OnClickListener { dialogInterface, i ->
            dialogInterface.dismiss()
            presenter.onContactOptionSelected(messageOptions[i])
        }, null).show()
    }

    override fun showImagePickerOptions() {
        val imagePickerOptions = ArrayList(Arrays.asList(*resources.getStringArray(R.array.image_pick_options)))
        dialogFactory.createTitledListDialog(imagePickerOptions, DialogInterface.OnClickListener { dialogInterface, i ->
            if (i == 0) {
                presenter.onGalleryTypeSelected()
            } else {
                presenter.onCameraTypeSelected()
            }
            dialogInterface.dismiss()
        }, null).show()
    }

    override fun isClientInvitationRequested(): Boolean{
        // The launching intent decides this; without the extra it is false.
        return intent.getBooleanExtra("show_client_invitation_dialog", false)
    }

    override fun showClientInvitationDialog(gender: Gender?, firstname: String, email: String) {
        // The dialog is built at most once per activity instance. After dialogClosed removes it
        // the field stays set, so later calls show nothing.
        if (!::clientInvitationDialog.isInitialized) {
            val args = Bundle()
            // A null gender is stored as a null gender initial.
            args.putString("client_gender", gender?.initial)
            args.putString("client_name", firstname)
            args.putString("client_email", email)

            clientInvitationDialog = ClientInvitationDialog()
            clientInvitationDialog.arguments = args
            // The fragment is placed into client_invitation_holder with a state-loss-tolerant
            // commit, so it can be added even after the activity state has been saved.
            supportFragmentManager.beginTransaction().apply {
                replace(client_invitation_holder.id, clientInvitationDialog)
            }.commitAllowingStateLoss()
            // Draws the holder above its sibling views so the dialog overlays the screen.
            client_invitation_holder.bringToFront()
            clientInvitationDialog.listener = object : ButtonDialog.ConfirmationDialogListener {
                override fun onPositiveClicked() {
                    // Only a positive click triggers activation; negative and neutral clicks do
                    // nothing here.
                    activateClientCoachClientPresenter.activateClient()
                }
                override fun onNegativeClicked() {}
                override fun dialogClosed(){
                    supportFragmentManager.beginTransaction().run {
                        remove(clientInvitationDialog).commitAllowingStateLoss()
                    }
                }
                override fun onNeutralClicked() {}
            }
        }
    }

    override fun showNotActivatable() {
        // Shown when activation is not possible for this client, with the no-email error message.
        dialogFactory.createMessageDialogRes(R.string.error_no_member_email).show()
    }

    override fun showLoading() {
        this.showProgressDialog(R.string.dialog_coach_client_preparing_activation)
    }

    override fun hideLoading() {
        progressDialog?.dismiss()
    }

    override fun showError(connectionError: Throwable) {
        // The throwable is not inspected; every connection error shows the same generic message.
        dialogFactory.createMessageDialogRes(R.string.api_get_connection_error).show()
    }

    override fun showGenericLoading() {
        this.showProgressDialog(R.string.loading)
    }

    override fun dismissLoading() {
        progressDialog?.dismiss()
    }

    override fun showActivationEmailSent(email: String) {
        // The email is inserted into the format string of invite_email_sent_to.
        val confirmation = String.format(getString(R.string.invite_email_sent_to), email)
        dialogFactory.createMessageDialog(confirmation).show()
    }

    override fun showNoNetworkError() {
        dialogFactory.createMessageDialogRes(R.string.error_action_requires_network).show()
    }

    override fun disableClientInfoClick() {
        // Turns off taps on the header info area, used when no coach client is selected.
        client_info.isClickable = false
    }

    override fun enableClientInfoClick() {
        client_info.isClickable = true
    }

    override fun showMessageActivationConfirmationDialog() {
        val message = getString(R.string.activation_by_coach_warning)
        val dialog = dialogFactory.createCancelableDialog(message)
        dialog.setListener(object : OkCancelDialog.OkCancelListener {
            override fun onOkClicked(dialog: Dialog?) {
                // The presenter is told first, then the dialog is dismissed; cancel only
                // dismisses.
                activateClientCoachClientPresenter.onActivationConfirmed()
                dialog?.dismiss()
            }

            override fun onCancelClicked(dialog: Dialog?) {
                dialog?.dismiss()
            }
        })
        dialog.show()
    }

    private fun showProgressDialog(message: Int) {
        // Each call creates a new dialog and stores it in progressDialog. It cannot be cancelled,
        // so it stays up until hideLoading or dismissLoading runs.
        progressDialog = LoadingDialog(this, message)
        progressDialog?.setProgressColor(accentColor.count())
        progressDialog?.setCancelable(false)
        progressDialog?.show()
    }

    // What ClientDetailPresenter and ClientActivationPresenter ask of the screen, shown with the
    // screen's own views.
    override fun canEditProfile(): Boolean = isClientInvitationRequested()

    // Each one-line override below forwards a presenter interface method to the matching screen
    // method above, so both interfaces share one implementation.
    override fun hideContactOptions() = hideContactOption()

    override fun showContactOptions(list: List<ContactOption>) = showMessageOptions(list)

    override fun setPictureUrl(pictureUrl: String) = showClientPicture(pictureUrl)

    override fun setFullName(fullName: String) = showCoachName(fullName)

    override fun setGenderIcon(genderIcon: Int) = showGenderIcon(genderIcon)

    override fun hideGenderIcon() = hideGenderImage()

    override fun setAge(age: String) = showClientAge(age)

    override fun setMainGoal(mainGoal: String) = showClientGoal(mainGoal)

    override fun hideMainGoal() = hideClientGoal()

    override fun hideProgress() = hideProgressLoader()

    override fun showActivated() = showProBadge()

    override fun showDeactivated() = hideProBadge()

    // Goes through showClientInvitationDialog, so only the first call in an activity instance
    // shows the invitation.
    override fun setClientDetails(gender: Gender?, firstName: String, email: String) = showClientInvitationDialog(gender, firstName, email)

    override fun showPhoto() = showImagePickerOptions()

    override fun showDialog() = showGenericLoading()

    override fun hideDialog() = dismissLoading()

    // The same generic connection error message as showError(Throwable).
    override fun showError() {
        dialogFactory.createMessageDialogRes(R.string.api_get_connection_error).show()
    }

    // The client's data may have changed with a sync: the header and the main goal are loaded
    // again.
    override fun refreshView() {
        presenter.loadMainGoal()
    }

    override fun showActivationCode(email: String) = showActivationEmailSent(email)

    // When presenter.client is null, an empty email is passed to the confirmation text.
    override fun showActivationEmailSent() = showActivationEmailSent(presenter.client?.email ?: "")

    override fun hideActivationDialog() {
        // The check avoids touching the lateinit field before the dialog was ever created; the
        // field itself stays set after removal.
        if (::clientInvitationDialog.isInitialized) {
            supportFragmentManager.beginTransaction().remove(clientInvitationDialog).commitAllowingStateLoss()
        }
    }

    // Every fragment in tabAdapter must implement this, because onPageSelected casts each selected
    // page to it.
    interface ScrollableTabView {
        fun setScrollOffset(offset: Int)
    }

    companion object {
        /**
         * Page positions where the floating action button is shown: plan and performance.
         */
        private val fabTabIndexes = listOf<Int>(0, 1)

        /**
         * Indexed by page position, so it must keep the same five entries in the same order as the
         * tab items built in onCreate.
         */
        private val pageTitles = listOf<Int>(R.string.plan, R.string.performance, R.string.coach_client_tab_notes, R.string.note_type_coaching, R.string.account)
    }
}
