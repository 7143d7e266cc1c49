package ch.evtevex.bring.itemdetails.ui.bottomsheet

import android.view.View

/**
 * Has no state, so one instance can serve any number of views.
 */
class NoOpClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        // Clicks are consumed without any action.
    }

}
