/*
 * Kinds of user feedback on a prediction: hiding it or unsubscribing.
 */
package ch.evtevex.bring.suggestions.model

enum class BringPredictionFeedbackType {
	HIDDEN, UNSUBSCRIBED
}
