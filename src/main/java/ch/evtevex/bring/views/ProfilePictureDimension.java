/*
 * Fixed profile picture sizes, each with a width, a corner radius of half that width, and a border
 * width.
 */
package ch.evtevex.bring.views;

public enum ProfilePictureDimension {
	LARGE(90f, 45f, 4f), MEDIUM(70f, 35f, 3f), SMALL(56f, 28f, 3f), TINY(46f, 23f, 2.6f), MINI(32f, 16f, 1.6f);

	public final float width;
	public final float radius;
	public final float borderWidth;

	ProfilePictureDimension(float width, float radius, float borderWidth) {
		this.width = width;
		this.radius = radius;
		this.borderWidth = borderWidth;
	}
}
