package ch.evtevex.bring.settings.userprofile

import android.content.Intent
import android.net.Uri

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/**
 * Shared handler: as a mapper it holds the String to return,
 * as a consumer it holds a [BringUserProfileInteractor].
 */
class UserSetupIntentHandler(private val interactor: Any) : Function<String, Any>, Consumer<Boolean> {

    /**
     * Works only when constructed with a String, which is returned for any input; otherwise the
     * cast throws.
     */
    override fun apply(it: String): Any {
        return interactor as String
    }

    /**
     * Works only when constructed with a BringUserProfileInteractor. The Boolean is ignored, and
     * nothing launches without an attached fragment.
     */
    override fun accept(it: Boolean) {
        (interactor as BringUserProfileInteractor).navigator.fragment?.get()?.let { fragment ->
            val rootLevelLaunchIntent = Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/login/usersetup"))
            rootLevelLaunchIntent.putExtra("initialSetup", false)
            rootLevelLaunchIntent.putExtra("dismissable", true)
            fragment.startActivity(rootLevelLaunchIntent)
        }
    }
}
