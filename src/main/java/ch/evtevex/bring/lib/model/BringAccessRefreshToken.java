/*
 * Exposes a pair of strings: an access token and a refresh token.
 */
package ch.evtevex.bring.lib.model;

public interface BringAccessRefreshToken {

	String accessToken();

	String refreshToken();

}
