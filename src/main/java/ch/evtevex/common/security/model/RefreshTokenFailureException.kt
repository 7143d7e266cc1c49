package ch.evtevex.common.security.model

/**
 * Reported when getting new tokens failed and the user is logged out or migrated instead.
 */
class RefreshTokenFailureException(message: String, cause: Throwable?) : Exception(message, cause)
