/*
 * Callback fired when the pager is swiped past its first or last page.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.pager

interface OnHotspotPageSwipeListener {
    fun swipeRightOnFirstPage()
    fun swipeLeftOnLastPage()
}
