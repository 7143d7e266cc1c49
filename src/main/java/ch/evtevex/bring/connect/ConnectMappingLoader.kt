/*
 * Loads the connect mapping for one list from the partner service, given that list's content, and
 * then publishes it as a model change. The article language becomes a locale that is used both in
 * the request and by the logger that reduces the new mapping.
 */
package ch.evtevex.bring.connect

import ch.evtevex.bring.connect.model.BringConnectMapping
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.utils.toLocale

import io.reactivex.Single
import io.reactivex.functions.Function

import java.util.Locale

class ConnectMappingLoader(val manager: BringConnectManager, val articleLanguage: String, val listUuid: String) : Function<BringListContent, Single<BringConnectMapping>> {
    override fun apply(listContent: BringListContent): Single<BringConnectMapping> {
        val catalogLanguage: Locale = articleLanguage.toLocale()
        // Sends the list's purchase-sorted content together with the partner id and payload; the
        // logger runs only on success, so a failed load publishes nothing.
        return manager.connectService.loadMapping(listUuid, catalogLanguage, manager.partnerConfig.partnerId, listContent.purchaseSorted, manager.partnerPayload)
                .doOnSuccess(MappingChangedLogger(this, catalogLanguage))
    }
}
