/*
 * Holds one feature record: its id, an expiry as a Joda DateTime and the owning user's uuid. The
 * nested enum maps known feature id strings to types.
 */
package ch.evtevex.bring.model;

import org.joda.time.DateTime;

public class BringFeature {
	
	public enum BringFeatureType {
		BRING_FEATURE_PLUS("ch.evtevex.bring.plus");
		
		private String featureId;
		
		BringFeatureType(String featureId) {
			this.featureId = featureId;
		}
		
		/**
		 * Linear scan over all constants; an unknown or null id returns null.
		 */
		public static BringFeatureType fromFeatureId(String featureId) {
			
			for (BringFeatureType featureType : BringFeatureType.values()) {
				if (featureType.getFeatureId().equals(featureId)) {
					return featureType;
				}
			}
			
			return null;
		}
		
		public String getFeatureId() {
			return featureId;
		}
	}
	/**
	 * The raw id string, convertible through BringFeatureType.fromFeatureId.
	 */
	private String featureId;
	
	private DateTime expiry;
	private String userUuid;
	
	public DateTime getExpiry() {
		return expiry;
	}
	
	public String getFeatureId() {
		return featureId;
	}
	
	public String getUserUuid() {
		return userUuid;
	}
	
	public void setExpiry(DateTime expiry) {
		this.expiry = expiry;
	}
	
	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}
	
	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}
}
