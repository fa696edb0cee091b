/*
 * Coach account home screen that shows the coach's avatar and name, hosts several account cards
 * and lets the coach replace the profile picture. Dependencies are injected in onViewCreated, and
 * the picture click asks presenter.storage whether a connection exists before calling back into
 * this fragment through presenter.view. When connected, showProgress offers gallery or camera;
 * otherwise hideProgress shows a network-required message. The picker's result arrives in
 * onActivityResult and is handed to presenter.imagePicker. Resume refreshes the cards, avatar and
 * name, while pause detaches the club card and clears presenter subscriptions.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.account.home

import velrato.android.common.structure.domain.ProfileHelper
import velrato.android.virtuagym.structure.presentation.widget.imagepicker.ImagePicker
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.common.ui.dialog.DialogFactory
import velrato.android.common.ui.dialog2.OkDialog
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.coach.profileimage.CoachProfileImagePresenter
import velrato.android.virtuagym.structure.presentation.widget.bottomnavigation.item.BottomNavigationItem

import java.util.Arrays
import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_coach_home_account.*

class AccountHomeFragment : Fragment(), CoachProfileImagePresenter.View, BottomNavigationItem.NavigationItemListener {

    @Inject
    lateinit var presenter: CoachProfileImagePresenter

    @Inject
    lateinit var imageLoader: ImageLoader

    @Inject
    lateinit var dialogFactory: DialogFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag the fragment never receives onCreateOptionsMenu or
        // onOptionsItemSelected, so the settings item would not appear.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_coach_home_account, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lateinit fields are only set here, so touching presenter, imageLoader or
        // dialogFactory before this call throws UninitializedPropertyAccessException.
        ComponentFactory.createScreenComponent(activity).inject(this)

        setupToolbar()
        profile_picture.setOnClickListener {
            if (presenter.storage.isConnected()) {
                presenter.view.showProgress()
            } else {
                presenter.view.hideProgress()
            }
        }

        // This runs before onResume, which reads presenter.view to show the avatar and name.
        presenter.view = this
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only picker request codes are forwarded; any other result stops at the superclass call.
        if (ImagePicker.isPickerRequest(requestCode)) {
            presenter.imagePicker.onActivityResult(
                requestCode,
                resultCode,
                data,
                CoachProfileImagePresenter.CoachProfileImageListener(presenter)
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onDetach in onPause, so the club card is attached only while the screen is
        // resumed.
        club_account_card.onAttach()
        navigation_card.presenter.updateMembershipButton()
        fitnessapp_card.refresh()
        devices_card.refresh()
        // Read from ProfileHelper on every resume, so a name or avatar changed elsewhere shows up
        // when the screen returns.
        presenter.view.showAvatar(ProfileHelper.getAvatarUrl())
        presenter.view.showMessage(ProfileHelper.getFullName())
    }

    override fun onPause() {
        super.onPause()
        club_account_card.onDetach()
        // Clearing on pause stops pending work from updating views while the screen is in the
        // background; onResume starts new work on the cards.
        navigation_card.presenter.subscriptions.clear()
        fitnessapp_card.presenter.subscriptions.clear()
        presenter.subscriptions.clear()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater?.inflate(R.menu.menu_settings, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returning true consumes the settings tap; every other item falls through to the
        // superclass.
        if (item?.itemId == R.id.settings) {
            presenter.router.openSettings()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onTabLeft() {
    }

    override fun onTabShown() {}

    override fun onTabEntered() {
        // setSupportActionBar applies to the whole activity, so entering the tab installs this
        // fragment's toolbar and title again.
        setupToolbar()
    }

    override fun onTabHidden() {}

    override fun onTabTitleChanged(title: String?) {}

    override fun onTabExited() {}

    override fun showAvatar(imageId: String) {
        imageLoader.loadThumbnail(imageId, ThumbnailSize.COACH_HOME_THUMB_220_220)
            .into(profile_picture)
    }

    override fun showMessage(fullName: String) {
        coach_name.text = fullName
    }

    override fun showProgress() {
        // The array is copied into an ArrayList before being passed to the dialog factory.
        val options = ArrayList(Arrays.asList(*resources.getStringArray(R.array.image_pick_options)))

        val dialog = dialogFactory.createTitledListDialog(options, DialogInterface.OnClickListener { dialog, which ->
            if (which == 0) {
                presenter.imagePicker.launchGallery(presenter)
            } else {
                presenter.imagePicker.launchCamera(presenter)
            }
            dialog.dismiss()
        }, null)
        dialog.show()
    }

    override fun hideProgress() {
        val message = resources.getString(R.string.error_action_requires_network)

        val dialog = dialogFactory.createMessageDialog(message)
        dialog.listener = object : OkDialog.OkDialogListener {
            override fun onConfirmed(okDialog: Dialog) {
                // The OK button only closes the message; the picture is left unchanged.
                dialog.dismiss()
            }
        }
        dialog.show()
    }

    override fun showError() {
        val message = resources.getString(R.string.upload_image_error)
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    private fun setupToolbar() {
        // Returns quietly when the fragment is detached; otherwise it assumes the host is an
        // AppCompatActivity.
        if (activity != null) {
            (activity as AppCompatActivity).apply {
                // The toolbar belongs to this fragment's layout, not to the activity's
                setSupportActionBar(this@AccountHomeFragment.toolbar)
                // The action bar was just set from a toolbar on the line above, so the non-null
                // assertion holds as long as the toolbar view exists.
                supportActionBar!!.setTitle(R.string.account)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
