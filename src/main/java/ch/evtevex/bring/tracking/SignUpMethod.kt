package ch.evtevex.bring.tracking

/**
 * How a user signed up; [value] is the name both the AppsFlyer and the Firebase sign-up events
 * carry.
 */
enum class SignUpMethod(val value: String) {
    NORMAL_SIGNUP("normal_signup")
}
