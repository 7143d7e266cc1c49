/*
 * Dagger binding adapter that builds a BringTemplateService through constructor injection. attach
 * asks the Linker for five bindings by key. getDependencies reports them, and get calls each
 * binding's get() and passes the results to the constructor. The lateinit fields are filled only
 * in attach, so attach must run before getDependencies or get, or they throw
 * UninitializedPropertyAccessException.
 */
package ch.evtevex.bring.inspirations.rest.service

import ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.rest.BringEndpoints

import com.google.gson.Gson

import dagger.internal.Binding
import dagger.internal.Linker

import okhttp3.OkHttpClient

class `BringTemplateService$$InjectAdapter` : Binding<BringTemplateService>("ch.evtevex.bring.inspirations.rest.service.BringTemplateService", "members/ch.evtevex.bring.inspirations.rest.service.BringTemplateService", true, BringTemplateService::class.java) {

    private lateinit var retrofitBringTemplateService: Binding<RetrofitBringTemplateService>
    private lateinit var bringGoogleAnalyticsTracker: Binding<BringGoogleAnalyticsTracker>
    private lateinit var okHttpClientSecureOffline: Binding<OkHttpClient>
    private lateinit var gson: Binding<Gson>
    private lateinit var bringEndpoints: Binding<BringEndpoints>

    @Suppress("UNCHECKED_CAST")
    override fun attach(linker: Linker) {
        retrofitBringTemplateService = linker.requestBinding("ch.evtevex.bring.inspirations.rest.retrofit.service.RetrofitBringTemplateService", BringTemplateService::class.java, javaClass.classLoader) as Binding<RetrofitBringTemplateService>
        bringGoogleAnalyticsTracker = linker.requestBinding("ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker", BringTemplateService::class.java, javaClass.classLoader) as Binding<BringGoogleAnalyticsTracker>
        // A key that starts with an annotation name asks for the qualified binding, so this client
        // and the Gson below come from the qualified providers rather than unqualified ones.
        okHttpClientSecureOffline = linker.requestBinding("@ch.evtevex.bring.lib.rest.okhttp.OkHttpBringSecureAPIOffline()/okhttp3.OkHttpClient", BringTemplateService::class.java, javaClass.classLoader) as Binding<OkHttpClient>
        gson = linker.requestBinding("@ch.evtevex.bring.lib.rest.gson.BringModelGson()/com.google.gson.Gson", BringTemplateService::class.java, javaClass.classLoader) as Binding<Gson>
        bringEndpoints = linker.requestBinding("ch.evtevex.bring.lib.rest.BringEndpoints", BringTemplateService::class.java, javaClass.classLoader) as Binding<BringEndpoints>
    }

    /**
     * Only constructor dependencies are listed, and membersDependencies stays empty because none
     * of these values is injected into fields.
     */
    override fun getDependencies(dependencies: MutableSet<Binding<*>>, membersDependencies: MutableSet<Binding<*>>) {
        dependencies.add(retrofitBringTemplateService)
        dependencies.add(bringGoogleAnalyticsTracker)
        dependencies.add(okHttpClientSecureOffline)
        dependencies.add(gson)
        dependencies.add(bringEndpoints)
    }

    override fun get(): BringTemplateService {
        // The argument order must match the constructor's parameter order, since all five values
        // are passed by position.
        return BringTemplateService(retrofitBringTemplateService.get(), bringGoogleAnalyticsTracker.get(), okHttpClientSecureOffline.get(), gson.get(), bringEndpoints.get())
    }
}
