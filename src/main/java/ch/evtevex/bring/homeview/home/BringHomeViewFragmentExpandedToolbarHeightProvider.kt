/*
 * Reads the fragment's expanded toolbar height, as last stored by the insets listener, on each
 * call.
 */
package ch.evtevex.bring.homeview.home

class BringHomeViewFragmentExpandedToolbarHeightProvider(val fragment: BringHomeViewFragment) : Function0<Int> {

    override fun invoke(): Int {
        return fragment.expandedToolbarHeight
    }
}
