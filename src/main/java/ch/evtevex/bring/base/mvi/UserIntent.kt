package ch.evtevex.bring.base.mvi

/**
 * A user intent is an intent of a view that will be interpreted by the [MviPresenter].
 * A user intent doesn't specify explicit a specific action.
 *
 *
 * The meaning of the action needs to be interpreted by the [MviPresenter].
 */
interface UserIntent
