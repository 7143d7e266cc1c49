package ch.evtevex.bring.base.activities.base

import android.os.Bundle

/**
 * Hooks a host calls on the fragment shown in its main view. The result of onBackPressed decides
 * whether the host runs its own back handling.
 */
interface BringMainViewFragment {

    fun handleNewArguments(args: Bundle?)

    fun willBeDisplayedForFirstTime(args: Bundle?)

    fun willBeDisplayed()

    fun willBeHidden()

    /**
     * executed when the user presses the back-button. Return false if you want the normal backaction to take place
     * and return true if this fragment has consumed the backaction.
     */
    fun onBackPressed(): Boolean

    fun tabSelected()

    fun refresh()
}
