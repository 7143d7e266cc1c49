/*
 * Stores the tracking carried by an inspiration stream response under the INSPIRATIONS domain.
 * loadInspirationStream runs it in doOnSuccess, so it fires before the response is mapped and
 * filtered.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationStreamResponse
import ch.evtevex.bring.tracking.BringTrackingConfigurationStore

import io.reactivex.rxjava3.functions.Consumer

class LoadInspirationStreamConsumer(private val preparedValue: BringLocalInspirationStore) : Consumer<BringInspirationStreamResponse> {

    override fun accept(inspirationsResponse: BringInspirationStreamResponse) {
        // Skipped when the response has no tracking.
        inspirationsResponse.tracking?.let {

            preparedValue.bringTrackingConfigurationStore.updateTrackingConfiguration(BringTrackingConfigurationStore.Companion.Domain.INSPIRATIONS, it)
        }
    }
}
