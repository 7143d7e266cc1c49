/*
 * Pairs a reaction with a receiver UUID and the module it targets.
 */
package ch.evtevex.bring.listactivitystream.presentation.model

data class ReactionEvent(
    val reaction: Reaction,
    val receiverUuid: String,
    val moduleId: String,
    val moduleType: ModuleType,
)
