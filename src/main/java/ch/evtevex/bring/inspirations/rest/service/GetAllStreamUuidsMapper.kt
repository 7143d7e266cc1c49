/*
 * Turns a stream-uuids response into the uuid of each entry's content, keeping the entry order. An
 * empty entries list gives an empty list.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.rest.retrofit.response.BringInspirationsStreamUuidsResponse

import io.reactivex.rxjava3.functions.Function

object GetAllStreamUuidsMapper : Function<BringInspirationsStreamUuidsResponse, List<String>> {
    override fun apply(rawResponse: BringInspirationsStreamUuidsResponse): List<String> {
        return rawResponse.entries.map { inspirationStreamEntryResponse -> inspirationStreamEntryResponse.content.uuid }
    }
}
