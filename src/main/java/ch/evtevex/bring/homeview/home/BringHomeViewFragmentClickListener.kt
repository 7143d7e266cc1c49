/*
 * Handles two clicks, chosen by classId. For the home fragment, a click dismisses the item-details
 * bottom sheet if it is expanded, and otherwise the search sheet. For the supported-locales
 * screen, it checks the typed country code and then stores it as the mocked country or clears it.
 * The locale path deletes the mocked location on every exit, including the early return for an
 * invalid code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ch.evtevex.bring.homeview.home

import android.view.View
import ch.evtevex.bring.base.behaviors.dismiss
import ch.evtevex.bring.base.behaviors.isExpanded
import ch.evtevex.bring.base.dialogs.ToastDialogType
import ch.evtevex.bring.settings.ui.activities.dev.BringSupportedLocalesActivity
import ch.evtevex.bring.utils.extensions.nullIfBlank
import java.util.Locale

// classId selects which of the merged click handlers runs
class BringHomeViewFragmentClickListener(val classId: Int, val target: Any) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val fragment = target as BringHomeViewFragment
                if (fragment.itemDetailsBottomSheetBehaviour.isExpanded()) {
                    fragment.itemDetailsBottomSheetBehaviour.dismiss()
                } else {
                    fragment.searchBottomSheetBehaviour.dismiss()
                }
            }
            else -> {
                val activity = target as BringSupportedLocalesActivity
                val text = activity.viewBinding.etCountry.text
                // Locale.ENGLISH keeps the uppercasing independent of the device locale, so "ch"
                // becomes "CH".
                val country = text?.toString()?.uppercase(Locale.ENGLISH).nullIfBlank()
                if (country != null) {
                    // Accepted only if some available locale has exactly this country code, such
                    // as "CH". The check is skipped when country is null.
                    val isValidCountry = Locale.getAvailableLocales().any { it.country == country }
                    if (!isValidCountry) {
                        activity.showToastDialog(ToastDialogType.GENERIC_ERROR, "$country is not a valid country")
                        activity.appSettings.mockedLocation.delete()
                        return
                    }
                }
                val mockedCountry = activity.appSettings.mockedCountry
                // Null or empty input deletes the mocked country instead of storing it.
                if (!country.isNullOrEmpty()) {
                    mockedCountry.set(country)
                } else {
                    mockedCountry.delete()
                }
                activity.appSettings.mockedLocation.delete()
            }
        }
    }
}
