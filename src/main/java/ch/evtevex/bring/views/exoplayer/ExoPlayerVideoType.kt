/*
 * Video formats prepareExoplayer accepts; passing NONE there throws.
 */
package ch.evtevex.bring.views.exoplayer

enum class ExoPlayerVideoType {
	STANDARD,
	DASH,
	HLS,
	NONE
}
