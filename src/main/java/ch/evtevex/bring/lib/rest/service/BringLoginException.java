/*
 * Unchecked exception that pairs its message with a BringErrorCode, which catchers read back
 * through getErrorCode.
 */
package ch.evtevex.bring.lib.rest.service;

import ch.evtevex.bring.networking.retrofit.BringErrorCode;

public class BringLoginException extends RuntimeException {

	/**
	 * Kept exactly as passed to the constructor, so it is null if null was given.
	 */
	private final BringErrorCode errorCode;

	public BringLoginException(String message, BringErrorCode errorCode) {
		super(message);
		this.errorCode = errorCode;
	}

	public BringErrorCode getErrorCode() {
		return errorCode;
	}
}
