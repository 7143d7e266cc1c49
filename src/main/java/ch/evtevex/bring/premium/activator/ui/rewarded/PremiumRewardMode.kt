/*
 * Separates the RECIPIENT and SENDER sides of a premium reward.
 */
package ch.evtevex.bring.premium.activator.ui.rewarded

enum class PremiumRewardMode {
    RECIPIENT,
    SENDER;
}
