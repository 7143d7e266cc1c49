package ch.evtevex.common.featuretoggles.model

import androidx.annotation.Keep

/**
 * Enumeration to define the Scope of FeatureToggles
 *
 * CLIENT: feature toggle is for the client
 * DEVELOPER_OVERWRITE: the developer can overwrite the assignment of the feature toggle
 */
@Keep
enum class FeatureToggleScope {
    /**
     * Kept through shrinking. Renaming a constant changes its name() string.
     */
    CLIENT, DEVELOPER_OVERWRITE
}
