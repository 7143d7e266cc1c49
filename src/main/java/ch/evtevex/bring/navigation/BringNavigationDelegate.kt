package ch.evtevex.bring.navigation

/**
 * Has no members, state or behaviour of its own.
 */
class BringNavigationDelegate
