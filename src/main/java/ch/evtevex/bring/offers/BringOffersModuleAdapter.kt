/*
 * Registers BringOffersModule with Dagger 1's runtime graph without reflection. It names the
 * member-injection targets and included modules, and it contributes one binding for each provider
 * method. The superclass call passes false, false and true for overrides, complete and library,
 * which mirrors the module annotation. Each nested binding runs in a fixed order. First attach
 * looks up its dependency bindings by string key, then getDependencies reports them for graph
 * validation, and finally get resolves them and calls the module method. The string keys must
 * match the fully qualified type names exactly, so renaming or moving a type without updating its
 * string breaks lookup at runtime.
 */
package ch.evtevex.bring.offers

import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.service.BringUserProfileService
import ch.evtevex.bring.offers.manager.BringOffersImplementationDecider
import ch.evtevex.bring.offers.manager.BringOffersTrackingManager
import ch.evtevex.bring.offers.rest.service.BringBonialService
import ch.evtevex.bring.offers.rest.service.BringOfferistaService
import ch.evtevex.bring.offers.rest.service.BringOffersPartnerService
import ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

/**
 * A manager of reflective bindings for the {@code BringOffersModule} module.
 */
class `BringOffersModule$$ModuleAdapter` : ModuleAdapter<BringOffersModule>(
        BringOffersModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, true) {

    /**
     * These arrays are handed to the superclass constructor, so they must be initialized before
     * any adapter instance is built, which a companion object guarantees.
     */
    companion object {
        /**
         * The "members/" prefix marks these as member-injection keys: the three activities get
         * their fields injected rather than being constructed by the graph. The list matches the
         * annotation's injects list.
         */
        private val INJECTS = arrayOf(
                "members/ch.evtevex.bring.offers.ui.viewer.BringBrochureGalleryActivity",
                "members/ch.evtevex.bring.offers.ui.viewer.BringBrochureWebviewActivity",
                "members/ch.evtevex.bring.offers.ui.viewer.BringBrochureDeeplinkActivity")
        /**
         * An empty array means this module requests no static field injection.
         */
        private val STATIC_INJECTIONS = emptyArray<Class<*>>()
        /**
         * These must match the module annotation's includes so the runtime also loads the
         * Offerista and Bonial adapters that supply the concrete services.
         */
        private val INCLUDES = arrayOf<Class<*>>(
                BringOfferistaModule::class.java,
                BringBonialModule::class.java
        )
    }

    /**
     * Uses the no-argument constructor, so BringOffersModule must keep one, and it must not need
     * state passed in from outside.
     */
    override fun newModule(): BringOffersModule {
        return BringOffersModule()
    }

    /**
     * Each key is the fully qualified name of the provided interface, which ties the key to the
     * return type of the matching provider method. One module instance is shared by both bindings.
     */
    override fun getBindings(map: BindingsGroup, module: BringOffersModule) {
        // Registers the adapter as a provides binding under the partner-service key, so any
        // injection point asking for BringOffersPartnerService resolves through
        // providesBringOffersService.
        map.contributeProvidesBinding("ch.evtevex.bring.offers.rest.service.BringOffersPartnerService",
                ProvidesBringOffersServiceProvidesAdapter(module))
        map.contributeProvidesBinding("ch.evtevex.bring.offers.manager.BringOffersTrackingManager",
                ProvidesBringOffersTrackingManagerProvidesAdapter(module))
    }

    /**
     * A {@code @Provides}-annotated {@link Binding} for {@code ch.evtevex.bring.offers.rest.service.BringOffersPartnerService}
     */
    class ProvidesBringOffersServiceProvidesAdapter(private val module: BringOffersModule) : ProvidesBinding<BringOffersPartnerService>(
            "ch.evtevex.bring.offers.rest.service.BringOffersPartnerService",
            true,
            "ch.evtevex.bring.offers.BringOffersModule",
            "providesBringOffersService") {

        /**
         * These fields stay uninitialized until attach runs. Calling getDependencies or get before
         * then throws UninitializedPropertyAccessException. The true passed to the superclass
         * marks this binding as a singleton, matching the annotation on the module method.
         */
        private lateinit var offersImplementationDecider: Binding<BringOffersImplementationDecider>
        private lateinit var offeristaService: Binding<BringOfferistaService>
        private lateinit var bonialService: Binding<BringBonialService>

        /**
         * Marks the binding as library, so the graph does not flag it when nothing injects a
         * partner service.
         */
        init {
            setLibrary(true)
        }

        /**
         * The module class is passed as the requester of each lookup, so a missing binding is
         * reported against BringOffersModule. The casts are unchecked and rely on the key naming
         * the same type.
         */
        override fun attach(linker: Linker) {
            offersImplementationDecider = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersImplementationDecider", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringOffersImplementationDecider>
            offeristaService = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BringOfferistaService", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringOfferistaService>
            bonialService = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BringBonialService", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringBonialService>
        }

        /**
         * Only provision dependencies are added; injectMembersBindings is left untouched because
         * this binding injects no fields into the service it returns.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(offersImplementationDecider)
            getBindings.add(offeristaService)
            getBindings.add(bonialService)
        }

        /**
         * Both services are resolved before the module chooses between them, so both are obtained
         * on every call. The method itself does no caching and calls the module method each time
         * it runs.
         */
        override fun get(): BringOffersPartnerService {
            return module.providesBringOffersService(
                    offersImplementationDecider.get(),
                    offeristaService.get(),
                    bonialService.get())
        }
    }

    /**
     * A {@code @Provides}-annotated {@link Binding} for {@code ch.evtevex.bring.offers.manager.BringOffersTrackingManager}
     */
    class ProvidesBringOffersTrackingManagerProvidesAdapter(private val module: BringOffersModule) : ProvidesBinding<BringOffersTrackingManager>(
            "ch.evtevex.bring.offers.manager.BringOffersTrackingManager", true,
            "ch.evtevex.bring.offers.BringOffersModule", "providesBringOffersTrackingManager") {

        /**
         * Seven dependencies, in the same order as the parameters of
         * providesBringOffersTrackingManager. These are also uninitialized until attach.
         */
        private lateinit var offersImplementationDecider: Binding<BringOffersImplementationDecider>
        private lateinit var offeristaService: Binding<BringOfferistaService>
        private lateinit var userProfileService: Binding<BringUserProfileService>
        private lateinit var userSettings: Binding<BringUserSettings>
        private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
        private lateinit var appsFlyerTracker: Binding<BringAppsFlyerTracker>
        private lateinit var crashReporting: Binding<BringCrashReporting>

        /**
         * Library flag as for the service binding: an unused tracking manager binding is not an
         * error.
         */
        init {
            setLibrary(true)
        }

        /**
         * Three of these keys live in the shared lib package and come from other modules, which is
         * why the module annotation declares complete = false.
         */
        override fun attach(linker: Linker) {
            offersImplementationDecider = linker.requestBinding("ch.evtevex.bring.offers.manager.BringOffersImplementationDecider", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringOffersImplementationDecider>
            offeristaService = linker.requestBinding("ch.evtevex.bring.offers.rest.service.BringOfferistaService", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringOfferistaService>
            userProfileService = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringUserProfileService", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringUserProfileService>
            userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringUserSettings>
            googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
            appsFlyerTracker = linker.requestBinding("ch.evtevex.bring.tracking.appsflyer.BringAppsFlyerTracker", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringAppsFlyerTracker>
            crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringOffersModule::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
        }

        /**
         * All seven bindings are reported, including offeristaService, even though the Bonial
         * branch never uses it.
         */
        override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
            getBindings.add(offersImplementationDecider)
            getBindings.add(offeristaService)
            getBindings.add(userProfileService)
            getBindings.add(userSettings)
            getBindings.add(googleAnalyticsTracker)
            getBindings.add(appsFlyerTracker)
            getBindings.add(crashReporting)
        }

        /**
         * Arguments are passed by position, so their order must follow the module method's
         * parameter list exactly. Because offeristaService and userProfileService are different
         * types, a swap would fail to compile, but reordering the module method's parameters
         * requires updating this call as well.
         */
        override fun get(): BringOffersTrackingManager {
            return module.providesBringOffersTrackingManager(
                    offersImplementationDecider.get(),
                    offeristaService.get(),
                    userProfileService.get(),
                    userSettings.get(),
                    googleAnalyticsTracker.get(),
                    appsFlyerTracker.get(),
                    crashReporting.get())
        }
    }
}
