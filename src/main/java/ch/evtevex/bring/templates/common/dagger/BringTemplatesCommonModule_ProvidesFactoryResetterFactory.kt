/*
 * Dagger factory that hands out the local template store. Each get() delegates directly to the
 * wrapped store factory, so whether a new or shared instance is returned depends entirely on that
 * factory.
 */
package ch.evtevex.bring.templates.common.dagger

import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.templates.common.rest.service.BringLocalTemplateStore_Factory

import dagger.internal.Factory

class BringTemplatesCommonModule_ProvidesFactoryResetterFactory : Factory<BringLocalTemplateStore> {
	private val localStoreProvider: BringLocalTemplateStore_Factory

	constructor(localStoreProvider: BringLocalTemplateStore_Factory) {
		this.localStoreProvider = localStoreProvider
	}

	override fun get(): BringLocalTemplateStore {
		return localStoreProvider.get()
	}
}
