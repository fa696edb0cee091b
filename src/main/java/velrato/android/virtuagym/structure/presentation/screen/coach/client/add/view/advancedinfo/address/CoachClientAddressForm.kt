/*
 * A LinearLayout that renders an address form (two street lines, zip code, city and a country
 * spinner) and acts as the view for CountryPresenter. On construction it inflates its layout,
 * receives its presenter by injection, puts an emoji filter and a 255-character cap on each text
 * field, and asks the presenter to load countries, which come back through setCountries. Each text
 * setter pauses the hint animation around setText. Country codes are looked up by spinner position
 * in presenter.supportedCountryLocalesList, so the spinner entries must be in the same order as
 * that list.
 */
package velrato.android.virtuagym.structure.presentation.screen.coach.client.add.view.advancedinfo.address

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.View
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import velrato.android.common.structure.presentation.widget.edittext.FilterType
import velrato.android.common.structure.presentation.widget.edittext.InputFormatFilter
import velrato.android.virtuagym.di.ComponentFactory
import velrato.android.virtuagym.pro.vitpt.R
import velrato.android.virtuagym.structure.presentation.screen.coach.client.add.presenter.form.CountryPresenter
import kotlinx.android.synthetic.main.widget_coach_client_address_form.view.*
import kotlinx.android.synthetic.main.widget_coach_client_address_form.view.city as cityInput
import kotlinx.android.synthetic.main.widget_coach_client_address_form.view.zipcode as zipcodeInput
import java.util.Locale

class CoachClientAddressForm(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs), CountryPresenter.CountryView {

    init {
        View.inflate(context, R.layout.widget_coach_client_address_form, this)
        // Must run before presenter.loadCountries below, because reading the lateinit presenter
        // before injection throws UninitializedPropertyAccessException.
        ComponentFactory.createViewComponent(this).inject(this)


        // Each field first runs the emoji-type InputFormatFilter and then a LengthFilter, so typed
        // or pasted text longer than 255 characters is cut off.
        street_name.filters = arrayOf(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(255))
        street_extra.filters = arrayOf(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(255))
        zipcodeInput.filters = arrayOf(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(255))
        cityInput.filters = arrayOf(InputFormatFilter(FilterType.EMOJI), InputFilter.LengthFilter(255))

        presenter.loadCountries(this)
    }

    /**
     * Declared after the init block but filled by inject() inside it; a lateinit property has no
     * initializer, so nothing later resets it.
     */
    lateinit var presenter: CountryPresenter

    override fun getStreetName(): String = street_name.text.toString()

    override fun setStreetName(streetName: String) {
        // Turning the hint animation off makes the floating hint jump straight to its raised state
        // when the field is filled in code, and turning it back on keeps the animation for user
        // typing.
        street_name_layout.isHintAnimationEnabled = false
        street_name.setText(streetName)
        street_name_layout.isHintAnimationEnabled = true
    }


    override fun getStreetExtra(): String = street_extra.text.toString()

    fun setStreetExtra(streetExtra: String) {
        street_extra_layout.isHintAnimationEnabled = false
        street_extra.setText(streetExtra)
        street_extra_layout.isHintAnimationEnabled = true
    }


    override fun getZipcode(): String = zipcodeInput.text.toString()

    override fun setZipcode(zip: String) {
        zipcode_layout.isHintAnimationEnabled = false
        zipcodeInput.setText(zip)
        zipcode_layout.isHintAnimationEnabled = true
    }


    override fun getCity(): String = cityInput.text.toString()

    override fun setCity(cityName: String) {
        city_layout.isHintAnimationEnabled = false
        cityInput.setText(cityName)
        city_layout.isHintAnimationEnabled = true
    }

    override fun getSelectedCountryCode(): String {
        val countryLocalesList = presenter.supportedCountryLocalesList
        // The spinner position is used as an index into the locales list, so an item must be
        // selected and the list must match the adapter given to setCountries.
        return countryLocalesList[presenter.view.selectedCountryIndex].country
    }

    fun setCountry(countryCode: String) {
        val countries = presenter.supportedCountryLocalesList

        // Both sides are lowercased with the English locale so the match does not depend on the
        // device language, e.g. "nl" matches "NL"; an unknown code returns and leaves the current
        // selection as it is.
        val match = countries.firstOrNull { it.country.toLowerCase(Locale.ENGLISH) == countryCode.toLowerCase(Locale.ENGLISH) } ?: return

        val index = countries.indexOf(match)

        if (index != -1) {
            presenter.view.selectedCountryIndex = index
        }
    }

    override fun getSelectedCountryIndex(): Int = countries.selectedItemPosition

    override fun setSelectedCountryIndex(position: Int) {
        countries.setSelection(position)
    }

    override fun setCountries(countryList: List<String>) {
        val countryAdapter = ArrayAdapter<String>(context!!, android.R.layout.simple_spinner_item, countryList)

        // The closed spinner shows each entry with simple_spinner_item, and the open list shows
        // each entry with the dropdown layout.
        countryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        countries.adapter = countryAdapter
    }
}
