package ch.evtevex.bring.prediction.shopperdna.store

import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel
import ch.evtevex.bring.prediction.shopperdna.model.BringShoppingBehaviourModel.BehaviourState
import ch.evtevex.bring.prediction.shopperdna.rest.retrofit.response.ShopperDNAResponse
import ch.evtevex.common.persistence.files.CachedJsonStorage

import io.reactivex.rxjava3.core.Single

class ShopperDNAModelRequest(private val store: BringLocalShopperDNAStore, private val userUuid: String) :
	() -> Single<CachedJsonStorage.RefreshResult<BringShoppingBehaviourModel>> {

	/**
	 * Maps the HTTP response to the stored model, then converts it into the cache storage's refresh
	 * result.
	 */
	override operator fun invoke(): Single<CachedJsonStorage.RefreshResult<BringShoppingBehaviourModel>> =
		store.shopperDNAService.rest.getShopperDNAModel(userUuid)
			.mapNetworkResponse { toShoppingBehaviourModel() }
			.map(NetworkResultToRefreshResult())
}

/**
 * A response without model gives the empty default model. Each day of week maps its listed UTC
 * hours to IDLE, SHOPPING or PLANNING; a day without dayOfWeek is dropped.
 */
private fun ShopperDNAResponse.toShoppingBehaviourModel(): BringShoppingBehaviourModel {
	val model = shoppingBehaviourModel ?: return BringShoppingBehaviourModel()
	return BringShoppingBehaviourModel(
		isUserModel = model.modelType == ShopperDNAResponse.ModelType.USER,
		weeklyBehaviour = model.weeklyBehaviour
			?.filter { it.dayOfWeek != null }
			?.associate { day ->
				val hourlyBehaviourState = mutableMapOf<Int, BehaviourState>()
				day.idleHoursUtc?.forEach { hourlyBehaviourState[it] = BehaviourState.IDLE }
				day.shoppingHoursUtc?.forEach { hourlyBehaviourState[it] = BehaviourState.SHOPPING }
				day.planningHoursUtc?.forEach { hourlyBehaviourState[it] = BehaviourState.PLANNING }
				day.dayOfWeek!! to BringShoppingBehaviourModel.WeeklyBehaviour(hourlyBehaviourState)
			}
	)
}
