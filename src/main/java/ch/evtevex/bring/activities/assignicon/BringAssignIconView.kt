/*
 * Callbacks the presenter drives; the header update takes an icon key and an optional display
 * name.
 */
package ch.evtevex.bring.activities.assignicon

import com.hannesdorfmann.mosby3.mvp.MvpView

interface BringAssignIconView : MvpView {
    fun failure()

    fun updateHeaderIconIgnoringItemDetails(iconKey: String, name: String?)

    fun resetSelection()

    fun finishSearch()

    fun closeView()
}
