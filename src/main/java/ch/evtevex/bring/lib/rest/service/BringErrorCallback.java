/*
 * Callback that receives a BringErrorCode when a request fails.
 */
package ch.evtevex.bring.lib.rest.service;

public interface BringErrorCallback
{
	void onFailure(BringErrorCode error);
}
