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

	/** How the area is marked on the image. */
	public final IndicatorType indicatorType;

	/**
	 * Stores the fractions as given, with no range check. With left 0.25 and width 0.5, the area
	 * spans the middle half of the image width. Item may be any object, including null.
	 */
	public PercentHotspotArea(final float leftFraction, final float topFraction, final float widthFraction, final float heightFraction, final Object item,
			final IndicatorType indicatorType) {
		this.leftFraction = leftFraction;
		this.topFraction = topFraction;
		this.widthFraction = widthFraction;
		this.heightFraction = heightFraction;
		this.item = item;
		this.indicatorType = indicatorType;
	}

	/**
	 * NONE draws nothing, DISCOUNT_PULSE a pulsing add-to-list marker, DISCOUNT_DOT a white dot,
	 * LINKOUT a link-out marker and DEBUG_BOX the outline of the area.
	 */
	public enum IndicatorType {
		NONE,
		DISCOUNT_PULSE,
		DISCOUNT_DOT,
		LINKOUT,
		DEBUG_BOX
	}
}
