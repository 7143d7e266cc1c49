package ch.evtevex.bring.persistence.dagger

import android.content.Context

import ch.evtevex.bring.persistence.files.RetrofitPublicFileService
import ch.evtevex.bring.persistence.files.RetrofitSecureFileService
import ch.evtevex.common.persistence.files.RetrofitPublicFileService as CommonRetrofitPublicFileService
import ch.evtevex.common.persistence.files.RetrofitSecureFileService as CommonRetrofitSecureFileService
import ch.evtevex.common.persistence.files.FileStorage
import ch.evtevex.common.persistence.helpers.FactoryResetWorker
import ch.evtevex.common.persistence.preferences.PreferenceHelper

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoSet

import java.io.File

import javax.inject.Named
import javax.inject.Singleton

import com.google.gson.Gson

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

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
    @Named("internalCacheDir")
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
    @Named("externalCacheDir")
    fun providesExternalCacheDir(context: Context): File {
        return context.externalCacheDir ?: context.cacheDir
    }

    /**
     * App-private files directory, for files that must outlive a cache clean-up.
     */
    @Provides
    @JvmStatic
    @Named("filesDir")
    fun providesBringFilesDir(context: Context): File {
        return context.filesDir
    }

    /**
     * Public files are loaded without authorization through the base Retrofit; a JSON body is read
     * with the base Gson.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitPublicFileSerivce(@Named("base") retrofitBase: Retrofit, @Named("baseGson") gson: Gson): RetrofitPublicFileService {
        return retrofitBase.newBuilder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(RetrofitPublicFileService::class.java)
    }

    /**
     * Secure files are loaded through the authorized Retrofit.
     */
    @Provides
    @JvmStatic
    fun providesRetrofitSecureFileSerivce(@Named("bringSecureApi") retrofitBase: Retrofit): RetrofitSecureFileService {
        return retrofitBase.create(RetrofitSecureFileService::class.java)
    }

    /**
     * The same public file service for the shared file storage (common.persistence.files), which
     * the checked-in factories of this module build.
     */
    @Provides
    @JvmStatic
    fun providesCommonRetrofitPublicFileService(@Named("base") retrofitBase: Retrofit, @Named("baseGson") gson: Gson): CommonRetrofitPublicFileService {
        return retrofitBase.newBuilder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CommonRetrofitPublicFileService::class.java)
    }

    /**
     * The same secure file service for the shared file storage (common.persistence.files).
     */
    @Provides
    @JvmStatic
    fun providesCommonRetrofitSecureFileService(@Named("bringSecureApi") retrofitBase: Retrofit): CommonRetrofitSecureFileService {
        return retrofitBase.create(CommonRetrofitSecureFileService::class.java)
    }
}
