/*
 * Generic callback that receives the data tied to a clicked hotspot.
 */
package ch.evtevex.bring.ui.hotspotimageview.pager;

public interface OnHotspotClickedListener<T>
{
	void onHotspotClicked(T clickedData);
}
