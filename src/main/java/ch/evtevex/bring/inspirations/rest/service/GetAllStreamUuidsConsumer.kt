/*
 * Stores the tracking configuration carried by a stream-uuids response under the INSPIRATIONS
 * domain. getAllStreamUuids runs it in doOnSuccess, before the response is mapped to uuids.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore

import io.reactivex.rxjava3.functions.Consumer

class GetAllStreamUuidsConsumer(private val preparedValue: BringLocalInspirationStore ) : Consumer<BringInspirationsStreamUuidsResponse> {

    override fun accept(inspirationsResponse: BringInspirationsStreamUuidsResponse) {
        // A response without tracking leaves the stored configuration unchanged.
        inspirationsResponse.tracking?.let {

            preparedValue.bringTrackingConfigurationStore.updateTrackingConfiguration(BringTrackingConfigurationStore.Companion.Domain.INSPIRATIONS, it)
        }
    }
}
