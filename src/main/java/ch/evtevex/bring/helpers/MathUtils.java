package ch.evtevex.bring.helpers;

public final class MathUtils {

	/**
	 * Scale a value from one range of values to another.
	 * 
	 * @param value the value.
	 * @param fromMin the From minimum of value scale.
	 * @param fromMax the From maximum of value scale.
	 * @param toMin the To minimum.
	 * @param toMax the To max.
	 * 
	 * @return the scaled value.
	 */
	public static double scale(double value, double fromMin, double fromMax, double toMin, double toMax) {
		// Linear mapping that extrapolates outside the source range. For example, scale(5, 0, 10,
		// 0, 100) gives 50. Equal fromMin and fromMax give infinity or NaN instead of an
		// exception.
		return (toMax - toMin) * (value - fromMin) / (fromMax - fromMin) + toMin;
	}
}
