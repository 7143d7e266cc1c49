/*
 * Binding that lets the dependency graph build a StatisticsLocalStore. attach asks the linker for
 * a binding for each constructor argument, getDependencies reports those four, and get builds the
 * store from their current values. attach must run before get, because the fields start null and
 * get dereferences them with !!.
 */
package ch.evtevex.bring.settings.statistics

import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.Linker

import java.io.File

/**
 * Dagger 1 injector class adapter for StatisticsLocalStore.
 */
@Suppress("UNCHECKED_CAST")
class `StatisticsLocalStore$$InjectAdapter` : Binding<StatisticsLocalStore>(
    "ch.evtevex.bring.settings.statistics.StatisticsLocalStore",
    "members/ch.evtevex.bring.settings.statistics.StatisticsLocalStore",
    false,
    StatisticsLocalStore::class.java
) {
  /**
   * Bindings for the constructor arguments, null until attach fills them.
   */
  private var service: Binding<RetrofitStatisticsService>? = null
  private var userSettings: Binding<BringUserSettings>? = null
  private var gson: Binding<Gson>? = null
  private var cacheDirectory: Binding<File>? = null

  override fun attach(linker: Linker) {
    service = linker.requestBinding(
        "ch.evtevex.bring.settings.statistics.retrofit.RetrofitStatisticsService",
        StatisticsLocalStore::class.java, javaClass.classLoader
    ) as Binding<RetrofitStatisticsService>
    userSettings = linker.requestBinding(
        "ch.evtevex.bring.lib.helpers.BringUserSettings",
        StatisticsLocalStore::class.java, javaClass.classLoader
    ) as Binding<BringUserSettings>
    // Qualified keys carry the qualifier annotation before a slash, so these match the annotated
    // constructor parameters.
    gson = linker.requestBinding(
        "@ch.evtevex.bring.base.dagger.BringAppGson()/com.google.gson.Gson",
        StatisticsLocalStore::class.java, javaClass.classLoader
    ) as Binding<Gson>
    cacheDirectory = linker.requestBinding(
        "@ch.evtevex.bring.lib.dagger.BringInternalCacheDir()/java.io.File",
        StatisticsLocalStore::class.java, javaClass.classLoader
    ) as Binding<File>
  }

  /**
   * Only constructor dependencies are reported, and nothing is added to injectMembers.
   */
  override fun getDependencies(get: MutableSet<Binding<*>?>, injectMembers: MutableSet<Binding<*>?>) {
    get.add(service)
    get.add(userSettings)
    get.add(gson)
    get.add(cacheDirectory)
  }

  /**
   * Each call builds a new store from the linked bindings.
   */
  override fun get(): StatisticsLocalStore {
    return StatisticsLocalStore(
        service = service!!.get(),
        userSettings = userSettings!!.get(),
        gson = gson!!.get(),
        cacheDirectory = cacheDirectory!!.get(),
    )
  }
}
