/*
 * Builds BringConnectReweService for Dagger: attach fetches the Retrofit service binding,
 * getDependencies reports it, and get passes its value to the constructor. attach must run first
 * because the field is lateinit.
 */
package ch.evtevex.bring.connect.rest.service

import ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService
import dagger.internal.Binding
import dagger.internal.Linker

class `BringConnectReweService$$InjectAdapter` : Binding<BringConnectReweService>("ch.evtevex.bring.connect.rest.service.BringConnectReweService", "members/ch.evtevex.bring.connect.rest.service.BringConnectReweService", true, BringConnectReweService::class.java) {
  private lateinit var reweService: Binding<RetrofitBringConnectReweService>

  override fun attach(linker: Linker) {
    reweService = linker.requestBinding("ch.evtevex.bring.connect.rest.retrofit.RetrofitBringConnectReweService", BringConnectReweService::class.java, javaClass.classLoader) as Binding<RetrofitBringConnectReweService>
  }

  override fun getDependencies(dependencies: MutableSet<Binding<*>>, optionalDependencies: MutableSet<Binding<*>>) {
    dependencies.add(reweService)
 }

  override fun get(): BringConnectReweService {
    return BringConnectReweService(reweService.get())
  }
}
