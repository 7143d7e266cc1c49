package ch.evtevex.bring.list

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowNetworkInfo

/**
 * Plays the device's network for the app: the connectivity the app asks about
 * (ConnectivityManager.activeNetworkInfo) and the network callbacks that WorkManager registers for
 * work that needs a connection. Robolectric's device never calls those callbacks by itself.
 */
object DeviceNetwork {

    private val connectivityManager: ConnectivityManager
        get() = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)

    private val network = ShadowNetwork.newInstance(100)

    /** Whether the device has its network now (it has, unless a test took it away). */
    var online = true
        private set

    fun goOffline() {
        online = false
        val shadow = shadowOf(connectivityManager)
        shadow.setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED)
        )
        for (callback in callbacks()) {
            callback.onLost(network)
        }
    }

    /** The network is there (again): connected Wi-Fi with internet, announced to every registered callback. */
    fun comeOnline() {
        online = true
        shadowOf(connectivityManager).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        announce()
    }

    /**
     * While online, tells the callbacks registered so far that the network is there, as a device
     * does right after registerNetworkCallback when a matching network exists.
     */
    fun announce() {
        if (!online) return
        val shadow = shadowOf(connectivityManager)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).apply {
            addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            for (capability in listOf(
                NetworkCapabilities.NET_CAPABILITY_INTERNET,
                NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
                NetworkCapabilities.NET_CAPABILITY_TRUSTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
                NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
                NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
                NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
                NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
                NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
            )) {
                addCapability(capability)
            }
        }
        shadow.setNetworkCapabilities(network, capabilities)
        for (callback in callbacks()) {
            callback.onAvailable(network)
            callback.onCapabilitiesChanged(network, capabilities)
            // WorkManager's network constraint waits for this one too before it decides
            callback.onBlockedStatusChanged(network, false)
        }
    }

    /**
     * The registered callbacks, and WorkManager's shared one: it is registered once per process (a
     * static), so from the second test on it sits with an earlier test's connectivity service.
     */
    private fun callbacks(): List<ConnectivityManager.NetworkCallback> {
        val workManagers = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback")
            .getField("INSTANCE").apply { isAccessible = true }.get(null) as ConnectivityManager.NetworkCallback
        return (shadowOf(connectivityManager).networkCallbacks + workManagers).distinct()
    }
}
