/*
 * Data holder for an ad. Most texts are maps from a language code to a value. The nested
 * AdEngagementAction resolves its texts for the device language and falls back to the "de" entry.
 * toString prints every field by reflection.
 */
package ch.evtevex.bring.model;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Holds the data of an ad.
 */
public class BringAd {
	
	/**
	 * Contains the localized content of an ad's engagement action.
	 */
	public static class AdEngagementAction {
		/**
		 * Title, text, image and action maps are keyed by language code and read through
		 * getLocalized.
		 */
		private Map<String, String> title;
		private Map<String, String> text;
		private Map<String, String> img;
		private String engagementImage;
		/**
		 * Keyed by platform; only the "android" entry is read here.
		 */
		private Map<String, String> link;
		private Map<String, String> action;
		
		/**
		 * Prefers the device language and falls back to defaultLanguage only when that key is
		 * absent. For example, with device "fr" and keys {de, en}, the "de" value is returned; if
		 * "de" is also missing the result is null. The map must not be null, since containsKey is
		 * called on it.
		 */
		private String getLocalized(Map<String, String> map, String devicesLanguage, String defaultLanguage) {
			if (map.containsKey(devicesLanguage)) {
				return map.get(devicesLanguage);
			} else {
				return map.get(defaultLanguage);
			}
		}
		
		public Map<String, String> getAction() {
			return action;
		}
		
		/**
		 * A single string with no per-language variants.
		 */
		public String getEngagementImage() {
			return engagementImage;
		}
		
		public Map<String, String> getImg() {
			return img;
		}
		
		public Map<String, String> getLink() {
			return link;
		}
		
		/**
		 * Get the ads action's description in the devices language
		 */
		public String getLocalizedAction() {
			// Locale.getDefault().getLanguage() yields a code such as "en", matched as a map key.
			String language = Locale.getDefault().getLanguage();
			return getLocalized(action, language, "de");
		}
		
		/**
		 * Get the ads image in the devices language
		 */
		public String getLocalizedImg() {
			String language = Locale.getDefault().getLanguage();
			return getLocalized(img, language, "de");
		}
		
		/**
		 * Get the ads link for Android
		 */
		public String getLocalizedLink() {
			// Not language-dependent: returns the "android" entry, or null if the map lacks it.
			return link.get("android");
		}
		
		/**
		 * Get the ads description in the devices language
		 */
		public String getLocalizedText() {
			String language = Locale.getDefault().getLanguage();
			return getLocalized(text, language, "de");
		}
		
		/**
		 * Get the ads title in the devices language
		 */
		public String getLocalizedTitle() {
			String language = Locale.getDefault().getLanguage();
			return getLocalized(title, language, "de");
		}
		
		public Map<String, String> getText() {
			return text;
		}
		
		public Map<String, String> getTitle() {
			return title;
		}
		
		public void setAction(Map<String, String> action) {
			this.action = action;
		}
		
		public void setEngagementImage(String engagementimage) {
			engagementImage = engagementimage;
		}
		
		public void setImg(Map<String, String> img) {
			this.img = img;
		}
		
		public void setLink(Map<String, String> link) {
			this.link = link;
		}
		
		public void setText(Map<String, String> text) {
			this.text = text;
		}
		
		public void setTitle(Map<String, String> title) {
			this.title = title;
		}
	}
	
	private String key;
	/**
	 * Per-language names, read only through the raw map.
	 */
	private Map<String, String> name;
	
	private String campaign;
	
	private String identification;
	/**
	 * Set of country values; duplicates collapse.
	 */
	private Set<String> countries;
	/**
	 * Activity window kept as plain strings; their format is not parsed here.
	 */
	private String activeFrom;
	
	private String activeTo;
	
	private String icon;
	private Map<String, String> specification;
	private AdEngagementAction engagementAction;
	private String section;
	/**
	 * Defaults to 0 when never set.
	 */
	private int position;
	private boolean adFlavour;
	
	/**
	 * Maps a key to a set of keyword strings.
	 */
	private Map<String, Set<String>> keywords;
	
	private String adFlavourImage;
	
	public String getActiveFrom() {
		return activeFrom;
	}
	
	public String getActiveTo() {
		return activeTo;
	}
	
	public String getAdFlavourImage() {
		return adFlavourImage;
	}
	
	public String getCampaign() {
		return campaign;
	}
	
	public Set<String> getCountries() {
		return countries;
	}
	
	public AdEngagementAction getEngagementAction() {
		return engagementAction;
	}
	
	public String getIcon() {
		return icon;
	}
	
	public String getIdentification() {
		return identification;
	}
	
	public String getKey() {
		return key;
	}
	
	public Map<String, Set<String>> getKeywords() {
		return keywords;
	}
	
	public Map<String, String> getName() {
		return name;
	}
	
	public int getPosition() {
		return position;
	}
	
	public String getSection() {
		return section;
	}
	
	public Map<String, String> getSpecification() {
		return specification;
	}
	
	public boolean isAdFlavour() {
		return adFlavour;
	}
	
	public void setActiveFrom(String activeFrom) {
		this.activeFrom = activeFrom;
	}
	
	public void setActiveTo(String activeTo) {
		this.activeTo = activeTo;
	}
	
	public void setAdFlavour(boolean adFlavour) {
		this.adFlavour = adFlavour;
	}
	
	public void setAdFlavourImage(String adFlavourImage) {
		this.adFlavourImage = adFlavourImage;
	}
	
	public void setCampaign(String campaign) {
		this.campaign = campaign;
	}
	
	public void setCountries(Set<String> countries) {
		this.countries = countries;
	}
	
	public void setEngagementAction(AdEngagementAction engagementAction) {
		this.engagementAction = engagementAction;
	}
	
	public void setIcon(String icon) {
		this.icon = icon;
	}
	
	public void setIdentification(String identification) {
		this.identification = identification;
	}
	
	public void setKey(String key) {
		this.key = key;
	}
	
	public void setKeywords(Map<String, Set<String>> keywords) {
		this.keywords = keywords;
	}
	
	public void setName(Map<String, String> name) {
		this.name = name;
	}
	
	public void setPosition(int position) {
		this.position = position;
	}
	
	public void setSection(String section) {
		this.section = section;
	}
	
	public void setSpecification(Map<String, String> specification) {
		this.specification = specification;
	}
	
	@Override
	public String toString() {
		// AdEngagementAction does not override toString, so the nested object prints with Object's
		// default form.
		return ToStringBuilder.reflectionToString(this);
	}
}
