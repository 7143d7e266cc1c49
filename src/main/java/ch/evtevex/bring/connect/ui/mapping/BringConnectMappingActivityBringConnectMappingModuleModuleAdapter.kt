/*
 * Registers the three provider methods of BringConnectMappingModule with the Dagger 1 runtime
 * graph, each under the fully qualified key of the type it returns. Each provider binding follows
 * a fixed order. attach asks the linker for the bindings of its dependencies. getDependencies
 * reports those bindings so the graph can be checked. get resolves each dependency and calls the
 * module method. The key strings must match the keys other bindings request, including the
 * qualifier prefix on Gson, or the linker cannot connect them.
 */
package ch.evtevex.bring.connect.ui.mapping

import ch.evtevex.bring.connect.BringConnectManager
import ch.evtevex.bring.connect.BringConnectTracking
import ch.evtevex.bring.connect.ui.BringConnectNavigator
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringUserSettings
import com.google.gson.Gson
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * Constructor flags mirror the module annotation. The module injects the activity's members key,
 * has no static injections or includes, and is marked not complete and library.
 */
class `BringConnectMappingActivity$BringConnectMappingModule$$ModuleAdapter` : ModuleAdapter<BringConnectMappingActivity.BringConnectMappingModule>(BringConnectMappingActivity.BringConnectMappingModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {
    /**
     * The same module instance backs all three bindings, so each get calls into the module the
     * activity created.
     */
    override fun getBindings(graph: BindingsGroup, includes: BringConnectMappingActivity.BringConnectMappingModule) {
        graph.contributeProvidesBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator", ProvidesNavigatorProvidesAdapter(includes))
        graph.contributeProvidesBinding("ch.evtevex.bring.connect.ui.mapping.BringConnectMappingInteractor", ProvidesIntreactorProvidesAdapter(includes))
        graph.contributeProvidesBinding("ch.evtevex.bring.connect.ui.mapping.BringConnectMappingPresenter", ProvidesPresenterProvidesAdapter(includes))
    }

    /**
     * The true flag marks the binding as a singleton, so the graph keeps the first navigator
     * produced instead of calling providesNavigator again.
     */
    class ProvidesNavigatorProvidesAdapter(private val module: BringConnectMappingActivity.BringConnectMappingModule) : ProvidesBinding<@JvmSuppressWildcards BringConnectNavigator>(
        "ch.evtevex.bring.connect.ui.BringConnectNavigator", true,
        "ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity.BringConnectMappingModule", "providesNavigator") {

        /**
         * As a library binding, it is not reported when nothing in the graph uses it.
         */
        init {
            setLibrary(true)
        }

        /**
         * Has no dependencies, so no attach is needed; the module builds the navigator from its
         * own activity.
         */
        override fun get(): BringConnectNavigator {
            return module.providesNavigator()
        }
    }

    class ProvidesIntreactorProvidesAdapter(private val module: BringConnectMappingActivity.BringConnectMappingModule) : ProvidesBinding<@JvmSuppressWildcards BringConnectMappingInteractor>(
        "ch.evtevex.bring.connect.ui.mapping.BringConnectMappingInteractor", true,
        "ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity.BringConnectMappingModule", "providesIntreactor") {
        /**
         * Stays null until attach runs; get relies on attach having run first and fails with !!
         * otherwise.
         */
        private var bringConnectManager: Binding<@JvmSuppressWildcards BringConnectManager>? = null
        private var bringConnectNavigator: Binding<@JvmSuppressWildcards BringConnectNavigator>? = null
        private var bringConnectTracking: Binding<@JvmSuppressWildcards BringConnectTracking>? = null

        init {
            setLibrary(true)
        }

        /**
         * Each dependency is requested by key, with the module class named as the requester for
         * error messages and the class loader used to find its binding.
         */
        override fun attach(linker: Linker) {
            bringConnectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringConnectManager>
            bringConnectNavigator = linker.requestBinding("ch.evtevex.bring.connect.ui.BringConnectNavigator",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringConnectNavigator>
            bringConnectTracking = linker.requestBinding("ch.evtevex.bring.connect.BringConnectTracking",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringConnectTracking>
        }

        /**
         * All three are needed to produce the value, so they go into getBindings; none are
         * members-injection dependencies.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(bringConnectManager)
            getBindings.add(bringConnectNavigator)
            getBindings.add(bringConnectTracking)
        }

        /**
         * Passes manager, navigator and tracking in the order providesIntreactor declares them;
         * the module then reorders them for the interactor constructor.
         */
        override fun get(): BringConnectMappingInteractor {
            return module.providesIntreactor(bringConnectManager!!.get(), bringConnectNavigator!!.get(),
                bringConnectTracking!!.get())
        }
    }

    /**
     * Also a singleton, so the activity's injected presenter and createPresenter always refer to
     * one instance per graph.
     */
    class ProvidesPresenterProvidesAdapter(private val module: BringConnectMappingActivity.BringConnectMappingModule) : ProvidesBinding<@JvmSuppressWildcards BringConnectMappingPresenter>(
        "ch.evtevex.bring.connect.ui.mapping.BringConnectMappingPresenter", true,
        "ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity.BringConnectMappingModule", "providesPresenter") {
        private var connectMappingInteractor: Binding<@JvmSuppressWildcards BringConnectMappingInteractor>? = null
        private var bringConnectManager: Binding<@JvmSuppressWildcards BringConnectManager>? = null
        private var userSettings: Binding<@JvmSuppressWildcards BringUserSettings>? = null
        private var gson: Binding<@JvmSuppressWildcards Gson>? = null
        private var crashReporting: Binding<@JvmSuppressWildcards BringCrashReporting>? = null

        init {
            setLibrary(true)
        }

        /**
         * The interactor is requested through the graph, so this binding depends on
         * ProvidesIntreactorProvidesAdapter being registered by getBindings.
         */
        override fun attach(linker: Linker) {
            connectMappingInteractor = linker.requestBinding("ch.evtevex.bring.connect.ui.mapping.BringConnectMappingInteractor",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringConnectMappingInteractor>
            bringConnectManager = linker.requestBinding("ch.evtevex.bring.connect.BringConnectManager",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringConnectManager>
            userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
            // The key carries the BringAppGson qualifier before the type name, so only the
            // qualified Gson binding matches, not a plain Gson one.
            gson = linker.requestBinding("@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<Gson>
            crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting",
                BringConnectMappingActivity.BringConnectMappingModule::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
        }

        override fun getDependencies(getBindings: MutableSet<Binding<*>?>, injectMembersBindings: MutableSet<Binding<*>?>) {
            getBindings.add(connectMappingInteractor)
            getBindings.add(bringConnectManager)
            getBindings.add(userSettings)
            getBindings.add(gson)
            getBindings.add(crashReporting)
        }

        /**
         * Arguments are resolved in the order providesPresenter declares them.
         */
        override fun get(): BringConnectMappingPresenter {
            return module.providesPresenter(connectMappingInteractor!!.get(), bringConnectManager!!.get(),
                userSettings!!.get(), gson!!.get(), crashReporting!!.get())
        }
    }

    companion object {
        /**
         * Names the members-injection key of the activity, matching the injects list of the module
         * annotation.
         */
        private val INJECTS = arrayOf("members/ch.evtevex.bring.connect.ui.mapping.BringConnectMappingActivity")
        private val STATIC_INJECTIONS = arrayOfNulls<Class<*>>(0)
        private val INCLUDES = arrayOfNulls<Class<*>>(0)

    }
}
