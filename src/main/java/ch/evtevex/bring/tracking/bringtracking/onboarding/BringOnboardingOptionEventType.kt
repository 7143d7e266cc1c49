package ch.evtevex.bring.tracking.bringtracking.onboarding

/**
 * Choices the user makes on an onboarding screen or task.
 */
enum class BringOnboardingOptionEventType {
    SKIP_REGISTRATION_OPTION,
    RECEIVED_INVITATION_OPTION,
    PROFILE_OPTION,
    TASK_LIST_NAME_OPTION,
    TASK_WALLET_CARD_OPTION,
    TASK_LIST_SHARE_OPTION
}
