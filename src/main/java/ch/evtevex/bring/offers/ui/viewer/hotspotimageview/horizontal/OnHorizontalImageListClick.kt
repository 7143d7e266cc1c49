/*
 * Receives the list position of a tapped horizontal thumbnail.
 */
package ch.evtevex.bring.offers.ui.viewer.hotspotimageview.horizontal

public interface OnHorizontalImageListClick {

  fun onClick(position: Int)
}
