/*
 * Converts a save-favourite response into a BringCompanyFavourite by copying its uuid, companyId
 * and storeId fields, the same three fields LoadFavouritesMapper copies for each entry.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.rest.retrofit.response.BringCompanyFavouriteResponse

internal object SaveCompanyFavouriteMapper : (BringCompanyFavouriteResponse) -> BringCompanyFavourite {
	override fun invoke(it: BringCompanyFavouriteResponse): BringCompanyFavourite {
		return BringCompanyFavourite(it.uuid, it.companyId, it.storeId)
	}
}
