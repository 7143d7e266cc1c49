package ch.evtevex.bring.background

import android.content.Context
import ch.evtevex.bring.testing.StubSession
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging

/**
 * The test device as a phone that Firebase Cloud Messaging has registered: the registration token
 * that Google's servers handed out is already in firebase-messaging's own token store of the
 * app's default Firebase app (BringApplication initialises it; the sender id is the app's
 * gcm_defaultSenderId), so FirebaseMessaging.getToken() answers from the device without calling Google.
 */
object DeviceFirebaseToken {

    const val SENDER_ID = "000000000000"

    fun registered(token: String) {
        val app = StubSession.app
        // the default Firebase app lives on across the tests of one JVM (FirebaseApp.initializeApp keeps the first):
        // its messaging reads the store of the context it was made with
        val firebaseContext = FirebaseApp.getInstance().applicationContext
        // firebase-messaging keeps its token store in a static field: drop the one of an earlier test's application
        FirebaseMessaging::class.java.getDeclaredMethod("clearStoreForTest").apply { isAccessible = true }.invoke(null)
        val storeClass = Class.forName("com.google.firebase.messaging.Store")
        val store = storeClass.getConstructor(Context::class.java).apply { isAccessible = true }.newInstance(firebaseContext)
        @Suppress("DEPRECATION")
        val appVersion = app.packageManager.getPackageInfo(app.packageName, 0).versionCode.toString()
        storeClass.getMethod("saveToken", String::class.java, String::class.java, String::class.java, String::class.java)
            .apply { isAccessible = true }
            .invoke(store, "", SENDER_ID, token, appVersion)
    }
}
