/*
 * Kinds of video the ExoPlayer views tell apart, including none.
 */
package ch.evtevex.bring.inspirations.views.exoplayer

enum class ExoPlayerVideoType { STANDARD, DASH, NONE }
