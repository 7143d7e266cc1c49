/*
 * Registers the transfer module's presenter provider with the Dagger 1 graph. `getBindings` adds a
 * provider under the presenter's key. That provider's `attach` resolves the `BringConnectManager`
 * binding through the linker, `getDependencies` reports it, and `get` passes the resolved manager
 * to `providesPresenter`. `attach` must run before `get`, because it fills the lateinit field.
 */
package ch.evtevex.bring.connect.ui.transfer

import ch.evtevex.bring.connect.BringConnectManager
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * Arguments in order: module class, injectable keys, no static injections, not overriding, no
 * includes, incomplete, library; these match the module annotation.
 */
class `BringConnectTransferActivity$BringConnectTransferModule$$ModuleAdapter` : ModuleAdapter<ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule>(ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule::class.java, INJECTS, arrayOfNulls<Class<*>>(0), false, INCLUDES, false, true) {

	override fun getBindings(map: BindingsGroup, module: ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule) {
		// The key string must equal the one the activity's injector requests for its presenter
		// field.
		map.contributeProvidesBinding("ch.evtevex.bring.connect.ui.transfer.BringConnectTransferPresenter", ProvidesPresenterProvidesAdapter(module))
	}

	/**
	 * A binding adapter for
	 * [ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule.providesPresenter].
	 */
	class ProvidesPresenterProvidesAdapter(private val module: ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule) : ProvidesBinding<BringConnectTransferPresenter>("ch.evtevex.bring.connect.ui.transfer.BringConnectTransferPresenter", true, "ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule", "providesPresenter") {

		private lateinit var connectManager: Binding<BringConnectManager>

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			// The module class is passed as the requester so a missing binding can be reported
			// against it.
			connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity.BringConnectTransferModule::class.java, javaClass.classLoader) as Binding<BringConnectManager>
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
			// The manager is needed to build the presenter, so it goes in `getBindings` rather
			// than `injectMembersBindings`.
			getBindings.add(connectManager)
		}

		override fun get(): BringConnectTransferPresenter {
			return module.providesPresenter(connectManager.get())
		}
	}

	companion object {

		/**
		 * The `members/` prefix names the activity's members-injection key, which is the key its
		 * inject adapter declares.
		 */
		private val INJECTS: Array<String> = arrayOf("members/ch.evtevex.bring.connect.ui.transfer.BringConnectTransferActivity")
		private val INCLUDES: Array<Class<*>> = arrayOf<Class<*>>()
	}
}
