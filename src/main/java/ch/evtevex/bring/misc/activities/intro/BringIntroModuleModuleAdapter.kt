/*
 * Registers the single provider of BringIntroModule with Dagger at run time. getBindings adds a
 * ProvidesPresenterProvidesAdapter under the presenter's key, whose attach resolves the service
 * and Picasso bindings. Its get then calls module.providesPresenter with their current values. The
 * constructor flags mirror the module annotation, with no includes or static injections.
 */
package ch.evtevex.bring.misc.activities.intro

import ch.evtevex.bring.misc.rest.BringIntroConfigurationService
import com.squareup.picasso.Picasso
import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * [dagger.internal.ModuleAdapter] for [BringIntroModule].
 */
class `BringIntroModule$$ModuleAdapter` :
    ModuleAdapter<BringIntroModule>(
        BringIntroModule::class.java,
        INJECTS,
        STATIC_INJECTIONS,
        /* overrides = */ false,
        INCLUDES,
        /* complete = */ false,
        /* library = */ true,
    ) {

    /**
     * A fresh module instance is enough, because the module holds no state.
     */
    override fun newModule(): BringIntroModule = BringIntroModule()

    /**
     * Contributes the binding for `BringIntroPresenter`.
     */
    override fun getBindings(
        bindings: BindingsGroup,
        module: BringIntroModule,
    ) {
        // The key string must equal the presenter's fully qualified class name, since bindings are
        // looked up by that key.
        bindings.contributeProvidesBinding(
            "ch.evtevex.bring.misc.activities.intro.BringIntroPresenter",
            ProvidesPresenterProvidesAdapter(module),
        )
    }

    class ProvidesPresenterProvidesAdapter(
        private val module: BringIntroModule,
    ) : ProvidesBinding<BringIntroPresenter>(
        "ch.evtevex.bring.misc.activities.intro.BringIntroPresenter",
        false,
        "ch.evtevex.bring.misc.activities.intro.BringIntroModule",
        "providesPresenter",
    ) {

        /**
         * Both fields stay null until attach runs; getDependencies and get use !! on them and so
         * need attach to have run first.
         */
        private var introConfigurationService: Binding<BringIntroConfigurationService>? = null
        private var picasso: Binding<Picasso>? = null

        init {
            setLibrary(true)
        }

        override fun attach(linker: Linker) {
            introConfigurationService = linker.requestBinding(
                "ch.evtevex.bring.misc.rest.BringIntroConfigurationService",
                BringIntroModule::class.java,
                javaClass.classLoader,
            ) as Binding<BringIntroConfigurationService>
            picasso = linker.requestBinding(
                "com.squareup.picasso.Picasso",
                BringIntroModule::class.java,
                javaClass.classLoader,
            ) as Binding<Picasso>
        }

        /**
         * These are listed as get dependencies, unlike the members-injection ones in the fragment
         * adapter, because both are passed as arguments to the provider method.
         */
        override fun getDependencies(
            getBindings: MutableSet<Binding<*>>,
            injectMembersBindings: MutableSet<Binding<*>>,
        ) {
            getBindings.add(introConfigurationService!!)
            getBindings.add(picasso!!)
        }

        /**
         * Each call runs providesPresenter again, so every call builds a new presenter from the
         * current service and Picasso instances.
         */
        override fun get(): BringIntroPresenter = module.providesPresenter(
            introConfigurationService!!.get(),
            picasso!!.get(),
        )
    }

    companion object {
        /**
         * The members key of the activity, matching the injects list on the module annotation.
         */
        private val INJECTS = arrayOf(
            "members/ch.evtevex.bring.misc.activities.intro.BringIntroActivity",
        )
        private val STATIC_INJECTIONS = arrayOf<Class<*>>()
        private val INCLUDES = arrayOf<Class<*>>()
    }
}
