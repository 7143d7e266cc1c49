package ch.evtevex.bring.bringoffers.ui.viewer.hotspotimageview;

/**
 * An axis aligned rectangle whose size + position are expressed as fractions of the image size.
 */
public final class PercentHotspotArea {

	/** Position of the left edge of the rectangle, as a fraction of the image width. */
	public final float leftFraction;

	/** Position of the top edge of the rectangle, as a fraction of the image height. */
	public final float topFraction;

	/** Width of the rectangle, as a fraction of the image width. */
	public final float widthFraction;

	/** Height of the rectangle, as a fraction of the image height. */
	public final float heightFraction;

	/**
	 * user provided object
	 */
	public final Object item;

	/**
	 * Stores the fractions as given, with no range check. With left 0.25 and width 0.5, the area
	 * spans the middle half of the image width. Item may be any object, including null.
	 */
	public PercentHotspotArea(final float leftFraction, final float topFraction, final float widthFraction, final float heightFraction, final Object item) {
		this.leftFraction = leftFraction;
		this.topFraction = topFraction;
		this.widthFraction = widthFraction;
		this.heightFraction = heightFraction;
		this.item = item;
	}
}
