/*
 * A model flag and a state, which default to not a user model and DISABLED.
 */
package ch.evtevex.bring.prediction.shopperdna.model

data class ShoppingBehaviourStatePrediction(
    val isUserModel: Boolean = false,
    val state: BringShoppingBehaviourModel.BehaviourState = BringShoppingBehaviourModel.BehaviourState.DISABLED,
)
