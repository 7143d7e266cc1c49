package ch.evtevex.bring.featuretoggles.rest.service

import ch.evtevex.bring.featuretoggles.model.BringFeature
import ch.evtevex.bring.featuretoggles.rest.retrofit.service.BringRetrofitFeatureService
import ch.evtevex.bring.networking.mapNetworkResponse

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

class BringFeatureService
@Inject constructor(
	@JvmField val bringRetrofitFeatureService: BringRetrofitFeatureService,
) {

	/**
	 * A failed load gives an empty list, the same as a user without features.
	 */
	fun loadFeaturesForUser(userUuid: String): Single<List<BringFeature>> {
		return bringRetrofitFeatureService.loadFeaturesForUser(userUuid)
			.mapNetworkResponse(FeaturesResponseMapper())
			.map(LoadFeaturesResultMapper())
			.doOnSuccess(LoadFeaturesLogger)
	}

	/**
	 * The purchase is verified by the backend; only a successful answer counts as purchased.
	 */
	fun purchase(
		productId: String,
		userUuid: String,
		orderId: String,
		purchaseData: String,
		saleSystem: String,
		appInvitationGuard: String?
	): Single<Boolean> {
		return bringRetrofitFeatureService.purchase(userUuid, productId, orderId, purchaseData, null, saleSystem, appInvitationGuard)
			.mapNetworkResponse(::purchaseBody, "")
			.map(PurchaseResultCheck)
	}
}

// A function reference fits mapNetworkResponse whether its mapper takes the body as parameter or
// as receiver.
private fun purchaseBody(body: String): String = body
