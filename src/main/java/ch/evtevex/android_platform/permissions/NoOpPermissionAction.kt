/*
 * A shared singleton callback that does nothing, for any slot needing a Function0.
 */
package ch.evtevex.android_platform.permissions

object NoOpPermissionAction : Function0<Unit> {
    override fun invoke() = Unit
}
