/*
 * Opens the provider landing activity, either from a provider or from a chooser event carrying
 * one. Both overloads take the provider id plus the first selected store's uuid and user-store
 * uuid. They then share one private launcher that builds the intent and applies the slide
 * animations.
 */
package ch.evtevex.bring.discounts.ui.providerchooser

import android.content.Intent

import ch.evtevex.bring.R
import ch.evtevex.bring.discounts.model.BringDiscountProvider
import ch.evtevex.bring.discounts.ui.providerlanding.BringDiscountProviderLandingActivity
import javax.inject.Inject

class BringDiscountProviderChooserNavigator @Inject constructor(val activity: BringDiscountProviderChooserActivity) {

    fun openProviderLandingPage(provider: BringDiscountProvider) {
        val providerId = provider.providerId
        // firstOrNull makes both store values null when the provider has no selected stores; the
        // landing page is still opened with the provider id alone.
        val storeId = provider.selectedStores.firstOrNull()?.storeDetails?.uuid
        val userStoreUuid = provider.selectedStores.firstOrNull()?.userStoreUuid
        navigateToProviderLandingPage(providerId, storeId, userStoreUuid)
    }

    fun openProviderLandingPage(providerChooserEvent: BringProviderChooserEvent) {
        val providerId = providerChooserEvent.selectedProvider.providerId
        val storeId = providerChooserEvent.selectedProvider.selectedStores.firstOrNull()?.storeDetails?.uuid
        val userStoreUuid = providerChooserEvent.selectedProvider.selectedStores.firstOrNull()?.userStoreUuid
        navigateToProviderLandingPage(providerId, storeId, userStoreUuid)
    }

    private fun navigateToProviderLandingPage(providerId: String, storeId: String?, userStoreUuid: String?) {
        activity.startActivity(Intent(activity, BringDiscountProviderLandingActivity::class.java).apply {
            putExtra("SelectedProviderId", providerId)
            // The store id extra is left out when null, while SelectedUserStoreUuid is always put,
            // even as null.
            if (storeId != null) {
                putExtra("SelectedStoreId", storeId)
            }
            putExtra("SelectedUserStoreUuid", userStoreUuid)
        })
        // overridePendingTransition is called right after startActivity so the custom animations
        // replace the default ones for this transition.
        activity.overridePendingTransition(R.anim.anim_in, R.anim.anim_out)
    }
}
