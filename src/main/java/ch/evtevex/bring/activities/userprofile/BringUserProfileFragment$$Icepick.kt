/*
 * Keeps the fragment's rvState field across a Bundle round-trip: save writes it after the
 * superclass state, and restore reads it back before passing on, through a helper keyed on the
 * fragment's class name.
 */
package ch.evtevex.bring.activities.userprofile

import android.os.Bundle

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

open class `BringUserProfileFragment$$Icepick`<T : BringUserProfileFragment> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS = HashMap<String, Bundler<*>>()
        private val H = Injector.Helper(BringUserProfileFragment::class.java.name + "\$\$Icepick.", BUNDLERS)
    }

    override fun restore(target: T, state: Bundle?) {
        // A null bundle means nothing was saved, so rvState and the superclass fields keep their
        // current values.
        if (state == null) return
        target.rvState = H.getParcelable(state, "rvState")
        super.restore(target, state)
    }

    override fun save(target: T, state: Bundle) {
        super.save(target, state)
        H.putParcelable(state, "rvState", target.rvState)
    }
}
