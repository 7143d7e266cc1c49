/*
 * Supplies BringPushCampaignPushProcessor instances to the dagger object graph. attach runs first
 * and asks the Linker for the bindings of the two constructor dependencies, looked up by
 * class-name key. getDependencies reports those bindings so the linker can resolve them. get
 * builds a processor from their values.
 */
package ch.evtevex.bring.lib.services.push

import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.services.SystemNotificationManager
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringPushCampaignPushProcessor$$InjectAdapter`: Binding<BringPushCampaignPushProcessor>
    ("ch.evtevex.bring.lib.services.push.BringPushCampaignPushProcessor", "members/ch.evtevex.bring.lib.services.push.BringPushCampaignPushProcessor", true, BringPushCampaignPushProcessor::class.java) {
    /**
     * Stays null until attach has run.
     */
    private  var userSettings: Binding<BringUserSettings>? = null
    private  var systemNotificationManager: Binding<SystemNotificationManager>? = null

    override fun attach(linker: Linker) {
        userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringPushCampaignPushProcessor::class.java, javaClass.classLoader) as Binding<BringUserSettings>?
        systemNotificationManager = linker.requestBinding("ch.evtevex.bring.lib.services.SystemNotificationManager", BringPushCampaignPushProcessor::class.java, javaClass.classLoader) as Binding<SystemNotificationManager>?
    }

    /**
     * injectMembersBindings is left untouched because every dependency arrives through the
     * constructor.
     */
    override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>?) {
        getBindings.add(userSettings)
        getBindings.add(systemNotificationManager)
    }

    override fun get(): BringPushCampaignPushProcessor {
        // Calling get before attach has filled the fields makes the !! throw a
        // NullPointerException.
        val result = BringPushCampaignPushProcessor(userSettings?.get()!!, systemNotificationManager?.get()!!)
        return result
    }
}
