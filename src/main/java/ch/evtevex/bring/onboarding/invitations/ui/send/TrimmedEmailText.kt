/*
 * Maps an email field to its text with leading and trailing spaces and control characters removed.
 */
package ch.evtevex.bring.onboarding.invitations.ui.send

import ch.evtevex.bring.base.views.TextInputAutoCompleteEditText

val TrimmedEmailText: (TextInputAutoCompleteEditText) -> String = { emailField ->
	emailField.text.toString().trim { it <= ' ' }
}
