/*
 * Refreshes the main list's item decorations, skipping the call once the fragment has no view.
 */
package ch.evtevex.bring.homeview.home

class BringHomeViewFragmentInvalidateDecorationsRunnable(val fragment: BringHomeViewFragment) : Runnable {

    override fun run() {
        if (fragment.view != null) {
            fragment.binding.rvMainView.invalidateItemDecorations()
        }
    }
}
