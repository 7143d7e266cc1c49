package ch.evtevex.bring.activities.templates

import ch.evtevex.bring.helpers.BringFileProvider
import ch.evtevex.bring.lib.rest.service.BringDynamicLinkUrlShortenerService
import dagger.internal.Binding
import dagger.internal.Linker

/**
 * A Dagger internal binding helper class.
 */
class `BringTemplateIntentHelper$$InjectAdapter` : Binding<BringTemplateIntentHelper>("ch.evtevex.bring.activities.templates.BringTemplateIntentHelper", "members/ch.evtevex.bring.activities.templates.BringTemplateIntentHelper", true, BringTemplateIntentHelper::class.java) {
    /**
     * Both are set only in attach(); calling get() or getDependencies() before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var dynamicLinkUrlShortenerService: Binding<BringDynamicLinkUrlShortenerService>
    private lateinit var bringFileProvider: Binding<BringFileProvider>
    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        // The keys are fully qualified type names and must match the keys the dependencies are
        // bound under, or linking fails.
        dynamicLinkUrlShortenerService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringDynamicLinkUrlShortenerService", BringTemplateIntentHelper::class.java, javaClass.classLoader) as Binding<BringDynamicLinkUrlShortenerService>
        bringFileProvider = linker.requestBinding("ch.evtevex.bring.helpers.BringFileProvider", BringTemplateIntentHelper::class.java, javaClass.classLoader) as Binding<BringFileProvider>
    }

    /**
     * Used internally obtain dependency information, such as for cyclical
     * graphs.
     */
    override fun getDependencies(result: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
        // Listing both bindings lets Dagger check the graph, including for cycles, before any
        // instance is built.
        result.add(dynamicLinkUrlShortenerService)
        result.add(bringFileProvider)
    }

    /**
     * Returns the fully provisioned instance satisfying this binding.
     */
    override fun get(): BringTemplateIntentHelper {
        // Arguments follow the constructor's parameter order.
        return BringTemplateIntentHelper(dynamicLinkUrlShortenerService.get(), bringFileProvider.get())
    }

}
