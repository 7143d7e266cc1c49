package ch.evtevex.bring.mainview

import android.os.Bundle

interface BringMainTabFragment {
    /**
     * Is called when backpressed is intercepted by the fragment.
     * Return true if the callback was consumed.
     */
    fun onBackPressed(): Boolean

    /**
     * Handles new arguments, e.g. from deeplinks.
     */
    fun handleNewArguments(arguments: Bundle?)

    /**
     * Called before the tab is displayed for the first time.
     */
    fun willBeDisplayedForFirstTime(arguments: Bundle?)

    /**
     * Called when the tab is displayed.
     */
    fun willBeDisplayed()

    /**
     * Called when the tab is hidden.
     */
    fun willBeHidden()

    /**
     * Called when the tab was selected in the tab bar.
     */
    fun tabSelected()

    /**
     * There is no default body, so every implementer must handle this, even as a no-op.
     */
    fun tabReselected()
}
