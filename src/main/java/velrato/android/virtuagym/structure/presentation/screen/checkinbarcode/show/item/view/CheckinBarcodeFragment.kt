/*
 * Shows a check-in barcode: the fragment reads id, type and name from its arguments, fills the
 * name and id labels, and renders the barcode as a bitmap sized to the screen width. Injection in
 * onCreate supplies presenter; onViewCreated then points presenter.view back at this fragment and
 * reaches getBarcode, getPosition and setBarcodeImage through that view.
 */
package velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.view

import android.graphics.Bitmap
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import velrato.android.library.ui.R
import velrato.android.common.structure.data.barcode.BarcodeType
import velrato.android.common.structure.domain.model.usersummary.UserSummary
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.structure.barcode.BarcodeGenerator
import velrato.android.virtuagym.structure.presentation.screen.checkinbarcode.show.item.di.ItemDependencies
import javax.inject.Inject
import kotlin.math.roundToInt

class CheckinBarcodeFragment : Fragment(), ItemView {
    @Inject lateinit var presenter: ItemDependencies

    /**
     * Bundle keys read back by onViewCreated and getBarcode.
     */
    companion object {
        @JvmStatic val extraBarcodeId = "extra_barcode_id"
        @JvmStatic val extraBarcodeType = "extra_barcode_type"
        @JvmStatic val extraBarcodeName = "extra_barcode_name"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs here so presenter is ready before onViewCreated uses it.
        ComponentFactory.createScreenComponent(activity).inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(velrato.android.virtuagym.pro.vitpt.R.layout.fragment_checkin_barcode, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set barcode name and id.
        requireView().findViewById<TextView>(R.id.barcode_name).text = arguments?.getString(extraBarcodeName)
        requireView().findViewById<TextView>(R.id.barcode_id).text = arguments?.getString(extraBarcodeId)

        // Generate barcode and convert to bitmap.
        presenter.view = this

        // presenter.view must already be this fragment here, since barcode, width and image target
        // are all reached through it.
        val barcode = presenter.view.getBarcode()
        // Make sure the height of the rendered barcode is two thirds of the width and take barcode padding into account.
        val width = presenter.view.getPosition() - presenter.barcodeMapper.dpToPx(64f)
        // For a 1080 px wide screen and padding that converts to 192 px, width is 888 and height
        // rounds to 592.
        val height = (width * 0.6666667f).roundToInt()

        val bitmap = BarcodeGenerator.generateBitmap(barcode.name, barcode.type, width.toInt(), height)
        presenter.view.setBarcodeImage(bitmap)
    }

    /**
     * A missing id becomes an empty string and the name may be null, but the type extra must be
     * present because it is cast to a non-null BarcodeType.
     */
    override fun getBarcode() : UserSummary {
        val barcodeId = arguments?.getString(extraBarcodeId) ?: ""
        val barcodeType = arguments?.getSerializable(extraBarcodeType) as BarcodeType
        val barcodeName = arguments?.getString(extraBarcodeName)
        return UserSummary(barcodeId, barcodeType, barcodeName)
    }

    override fun setBarcodeImage(bitmap: Bitmap?) {
        requireView().findViewById<ImageView>(R.id.barcode_image).setImageBitmap(bitmap)
    }

    /**
     * Gives the display width in pixels from the activity's display metrics, or 0 when the
     * fragment has no activity.
     */
    override fun getPosition() : Int {
        if (activity != null) {
            val displaymetrics = DisplayMetrics()
            activity!!.windowManager.defaultDisplay.getMetrics(displaymetrics)
            return displaymetrics.widthPixels
        } else {
            return 0
        }
    }
}
