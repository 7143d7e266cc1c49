/*
 * Adapts BringViewFragment.BringViewModule to the Dagger 1 graph. getBindings registers two
 * provider bindings under string keys, and each binding calls one provides method on the module
 * instance it was built with. The navigator provider needs nothing from the graph. The activator
 * screen manager provider links five bindings in attach, declares them in getDependencies, and
 * reads them in get to pass as arguments. The companion arrays tell the graph which members key
 * this module serves.
 */
package ch.evtevex.bring.activities.bringview

import ch.evtevex.bring.BringApplication
import ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager
import ch.evtevex.bring.helpers.BringListActivator
import ch.evtevex.bring.lib.helpers.BringUserSettings

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

// Dagger looks this adapter up by its binary name, so the name must stay as is.
class `BringViewFragment$BringViewModule$$ModuleAdapter` : ModuleAdapter<BringViewFragment.BringViewModule>(BringViewFragment.BringViewModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    /**
     * This registers the two provider bindings the module contributes. Their keys must equal the
     * keys the fragment adapter requests, for example
     * "ch.evtevex.bring.activities.bringview.BringViewNavigator", or those fragment fields
     * cannot be filled.
     */
    override fun getBindings(map: BindingsGroup, module: BringViewFragment.BringViewModule) {
        map.contributeProvidesBinding("ch.evtevex.bring.activities.bringview.BringViewNavigator", ProvidesBringViewNavigatorProvidesAdapter(module))
        map.contributeProvidesBinding("ch.evtevex.bring.activities.bringview.BringActivatorScreenManager", ProvidesBringActivatorScreenManagerProvidesAdapter(module))
    }

    /**
     * The true flag marks this binding as a singleton, so the graph keeps the first navigator
     * returned instead of calling the module method again.
     */
    class ProvidesBringViewNavigatorProvidesAdapter(private val module: BringViewFragment.BringViewModule) : ProvidesBinding<BringViewNavigator>("ch.evtevex.bring.activities.bringview.BringViewNavigator", true, "ch.evtevex.bring.activities.bringview.BringViewFragment.BringViewModule", "providesBringViewNavigator") {

        init {
            // Marking the binding as library lets the graph accept it even when nothing requests
            // it.
            setLibrary(true)
        }

        override fun get(): BringViewNavigator {
            return module.providesBringViewNavigator()
        }
    }

    /**
     * This is also a singleton binding. Its five dependencies are linked in attach, so get relies
     * on attach having run first.
     */
    class ProvidesBringActivatorScreenManagerProvidesAdapter(private val module: BringViewFragment.BringViewModule) : ProvidesBinding<BringActivatorScreenManager>("ch.evtevex.bring.activities.bringview.BringActivatorScreenManager", true, "ch.evtevex.bring.activities.bringview.BringViewFragment.BringViewModule", "providesBringActivatorScreenManager") {
        private lateinit var bringApplication: Binding<BringApplication>
        private lateinit var bringUserSettings: Binding<BringUserSettings>
        private lateinit var bringListActivator: Binding<BringListActivator>
        private lateinit var productIntroManager: Binding<BringAdProductIntroManager>
        /**
         * The value comes from a qualified key, which is explained at the request below.
         */
        private lateinit var isWalletEnabled: Binding<Boolean>

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            bringApplication = linker.requestBinding("ch.evtevex.bring.BringApplication", BringViewFragment.BringViewModule::class.java, javaClass.classLoader) as Binding<BringApplication>
            bringUserSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringViewFragment.BringViewModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
            bringListActivator = linker.requestBinding("ch.evtevex.bring.helpers.BringListActivator", BringViewFragment.BringViewModule::class.java, javaClass.classLoader) as Binding<BringListActivator>
            productIntroManager = linker.requestBinding("ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager", BringViewFragment.BringViewModule::class.java, javaClass.classLoader) as Binding<BringAdProductIntroManager>
            // This is a qualified key: the annotation part
            // "@ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled()" followed by
            // "/java.lang.Boolean". A binding for a plain java.lang.Boolean does not satisfy it.
            isWalletEnabled = linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled()/java.lang.Boolean", BringViewFragment.BringViewModule::class.java, javaClass.classLoader) as Binding<Boolean>
        }

        /**
         * Here the dependencies go into getBindings, unlike the fragment adapter, because this
         * binding reads their values to call a method instead of injecting fields.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(bringApplication)
            getBindings.add(bringUserSettings)
            getBindings.add(bringListActivator)
            getBindings.add(productIntroManager)
            getBindings.add(isWalletEnabled)
        }

        /**
         * The arguments are read in the order the module method takes them. With the singleton
         * flag set, this runs once per graph.
         */
        override fun get(): BringActivatorScreenManager {
            return module.providesBringActivatorScreenManager(bringApplication.get(), bringUserSettings.get(), bringListActivator.get(), productIntroManager.get(), isWalletEnabled.get())
        }
    }

    companion object {
        /**
         * This is the same members key the fragment adapter declares, so a graph built with this
         * module can inject BringViewFragment.
         */
        private val INJECTS = arrayOf("members/ch.evtevex.bring.activities.bringview.BringViewFragment")
        /**
         * The module has no static injections and includes no other modules, so both arrays stay
         * empty.
         */
        private val STATIC_INJECTIONS = emptyArray<Class<*>>()
        private val INCLUDES = emptyArray<Class<*>>()
    }
}
