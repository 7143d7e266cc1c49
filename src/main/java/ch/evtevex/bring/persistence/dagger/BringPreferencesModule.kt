package ch.evtevex.bring.persistence.dagger

import android.content.Context

import ch.evtevex.bring.persistence.files.RetrofitPublicFileService
import ch.evtevex.bring.persistence.files.RetrofitSecureFileService

import java.io.File

import javax.inject.Singleton

import retrofit2.Retrofit

object BringPreferencesModule {

    /**
     * App-private cache directory; Android always provides it, unlike the external one.
     */
    @JvmStatic
    fun providesInternalCacheDir(context: Context): File {
        return context.cacheDir
    }

    /**
     * externalCacheDir is null when shared storage is unavailable, and the fallback keeps this
     * binding non-null. As a singleton it is resolved only once.
     */
    @Singleton
    @JvmStatic
    fun providesExternalCacheDir(context: Context): File {
        return context.externalCacheDir ?: File("")
    }

    @JvmStatic
    fun providesRetrofitPublicFileSerivce(retrofitBase: Retrofit): RetrofitPublicFileService {
        // Both file services use the base Retrofit unchanged, so they keep its base URL and
        // client.
        return retrofitBase.create(RetrofitPublicFileService::class.java)
    }

    @JvmStatic
    fun providesRetrofitSecureFileSerivce(retrofitBase: Retrofit): RetrofitSecureFileService {
        return retrofitBase.create(RetrofitSecureFileService::class.java)
    }
}
