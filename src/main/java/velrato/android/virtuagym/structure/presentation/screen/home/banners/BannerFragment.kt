/*
 * Shows one home banner inside a fragment. The banner is read from a JSON string in the fragment
 * arguments and handed to the injected presenter, with this fragment as its view. The view methods
 * then draw it. The title text, its visibility, the thumbnail and whether the image takes clicks
 * are all set once in onViewCreated. A tap on the image picks its action by comparing the banner's
 * link with the BannerTable constants, then sends a BANNER analytics event carrying the title.
 */
package velrato.android.virtuagym.structure.presentation.screen.home.banners

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import velrato.android.common.structure.data.analytics2.ActionAnalyticsEvent
import velrato.android.common.structure.data.analytics.event.ActionEvent
import velrato.android.common.structure.domain.db.banner.BannerTable
import velrato.android.common.structure.presentation.image.picasso.ImageLoader
import velrato.android.common.structure.presentation.image.picasso.ThumbnailSize
import velrato.android.virtuagym.Virtuagym
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.home.banner.model.HomeBanner
import velrato.android.virtuagym.structure.presentation.screen.home.tiles.HomeTilesContract
import javax.inject.Inject

class BannerFragment : Fragment(), HomeTilesContract.View {

    @Inject lateinit var imageLoader: ImageLoader
    @Inject lateinit var presenter: HomeTilesContract

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run here, before onViewCreated reads presenter and imageLoader; reading
        // either lateinit field earlier throws UninitializedPropertyAccessException.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        val rootView = inflater.inflate(R.layout.view_holder_banner_item, container, false)

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The Facebook and Pro links have their own targets; other banners only open their link when enabled
        requireView().findViewById<ImageView>(R.id.banner_img).setOnClickListener { v ->
            if (BannerTable.getFacebook() == presenter.interactor.linkUrl) {
                // refresh on this fragment opens the club Facebook page rather than reloading
                // anything.
                presenter.view.refresh()
            }else if(BannerTable.getPro() == presenter.interactor.linkUrl){
                presenter.navigator.openBecomePro()
            }else{
                // For any other link, the description is what gets opened: showError starts an
                // ACTION_VIEW intent on it. With no description the tap does nothing but still
                // sends the analytics event below.
                if(presenter.interactor.hasDescription()){
                    presenter.view.showError(presenter.interactor.description)
                }
            }
            presenter.analyticsBus.track(ActionAnalyticsEvent(ActionEvent.BANNER, presenter.interactor.title))
        }

        // The view and item must be set on the presenter before the calls below, which all go
        // through presenter.view and presenter.interactor.
        presenter.view = this
        // getInteractor parses a fresh object on each call, so this one assignment is what makes
        // item and presenter.interactor the same instance.
        val item = getInteractor()
        presenter.interactor = item
        // TextUtils.isEmpty treats null as empty. A non-empty title makes the title view visible
        // through showEmpty, and an empty one hides it through hideEmpty.
        if (!TextUtils.isEmpty(presenter.interactor.title)) {
            presenter.view.showEmpty()
        } else {
            presenter.view.hideEmpty()
        }
        presenter.view.openUrl(presenter.interactor.title)
        presenter.view.showMessage(item.imageUrl)
        // The image is enabled when hasDescription is true or linkUrl is non-empty. A banner with
        // neither gets hideProgress, which disables the image so the click listener above never
        // fires for it.
        if (presenter.interactor.hasDescription() || !TextUtils.isEmpty(presenter.interactor.linkUrl)) {
            presenter.view.showProgress()
        } else {
            presenter.view.hideProgress()
        }
    }

    override fun getInteractor(): HomeBanner {
        // The arguments must carry the banner JSON under ITEM_JSON_ARGUMENT; a new Gson is built
        // on every call.
        val gson = Gson()
        return gson.fromJson(arguments?.getString(ITEM_JSON_ARGUMENT), HomeBanner::class.java)
    }

    override fun showProgress() {
        // showProgress and hideProgress only toggle whether the banner image is enabled, which
        // gates its clicks.
        requireView().findViewById<ImageView>(R.id.banner_img).isEnabled = true
    }

    override fun hideProgress() {
        requireView().findViewById<ImageView>(R.id.banner_img).isEnabled = false
    }

    override fun showEmpty() {
        // showEmpty and hideEmpty only control the title's visibility; GONE also removes its space
        // from the layout.
        requireView().findViewById<TextView>(R.id.banner_title).visibility = View.VISIBLE
    }

    override fun hideEmpty() {
        requireView().findViewById<TextView>(R.id.banner_title).visibility = View.GONE
    }

    override fun openUrl(title: String) {
        // openUrl only writes the title text; it opens nothing.
        requireView().findViewById<TextView>(R.id.banner_title).text = title
    }

    override fun refresh() {
        Virtuagym.openClubFacebook(activity)
    }

    override fun showError(link: String) {
        // Reached from the click handler with the banner description passed as the link.
        val i = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        startActivity(i)
    }

    override fun showMessage(imageId: String) {
        // The image is scaled to fit inside the full screen width and the banner_height dimension
        // while keeping its aspect ratio.
        imageLoader.loadThumbnail(imageId, ThumbnailSize.CLUB_BANNER_WIDGET_THUMB_640_300)
            .centerInside()
            .resize(resources.displayMetrics.widthPixels, resources.getDimensionPixelSize(R.dimen.banner_height))
            .into(requireView().findViewById<ImageView>(R.id.banner_img))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private val ITEM_JSON_ARGUMENT = "extra_item_json"

        /**
         * Lets callers put the banner JSON into the arguments Bundle under the same key that
         * getInteractor reads.
         */
        fun getItemJsonArgumentKey(): String {
            return ITEM_JSON_ARGUMENT
        }
    }
}
