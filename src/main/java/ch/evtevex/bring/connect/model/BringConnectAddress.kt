/*
 * Holds a delivery address, with a salutation enum that maps stored keys to string resources. The
 * companion helper turns a floor string into an index.
 */
package ch.evtevex.bring.connect.model

import androidx.annotation.StringRes
import ch.evtevex.bring.connect.R

data class BringConnectAddress(
		val title: String? = null,
		val gender: Gender,
		val firstname: String = "",
		val lastname: String = "",
		val companyName: String = "",
		val street: String = "",
		val streetNumber: String = "",
		val zip: String = "",
		val city: String = "",
		val email: String = "",
		val elevator: Boolean = false,
		val floor: String = "",
		val hint: String = "",
		val phoneNumber: String = "",
		val department: String = "") {

	enum class Gender(val key: String, @StringRes val resId: Int) {
		COMPANY("company", R.string.CONNECT_DELIVERY_ADDRESS_SALUTATION_COMPANY),
		FEMALE("female", R.string.CONNECT_DELIVERY_ADDRESS_SALUTATION_MS),
		MALE("male", R.string.CONNECT_DELIVERY_ADDRESS_SALUTATION_MR),
		/**
		 * UNKNOWN carries -1 in place of a real string resource id.
		 */
		UNKNOWN("", -1);

		companion object {
			/**
			 * Matches on the exact key, so null or any unmatched string yields UNKNOWN.
			 */
			fun getValue(gender: String?): Gender {
				return Gender
						.values()
						.firstOrNull { it.key == gender }
						?: UNKNOWN
			}
		}
	}

	companion object {
		/**
		 * "5+" maps to 6 and "3" maps to 3, while non-numeric text such as "EG" falls back to 0.
		 */
		fun getFloorIndex(floor: String): Int =
				when (floor) {
					"5+" -> 6
					else -> floor.toIntOrNull() ?: 0
				}
	}
}
