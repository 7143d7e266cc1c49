/*
 * Maps a favourites response to domain favourites by copying uuid, companyId and storeId from each
 * entry, in order. An empty companyFavourites list yields an empty list.
 */
package ch.evtevex.bring.offers.rest.service

import ch.evtevex.bring.offers.model.BringCompanyFavourite
import ch.evtevex.bring.offers.rest.retrofit.response.BringFavouritesResponse

internal object LoadFavouritesMapper : (BringFavouritesResponse) -> List<BringCompanyFavourite> {
	override fun invoke(response: BringFavouritesResponse): List<BringCompanyFavourite> {
		return response.companyFavourites.map { favourite ->
			BringCompanyFavourite(favourite.uuid, favourite.companyId, favourite.storeId)
		}
	}
}
