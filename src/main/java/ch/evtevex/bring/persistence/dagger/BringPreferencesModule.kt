package ch.evtevex.bring.persistence.dagger

import android.content.Context

import ch.evtevex.bring.persistence.files.RetrofitPublicFileService
import ch.evtevex.bring.persistence.files.RetrofitSecureFileService
import ch.evtevex.common.persistence.files.FileStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import java.io.File

import javax.inject.Singleton

import retrofit2.Retrofit

@Module
object BringPreferencesModule {

    /**
     * The user's settings, kept in the "user-data" preferences file.
     */
    @Provides
    @JvmStatic
    fun providesUserDataPreferences(context: Context): PreferenceHelper {
        return PreferenceHelper(context.getSharedPreferences("user-data", Context.MODE_PRIVATE))
    }

    /**
     * The downloaded files are removed on a factory reset.
     */
    @Provides
    @IntoSet
    @JvmStatic
    fun providesFactoryResetter(fileStorage: FileStorage): FactoryResetWorker {
        return fileStorage
    }

    /**
     * App-private cache directory; Android always provides it, unlike the external one.
     */
    @Provides
    @JvmStatic
    fun providesInternalCacheDir(context: Context): File {
        return context.cacheDir
    }

    /**
     * externalCacheDir is null when shared storage is unavailable, and the fallback keeps this
     * binding non-null. As a singleton it is resolved only once.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providesExternalCacheDir(context: Context): File {
        return context.externalCacheDir ?: File("")
    }

    /**
     * App-private files directory, for files that must outlive a cache clean-up.
     */
    @Provides
    @JvmStatic
    fun providesBringFilesDir(context: Context): File {
        return context.filesDir
    }

    @Provides
    @JvmStatic
    fun providesRetrofitPublicFileSerivce(retrofitBase: Retrofit): RetrofitPublicFileService {
        // Both file services use the base Retrofit unchanged, so they keep its base URL and
        // client.
        return retrofitBase.create(RetrofitPublicFileService::class.java)
    }

    @Provides
    @JvmStatic
    fun providesRetrofitSecureFileSerivce(retrofitBase: Retrofit): RetrofitSecureFileService {
        return retrofitBase.create(RetrofitSecureFileService::class.java)
    }
}
