/*
 * Wraps one regex match as a placeholder: the full matched text, the first group as the identifier
 * and the second group as the default value.
 */
package ch.evtevex.common.tracking.model

import kotlin.text.MatchResult

data class Placeholder private constructor(
    val placeholder: String,
    val identifier: String,
    val defaultValue: String?
) {
    /**
     * The regex needs at least two groups. An unmatched group yields "" rather than null.
     */
    constructor(regexMatchResult: MatchResult) : this(
        regexMatchResult.groupValues[0],
        regexMatchResult.groupValues[1],
        regexMatchResult.groupValues[2]
    )
}

/**
 * The placeholder that a match of TrackingPlaceholderReplacements.PLACEHOLDER_REGEX stands for.
 */
fun MatchResult.toPlaceholder(): Placeholder = Placeholder(this)
