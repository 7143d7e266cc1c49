package ch.evtevex.bring.premium.rest

import ch.evtevex.bring.networking.NetworkResult
import ch.evtevex.bring.networking.mapNetworkResponse
import ch.evtevex.bring.premium.activator.model.BringPremiumActivatorConfig
import ch.evtevex.bring.premium.rest.responses.BringPremiumCheckResponse
import io.reactivex.rxjava3.core.Single
import java.util.Optional
import javax.inject.Inject

/**
 * Thin holder: callers reach the Retrofit interface directly through retrofitPremiumService,
 * exposed as a plain field.
 */
class BringPremiumService @Inject constructor(
    @JvmField val retrofitPremiumService: RetrofitBringPremiumService
) {

    /**
     * The premium front (upselling, info and configuration modules) of the user; empty when it
     * could not be loaded.
     */
    @Suppress("UNCHECKED_CAST")
    fun loadPremiumActivatorConfig(userUuid: String): Single<Optional<BringPremiumActivatorConfig>> =
        retrofitPremiumService.getPremiumfront(userUuid)
            .mapNetworkResponse { ActivatorResponseToModel().invoke(this) }
            .map { NetworkResultToOptional.apply(it) as Optional<BringPremiumActivatorConfig> }

    /**
     * The tracking group and whether premium may be offered to the user.
     */
    fun check(userUuid: String): Single<NetworkResult<BringPremiumCheckResponse>> =
        retrofitPremiumService.getPremiumCheck(userUuid).mapNetworkResponse { CheckResponseIdentity().invoke(this) }
}
