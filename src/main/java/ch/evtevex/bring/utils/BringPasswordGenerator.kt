/*
 * Builds a random password of the receiver's length from a 68-character pool drawn with
 * SecureRandom, then guarantees one lower-case letter, one upper-case letter, one digit and one
 * punctuation mark.
 */
package ch.evtevex.bring.utils

import java.security.SecureRandom

import kotlin.random.asKotlinRandom

fun Int.generatePassword(): String {
	val random = SecureRandom().asKotlinRandom()
	val password = StringBuilder()

	val lowerCase = "abcdefghijklmnopqrstuvwxyz".toCharArray()
	val upperCase = "ABCDEFGHIJKLMNPRSTUVWXYZ".toCharArray()
	val digits = "0123456789".toCharArray()
	val punctuation = "^\$?!@#%&".toCharArray()

	val progress = lowerCase + upperCase + digits + punctuation

	(1..(this - 4)).map { random.nextInt(progress.size) }
			.map { progress[it] }
			.forEach { password.append(it) }

	// Each insert lands at a random index; for a length of 12, eight pool characters plus four
	// inserts give 12.
	password.insert(random.nextInt(password.length), lowerCase[random.nextInt(lowerCase.size)])
	password.insert(random.nextInt(password.length), upperCase[random.nextInt(upperCase.size)])
	password.insert(random.nextInt(password.length), digits[random.nextInt(digits.size)])
	password.insert(random.nextInt(password.length), punctuation[random.nextInt(punctuation.size)])

	return password.toString()
}
