/*
 * Supplies the home view's adapter, read again from the fragment's recycler view manager on each
 * call.
 */
package ch.evtevex.bring.homeview.home

class BringHomeViewFragmentAdapterProvider(val fragment: BringHomeViewFragment) : Function0<Any?> {

    override fun invoke(): Any? {
        return fragment.homeViewRecyclerViewManager.homeViewAdapter
    }
}
