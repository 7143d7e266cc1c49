/*
 * Loads and saves the user's delivery address for a Connect partner and pushes view states through
 * render. onStart records in the shared isUpdatingAddress flag whether an address already exists,
 * and storeDeliveryAddress passes that flag on, so onStart should emit first. A save turns the
 * manager's optional error response into a ShippingAddressStoreResult, and only on success also
 * updates the zip code in the manager and in local settings.
 */
package ch.evtevex.bring.connect.ui.deliveryaddress

import ch.evtevex.bring.connect.setDefaultZipCode

import ch.evtevex.bring.base.activities.base.BringNullObjectMvpBasePresenter
import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.model.BringConnectAddress
import ch.evtevex.bring.connect.model.BringConnectPartner.ShippingAddressConfig.ShippingAddressField
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse
import ch.evtevex.bring.connect.rest.retrofit.response.BringConnectErrorResponse.ValidationError
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsStore
import ch.evtevex.bring.utils.extensions.Optional
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class BringConnectDeliveryAddressPresenter(
	private val connectTracking: BringConnectTracking,
	private val connectManager: BringConnectManager,
	private val userSettings: BringUserSettings,
	private val userSettingsStore: BringLocalUserSettingsStore
) : BringNullObjectMvpBasePresenter<BringConnectDeliveryAddressView>() {

	/**
	 * Stays false until onStart emits, so a save before that is sent as a new address rather than
	 * an update.
	 */
	private var isUpdatingAddress: Boolean = false

	fun onStart(): Single<Optional<BringConnectAddress>> {

		return connectManager.getConnectDeliveryAddress()
			.observeOn(AndroidSchedulers.mainThread())
			.doOnSuccess { optionalDeliveryAddress ->
				if (optionalDeliveryAddress.isPresent()) {
					isUpdatingAddress = true
					view.render(
						BringConnectDeliveryAddressViewState(
							optionalDeliveryAddress.get(),
							optionalDeliveryAddress.get().email,
							connectManager.partnerConfig.shippingAddressConfig.extraFields,
							true,
							connectManager.partnerConfig.shippingAddressConfig.zipCodeLength
						)
					)
				} else {
					isUpdatingAddress = false
					val extraFields = connectManager.partnerConfig.shippingAddressConfig.extraFields
					// Without a stored address, the settings email is prefilled only when the
					// partner requests the EMAIL field; otherwise the field starts empty.
					val email = if (extraFields.contains(ShippingAddressField.EMAIL)) userSettings.email else ""
					view.render(
						BringConnectDeliveryAddressViewState(
							connectManager.temporaryAddress,
							email,
							extraFields,
							false,
							connectManager.partnerConfig.shippingAddressConfig.zipCodeLength
						)
					)
				}
			}
	}

	fun storeDeliveryAddress(connectAddress: BringConnectAddress, createAccount: Boolean): Single<ShippingAddressStoreResult> {
		return connectManager.storeDeliveryAddress(connectAddress, isUpdatingAddress)
			.doOnSuccess { optionalErrorResponse: Optional<BringConnectErrorResponse> ->
				if (optionalErrorResponse.isPresent()) {
					// A null errorType is tracked as an empty label, and the create-account flag
					// is left unchanged on any error.
					connectTracking.trackEventWithBringTracking("DeliveryAddress", "ValidationError", optionalErrorResponse.get().errorType ?: "")
				} else {
					connectManager.setCreateBrackAccountFlag(createAccount)
				}
			}
			.map { optionalErrorResponse: Optional<BringConnectErrorResponse> ->
				if (!optionalErrorResponse.isPresent()) {
					ShippingAddressStoreResult.Success
				} else {
					// A missing errors list becomes an empty list, so Error.validationErrors is
					// never null here.
					ShippingAddressStoreResult.Error(optionalErrorResponse.get().errorType, optionalErrorResponse.get().errors ?: emptyList())
				}
			}
			.flatMap {
				// Only a success also saves the zip code; the same Success is emitted once the
				// settings store emits.
				return@flatMap if (it is ShippingAddressStoreResult.Success) {
					connectManager.updateZipCode(connectAddress.zip)
					userSettingsStore.setDefaultZipCode(connectAddress.zip)
						.map { _ -> it }
				} else {
					Single.just(it)
				}
			}
			.cast<ShippingAddressStoreResult>(ShippingAddressStoreResult::class.java)
			.onErrorReturnItem(ShippingAddressStoreResult.Error())
	}

	sealed class ShippingAddressStoreResult {
		object Success : ShippingAddressStoreResult()
		data class Error(val errorType: String? = null, val validationErrors: List<ValidationError> = emptyList()) : ShippingAddressStoreResult()
	}
}
