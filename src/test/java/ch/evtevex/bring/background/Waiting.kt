package ch.evtevex.bring.background

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import ch.evtevex.bring.testing.StubSession
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The system tells the app's network callbacks (WorkManager's network constraint among them) that
 * the device is online: Robolectric registers such callbacks but never calls them.
 */
fun announceNetwork() {
    val connectivity = StubSession.app.getSystemService(ConnectivityManager::class.java)
    val network = connectivity.activeNetwork ?: ShadowNetwork.newInstance(1)
    val capabilities = ShadowNetworkCapabilities.newInstance().also { caps ->
        for (capability in intArrayOf(
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_NOT_VCN_MANAGED,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        )) {
            shadowOf(caps).addCapability(capability)
        }
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
    }
    // WorkManager registers one shared callback per process (a static one), with the first test's connectivity service
    val workManagersCallback = Class.forName("androidx.work.impl.constraints.SharedNetworkCallback")
        .getField("INSTANCE").apply { isAccessible = true }.get(null) as ConnectivityManager.NetworkCallback
    for (callback in (shadowOf(connectivity).networkCallbacks + workManagersCallback).distinct()) {
        callback.onAvailable(network)
        callback.onCapabilitiesChanged(network, capabilities)
        callback.onBlockedStatusChanged(network, false)
    }
}

/**
 * The user of [StubSession.signUpWithList] as the app finds it on its next start: the current list's
 * content loaded into the list content manager (BringApplication.onCreate resets the core model for
 * the stored list; StubSession.selectList only stores and announces the list).
 */
fun signedUpUserWithLoadedList(): StubSession.User {
    val user = StubSession.signUpWithList()
    StubSession.await(StubSession.app.coreManager.bringModelResetter.resetBringModel())
    return user
}
