package ch.evtevex.bring.networking.okhttp

import android.content.Context
import android.os.Build
import ch.evtevex.bring.networking.okhttp.headers.AndroidApplicationType
import ch.evtevex.bring.networking.okhttp.headers.HeaderProvider
import ch.evtevex.bring.networking.okhttp.interceptors.BringHeadersInterceptor
import ch.evtevex.bring.networking.okhttp.interceptors.BringHttpLoggingInterceptor
import ch.evtevex.bring.utils.getVersionCode
import ch.evtevex.bring.utils.getVersionName
import okhttp3.OkHttpClient

/**
 * Builds the shared headers interceptor. Each factory picks the application type, the build number
 * and the set of header providers.
 */
object BringOkHttpModule {

    /**
     * A copy of [client] that also logs through [loggingInterceptor]; the client itself is left as
     * it is.
     */
    @JvmStatic
    fun addLoggingInterceptor(client: OkHttpClient, loggingInterceptor: BringHttpLoggingInterceptor): OkHttpClient {
        return client.newBuilder().addInterceptor(loggingInterceptor).build()
    }

    @JvmStatic
    fun getHeadersInterceptor(
        context: Context,
        clientInstanceId: String,
        buildNumber: Int,
        applicationType: AndroidApplicationType,
        headerProviders: Set<@JvmSuppressWildcards HeaderProvider>,
    ): BringHeadersInterceptor {

        // The version code is read twice: as a string for the interceptor's version, and as a
        // number inside the User-Agent.
        val version = context.getVersionCode().toString()
        val versionName = context.getVersionName()
        val sdkVersion = Build.VERSION.SDK_INT
        val versionCode = context.getVersionCode()

        // BRING and WEARBRING share the product name, so only the platform token tells them apart.
        val application = when (applicationType) {
            AndroidApplicationType.BRING,
            AndroidApplicationType.BRING_WEAR,
            -> "Bring!"

            AndroidApplicationType.BELBELIO -> "Belbelio"
        }
        val platform = when (applicationType) {
            AndroidApplicationType.BRING -> "android"
            AndroidApplicationType.BRING_WEAR -> "androidWear"
            AndroidApplicationType.BELBELIO -> "android"
        }
        // Example: "Bring!/<versionName> (<package>; versionCode:<code>; build:303480564; android
        // 34) okhttp/4.12.0".
        val userAgent = "$application/$versionName (${context.packageName}; versionCode:$versionCode; build:$buildNumber; $platform $sdkVersion) okhttp/4.12.0"

        return BringHeadersInterceptor(
            version,
            clientInstanceId,
            headerProviders,
            userAgent,
            applicationType,
        )
    }
}
