/*
 * Kinds of tracking target, either DB or S3.
 */
package ch.evtevex.bring.tracking.bringtracking.model

enum class TrackingTargetType {
	DB,
	S3
}
