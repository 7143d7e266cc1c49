/*
 * Wraps the Retrofit feature endpoints in RxJava Singles that turn every non-success NetworkResult
 * into a neutral value, so callers get a plain list or boolean instead of a result type. Loading
 * turns each response entry into a BringFeature with parsed expiry dates, while purchasing only
 * reports whether the call succeeded.
 */
package ch.evtevex.bring.features.rest.service

import ch.evtevex.bring.features.model.BringFeature
import ch.evtevex.bring.features.rest.retrofit.service.RetrofitBringFeatureService
import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.templates.common.model.BringCommonTemplate

import io.reactivex.rxjava3.core.Single

import javax.inject.Inject

import org.joda.time.LocalDateTime

import timber.log.Timber

class BringFeatureService @Inject constructor(private val retrofitBringFeatureService: RetrofitBringFeatureService) : BringCommonTemplate {

    /**
     * Any outcome other than NetworkResult.Success yields an empty list, so a failed load looks
     * the same as a user with no features; BringLocalFeatureStore.sync would then clear its stored
     * features.
     */
    fun loadFeaturesForUser(userUuid: String): Single<List<BringFeature>> {
        return retrofitBringFeatureService.loadFeaturesForUser(userUuid)
            .mapNetworkResponse { response ->
                response.features.map {
                    BringFeature(
                        it.featureId,
                        it.userUuid,
                        // a missing expiry counts as expiring now
                        parseToLocalDate(it.expiry)
                            ?: LocalDateTime.now(),
                        parseToLocalDate(it.softExpiry)
                    )
                }
            }
            .map {
                if (it is NetworkResult.Success) {
                    it.data
                } else {
                    emptyList()
                }
            }
            .doOnSuccess { features -> Timber.i("enabled features: ${features.joinToString { it.featureId }}") }
    }

    /**
     * Returns true only for NetworkResult.Success; the response body itself is never inspected.
     */
    fun purchase(productId: String,
                 userUuid: String,
                 orderId: String,
                 purchaseData: String,
                 recipientEmail: String?,
                 saleSystem: String,
                 appInvitationGuard: String?): Single<Boolean> {
        return retrofitBringFeatureService.purchase(
            userUuid,
            productId,
            orderId,
            purchaseData,
            recipientEmail,
            saleSystem,
            appInvitationGuard
        )
            .mapNetworkResponse({ it }, true)
            .map { it is NetworkResult.Success }
    }
}
