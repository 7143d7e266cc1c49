package ch.evtevex.bring.partners

import ch.evtevex.bring.common.sync.BringMainSyncManager
import ch.evtevex.bring.core.notifications.model.BringPushType
import ch.evtevex.bring.core.push.BringPushWorker
import javax.inject.Inject
import timber.log.Timber

class BringPartnerIntegrationPushProcessor @Inject constructor(private val mainSyncManager: BringMainSyncManager) : BringPushWorker {
    override fun canProcessPush(disableAnnotation: Boolean, data: LinkedHashMap<String, String>, pushType: BringPushType): Boolean =
        pushType == BringPushType.PARTNER_INTEGRATION

    override fun processPush(data: LinkedHashMap<String, String>) {

        // A push without an "action" entry is ignored, and so is an action that matches no enum
        // constant.
        data["action"]?.let { action ->
            val pushAction = BringPartnerServicePushAction.values().firstOrNull { it.name == action } ?: return@let
            when(pushAction){

                BringPartnerServicePushAction.USER_LINKED, BringPartnerServicePushAction.USER_UNLINKED -> {
                    Timber.i( "syncing partners")
                    mainSyncManager.syncPartners(null).subscribe();
                }

                BringPartnerServicePushAction.LIST_CREATED, BringPartnerServicePushAction.LIST_UPDATED -> {
                    // List pushes that carry no listUuid are dropped without syncing.
                    data["listUuid"]?.let { listUuid ->
                        mainSyncManager.syncPartners(listUuid).subscribe()
                    }
                }
            }
        }
    }

    /**
     * Constant names must match the pushed "action" strings exactly, since they are looked up by
     * name.
     */
    enum class BringPartnerServicePushAction {
        USER_LINKED, USER_UNLINKED, LIST_CREATED, LIST_UPDATED
    }
}
