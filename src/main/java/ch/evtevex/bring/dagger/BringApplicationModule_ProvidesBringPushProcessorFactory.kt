/*
 * Builds the central BringPushProcessor from user settings, the lists manager, the client instance
 * id and a list of six BringPushWorker instances, each taken from its own provider on every get
 * call. Two of the workers come from concrete factory classes whose untyped get results are cast
 * to their worker types.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.core.itemdetails.BringItemDetailPushProcessor
import ch.evtevex.bring.core.lists.BringListsManager
import ch.evtevex.bring.core.push.BringBadgeUpdatePushProcessor
import ch.evtevex.bring.core.push.BringBadgeUpdatePushProcessor_Factory
import ch.evtevex.bring.core.push.BringGenericMessageProcessor
import ch.evtevex.bring.core.push.BringGenericMessageProcessor_Factory
import ch.evtevex.bring.core.push.BringNotificationPushProcessor
import ch.evtevex.bring.core.push.BringPushProcessor
import ch.evtevex.bring.core.push.BringPushWorker
import ch.evtevex.bring.deeplinks.push.BringPushCampaignPushProcessor
import ch.evtevex.bring.lib.preferences.BringUserSettings
import ch.evtevex.bring.services.push.BringTemplatePushProcessor
import dagger.internal.Factory
import dagger.internal.Provider

class BringApplicationModule_ProvidesBringPushProcessorFactory(val bringUserSettingsProvider: Provider<BringUserSettings>, val listsManagerProvider: Provider<BringListsManager>, val bringBadgeUpdatePushProcessorProvider: BringBadgeUpdatePushProcessor_Factory, val bringNotificationPushProcessorProvider: Provider<BringNotificationPushProcessor>, val bringItemDetailPushProcessorProvider: Provider<BringItemDetailPushProcessor>, val bringTemplatePushProcessorProvider: Provider<BringTemplatePushProcessor>, val pushCampaignPushProcessorProvider: Provider<BringPushCampaignPushProcessor>, val bringGenericMessageProcessorProvider: BringGenericMessageProcessor_Factory, val clientInstanceIdProvider: Provider<String>) : Factory<Any> {
    override fun get(): Any {
        // listOf keeps the order badge update, notification, item detail, template, push campaign,
        // generic message, so adding or moving a worker changes the sequence BringPushProcessor
        // receives. A failed cast on either factory result throws before the processor is built.
        return BringPushProcessor(bringUserSettingsProvider.get(), listsManagerProvider.get(), listOf<BringPushWorker>(bringBadgeUpdatePushProcessorProvider.get() as BringBadgeUpdatePushProcessor, bringNotificationPushProcessorProvider.get(), bringItemDetailPushProcessorProvider.get(), bringTemplatePushProcessorProvider.get(), pushCampaignPushProcessorProvider.get(), bringGenericMessageProcessorProvider.get() as BringGenericMessageProcessor), clientInstanceIdProvider.get())
    }
}
