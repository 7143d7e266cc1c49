/*
 * Describes BringRecommendFriendActivatorModule to the Dagger object graph. The module declares
 * member injection for BringRecommendFriendActivatorActivity only, has no static injections and
 * includes no other modules. newModule() returns a fresh module instance.
 */
package ch.evtevex.bring.activities.activators.recomend

import dagger.internal.ModuleAdapter

/**
 * A manifest of the module's dependencies.
 *
 * @see ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorActivity.BringRecommendFriendActivatorModule
 */
@Suppress("nothing", "unused", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "UNCHECKED_CAST", "DuplicatedCode", "RedundantVisibilityModifier", "SimplifiableIfExpression", "RedundantExplicitType", "RedundantSemicolon")
class `BringRecommendFriendActivatorActivity$BringRecommendFriendActivatorModule$$ModuleAdapter`: ModuleAdapter<BringRecommendFriendActivatorActivity.BringRecommendFriendActivatorModule>(BringRecommendFriendActivatorActivity.BringRecommendFriendActivatorModule::class.java, INJECTS, STATIC_INJECTIONS, false, INCLUDES, false, false) {
    override fun newModule(): BringRecommendFriendActivatorActivity.BringRecommendFriendActivatorModule {
        return BringRecommendFriendActivatorActivity.BringRecommendFriendActivatorModule()
    }
}
/**
 * The "members/" prefix makes this a members-injection key: the graph fills in an existing
 * activity's fields instead of constructing one. It matches the key that the activity's inject
 * adapter binds under.
 */
private val INJECTS: Array<String> = arrayOf(
    "members/ch.evtevex.bring.activities.activators.recomend.BringRecommendFriendActivatorActivity")
private val STATIC_INJECTIONS: Array<Class<*>> = arrayOf<Class<*>>(
)
private val INCLUDES: Array<Class<*>> = arrayOf<Class<*>>(
)
