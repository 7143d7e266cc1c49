/*
 * Lists the two kinds of prediction feedback that the code tells apart.
 */
package ch.evtevex.bring.suggestions.common.model

enum class BringPredictionFeedbackType {
    HIDDEN,
    UNSUBSCRIBED
}
