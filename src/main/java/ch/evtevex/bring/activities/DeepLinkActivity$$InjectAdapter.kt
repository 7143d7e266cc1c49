/*
 * Supplies DeepLinkActivity with its four injected services through a dagger.internal Binding.
 * attach resolves one binding per service by its class-name key and must run before the other
 * methods. getDependencies reports all four as member-injection dependencies, and injectMembers
 * copies one instance from each into the matching lateinit field of the target. No supertype
 * binding is requested, so only these four fields are set.
 */
package ch.evtevex.bring.activities

import ch.evtevex.bring.helpers.BringDeeplinkManager
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringLocalUserStore

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A [dagger.internal.Binding] from [ch.evtevex.bring.activities.DeepLinkActivity] to its members.
 */
class `DeepLinkActivity$$InjectAdapter` : Binding<DeepLinkActivity>("ch.evtevex.bring.activities.DeepLinkActivity", "members/ch.evtevex.bring.activities.DeepLinkActivity", false, DeepLinkActivity::class.java) {
  lateinit private var bringUserSettings: Binding<BringUserSettings>
  lateinit private var bringGoogleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
  lateinit private var bringLocalUserStore: Binding<BringLocalUserStore>
  lateinit private var deeplinkManager: Binding<BringDeeplinkManager>

  /**
   * Each key is the fully qualified class name without the members/ prefix, and DeepLinkActivity
   * is passed as the requesting class.
   */
  override fun attach(linker: Linker) {
    bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", DeepLinkActivity::class.java, javaClass.classLoader) as Binding<BringUserSettings>
    bringGoogleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", DeepLinkActivity::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
    bringLocalUserStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalUserStore", DeepLinkActivity::class.java, javaClass.classLoader) as Binding<BringLocalUserStore>
    deeplinkManager = linker.requestBinding("ch.evtevex.bring.helpers.BringDeeplinkManager", DeepLinkActivity::class.java, javaClass.classLoader) as Binding<BringDeeplinkManager>
  }

  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    injectMembersBindings.add(bringUserSettings)
    injectMembersBindings.add(bringGoogleAnalyticsTracker)
    injectMembersBindings.add(bringLocalUserStore)
    injectMembersBindings.add(deeplinkManager)
  }

  /**
   * Creates the activity with its no-argument constructor and fills it through injectMembers.
   */
  override fun get(): DeepLinkActivity {
    val result = DeepLinkActivity()
    injectMembers(result)
    return result
  }

  /**
   * Each get() reads a binding assigned in attach, so calling this before attach throws on the
   * lateinit access.
   */
  override fun injectMembers(target: DeepLinkActivity) {
    target.bringUserSettings = bringUserSettings.get()
    target.bringGoogleAnalyticsTracker = bringGoogleAnalyticsTracker.get()
    target.bringLocalUserStore = bringLocalUserStore.get()
    target.deeplinkManager = deeplinkManager.get()
  }

}
