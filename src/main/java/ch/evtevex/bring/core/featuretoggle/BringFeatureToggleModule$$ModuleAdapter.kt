/*
 * Contributes nine Boolean feature-flag bindings to a Dagger 1 object graph. Each binding is keyed
 * by a qualifier annotation and backed by one method of BringFeatureToggleModule. getBindings
 * registers one adapter per flag, and all adapters share the same module instance. The linker
 * calls attach on each adapter to resolve the BringFeatureToggleManager binding and reads
 * getDependencies for graph validation; only after that does it call get, which passes the manager
 * to the matching module method. Six adapters re-read the manager on every injection, while three
 * are built with the singleton flag and keep their first value.
 */
package ch.evtevex.bring.core.featuretoggle

import dagger.internal.Binding
import dagger.internal.BindingsGroup
import dagger.internal.Linker
import dagger.internal.ModuleAdapter
import dagger.internal.ProvidesBinding

class `BringFeatureToggleModule$$ModuleAdapter` :
	ModuleAdapter<BringFeatureToggleModule>(BringFeatureToggleModule::class.java, INJECTS, STATIC_INJECTIONS, false,
	                                        INCLUDES, false, true) {
	override fun getBindings(
		graph: BindingsGroup,
		`module`: BringFeatureToggleModule
	) {
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleItemPredictor()/java.lang.Boolean",
			ProvidesBringFeatureToggleItemPredictorProvidesAdapter(`module`))
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.TogglePersonalizedSearch()/java.lang.Boolean",
			ProvidesBringFeatureTogglePersonalizedSearchProvidesAdapter(`module`))
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleIsPartOfImprovedSearchBetaTest()/java.lang.Boolean",
			ProvidesToggleIsPartOfImprovedSearchBetaTestProvidesAdapter(`module`))
		// Lookup goes by key only: this binding answers @ToggleIsWalletEnabled requests even
		// though the adapter and the module method carry the loyalty-cards name.
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled()/java.lang.Boolean",
			ProvidesToggleIsLoyaltyCardsEnabledProvidesAdapter(`module`))
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleBundlesKiosk()/java.lang.Boolean",
			ProvidesToggleIsBundlesKioskEnabledProvidesAdapter(`module`))
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleSlices()/java.lang.Boolean",
			ProvidesToggleIsSlicesEnabledProvidesAdapter(`module`))
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleAssistantLists()/java.lang.Boolean",
			ProvidesToggleAssistantListsProvidesAdapter(`module`))
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleSuggestionsOnMain()/java.lang.Boolean",
			ProvidesToggleSuggestionsOnMainProvidesAdapter(`module`))
		// The statistics key is likewise served by an adapter and method named
		// providesToggleStatics as they stand.
		graph.contributeProvidesBinding(
			"@ch.evtevex.bring.core.featuretoggle.ToggleStatistics()/java.lang.Boolean",
			ProvidesToggleStaticsProvidesAdapter(`module`))
	}

	/**
	 * Builds the module with its no-argument constructor when the graph needs an instance it was
	 * not given. The module holds no state, so a fresh instance behaves the same as any other.
	 */
	override fun newModule(): BringFeatureToggleModule {
		return BringFeatureToggleModule()
	}

	/**
	 * Binding that delegates to the module's @Provides method.
	 */
	class ProvidesBringFeatureToggleItemPredictorProvidesAdapter(private val module: BringFeatureToggleModule) :
		ProvidesBinding<Boolean>(
			"@ch.evtevex.bring.core.featuretoggle.ToggleItemPredictor()/java.lang.Boolean", false,
			"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule",
			"providesBringFeatureToggleItemPredictor") {
		/**
		 * Stays null until attach runs; calling get before the graph is linked ends in a
		 * NullPointerException from the non-null assertion.
		 */
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			// Marks the binding as library, so the graph does not report it as unused when no
			// injection point asks for this flag.
			setLibrary(true)
		}

		/**
		 * Requests the manager by its unqualified class-name key and loads it through this
		 * adapter's class loader, naming the module class as the requester in any linking error.
		 */
		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			// Reporting the manager binding lets the linker include it when it validates that the
			// graph is complete.
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// This binding is not a singleton, so every injection calls this again and takes the
			// manager's current value. For example, if the flag flips from false to true, objects
			// injected afterward see true while earlier ones keep false.
			return module.providesBringFeatureToggleItemPredictor(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides method.
	 */
	class ProvidesBringFeatureTogglePersonalizedSearchProvidesAdapter(private val module: BringFeatureToggleModule) :
		ProvidesBinding<Boolean>(
			"@ch.evtevex.bring.core.featuretoggle.TogglePersonalizedSearch()/java.lang.Boolean", false,
			"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule",
			"providesBringFeatureTogglePersonalizedSearch") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			// Same dependency key as the other adapters, so all nine flags read the single
			// BringFeatureToggleManager binding the linker supplies.
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// The module returns a Kotlin Boolean, which is handed out boxed as the
			// java.lang.Boolean the key names.
			return module.providesBringFeatureTogglePersonalizedSearch(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides method.
	 */
	class ProvidesToggleIsPartOfImprovedSearchBetaTestProvidesAdapter(private val module: BringFeatureToggleModule) :
		ProvidesBinding<Boolean>(
			"@ch.evtevex.bring.core.featuretoggle.ToggleIsPartOfImprovedSearchBetaTest()/java.lang.Boolean", false,
			"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule",
			"providesToggleIsPartOfImprovedSearchBetaTest") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			return module.providesToggleIsPartOfImprovedSearchBetaTest(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides method.
	 */
	class ProvidesToggleIsLoyaltyCardsEnabledProvidesAdapter(private val module: BringFeatureToggleModule) :
		ProvidesBinding<Boolean>(
			"@ch.evtevex.bring.core.featuretoggle.ToggleIsWalletEnabled()/java.lang.Boolean", false,
			"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule",
			"providesToggleIsLoyaltyCardsEnabled") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// Delegates to providesToggleIsLoyaltyCardsEnabled, which reads isWalletEnabled on the
			// manager.
			return module.providesToggleIsLoyaltyCardsEnabled(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides method.
	 */
	class ProvidesToggleIsBundlesKioskEnabledProvidesAdapter(private val module: BringFeatureToggleModule) :
		ProvidesBinding<Boolean>(
			"@ch.evtevex.bring.core.featuretoggle.ToggleBundlesKiosk()/java.lang.Boolean", false,
			"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule",
			"providesToggleIsBundlesKioskEnabled") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// Reads isBundlesKioskEnabled through the module, fresh on each injection.
			return module.providesToggleIsBundlesKioskEnabled(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides method.
	 */
	class ProvidesToggleIsSlicesEnabledProvidesAdapter(private val module: BringFeatureToggleModule) :
		ProvidesBinding<Boolean>(
			"@ch.evtevex.bring.core.featuretoggle.ToggleSlices()/java.lang.Boolean", false,
			"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule",
			"providesToggleIsSlicesEnabled") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// Reads isSlicesEnabled; like each non-singleton flag here, the value is not cached
			// between injections.
			return module.providesToggleIsSlicesEnabled(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides @Singleton method.
	 */
	class ProvidesToggleAssistantListsProvidesAdapter(private val module: BringFeatureToggleModule) : ProvidesBinding<Boolean>(
		"@ch.evtevex.bring.core.featuretoggle.ToggleAssistantLists()/java.lang.Boolean", true,
		"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule", "providesToggleAssistantLists") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// This adapter was constructed with the singleton flag set, so the linker caches the
			// first result for the graph's lifetime. A later change in the manager stays invisible
			// to new injections until a new graph is built.
			return module.providesToggleAssistantLists(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides @Singleton method.
	 */
	class ProvidesToggleSuggestionsOnMainProvidesAdapter(private val module: BringFeatureToggleModule) : ProvidesBinding<Boolean>(
		"@ch.evtevex.bring.core.featuretoggle.ToggleSuggestionsOnMain()/java.lang.Boolean", true,
		"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule", "providesToggleSuggestionsOnMain") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// Cached after the first call, the same as the assistant-lists flag.
			return module.providesToggleSuggestionsOnMain(featureToggleManager!!.get())
		}
	}

	/**
	 * Binding that delegates to the module's @Provides @Singleton method.
	 */
	class ProvidesToggleStaticsProvidesAdapter(private val module: BringFeatureToggleModule) : ProvidesBinding<Boolean>(
		"@ch.evtevex.bring.core.featuretoggle.ToggleStatistics()/java.lang.Boolean", true,
		"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleModule", "providesToggleStatics") {
		private var featureToggleManager: Binding<BringFeatureToggleManager>? = null

		init {
			setLibrary(true)
		}

		override fun attach(linker: Linker) {
			featureToggleManager = linker.requestBinding(
				"ch.evtevex.bring.core.featuretoggle.BringFeatureToggleManager",
				BringFeatureToggleModule::class.java, javaClass.classLoader) as Binding<BringFeatureToggleManager>?
		}

		override fun getDependencies(getBindings: MutableSet<Binding<*>?>,
		                             injectMembersBindings: MutableSet<Binding<*>>) {
			getBindings.add(featureToggleManager)
		}

		override fun get(): Boolean {
			// Also cached once per graph after its first call.
			return module.providesToggleStatics(featureToggleManager!!.get())
		}
	}

	companion object {
		/**
		 * All three arrays are empty because the module declares no injects, static injections or
		 * includes.
		 */
		private val INJECTS: Array<String> = arrayOf<String>()
		private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf()
		private val INCLUDES: Array<Class<*>> = arrayOf()
	}
}
