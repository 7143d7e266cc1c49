/*
 * Holds one feature record for a user: a feature id string, the user's uuid and an expiry time,
 * each with a plain getter and setter. The nested enum ties each known feature constant to a
 * dotted string id. The record's own featureId is a plain String, so it can hold ids the enum does
 * not list.
 */
package ch.evtevex.bring.lib.model;

import org.joda.time.DateTime;

public class BringFeature {

	public enum BringFeatureType {

		/**
		 * Each constant's id is fixed and read through getFeatureId, so matching it against a
		 * record's featureId needs an exact string comparison.
		 */
		BRING_FEATURE_PLUS("ch.evtevex.bring.plus"),
		BRING_NETWORK_ADS_DISABLED("ch.evtevex.bring.network_ads_disabled"),
		BRING_FEATURE_CONNECT("ch.evtevex.bring.connect"),
		BRING_FEATURE_PRESENTATIONMODE("ch.evtevex.bring.presentationmode"),
		BRING_FEATURE_ITEM_PREDICTOR("ch.evtevex.bring.itempredictor"),
		BRING_FEATURE_PERSONALIZED_SEARCH("ch.evtevex.bring.personalizedsearch"),
		BRING_FEATURE_SLICES("ch.evtevex.bring.slices"),
		BRING_FEATURE_ASSISTANT_LISTS("ch.evtevex.bring.assistantlists"),
		BRING_FEATURE_WALLET("ch.evtevex.bring.loyaltycards"),
		BRING_FEATURE_BUNDLE_KIOSK("ch.evtevex.bring.bundlekiosk"),
		BRING_FEATURE_SUGGESTIONS_ON_MAIN("ch.evtevex.bring.suggestionsonmain"),
		BRING_FEATURE_STATISCICS("ch.evtevex.bring.statistics");

		private final String featureId;

		private BringFeatureType(String featureId) {
			this.featureId = featureId;
		}

		public String getFeatureId() {
			return this.featureId;
		}
	}

	private String featureId;
	private String userUuid;
	private DateTime expiry;

	public String getFeatureId() {
		return this.featureId;
	}

	public void setFeatureId(String featureId) {
		this.featureId = featureId;
	}

	public String getUserUuid() {
		return this.userUuid;
	}

	public void setUserUuid(String userUuid) {
		this.userUuid = userUuid;
	}

	public DateTime getExpiry() {
		return this.expiry;
	}

	public void setExpiry(DateTime expiry) {
		this.expiry = expiry;
	}
}
