/*
 * Preset picture sizes; each radius is half its width, and the border width shrinks with the size,
 * from 4 down to 1.
 */
package ch.evtevex.bring.base.views;

public enum ProfilePictureDimension {
	LARGE(90, 45, 4.f),
	MEDIUM(70, 35, 3.f),
	SMALL(56, 28, 3.f),
	TINY(46, 23, 2.6f),
	MINI(32, 16, 1.6f),
	BABY(24, 12, 1f);
	public final float width;
	public final float radius;
	public final float borderWidth;

	ProfilePictureDimension(float width, float radius, float borderWidth) {
		this.width = width;
		this.radius = radius;
		this.borderWidth = borderWidth;
	}
}
