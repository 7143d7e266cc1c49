package ch.evtevex.bring.bringoffers.ui.offersfront

import android.content.SharedPreferences

import ch.evtevex.bring.discounts.model.BringDiscountProviderConfiguration
import ch.evtevex.common.offersfront.model.OffersFront

import io.reactivex.rxjava3.functions.BiFunction

/**
 * Turns the latest front and provider configuration into one reducer. The return type is the common reducer type so
 * the offline and loaded reducers can share one stream.
 */
internal class ObserveOffersFrontBiFunction(private val interactor: BringOffersFrontInteractor) : BiFunction<OffersFront, BringDiscountProviderConfiguration, BringOffersFrontReducer> {

	override fun apply(frontResult: OffersFront, providerConfig: BringDiscountProviderConfiguration): BringOffersFrontReducer {
		// Any internet error module switches the whole front to the offline state
		for (module in frontResult.modules) {
			if (module is OffersFront.Module.InternetError) {
				return OffersFrontOfflineReducer()
			}
		}
		// Reached only when no module is an internet error.
		val locationManager = interactor.locationManager
		val offersManager = interactor.offersManager
		val locationPermissionState = locationManager.getLocationPermissionState()
		val localFavourites = offersManager.getLocalFavourites()
		val offersPreferences = offersManager.offersPreferences
		val sharedPreferences: SharedPreferences = offersPreferences.sharedPreferences
		val readBrochuresJson = sharedPreferences.getString("read-brochures", null)
		// A missing key and JSON that parses to null both give an empty map, so then no brochure
		// counts as read.
		val readBrochureIdsMap: Map<String, Long> = (if (readBrochuresJson != null) {
			offersPreferences.stringLongMapAdapter.fromJson(readBrochuresJson)
		} else {
			null
		}) ?: emptyMap()
		val brochureListItems = interactor.listContentManager.listContentSnapshotBlocking
		val bringListUuid = interactor.userSettings.bringListUuid
		// With no list uuid, or a null result from the manager, product details are empty.
		val productDetails = if (bringListUuid == null) {
			emptyList()
		} else {
			interactor.listItemDetailManager
					.getAllListItemDetailsForListAsList(bringListUuid) ?: emptyList()
		}

		return BringOffersFrontLoadedReducer(
				frontResult,
				locationPermissionState,
				localFavourites,
				readBrochureIdsMap.keys,
				brochureListItems,
				productDetails,
				providerConfig
		)
	}
}
