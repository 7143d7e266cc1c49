/*
 * Describes the order-successful activity's nested module to the Dagger 1 runtime, together with
 * the single presenter binding that module provides. The linker first calls attach to resolve the
 * BringConnectManager binding and collects that binding through getDependencies. Only after that
 * does it call get, which passes the resolved manager into providesPresenter. Calling get before
 * attach fails on the lateinit field.
 */
package ch.evtevex.bring.connect.ui.ordersuccessful

import ch.evtevex.bring.connect.BringConnectManager
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

// Dagger looks this adapter up by its class name
class `BringConnectOrderSuccessfulActivity$BringConnectOrderSuccessfulModule$$ModuleAdapter` : ModuleAdapter<BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule>(
        BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule::class.java,
        INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {
    /**
     * Contributes one binding keyed by the presenter's fully qualified class name; includes is the
     * live module instance, so each presenter is built by that instance's providesPresenter.
     */
    override fun getBindings(grouper: BindingsGroup,
                             includes: BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule) {
        grouper.contributeProvidesBinding("ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulPresenter", ProvidesPresenterProvidesAdapter(includes))
    }

    class ProvidesPresenterProvidesAdapter(module: BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule) : ProvidesBinding<BringConnectOrderSuccessfulPresenter>("ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulPresenter", true, "ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule", "providesPresenter") {
        private val module: BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule
        private lateinit var connectManager: Binding<BringConnectManager>

        init {
            this.module = module
            // Mirrors library = true from the module annotation.
            setLibrary(true)
        }

        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectOrderSuccessfulActivity.BringConnectOrderSuccessfulModule::class.java, javaClass.classLoader) as Binding<BringConnectManager>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // Listed as a get-dependency because the resolved manager instance is itself passed to
            // the provides method.
            getBindings.add(connectManager)
        }

        override fun get(): BringConnectOrderSuccessfulPresenter {
            return module.providesPresenter(connectManager.get())
        }
    }

    companion object {
        private val INJECTS = arrayOf("members/ch.evtevex.bring.connect.ui.ordersuccessful.BringConnectOrderSuccessfulActivity")
        private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()
        private val INCLUDES: Array<Class<*>> = arrayOf()
    }
}
