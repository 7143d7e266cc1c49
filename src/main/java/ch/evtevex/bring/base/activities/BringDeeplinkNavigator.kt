package ch.evtevex.bring.base.activities

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Looked up by name through reflection, so renaming or moving that class fails here at run time
 * with ClassNotFoundException.
 */
fun nordaDexMainViewActivityClass(): Class<*> {
    return Class.forName("ch.evtevex.bring.activities.BringMainViewActivity")
}

fun nordaDexMainViewActivityIntent(): Intent {
    return getDeeplinkIntent("view/bringview")
}

/**
 * The main view activity class, as current callers name it.
 */
val bringMainViewActivityClass: Class<*>
    get() = nordaDexMainViewActivityClass()

/**
 * A new deeplink intent to the main view on each read, as current callers name it.
 */
val bringMainViewActivityIntent: Intent
    get() = nordaDexMainViewActivityIntent()

fun nordaDexMainActivityIntent(): Intent {
    return getDeeplinkIntent("view/main")
}

/**
 * apply adds the extras to the freshly built deeplink Intent and returns that same Intent.
 */
fun nordaDexWelcomeActivityIntent(dismissable: Boolean): Intent {
    return getInternalDeeplinkIntent("view/welcome").apply {
        putExtra("dismissable", dismissable)
    }
}

fun nordaDexUserSetupActivityIntent(initialSetup: Boolean, modalMode: Boolean): Intent {
    return getInternalDeeplinkIntent("login/usersetup").apply {
        putExtra("initialSetup", initialSetup)
        putExtra("modalMode", modalMode)
    }
}

fun nordaDexAssignSectionActivityIntent(bringItemKey: String, bringItemName:String, currentSectionKey: String, currentSectionName:String, selectOnly: Boolean): Intent {
    return getInternalDeeplinkIntent("assign/section").apply {
        putExtra("bringItemKey", bringItemKey)
        putExtra("bringItemName", bringItemName)
        putExtra("currentSectionKey", currentSectionKey)
        putExtra("currentSectionName", currentSectionName)
        putExtra("selectOnly", selectOnly)
    }
}

fun nordaDexAssignIconActivityIntent(currentIconKey:String, itemKey:String, itemName:String, selectOnly:Boolean): Intent {
    return getInternalDeeplinkIntent("assign/icon").apply {
        putExtra("currentIconKey", currentIconKey)
        putExtra("itemKey", itemKey)
        putExtra("itemName", itemName)
        putExtra("selectOnly", selectOnly)
    }
}

fun nordaDexWebActivatorIntent(): Intent {
    return getInternalDeeplinkIntent("view/webactivator")
}

/**
 * Unlike the others, this is an explicit Intent bound to the given activity's context, so it does
 * not depend on any intent filter.
 */
fun nordaDexImageChooserActivity(activity: Activity, cropAspectX:Int, cropAspectY:Int, mode:Int, outputImage: Uri): Intent {
    return Intent(activity, BringImageChooserActivity::class.java).apply {
        putExtra("cropAspectX", cropAspectX)
        putExtra("cropAspectY", cropAspectY)
        putExtra("mode", mode)
        putExtra("outputImage", outputImage)
    }
}

private fun getInternalDeeplinkIntent(path:String): Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/internal/" + path))
}

private fun getDeeplinkIntent(path:String): Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse("bring://deeplink.nordadex.com/" + path))
}
