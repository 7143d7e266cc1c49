/*
 * Builds BringInspirationStreamInteractor for the Dagger 1 object graph through generated code
 * instead of reflection. The linker calls attach first, which requests one binding per constructor
 * parameter by its fully qualified type name. getDependencies then reports those bindings so the
 * graph can link and validate them. get builds an interactor from their values. This order is
 * required, because calling get before attach fails on the unset lateinit fields.
 */
package ch.evtevex.bring.activities.inspirationstream

import ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore
import ch.evtevex.bring.base.helpers.BringOpenUrlHelper
import ch.evtevex.bring.catalog.BringLocalizationSystem
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore
import ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore
import ch.evtevex.bring.inspirations.rest.service.BringTemplateService
import ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.templates.BringInspirationStreamManager

import dagger.internal.Binding
import dagger.internal.Linker

// Dagger resolves this adapter by its class name, so the name must stay as is.
@Suppress("UNCHECKED_CAST")
class `BringInspirationStreamInteractor$$InjectAdapter` : Binding<BringInspirationStreamInteractor> ("ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamInteractor", "members/ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamInteractor", true, BringInspirationStreamInteractor::class.java) {
  /**
   * These twelve fields mirror the interactor's constructor parameters one to one, and they stay
   * unset until attach runs.
   */
  private lateinit var config: Binding<InspirationStreamConfig>
  private lateinit var navigator: Binding<BringInspirationStreamNavigator>
  private lateinit var inspirationStreamManager: Binding<BringInspirationStreamManager>
  private lateinit var localInspirationStore: Binding<BringLocalInspirationStore>
  private lateinit var localTemplateStore: Binding<BringLocalTemplateStore>
  private lateinit var templateStateStore: Binding<TemplateStateStore>
  private lateinit var bringTemplateService: Binding<BringTemplateService>
  private lateinit var bringOpenUrlHelper: Binding<BringOpenUrlHelper>
  private lateinit var userSettings: Binding<BringUserSettings>
  private lateinit var localizationSystem: Binding<BringLocalizationSystem>
  private lateinit var googleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
  private lateinit var crashReporting: Binding<BringCrashReporting>

  /**
   * Each key is the parameter type's fully qualified name with no qualifier, and requiredBy is the
   * interactor class. The casts are unchecked, so a key naming the wrong type is not caught at
   * this point.
   */
  override fun attach(linker: Linker) {
    config = linker.requestBinding("ch.evtevex.bring.activities.inspirationstream.InspirationStreamConfig", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<InspirationStreamConfig>
    navigator = linker.requestBinding("ch.evtevex.bring.activities.inspirationstream.BringInspirationStreamNavigator", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringInspirationStreamNavigator>
    inspirationStreamManager = linker.requestBinding("ch.evtevex.bring.templates.BringInspirationStreamManager", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringInspirationStreamManager>
    localInspirationStore = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalInspirationStore", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringLocalInspirationStore>
    localTemplateStore = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringLocalTemplateStore", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringLocalTemplateStore>
    templateStateStore = linker.requestBinding("ch.evtevex.bring.activities.templates.templatecreate.TemplateStateStore", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<TemplateStateStore>
    bringTemplateService = linker.requestBinding("ch.evtevex.bring.inspirations.rest.service.BringTemplateService", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringTemplateService>
    bringOpenUrlHelper = linker.requestBinding("ch.evtevex.bring.base.helpers.BringOpenUrlHelper", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringOpenUrlHelper>
    userSettings = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringUserSettings", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringUserSettings>
    localizationSystem = linker.requestBinding("ch.evtevex.bring.catalog.BringLocalizationSystem", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringLocalizationSystem>
    googleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.tracking.ga.BringGoogleAnalyticsTracker", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
    crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringInspirationStreamInteractor::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
  }

  /**
   * All twelve bindings go into getBindings because they are constructor dependencies.
   * injectMembersBindings is left empty since the interactor has no injected fields.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(config)
    getBindings.add(navigator)
    getBindings.add(inspirationStreamManager)
    getBindings.add(localInspirationStore)
    getBindings.add(localTemplateStore)
    getBindings.add(templateStateStore)
    getBindings.add(bringTemplateService)
    getBindings.add(bringOpenUrlHelper)
    getBindings.add(userSettings)
    getBindings.add(localizationSystem)
    getBindings.add(googleAnalyticsTracker)
    getBindings.add(crashReporting)
  }

  /**
   * Calls get on each binding in constructor parameter order, which must match the constructor
   * exactly. This method caches nothing itself, and each call constructs a new interactor.
   */
  override fun get(): BringInspirationStreamInteractor {
    return BringInspirationStreamInteractor(config.get(), navigator.get(), inspirationStreamManager.get(), localInspirationStore.get(), localTemplateStore.get(), templateStateStore.get(), bringTemplateService.get(), bringOpenUrlHelper.get(), userSettings.get(), localizationSystem.get(), googleAnalyticsTracker.get(), crashReporting.get())
  }
}
