/*
 * Ignores the previous model and returns an empty one for the given list, language and partner.
 */
package ch.evtevex.bring.connect.model

internal class ClearModelReducer(private val listUuid: String, private val articleLanguage: String, private val partnerConfig: BringConnectPartner) : BringConnectModelReducer {
	override fun reduce(previous: BringConnectModel) = BringConnectModel.empty(listUuid, articleLanguage, partnerConfig)
}
