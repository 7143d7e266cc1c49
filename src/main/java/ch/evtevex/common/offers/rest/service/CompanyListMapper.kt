/*
 * Turns a company list response into OffersCompany values. Entries without a company identifier
 * are dropped, a missing title becomes an empty string, and a missing providerId falls back to the
 * service's own.
 */
package ch.evtevex.common.offers.rest.service

import ch.evtevex.common.offers.model.OffersCompany
import ch.evtevex.common.offers.rest.retrofit.response.CompanyListResponse

class CompanyListMapper(private val service: BaseOffersService) : (CompanyListResponse) -> List<OffersCompany> {

	override fun invoke(companiesResponse: CompanyListResponse): List<OffersCompany> = companiesResponse
			.companies
			.mapNotNull {
				if (it.companyIdentifier != null) {
					OffersCompany(
							identifier = it.companyIdentifier!!,
							storeIdentifier = it.storeIdentifier,
							title = it.title ?: "",
							logo = it.logoUrl,
							providerId = it.providerId ?: service.providerId
					)
				} else {
					null
				}
			}
}
