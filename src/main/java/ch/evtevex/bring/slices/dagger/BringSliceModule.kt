/*
 * Supplies, through Dagger 1, the Android-backed objects that the slice provider and the add-item
 * receiver are injected with, all built from the one Context given to the constructor. The module
 * is declared incomplete, so values it consumes but does not provide must come from elsewhere in
 * the graph: the user settings, the account type and the REST logging flag. It is also declared a
 * library module, so not every binding it offers has to be used. Its HTTP bindings come from the
 * included BringSliceHttpModule.
 */
package ch.evtevex.bring.slices.dagger

import android.content.Context
import android.os.Build

import ch.evtevex.bring.lib.dagger.BringAccountManagerAccountType
import ch.evtevex.bring.lib.dagger.BringCacheDir
import ch.evtevex.bring.lib.dagger.BringInternalCacheDir
import ch.evtevex.bring.lib.dagger.BringRESTLoggingEnabled
import ch.evtevex.bring.lib.dagger.BringVersionCode
import ch.evtevex.bring.lib.helpers.BringGoogleAnalyticsTracker
import ch.evtevex.bring.lib.helpers.BringUserSettings
import ch.evtevex.bring.lib.rest.okhttp.BringHttpLoggingInterceptor
import ch.evtevex.bring.lib.rest.okhttp.OkHttpCacheDisabled
import ch.evtevex.bring.lib.rest.service.BringLocalAccountApiTokenStore
import ch.evtevex.bring.lib.rest.service.BringLocalApiTokenStore
import ch.evtevex.bring.lib.rest.service.BringLocalUserSettingsApiTokenStore
import ch.evtevex.bring.slices.BringAddItemReceiver
import ch.evtevex.bring.slices.BringSliceProvider
import ch.evtevex.bring.slices.R

import com.google.android.gms.analytics.GoogleAnalytics
import com.google.android.gms.analytics.Tracker
import com.squareup.picasso.Picasso

import dagger.Module
import dagger.Provides

import java.io.File

import javax.inject.Singleton

import timber.log.Timber

@Module(complete = false,
        library = true,
        injects = [BringSliceProvider::class,
            BringAddItemReceiver::class],
        includes = [BringSliceHttpModule::class])
/**
 * The held Context backs every provider method and is also handed out as the Context binding.
 */
class BringSliceModule(private val context: Context) {

    @Provides
    @Singleton
    fun providesContext(): Context {
        return context
    }

    @Provides
    @Singleton
    @BringCacheDir
    fun providesExternalCacheDir(): File? {
        // Android returns null here when shared storage is unavailable, which is why this binding
        // is nullable.
        return context.externalCacheDir
    }

    @Provides
    @Singleton
    @BringInternalCacheDir
    internal fun providesInternalCacheDir(): File {
        // Unlike the external directory, the app-private cache directory is non-null.
        return context.cacheDir
    }

    @Provides
    @Singleton
    fun providesBringGoogleAnalyticsTracker(): BringGoogleAnalyticsTracker {

        Timber.d("initGoogleAnalyticsTrackers() called")
        // GoogleAnalytics.getInstance returns one shared instance, and each newTracker call below
        // reads its configuration from a different XML resource.
        val analytics = GoogleAnalytics.getInstance(context)
        val mainAppTracker: Tracker = analytics.newTracker(R.xml.app_tracker)
        // All three trackers get identical settings, with advertising-ID collection on and
        // exception reporting off, so they differ only in their XML resource.
        with(mainAppTracker) {
            this["&tid"] = ""
            enableAdvertisingIdCollection(true)
            enableExceptionReporting(false)
        }

        val advertisingTracker: Tracker = analytics.newTracker(R.xml.app_tracker_advertising)
        with(advertisingTracker) {
            this["&tid"] = ""
            enableAdvertisingIdCollection(true)
            enableExceptionReporting(false)
        }

        val appInsightsTracker: Tracker = analytics.newTracker(R.xml.app_tracker_insights)
        with(appInsightsTracker) {
            this["&tid"] = ""
            enableAdvertisingIdCollection(true)
            enableExceptionReporting(false)
        }

        // The trackers are passed by position, so swapping two arguments would swap their roles.
        return BringGoogleAnalyticsTracker(mainAppTracker, advertisingTracker, appInsightsTracker, "ANDROID")
    }

    @Provides
    @Singleton
    @BringVersionCode
    fun providesBringVersionCode(): Int = -1

    @Provides
    @Singleton
    fun providesBringLocalApiTokenStore(context: Context, userSettings: BringUserSettings, @BringAccountManagerAccountType accountType: String): BringLocalApiTokenStore {
        // Because the binding is a singleton, this choice is made once per graph. A device on API
        // 23 or later gets the account-based store. For example, a device on API 21 gets the
        // user-settings store, which ignores context and accountType.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Timber.i("returning android account based api token store")
            return BringLocalAccountApiTokenStore(context, userSettings, accountType)
        } else {
            Timber.i("returning usersettings based api token store")
            return BringLocalUserSettingsApiTokenStore(userSettings)
        }
    }

    @Provides
    @Singleton
    @OkHttpCacheDisabled
    fun providesHttpCacheDisabled(): Boolean = false

    @Provides
    @Singleton
    fun providesPicasso(context: Context, @BringRESTLoggingEnabled restLoggingEnabled: Boolean): Picasso {
        val builder = Picasso.Builder(context)

        val interceptor = BringHttpLoggingInterceptor().setLevel(if (restLoggingEnabled) BringHttpLoggingInterceptor.Level.HEADERS else BringHttpLoggingInterceptor.Level.NONE)
        // Picasso's own logging and its debug indicators stay off, so load failures surface only
        // through the listener below.
        builder.loggingEnabled(false)
        builder.indicatorsEnabled(false)
        // The listener runs once for each failed load and logs the exception together with the URI
        // that could not be loaded.
        builder.listener { picasso, uri, exception -> Timber.e(exception, "picasso failed to load image from %s", uri) }

        val build = builder.build()
        return build
    }
}
