package ch.evtevex.common.deeplink

/**
 * What handling a deeplink came to: opened, kept until onboarding is done, or not handled at all
 * (unknown, invalid or without effect).
 */
enum class DeeplinkProcessingResult {
    DEEPLINK_VALID_AND_PROCESSED,
    DEEPLINK_VALID_AND_PENDING_ONBOARDING,
    DEEPLINK_UNKNOWN_INVALID_OR_HAS_NO_EFFECT
}
