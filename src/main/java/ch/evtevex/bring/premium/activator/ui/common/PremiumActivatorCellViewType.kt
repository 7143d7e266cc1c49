/*
 * Cell kinds that the premium activator list can show, ranging from loading and error states to
 * plain text.
 */
package ch.evtevex.bring.premium.activator.ui.common

enum class PremiumActivatorCellViewType {
    LOADING,
    ERROR_LOADING,
    HEADER,
    FEATURE,
    ACTIVATOR,
    PRODUCT_OPTIONS,
    PRODUCT_SINGLE,
    TERMS_AND_CONDITIONS,
    PROFILE,
    CONFIRMATION,
    CONFIGURATION,
    STATUS,
    TEXT
}
