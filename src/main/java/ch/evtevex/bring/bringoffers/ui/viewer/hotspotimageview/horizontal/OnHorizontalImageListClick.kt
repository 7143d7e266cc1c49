/*
 * Callback receiving the adapter position of a tapped thumbnail.
 */
package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview.horizontal

interface OnHorizontalImageListClick {
    fun onClick(pos: Int)
}
