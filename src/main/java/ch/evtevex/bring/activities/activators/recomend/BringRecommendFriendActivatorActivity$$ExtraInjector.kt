/*
 * Copies the "forcedOpen" extra from the source into the activity's field; if the extra is
 * missing, the field keeps its current value, which is false by default.
 */
package ch.evtevex.bring.activities.activators.recomend

import com.f2prateek.dart.Dart

@Suppress("nothing", "unused", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "UNCHECKED_CAST", "DuplicatedCode", "RedundantVisibilityModifier", "SimplifiableIfExpression", "RedundantExplicitType", "RedundantSemicolon")
object `BringRecommendFriendActivatorActivity$$ExtraInjector` {
    @JvmStatic fun inject(finder: Dart.Finder, target: BringRecommendFriendActivatorActivity, source: Any) {
        val forcedOpenExtra = finder.getExtra(source, "forcedOpen")
        if (forcedOpenExtra != null) {
            target.forcedOpen = forcedOpenExtra as Boolean
        }
    }
}
