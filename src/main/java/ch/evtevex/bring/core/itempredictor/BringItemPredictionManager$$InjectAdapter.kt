/*
 * Dagger 1 binding that builds the singleton BringItemPredictionManager by constructor injection.
 * The linker first calls attach, which resolves one binding per constructor parameter by key.
 * getDependencies then reports those bindings so the graph can be linked and checked. get pulls a
 * value from each binding and calls the constructor. The fields stay null until attach runs, so
 * get must not be called before it.
 */
package ch.evtevex.bring.core.itempredictor

import ch.evtevex.bring.ad.nativeAds.BringAdManager
import ch.evtevex.bring.core.itempredictor.rest.BringItemPredictionService
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.model.BringModel
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore

import dagger.internal.Binding
import dagger.internal.Linker

/**
 * The superclass receives the provide key, the members key, a singleton flag set to true and the
 * manager class as the requiring type.
 */
@Suppress("UNCHECKED_CAST")
class `BringItemPredictionManager$$InjectAdapter`() : Binding<BringItemPredictionManager>("ch.evtevex.bring.core.itempredictor.BringItemPredictionManager", "members/ch.evtevex.bring.core.itempredictor.BringItemPredictionManager", true, BringItemPredictionManager::class.java) {
  private var isItempredictorEnabled: Binding<Boolean>?=null
  private var iconPredictionService: Binding<BringItemPredictionService>?=null
  private var localListItemDetailStore: Binding<BringLocalListItemDetailStore>?=null
  private var bringModel: Binding<BringModel>?=null
  private var adManager: Binding<BringAdManager>?=null
  private var userSettings: Binding<BringUserSettings>?=null
    
  override fun attach( linker: Linker) {
    // The Boolean is requested under a key that carries the ToggleItemPredictor qualifier, so it
    // resolves to that qualified toggle value and not to an unqualified Boolean binding.
    isItempredictorEnabled = linker.requestBinding("@ch.evtevex.bring.core.featuretoggle.ToggleItemPredictor()/java.lang.Boolean", BringItemPredictionManager::class.java, javaClass.classLoader) as Binding<Boolean>
    iconPredictionService = linker.requestBinding("ch.evtevex.bring.core.itempredictor.rest.BringItemPredictionService", BringItemPredictionManager::class.java, javaClass.classLoader) as Binding<BringItemPredictionService>
    localListItemDetailStore = linker.requestBinding("ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore", BringItemPredictionManager::class.java, javaClass.classLoader) as Binding<BringLocalListItemDetailStore>
    bringModel = linker.requestBinding("ch.evtevex.bring.lib.model.BringModel", BringItemPredictionManager::class.java, javaClass.classLoader) as Binding<BringModel>
    adManager = linker.requestBinding("ch.evtevex.bring.ad.nativeAds.BringAdManager", BringItemPredictionManager::class.java, javaClass.classLoader) as Binding<BringAdManager>
    userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringItemPredictionManager::class.java, javaClass.classLoader) as Binding<BringUserSettings>
  }
    
  /**
   * Only construction-time dependencies are listed. injectMembersBindings stays empty because this
   * adapter injects nothing after construction.
   */
  override fun getDependencies( getBindings: MutableSet<Binding<*>?>,  injectMembersBindings: MutableSet<Binding<*>?>) {
    getBindings.add(isItempredictorEnabled)
    getBindings.add(iconPredictionService)
    getBindings.add(localListItemDetailStore)
    getBindings.add(bringModel)
    getBindings.add(adManager)
    getBindings.add(userSettings)
  }
    
  /**
   * The argument order matches the constructor's parameter order. Each !! throws if attach has not
   * populated the fields.
   */
  override fun get(): BringItemPredictionManager {
    val result : BringItemPredictionManager = BringItemPredictionManager(isItempredictorEnabled!!.get(),iconPredictionService!!.get(),localListItemDetailStore!!.get(),bringModel!!.get(),adManager!!.get(),userSettings!!.get())
    return result
  }
}
