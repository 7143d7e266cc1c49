package ch.evtevex.bring.connect.ui.voucher

import ch.evtevex.bring.connect.model.BringConnectPartner
import ch.evtevex.bring.wallet.common.model.BringLoyaltyCard

/**
 * Filters all loyaltyCards with their retailer for those whose retailer match the given  partner
 */
fun List<BringLoyaltyCard>.filterVouchersForPartner(partnerConfig: BringConnectPartner): List<BringLoyaltyCard> {
	// Retailer and partner id are compared ignoring case; an empty list gives an empty list.
	return filter { it.retailer.equals(partnerConfig.partnerId, ignoreCase = true) }
}
