/*
 * Ignores the content of the store response and always reports StoreStatus.SUPPORTED.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse

private object ZipCodeSupportedStatus : Function1<BringStoreResponse, BringStoreResponse.StoreStatus> {
	override fun invoke(it: BringStoreResponse): BringStoreResponse.StoreStatus = BringStoreResponse.StoreStatus.SUPPORTED
}
