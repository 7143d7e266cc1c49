/*
 * Builds the user store returned after a store selection is saved. It gives an empty Optional when
 * the response lacks the user store uuid, the provider id, the store uuid, the zip code or either
 * coordinate. Unlike the store mappers in BringDiscountsService, it does not reject a store with a
 * missing providerStoreId, and name, logo, city and address may stay null.
 */
package ch.evtevex.bring.discounts.rest

import ch.evtevex.bring.discounts.model.BringDiscountStore
import ch.evtevex.bring.discounts.model.BringDiscountUserStore
import ch.evtevex.bring.discounts.rest.response.BringDiscountStoreSelectorResponse
import java.util.Optional

internal class UserStoreSelectorFunction : Function1<BringDiscountStoreSelectorResponse, Optional<BringDiscountUserStore>> {

    override fun invoke(it: BringDiscountStoreSelectorResponse): Optional<BringDiscountUserStore> {
        val userStore = if (it.userStoreUuid != null && it.providerId != null && it.store.uuid != null
                && it.store.latitude != null && it.store.longitude != null && it.store.zipCode != null) {
            // A missing providerStoreId is filled with the response's providerId. The other store
            // fields are passed positionally in the order of BringDiscountStore's constructor.
            BringDiscountUserStore(
                    userStoreUuid = it.userStoreUuid,
                    providerId = it.providerId,
                    storeDetails = BringDiscountStore(
                            it.store.uuid,
                            it.store.providerStoreId ?: it.providerId,
                            it.store.name,
                            it.store.logoUrl,
                            it.store.zipCode,
                            it.store.city,
                            it.store.address,
                            it.store.latitude,
                            it.store.longitude))
        } else null
        return Optional.ofNullable(userStore)
    }
}
