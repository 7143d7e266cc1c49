/*
 * Requests a user's personalized specification model and converts the reply into the domain model.
 * The locale is reduced to a BCP 47 language tag before the request. Inside mapNetworkResponse, a
 * null model list becomes empty, and each remaining item with a set is copied into the domain item
 * type in its original order.
 */
package ch.evtevex.bring.prediction.specification.rest

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.prediction.specification.model.BringSuggestedSpecificationsModel
import ch.evtevex.bring.prediction.specification.model.SuggestedSpecificationItem
import ch.evtevex.bring.prediction.specification.rest.retrofit.RetrofitBringSpecificationService
import ch.evtevex.bring.utils.localeToBcp47Language
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import javax.inject.Inject

class BringSpecificationService @Inject constructor(
    val retrofitBringSpecificationService: RetrofitBringSpecificationService,
) {

    /**
     * Loads the personalized model for the article language of [locale]; response items without
     * specifications are dropped.
     */
    fun getPersonalizedSpecificationModel(userUuid: String, locale: Locale): Single<NetworkResult<BringSuggestedSpecificationsModel>> =
        retrofitBringSpecificationService.getPersonalizedSpecificationModel(userUuid, locale.localeToBcp47Language())
            .mapNetworkResponse {
                // Only a null set removes an item; an empty set is kept. Example: A with {x}, B
                // with null, C with {} give a model of A with {x} and C with {}.
                BringSuggestedSpecificationsModel(
                    model = model.orEmpty().mapNotNull { item ->
                        item.specifications?.let { SuggestedSpecificationItem(item.itemId, it) }
                    }
                )
            }
}
