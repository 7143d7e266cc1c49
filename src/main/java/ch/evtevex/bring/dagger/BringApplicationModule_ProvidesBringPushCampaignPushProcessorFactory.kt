/*
 * Assembles a new BringPushCampaignPushProcessor on each get call from user settings, the system
 * notification manager and notification settings, pulled from their providers in that order.
 */
package ch.evtevex.bring.dagger

import ch.evtevex.bring.core.notifications.SystemNotificationManager
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings
import ch.evtevex.bring.core.notifications.preferences.BringNotificationSettings_Factory
import ch.evtevex.bring.deeplinks.push.BringPushCampaignPushProcessor
import ch.evtevex.bring.lib.preferences.BringUserSettings
import dagger.internal.Factory
import dagger.internal.Provider

class BringApplicationModule_ProvidesBringPushCampaignPushProcessorFactory(val userSettingsProvider: Provider<BringUserSettings>, val systemNotificationManagerProvider: Provider<SystemNotificationManager>, val notificationSettingsProvider: BringNotificationSettings_Factory) : Factory<Any> {
    override fun get(): Any {
        // The notification settings come from the concrete factory type, so its untyped result is
        // cast to BringNotificationSettings, and any other type throws ClassCastException.
        return BringPushCampaignPushProcessor(userSettingsProvider.get(), systemNotificationManagerProvider.get(), notificationSettingsProvider.get() as BringNotificationSettings)
    }
}
