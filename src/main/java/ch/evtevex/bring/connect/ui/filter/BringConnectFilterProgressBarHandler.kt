/*
 * Shown before each filter request and hidden after it completes.
 */
package ch.evtevex.bring.connect.ui.filter

interface BringConnectFilterProgressBarHandler {
    fun showProgressBar()

    fun hideProgressBar()
}
