package ch.evtevex.bring.networking.okhttp.interceptors

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

/**
 * Logs requests and responses of the clients it is added to, at the chosen [level], through a
 * [Logger] (Timber unless another one is given). Level NONE passes every call through unlogged.
 */
class BringHttpLoggingInterceptor @JvmOverloads constructor(
    private val logger: Logger = Logger.DEFAULT,
) : Interceptor {

    enum class Level {
        /** No logs. */
        NONE,

        /** Request and response lines. */
        BASIC,

        /** Request and response lines and their headers. */
        HEADERS,

        /** Request and response lines, their headers and bodies. */
        BODY,
    }

    fun interface Logger {
        fun log(message: String)

        companion object {
            @JvmField
            val DEFAULT: Logger = Logger { message -> Timber.tag("OkHttp").d(message) }
        }
    }

    @set:JvmName("level")
    @Volatile
    var level: Level = Level.NONE

    private val httpLoggingInterceptor = HttpLoggingInterceptor { message -> logger.log(message) }

    fun setLevel(level: Level): BringHttpLoggingInterceptor = apply {
        this.level = level
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val level = this.level
        if (level == Level.NONE) {
            return chain.proceed(chain.request())
        }
        httpLoggingInterceptor.level = when (level) {
            Level.BASIC -> HttpLoggingInterceptor.Level.BASIC
            Level.HEADERS -> HttpLoggingInterceptor.Level.HEADERS
            else -> HttpLoggingInterceptor.Level.BODY
        }
        return httpLoggingInterceptor.intercept(chain)
    }
}
