package ch.evtevex.bring.core.user.rest.retrofit.service

/**
 * Has no members and holds no state.
 */
class ProfilePictureResponseExtractor
