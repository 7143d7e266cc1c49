package ch.evtevex.bring.networking

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells whether the device currently has a network connection.
 */
class BringNetworkUtil(context: Context) {

    private val context: Context = context.applicationContext ?: context

    /**
     * The kind of connection the device is on.
     */
    enum class Connection {
        NONE,
        WIFI,
        MOBILE,
        VPN,
    }

    val isConnected: Boolean
        get() = isConnected(context)

    val isOffline: Boolean
        get() = !isConnected

    companion object {

        @JvmStatic
        fun withContext(context: Context): BringNetworkUtil = BringNetworkUtil(context)

        /**
         * True while the active network is connected (or connecting is done); false without any
         * active network.
         */
        @JvmStatic
        @Suppress("DEPRECATION")
        fun isConnected(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
                ?: return false
            return connectivityManager.activeNetworkInfo?.isConnected == true
        }
    }
}
