/*
 * Registers the three @Provides methods of BringConnectCheckoutModule with a Dagger object graph.
 * getBindings wraps each module method in a ProvidesBinding keyed by the returned type's name. The
 * linker then calls attach on each binding to resolve its parameters, calls getDependencies to
 * learn them, and calls get to invoke the module method with the resolved values. The interactor
 * needs the navigator from this same module, and the presenter needs that interactor, so the
 * bindings form the chain navigator, interactor, presenter. The module is incomplete and a
 * library, so the connect manager, tracking, Gson and crash reporting must come from other modules
 * in the graph.
 */
package ch.evtevex.bring.connect.ui.checkout

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

class `BringConnectCheckoutActivity$BringConnectCheckoutModule$$ModuleAdapter` : ModuleAdapter<BringConnectCheckoutActivity.BringConnectCheckoutModule>(BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    class ProvidesNavigatorProvidesAdapter(private val module: BringConnectCheckoutActivity.BringConnectCheckoutModule) : ProvidesBinding<BringConnectNavigator>("ch.evtevex.bring.connect.ui.BringConnectNavigator", true, "ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutActivity.BringConnectCheckoutModule", "providesNavigator") {

        init {
            // As a library binding, it is not reported as unused when nothing in the graph
            // requests it.
            setLibrary(true)
        }

        override fun get(): BringConnectNavigator {
            return module.providesNavigator()
        }
    }

    /**
     * The navigator key requested here is the same key this module contributes for
     * providesNavigator, so the interactor receives that binding's navigator.
     */
    class ProvidesInteractorProvidesAdapter(private val module: BringConnectCheckoutActivity.BringConnectCheckoutModule) : ProvidesBinding<BringConnectCheckoutInteractor>("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutInteractor", true, "ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutActivity.BringConnectCheckoutModule", "providesInteractor") {
        private lateinit var bringConnectManager: Binding<BringConnectManager>
        private lateinit var bringConnectTracking: Binding<BringConnectTracking>
        private lateinit var bringConnectNavigator: Binding<BringConnectNavigator>

        init {
            setLibrary(true)
        }

        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            // The second argument names the module as the requester of each key, which the linker
            // uses when it reports a key it cannot satisfy.
            bringConnectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, javaClass.classLoader) as Binding<BringConnectManager>
            bringConnectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
            bringConnectNavigator = linker.requestBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator", BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, javaClass.classLoader) as Binding<BringConnectNavigator>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            // These go to getBindings, not injectMembersBindings, because each value is obtained
            // with get() and passed to the module method.
            getBindings.add(bringConnectManager)
            getBindings.add(bringConnectTracking)
            getBindings.add(bringConnectNavigator)
        }

        override fun get(): BringConnectCheckoutInteractor {
            // Arguments follow the order of the module method's parameters: manager, tracking,
            // navigator.
            return module.providesInteractor(bringConnectManager.get(), bringConnectTracking.get(), bringConnectNavigator.get())
        }
    }

    class ProvidesPresenterProvidesAdapter(private val module: BringConnectCheckoutActivity.BringConnectCheckoutModule) : ProvidesBinding<BringConnectCheckoutPresenter>("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutPresenter", true, "ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutActivity.BringConnectCheckoutModule", "providesPresenter") {
        private lateinit var interactor: Binding<BringConnectCheckoutInteractor>
        private lateinit var gson: Binding<Gson>
        private lateinit var crashReporting: Binding<BringCrashReporting>

        init {
            setLibrary(true)
        }

        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            interactor = linker.requestBinding("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutInteractor", BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, javaClass.classLoader) as Binding<BringConnectCheckoutInteractor>
            // The key carries the @BringAppGson qualifier prefix, so it matches only a Gson bound
            // with that qualifier and never an unqualified Gson.
            gson = linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, javaClass.classLoader) as Binding<Gson>
            crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringConnectCheckoutActivity.BringConnectCheckoutModule::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(interactor)
            getBindings.add(gson)
            getBindings.add(crashReporting)
        }

        override fun get(): BringConnectCheckoutPresenter {
            // Arguments follow the module method's order: interactor, qualified Gson, crash
            // reporting.
            return module.providesPresenter(interactor.get(), gson.get(), crashReporting.get())
        }
    }

    override fun getBindings(map: BindingsGroup, module: BringConnectCheckoutActivity.BringConnectCheckoutModule) {
        // Each key must equal the string other bindings pass to requestBinding. That is how the
        // presenter binding finds the interactor binding and the interactor binding finds the
        // navigator binding.
        map.contributeProvidesBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator", ProvidesNavigatorProvidesAdapter(module))
        map.contributeProvidesBinding("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutInteractor", ProvidesInteractorProvidesAdapter(module))
        map.contributeProvidesBinding("ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutPresenter", ProvidesPresenterProvidesAdapter(module))
    }

    companion object {
        /**
         * Names the activity's members key as an injection root, so the graph can check and inject
         * BringConnectCheckoutActivity from this module.
         */
        private val INJECTS = arrayOf("members/ch.evtevex.bring.connect.ui.checkout.BringConnectCheckoutActivity")
        /**
         * Both arrays are empty: the module has no static injections and includes no other
         * modules.
         */
        private val STATIC_INJECTIONS = arrayOfNulls<Class<out Any>>(0)
        private val INCLUDES = arrayOfNulls<Class<out Any>>(0)
    }
}
