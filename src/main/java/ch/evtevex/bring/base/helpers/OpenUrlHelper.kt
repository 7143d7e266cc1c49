/*
 * Opens a URI either as an in-app deep link or in a custom tab. A URI whose scheme starts with
 * "bring" is converted and sent as a plain VIEW intent. Any other URI is loaded into a custom tabs
 * intent.
 */
package ch.evtevex.bring.base.helpers

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import ch.evtevex.common.deeplink.helpers.convertToInternalDeeplink

object OpenUrlHelper {
    /**
     * try to open a web link by using the users default browser with a chrome custom tab
     */
    @JvmStatic
    @Throws(Exception::class)
    fun openUri(context: Context?, targetUri: Uri?) {
        // A null context or a null URI makes the call do nothing.
        if (targetUri == null || context == null) {
            return
        }
        // A null scheme compares as not equal to true, so such a URI falls through to the custom
        // tab.
        if (targetUri.scheme?.startsWith("bring") == true) {
            val internalUri = targetUri.convertToInternalDeeplink()
            context.startActivity(Intent(Intent.ACTION_VIEW, internalUri))
            return
        }

        val customTabsIntent = CustomTabsIntent.Builder().build()
        customTabsIntent.intent.data = targetUri
        context.startActivity(customTabsIntent.intent, customTabsIntent.startAnimationBundle)
    }
}
