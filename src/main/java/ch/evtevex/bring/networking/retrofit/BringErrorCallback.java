/*
 * Callback that receives a single BringErrorCode when a request fails.
 */
package ch.evtevex.bring.networking.retrofit;

public interface BringErrorCallback
{
	void onFailure(BringErrorCode errorCode);
}
