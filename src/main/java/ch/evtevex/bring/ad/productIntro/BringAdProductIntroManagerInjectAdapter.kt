/*
 * Dagger binding that builds BringAdProductIntroManager from its three constructor dependencies.
 * The linker must call attach before getDependencies or get, because the dependency fields stay
 * null until then and both methods dereference them with !!.
 */
package ch.evtevex.bring.ad.productIntro

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.lib.helpers.BringUserSettings

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The two keys are the manager's provide key and its members-injection key, and the true argument
 * marks the binding as singleton.
 */
class `BringAdProductIntroManager$$InjectAdapter` : Binding<BringAdProductIntroManager>(
	"ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager",
	"members/ch.evtevex.bring.ad.productIntro.BringAdProductIntroManager",
	true,
	BringAdProductIntroManager::class.java) {
	private var adProductIntroProvider: Binding<BringAdProductIntroProvider>? = null
	private var adManager: Binding<BringAdManager>? = null
	private var userSettings: Binding<BringUserSettings>? = null

	override fun attach(linker: Linker) {
		// Bindings are requested by the dependencies' fully qualified class names, with the
		// manager class recorded as the one that requires them.
		adProductIntroProvider = linker.requestBinding("ch.evtevex.bring.ad.productIntro.BringAdProductIntroProvider", BringAdProductIntroManager::class.java, javaClass.classLoader) as Binding<BringAdProductIntroProvider>
		adManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringAdProductIntroManager::class.java, javaClass.classLoader) as Binding<BringAdManager>
		userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringAdProductIntroManager::class.java, javaClass.classLoader) as Binding<BringUserSettings>
	}

	/**
	 * Only constructor dependencies are reported. Nothing goes into injectMembersBindings because
	 * the manager has no injected fields.
	 */
	override fun getDependencies(
		getBindings: MutableSet<Binding<*>>,
		injectMembersBindings: MutableSet<Binding<*>>) {
		getBindings.add(adProductIntroProvider!!)
		getBindings.add(adManager!!)
		getBindings.add(userSettings!!)
	}

	/**
	 * Passes the three resolved instances in the same order as the manager's constructor
	 * parameters.
	 */
	override fun get(): BringAdProductIntroManager {
		return BringAdProductIntroManager(
			adProductIntroProvider!!.get(),
			adManager!!.get(),
			userSettings!!.get())
	}
}
