/*
 * Two-valued type that separates HIDDEN from UNSUBSCRIBED prediction feedback.
 */
package ch.evtevex.bring.prediction.pantry.model

enum class BringPredictionFeedbackType {
    HIDDEN,
    UNSUBSCRIBED
}
