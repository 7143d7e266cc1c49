/*
 * Pairs a low-resolution and a full image URL with the percent-based hotspot areas for that image.
 * The hotspot list field is package-visible and keeps the reference passed to the constructor.
 */
package ch.evtevex.bring.ui.hotspotimageview.pager;

import ch.evtevex.bring.ui.hotspotimageview.PercentHotspotArea;

import java.util.List;

public class HotspotPagerImage
{
	public final String lowResImageUrl;
	public final String imageUrl;

	final List<PercentHotspotArea> percentHotspotAreas;

	public HotspotPagerImage(String lowResImageUrl, String imageUrl, List<PercentHotspotArea> percentHotspotAreas)
	{
		this.lowResImageUrl = lowResImageUrl;
		this.imageUrl = imageUrl;
		this.percentHotspotAreas = percentHotspotAreas;
	}
}
