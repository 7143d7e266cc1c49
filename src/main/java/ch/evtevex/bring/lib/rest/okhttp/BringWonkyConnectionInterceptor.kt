/*
 * Simulates unreliable networking. At construction, developer preference flags add failure modes
 * to a list that always contains NORMAL, and each request picks one mode at random. A mode can
 * fail with an IOException before sending, send the request and then discard the response and
 * fail, or wait twelve seconds before proceeding.
 */
package ch.evtevex.bring.lib.rest.okhttp

import android.os.SystemClock
import ch.evtevex.bring.lib.preferences.BringAppSettings
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

class BringWonkyConnectionInterceptor(appSettings: BringAppSettings) : Interceptor {

    /**
     * With both flags on, the list holds four entries, so each effect has a 1 in 4 chance per
     * request and the two dropped-request modes together take 2 in 4.
     */
    val effects = mutableListOf(Effect.NORMAL)
    val separator = "-".repeat(40)

    init {
        if (appSettings.bringPreferences.readBooleanPreference("dev-sync-bad-connection-enabled", false)) {
            effects += Effect.BAD_CONNECTION
        }
        if (appSettings.bringPreferences.readBooleanPreference("dev-sync-dropped-requests-enabled", false)) {
            effects += Effect.NO_CONNECTION
            effects += Effect.NO_CONNECTION_SEND_REQUEST
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val effect = effects.shuffled().first()
        return when (effect) {
            Effect.NO_CONNECTION_SEND_REQUEST -> {
                logWonkyConnection("FAKING NO CONNECTION, REQUEST SENT")
                // The server receives and handles the request, but the client sees only a failure,
                // so a client retry sends it a second time.
                chain.proceed(chain.request()).close() // FAKE SEND REQUEST - NO RESULT!!!
                throw IOException("No connection fake")
            }
            Effect.NO_CONNECTION -> {
                logWonkyConnection("FAKING NO CONNECTION")
                throw IOException("No connection fake")
            }
            Effect.BAD_CONNECTION -> {
                logWonkyConnection("FAKING BAD CONNECTION")
                SystemClock.sleep(12000)
                chain.proceed(chain.request())
            }
            Effect.NORMAL -> {
                chain.proceed(chain.request())
            }
        }
    }

    fun logWonkyConnection(message: String) {
        // For "FAKING BAD CONNECTION" (21 characters): (38 - 21) / 2 = 8 dashes per side, giving a
        // 39-character line, because integer division drops the odd dash.
        val sepLength = ((separator.length - 2) - message.length) / 2

        Timber.wtf(separator)
        Timber.wtf("-".repeat(sepLength) + " $message " + "-".repeat(sepLength))
        Timber.wtf(separator)
    }

    enum class Effect {
        NO_CONNECTION_SEND_REQUEST, NO_CONNECTION, BAD_CONNECTION, NORMAL
    }
}
