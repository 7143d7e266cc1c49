/*
 * Lists the package names of installed activities that can handle a given intent, using the
 * injected context's package manager.
 */
package ch.evtevex.bring.share.invitations.helpers

import android.content.Context
import android.content.Intent

import javax.inject.Inject

class ApplicationPackageHelper @Inject constructor(private val context: Context) {

    fun getApplicationPackageNamesForIntent(intent: Intent): ArrayList<String> {
        val packageManager = context.packageManager
        val resolveInfoList = packageManager.queryIntentActivities(intent, 0)
        val packageNames: ArrayList<String> = ArrayList(resolveInfoList.size)
        // A package with several matching activities is added once for each, so names can repeat.
        for (resolveInfo in resolveInfoList) {
            packageNames.add(resolveInfo.activityInfo.packageName)
        }
        return packageNames
    }
}
