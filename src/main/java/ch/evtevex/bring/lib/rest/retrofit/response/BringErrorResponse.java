/*
 * Wraps a single BringErrorCode fixed at construction; getErrorCode returns it unchanged,
 * including null if null was passed in.
 */
package ch.evtevex.bring.lib.rest.retrofit.response;

import ch.evtevex.bring.lib.rest.service.BringErrorCode;

/**
 * Error Response from API
 */
public class BringErrorResponse {
	private final BringErrorCode errorCode;
	
	public BringErrorResponse(BringErrorCode errorCode) {
		this.errorCode = errorCode;
	}
	
	public BringErrorCode getErrorCode() {
		return errorCode;
	}
}
