/*
 * Supplies BringItemSearchService to a Dagger 1 graph by resolving its three constructor
 * dependencies and calling the constructor. The linker calls attach first to fill the lateinit
 * bindings, so calling get before attach throws. The true flag marks the binding as singleton,
 * matching @Singleton on the service.
 */
package ch.evtevex.bring.core.itemsearch.rest

import ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService
import ch.evtevex.bring.firebase.crash.BringCrashReporting
import ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service
import dagger.internal.Binding
import dagger.internal.Linker

@Suppress("UNCHECKED_CAST")
class `BringItemSearchService$$InjectAdapter`() : Binding<BringItemSearchService>("ch.evtevex.bring.core.itemsearch.rest.BringItemSearchService", "members/ch.evtevex.bring.core.itemsearch.rest.BringItemSearchService", true, BringItemSearchService::class.java) {
  private lateinit var rest: Binding<RetrofitBringItemSearchService>
  private lateinit var s3Service: Binding<RetrofitBringS3Service>
  private lateinit var crashReporting: Binding<BringCrashReporting>
  override fun attach(linker: Linker) {
    // Keys are fully qualified class names, and the service class is passed as the requester.
    rest = linker.requestBinding("ch.evtevex.bring.core.itemsearch.rest.retrofit.RetrofitBringItemSearchService", BringItemSearchService::class.java, javaClass.classLoader) as Binding<RetrofitBringItemSearchService>
    s3Service = linker.requestBinding("ch.evtevex.bring.lib.rest.retrofit.service.RetrofitBringS3Service", BringItemSearchService::class.java, javaClass.classLoader) as Binding<RetrofitBringS3Service>
    crashReporting = linker.requestBinding("ch.evtevex.bring.firebase.crash.BringCrashReporting", BringItemSearchService::class.java, javaClass.classLoader) as Binding<BringCrashReporting>
  }


  /**
   * All three go into getBindings; injectMembersBindings stays empty because nothing is
   * field-injected.
   */
  override fun getDependencies(getBindings: MutableSet<Binding<*>>, injectMembersBindings: MutableSet<Binding<*>>) {
    getBindings.add(rest)
    getBindings.add(s3Service)
    getBindings.add(crashReporting)
  }

  /**
   * Argument order must match the service constructor: rest, s3Service, crashReporting.
   */
  override fun get(): BringItemSearchService {
    return BringItemSearchService(rest.get(),s3Service.get(),crashReporting.get())
  }



}
