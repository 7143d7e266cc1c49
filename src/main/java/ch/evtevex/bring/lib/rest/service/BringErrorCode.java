/*
 * Request failure kinds, each holding a negative integer code; NOT_CONNECTED uses -100, outside
 * the -1 to -9 range.
 */
package ch.evtevex.bring.lib.rest.service;

public enum BringErrorCode
{
	DEFAULT_ERROR_CODE(-1),
	INVALID(-2),
	UNAUTHORIZED(-3),
	EXTRACTING_BYTE_ARRAY_FAILED(-4),
	NOT_CONNECTED(-100),
	INVALID_EMAIL(-5),
	EMAIL_ALREADY_TAKEN(-6),
	INVALID_NAME(-7),
	ALREADY_ON_LIST(-8),
	ALREADY_INVITED(-9);

	BringErrorCode(int code)
	{
		this.code = code;
	}

	private final int code;
}
