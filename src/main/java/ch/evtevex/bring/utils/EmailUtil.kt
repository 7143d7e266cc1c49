package ch.evtevex.bring.utils

import ch.evtevex.bring.utils.extensions.isNotNullOrBlank
import java.util.regex.Pattern

val E_MAIL_VALIDATION_PATTERN: Pattern = Pattern.compile(".+@.+\\..+")

fun String?.isEmailValid() = isNotNullOrBlank() && E_MAIL_VALIDATION_PATTERN.matcher(this).matches()
