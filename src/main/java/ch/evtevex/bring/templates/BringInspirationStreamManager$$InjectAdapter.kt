/*
 * Supplies dependency-injection instances of BringInspirationStreamManager by resolving its three
 * constructor dependencies from the linker and then calling the constructor with their values. The
 * linker must call attach before getDependencies or get, because both dereference the binding
 * fields with !! and throw if those fields are still null.
 */
package ch.evtevex.bring.templates

import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.lib.helpers.BringUserSettings

import dagger.internal.Binding
import dagger.internal.Linker

class `BringInspirationStreamManager$$InjectAdapter`(
    ) : Binding<BringInspirationStreamManager>("ch.evtevex.bring.templates.BringInspirationStreamManager", "members/ch.evtevex.bring.templates.BringInspirationStreamManager", true, BringInspirationStreamManager::class.java) {
  private var localInspirationStore : Binding<BringLocalInspirationStore>? = null
  private var userSettings : Binding<BringUserSettings>? = null
  private var minCheckIntervalSeconds : Binding<Int>? = null

  override fun attach(linker:Linker) {
    localInspirationStore = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore", BringInspirationStreamManager::class.java, this.javaClass.classLoader) as Binding<BringLocalInspirationStore>
    userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringInspirationStreamManager::class.java, this.javaClass.classLoader) as Binding<BringUserSettings>
    // The key includes the qualifier annotation, so this resolves only the Integer bound under
    // BringIndicatorOffersSyncInterval, not any plain Integer.
    minCheckIntervalSeconds = linker.requestBinding("@ch.evtevex.bring.lib.dagger.BringIndicatorOffersSyncInterval()/java.lang.Integer", BringInspirationStreamManager::class.java, this.javaClass.classLoader) as Binding<Int>
  }

  override fun getDependencies(getBindings:MutableSet<Binding<*>>, injectMembersBindings:MutableSet<Binding<*>>) {
    getBindings.add(localInspirationStore!!)
    getBindings.add(userSettings!!)
    getBindings.add(minCheckIntervalSeconds!!)
  }

  override fun get():BringInspirationStreamManager {
    // Each call builds a new manager from whatever the three bindings currently provide.
    return BringInspirationStreamManager(localInspirationStore!!.get(), userSettings!!.get(), minCheckIntervalSeconds!!.get())
  }
}
