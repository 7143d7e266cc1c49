/*
 * Carries the data for one select-item request, including a retry counter that callers can raise
 * between attempts. The first constructor takes an optional location and fills latitude,
 * longitude, altitude and accuracy from it, using 0 for each when it is absent. The second takes
 * the four values directly. Apart from the retry count, every field is fixed once the object is
 * built.
 */
package ch.evtevex.bring.lib.rest.retrofit.requests;

import ch.evtevex.bring.lib.model.BringGeoLocation;

import com.google.common.base.Optional;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

public class SelectBringItemRequestData {

	public static final int MAX_RETRY_COUNT = 15;

	private final Integer id;
	private final String listUuid;
	private final String senderDeviceToken;
	private final String purchase;
	private final String recently;
	private final String remove;
	private final String specification;

	private final double latitude;
	private final double longitude;
	private final double altitude;
	private final double accuracy;
	
	/**
	 * This is the only field that is not final; it changes through increaseRetryCount.
	 */
	private int retryCount;

	public SelectBringItemRequestData(Integer id, String listUuid, String senderDeviceToken, String purchase, String recently, String remove, String specification, Optional<BringGeoLocation> location, int retryCount) {
		this.id = id;
		this.listUuid = listUuid;
		this.senderDeviceToken = senderDeviceToken;
		this.purchase = purchase;
		this.recently = recently;
		this.remove = remove;
		this.specification = specification;
		// With Optional.absent() all four location values become 0.0, which a reader cannot tell
		// apart from a real fix at coordinates 0, 0.
		this.latitude = location.isPresent() ? location.get().getLatitude() : 0;
		this.longitude = location.isPresent() ? location.get().getLongitude() : 0;
		this.altitude = location.isPresent() ? location.get().getAltitude() : 0;
		this.accuracy = location.isPresent() ? location.get().getAccuracy() : 0;
		this.retryCount = retryCount;
	}

	/**
	 * The accuracy is given as a float and widened to double; for example 12.5f is stored as 12.5.
	 */
	public SelectBringItemRequestData(Integer id, String listUuid, String senderDeviceToken, String purchase, String recently, String remove, String specification, double latitude, double longitude, double altitude, float accuracy, int retryCount) {
		this.id = id;
		this.listUuid = listUuid;
		this.senderDeviceToken = senderDeviceToken;
		this.purchase = purchase;
		this.recently = recently;
		this.remove = remove;
		this.specification = specification;

		this.latitude = latitude;
		this.longitude = longitude;
		this.altitude = altitude;
		this.accuracy = accuracy;

		this.retryCount = retryCount;
	}

	public Integer getId() {
		return id;
	}

	public String getListUuid() {
		return listUuid;
	}

	public String getSenderDeviceToken() {
		return senderDeviceToken;
	}

	public String getPurchase() {
		return purchase;
	}

	public String getRecently() {
		return recently;
	}

	public String getRemove() {
		return remove;
	}

	public String getSpecification() {
		return specification;
	}

	public int getRetryCount() {
		return retryCount;
	}

	/**
	 * Raises the count by one on each call, e.g. from 0 to 1; nothing here compares it against
	 * MAX_RETRY_COUNT.
	 */
	public void increaseRetryCount() {
		retryCount++;
	}

	@Override
	public String toString() {
		// Built by reflection, so the output lists every field, including the device token and the
		// location.
		return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public double getAltitude() {
		return altitude;
	}

	public double getAccuracy() {
		return accuracy;
	}
}
