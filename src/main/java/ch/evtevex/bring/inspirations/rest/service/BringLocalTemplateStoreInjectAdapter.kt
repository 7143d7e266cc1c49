/*
 * Supplies BringLocalTemplateStore to Dagger. attach asks the Linker for the BringTemplateService
 * and BringUserSettings bindings by their class-name keys. getDependencies reports those two
 * bindings. get builds the store from their values. attach must run before the other two methods,
 * or the !! unwraps throw.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.lib.helpers.BringUserSettings
import dagger.internal.Binding
import dagger.internal.Linker

// Dagger looks this adapter up by its class name
class `BringLocalTemplateStore$$InjectAdapter`
	: Binding<BringLocalTemplateStore>("ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", "members/ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", true, BringLocalTemplateStore::class.java) {
	// Null until attach sets it.
	private var bringTemplateService: Binding<BringTemplateService>? = null
	private var bringUserSettings: Binding<BringUserSettings>? = null
	
	@Suppress("UNCHECKED_CAST")
	override fun attach(linker: Linker) {
		bringTemplateService = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringTemplateService", BringLocalTemplateStore::class.java, this.javaClass.getClassLoader()) as Binding<BringTemplateService>
		bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringLocalTemplateStore::class.java, this.javaClass.getClassLoader()) as Binding<BringUserSettings>
	}
	
	override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(bringTemplateService!!)
		getBindings.add(bringUserSettings!!)
	}
	
	// Each call constructs a new store from whatever the two bindings currently provide.
	override fun get(): BringLocalTemplateStore {
		return BringLocalTemplateStore(bringTemplateService!!.get(), bringUserSettings!!.get())
	}
}
