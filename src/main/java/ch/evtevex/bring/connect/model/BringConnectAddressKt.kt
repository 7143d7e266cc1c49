/*
 * Maps a title string to a Gender, where null means COMPANY and unrecognised titles fall back to
 * FEMALE.
 */
package ch.evtevex.bring.connect.model

fun convertBrackTitleToGender(bringTitle: String?): BringConnectAddress.Gender {
	return when (bringTitle) {
		"Herr" -> BringConnectAddress.Gender.MALE
		"Frau" -> BringConnectAddress.Gender.FEMALE
		null -> BringConnectAddress.Gender.COMPANY
		else -> BringConnectAddress.Gender.FEMALE
	}
}
