/*
 * Unchecked exception that carries only a detail message, so callers need not declare it.
 */
package ch.evtevex.common.lib.rest.service;

public final class BringLoginException extends RuntimeException {
	public BringLoginException(String detailMessage) {
		super(detailMessage);
	}
}
