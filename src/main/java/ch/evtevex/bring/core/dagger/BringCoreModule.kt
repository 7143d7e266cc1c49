package ch.evtevex.bring.core.dagger

import ch.evtevex.bring.core.catalogextension.rest.retrofit.RetrofitBringCatalogExtensionService
import ch.evtevex.bring.core.itemdetails.rest.retrofit.RetrofitBringListItemDetailsService
import ch.evtevex.bring.core.listcontent.BringListContentManager
import ch.evtevex.bring.core.listcontent.model.BringListContent
import ch.evtevex.bring.core.listcontent.rest.retrofit.RetrofitBringListContentService
import ch.evtevex.bring.core.lists.rest.retrofit.RetrofitBringListService
import ch.evtevex.bring.core.notifications.rest.retrofit.service.RetrofitBringNotificationService
import ch.evtevex.bring.core.rest.retrofit.service.RetrofitBringUserService
import ch.evtevex.bring.networking.okhttp.BringOkHttpModule
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.networking.retrofit.BringEndpoints

import com.google.gson.Gson

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

/**
 * Core dagger module.
 */
object BringCoreModule {

    /**
     * Returns an {@link Observable} as a single access point to the model.
     */
    @JvmStatic
    @Singleton
    fun providesBringModelChanges(listContentManager: BringListContentManager): Observable<BringListContent> {
        // Maps each event of the list content stream to the list content it carries.
        return listContentManager.listContentEventStream().map { t -> t.listContent }
    }

    @JvmStatic
    fun providesRetrofitBringUserService(retrofit: Retrofit): RetrofitBringUserService {
        return retrofit.create(RetrofitBringUserService::class.java)
    }

    @JvmStatic
    fun providesRetrofitBringListService(retrofit: Retrofit): RetrofitBringListService {
        return retrofit.create(RetrofitBringListService::class.java)
    }

    /**
     * This scheduler runs on a single thread, so work scheduled on it runs one task at a time, in
     * submission order.
     */
    @JvmStatic
    @Singleton
    fun providesListItemUpdateThread(): Scheduler = Schedulers.from(Executors.newSingleThreadExecutor(NamedThreadFactory("list_item_thread")))

    @JvmStatic
    fun providesRetrofitBringListItemUpdateService(okHttpClient: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor, bringApiGson: Gson, bringApiEndpoints: BringEndpoints, listItemUpdateScheduler : Scheduler): RetrofitBringListContentService {
        // Derives a separate client with 60-second connect, read and write timeouts. The injected
        // client keeps its own timeouts.
        val okHttpClientWithExtendedTimeouts = okHttpClient.newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build()

        // This Retrofit instance is separate from the shared one so that its calls subscribe on
        // the single list item thread. The scalars converter is registered before Gson, so it
        // handles plain string and primitive bodies.
        val singleThreadedRetrofit = Retrofit.Builder()
                .client(BringOkHttpModule.addLoggingInterceptor(okHttpClientWithExtendedTimeouts, loggingInterceptor))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(listItemUpdateScheduler))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(bringApiGson))
                .baseUrl(bringApiEndpoints.coreApi)
                .build()

        return singleThreadedRetrofit.create(RetrofitBringListContentService::class.java)
    }

    @JvmStatic
    fun providesRetrofitBringListItemDetailsService(retrofit: Retrofit): RetrofitBringListItemDetailsService {
        return retrofit!!.create(RetrofitBringListItemDetailsService::class.java)
    }

    @JvmStatic
    fun providesRetrofitBringNotificationService(retrofit: Retrofit): RetrofitBringNotificationService {
        return retrofit!!.create(RetrofitBringNotificationService::class.java)
    }

    @JvmStatic
    fun providesRetrofitBringCatalogExtensionService(retrofit: Retrofit): RetrofitBringCatalogExtensionService {
        return retrofit!!.create(RetrofitBringCatalogExtensionService::class.java)
    }

    /**
     * Every thread it creates gets the same name. With the single-thread executor above, that is
     * one named thread.
     */
    class NamedThreadFactory(private val name: String) : ThreadFactory {

        override fun newThread(r: Runnable): Thread {
            return Thread(r, name)
        }
    }
}
