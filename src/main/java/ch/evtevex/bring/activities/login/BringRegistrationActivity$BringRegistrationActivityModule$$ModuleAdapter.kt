/*
 * Registers the module's single provider with the object graph. getBindings adds a binding under
 * the BringLoginNavigator key, and that binding calls the module's providesLoginNavigator each
 * time the graph asks for a value. The companion arrays give the adapter the one type this module
 * injects and empty lists of static injections and includes.
 */
package ch.evtevex.bring.activities.login

import dagger.internal.BindingsGroup
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * Dagger module adapter for [BringRegistrationActivity.BringRegistrationActivityModule]
 */
class `BringRegistrationActivity$BringRegistrationActivityModule$$ModuleAdapter` :
        ModuleAdapter<BringRegistrationActivity.BringRegistrationActivityModule>(ch.evtevex.bring.activities.login.BringRegistrationActivity.BringRegistrationActivityModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false) {

    override fun getBindings(
            graph: BindingsGroup,
            module: BringRegistrationActivity.BringRegistrationActivityModule
    ) {
        // The key string has to match the key that the injecting code asks for, or the navigator
        // cannot be found.
        graph.contributeProvidesBinding(
                "ch.evtevex.bring.activities.login.BringLoginNavigator",
                ProvidesLoginNavigatorProvidesAdapter(module)
        )
    }

    companion object {

        /**
         * The only entry is the activity's members key, so this module is declared to inject that
         * one type.
         */
        private val INJECTS = arrayOf("members/ch.evtevex.bring.activities.login.BringRegistrationActivity")
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>()
    }

    /**
     * Manages a request Binding for
     * `ch.evtevex.bring.activities.login.BringLoginNavigator ch.evtevex.bring.activities.login.BringRegistrationActivity$BringRegistrationActivityModule.providesLoginNavigator()`
     */
    class ProvidesLoginNavigatorProvidesAdapter(private val module: BringRegistrationActivity.BringRegistrationActivityModule) :
            ProvidesBinding<BringLoginNavigator>(
                    "ch.evtevex.bring.activities.login.BringLoginNavigator",
                    true,
                    "ch.evtevex.bring.activities.login.BringRegistrationActivity.BringRegistrationActivityModule",
                    "providesLoginNavigator"
            ) {

        /**
         * The binding is marked as not a library binding, so the graph treats it as one that is
         * expected to be used.
         */
        init {
            setLibrary(false)
        }

        /**
         * Returns the navigator provided by
         * `ch.evtevex.bring.activities.login.BringRegistrationActivity$BringRegistrationActivityModule.providesLoginNavigator()`.
         */
        override fun get(): BringLoginNavigator = module.providesLoginNavigator()
    }
}
