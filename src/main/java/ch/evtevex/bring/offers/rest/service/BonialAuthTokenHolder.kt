/*
 * Holds a mutable session token that stays null until assigned.
 */
package ch.evtevex.bring.offers.rest.service

class BonialAuthTokenHolder
{
	var bonialSessionToken: String? = null
}
