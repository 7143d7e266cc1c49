/*
 * Ignores its boolean input and always emits the store status fixed at construction.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.rest.retrofit.response.BringStoreResponse.StoreStatus

import io.reactivex.functions.Function

class ConstantStoreStatusMapper(private val result: StoreStatus) : Function<Boolean, StoreStatus> {
    override fun apply(it: Boolean): StoreStatus {
        return result
    }
}
