/*
 * Lets a dependency graph build the product-details objects by wrapping each provider method of
 * the activity's nested module in a binding keyed by a type name. getBindings registers three
 * provider adapters. Each adapter's attach asks the linker for the bindings of that provider's
 * arguments and stores them. get later reads those bindings and calls the module method. The
 * presenter adapter depends on the interactor key, which this same module provides, and the
 * interactor adapter depends on the navigator key, so the keys form the chain navigator →
 * interactor → presenter.
 */
package ch.evtevex.bring.connect.ui.productdetails

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

// Arguments after INCLUDES: complete = false, library = true
class `BringConnectProductDetailsActivity$BringConnecProductDetailsModule$$ModuleAdapter` : ModuleAdapter<BringConnectProductDetailsActivity.BringConnecProductDetailsModule>(BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {
    /**
     * Registers one binding per provider method under the fully qualified name of the type it
     * returns. Other bindings find these providers by that string key, so a key has to match the
     * requester's key exactly, including package.
     */
    override fun getBindings(bindingsGroup:BindingsGroup, module:ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity.BringConnecProductDetailsModule) {
        bindingsGroup.contributeProvidesBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator", ProvidesNavigatorProvidesAdapter(module))
        bindingsGroup.contributeProvidesBinding("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor", ProvidesInteractorProvidesAdapter(module))
        bindingsGroup.contributeProvidesBinding("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter", ProvidesPresenterProvidesAdapter(module))
    }

    companion object {
        /**
         * The "members/" prefix marks the activity as a type this module injects fields into,
         * rather than a type it provides.
         */
        private val INJECTS =      arrayOf("members/ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity")

        private val INCLUDES =     arrayOf<Class<*>>()

        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
    }

    class ProvidesNavigatorProvidesAdapter(private val module: BringConnectProductDetailsActivity.BringConnecProductDetailsModule) : ProvidesBinding<ch.evtevex.bring.connect.ui.BringConnectNavigator>("ch.evtevex.bring.connect.ui.BringConnectNavigator", true, "ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity.BringConnecProductDetailsModule", "providesNavigator") {
        init {
            // Marks the binding as library, so the graph does not report it as unused when nothing
            // requests it.
            setLibrary(true)
        }

        override fun get(): ch.evtevex.bring.connect.ui.BringConnectNavigator {
            return module.providesNavigator()
        }
    }

    class ProvidesInteractorProvidesAdapter(private val module: BringConnectProductDetailsActivity.BringConnecProductDetailsModule) : ProvidesBinding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor>("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor", true, "ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity.BringConnecProductDetailsModule", "providesInteractor") {
        /**
         * Null until attach runs. get dereferences these fields with !!, so get is only valid
         * after the linker has attached this binding.
         */
        private var connectManager: Binding<ch.evtevex.bring.connect.BringConnectManager>? = null
        private var connectTracking: Binding<ch.evtevex.bring.connect.BringConnectTracking>? = null
        private var navigator: Binding<ch.evtevex.bring.connect.ui.BringConnectNavigator>? = null

        init {
            setLibrary(true)
        }

        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            // None of the three keys is qualified. The navigator key resolves to this module's own
            // navigator provider, while the manager and tracking keys have to come from another
            // module in the graph.
            connectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager", BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.BringConnectManager>
            connectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking", BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.BringConnectTracking>
            navigator = linker.requestBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator", BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.ui.BringConnectNavigator>
        }

        /**
         * Reports the three argument bindings as needed by get. The linker uses this set to link
         * and validate them before this provider is used.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
            getBindings!!.add(connectManager)
            getBindings!!.add(connectTracking)
            getBindings!!.add(navigator)
        }

        override fun get(): ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor {
            // Calls each argument binding's get at the moment of providing. Argument order follows
            // the parameter order of providesInteractor.
            return module.providesInteractor(connectManager!!.get(), connectTracking!!.get(), navigator!!.get())
        }
    }

    class ProvidesPresenterProvidesAdapter(private val module: BringConnectProductDetailsActivity.BringConnecProductDetailsModule) : ProvidesBinding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter>("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter", true, "ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsActivity.BringConnecProductDetailsModule", "providesPresenter") {
        private var interactor: Binding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor>? = null
        private var gson: Binding<Gson>? = null
        private var crashReporting: Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting>? = null

        init {
            setLibrary(true)
        }

        @Suppress("UNCHECKED_CAST")
        override fun attach(linker: Linker) {
            interactor = linker.requestBinding("ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor", BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsInteractor>
            // This key carries the BringAppGson qualifier as an "@...()/" prefix. It therefore
            // matches only a Gson binding qualified the same way, not a plain Gson binding.
            gson = linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson", BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, javaClass.classLoader) as Binding<Gson>
            crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringConnectProductDetailsActivity.BringConnecProductDetailsModule::class.java, javaClass.classLoader) as Binding<ch.evtevex.bring.firebase.crash.BringCrashReporting>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>?>?, injectMembersBindings: MutableSet<Binding<*>?>?) {
            getBindings!!.add(interactor)
            getBindings!!.add(gson)
            getBindings!!.add(crashReporting)
        }

        override fun get(): ch.evtevex.bring.connect.ui.productdetails.BringConnectProductDetailsPresenter {
            // Resolves the interactor through the graph. Since that binding is a singleton too,
            // the presenter receives the same interactor instance as anything else in this graph.
            return module.providesPresenter(interactor!!.get(), gson!!.get(), crashReporting!!.get())
        }
    }
}
