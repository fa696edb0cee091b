/*
 * Shows a form for a product's name and optional price, pre-filled from the product given to
 * newInstance. On OK, save writes the edited values back into that same product object, passes it
 * to the listener and closes the dialog. onCreateDialog builds and shows the dialog itself, so its
 * buttons exist and can get their own click handlers. Product and listener must be set before the
 * framework calls onCreateDialog, because product is lateinit.
 */
package velrato.android.virtuagym.structure.presentation.widget.dialog.product

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.google.android.material.textfield.TextInputLayout
import velrato.android.common.structure.domain.model.coachprofile.CoachProfileProduct
import velrato.android.common.structure.presentation.widget.edittext.FilterType
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter
import velrato.android.virtuagym.pro.vitpt.R
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale
import kotlin.math.roundToInt

class AddEditProductDialog : DialogFragment() {

    /**
     * Set only through setProduct. save edits it in place, so the listener receives this same
     * instance.
     */
    private lateinit var product: CoachProfileProduct
    private lateinit var dialogView: AlertDialog

    private var productListener: OnProductSavedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val hostingView = View.inflate(activity, R.layout.dialog_add_edit_product, null)
        val dialogBuilder = AlertDialog.Builder(activity).setView(hostingView)

        dialogBuilder.setTitle(R.string.product_and_pricing)
        dialogBuilder.setNegativeButton(android.R.string.cancel, null)
        dialogBuilder.setPositiveButton(android.R.string.ok, null)

        dialogView = dialogBuilder.create()
        dialogView.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        // Showing the dialog here is what makes getButton below return the buttons. The handlers
        // set on them afterwards replace the default ones, so OK no longer closes the dialog by
        // itself when validation fails.
        dialogView.show()

        val input = dialogView.findViewById<EditText>(R.id.input_product_name)
        // The name is limited to 30 characters, and InputFormatFilter filters out emoji.
        input.filters = arrayOf(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(30))
        input.setText(product.name)

        product.currencySign?.let {
            // The hint shows the currency only for a non-empty sign; a null or empty sign keeps
            // the layout's own hint.
            if (it.isNotEmpty()) {
                val inputLayout = dialogView.findViewById<TextInputLayout>(R.id.input_product_price_layout)
                inputLayout.hint = resources.getString(R.string.price_with_currency, product.currencySign)
            }
        }

        product.price?.let {
            // The English locale keeps a dot as the decimal separator, and the pattern always
            // gives two decimals, so 5.5 shows as "5.50".
            val numberFormat = NumberFormat.getNumberInstance(Locale.ENGLISH) as DecimalFormat
            numberFormat.applyPattern("0.00")
            val priceText = numberFormat.format(product.price)
            dialogView.findViewById<EditText>(R.id.input_product_price).setText(priceText)
        }

        val saveButton = dialogView.getButton(AlertDialog.BUTTON_POSITIVE)
        // save decides for itself whether the dialog is dismissed.
        saveButton.setOnClickListener { save(this) }

        val cancelButton = dialogView.getButton(AlertDialog.BUTTON_NEGATIVE)
        cancelButton.setOnClickListener { dismiss() }

        val existingProductNameInput = dialogView.findViewById<EditText>(R.id.input_product_name)
        // Focusing the name field means the keyboard, forced visible above, types into it first.
        existingProductNameInput.requestFocus()

        return dialogView
    }

    interface OnProductSavedListener {
        fun onProductSaved(product: CoachProfileProduct)
    }

    companion object {

        /**
         * A dialog that edits the given product (a new, empty one to add) and reports the saved one.
         */
        @JvmStatic
        fun newInstance(product: CoachProfileProduct, listener: OnProductSavedListener): AddEditProductDialog {
            val dialog = AddEditProductDialog()
            setProduct(dialog, product)
            setProductListener(dialog, listener)
            return dialog
        }

        @JvmStatic
        fun setProduct(dialog: AddEditProductDialog, product: CoachProfileProduct) {
            dialog.product = product
        }

        @JvmStatic
        fun setProductListener(dialog: AddEditProductDialog, listener: OnProductSavedListener) {
            dialog.productListener = listener
        }

        @JvmStatic
        fun save(dialog: AddEditProductDialog) {
            val existingProductNameInput = dialog.dialogView.findViewById<EditText>(R.id.input_product_name)
            val productName = existingProductNameInput.text.toString()

            if (productName.isNotEmpty()) {
                dialog.product.name = productName

                val productPriceInput = dialog.dialogView.findViewById<EditText>(R.id.input_product_price).text.toString()
                if (productPriceInput.isNotEmpty()) {
                    // A comma is accepted as the decimal separator. Input that cannot be parsed
                    // returns here with the dialog still open, after the name has already been
                    // written to the product.
                    val priceValue = productPriceInput.replace(',', '.').toFloatOrNull()?.takeIf { !it.isNaN() } ?: return
                    // The price is rounded to cents: "3,456" becomes 3.456, times 100 is 345.6,
                    // which rounds to 346 and is stored as 3.46.
                    val priceInt = priceValue * 100

                    dialog.product.price = priceInt.roundToInt() / 100f
                } else {
                    // Clearing the price field removes any earlier price.
                    dialog.product.price = null
                }
                dialog.productListener?.onProductSaved(dialog.product)
                dialog.dismiss()
            } else {
                // An empty name leaves the dialog open with an error on the field, and nothing is
                // saved.
                existingProductNameInput.error = dialog.getString(R.string.field_mandatory)
            }
        }
    }
}
