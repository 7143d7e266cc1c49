/*
 * Data model for one ad: its campaign window, countries, localized name, spec and keyword maps, an
 * optional engagement popup and tracker URL lists. Identity rests on identification alone, because
 * equals and hashCode ignore every other field, so a Set keeps one ad per identification. Getters
 * for maps, sets and trackers hand back fresh empty objects when the field is null. Localized
 * lookups take a key and fall back to a caller default (name, spec), an empty collection
 * (keywords, trackers) or a chain of language keys (engagement action).
 */
package ch.evtevex.bring.ad.nativeAds;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class BringAd
{
	private String identification;

	private String campaign;
	private String activeFrom;
	private String activeTo;

	private Set<String> countries;

	private String key;
	private String section;
	private Map<String, String> name;
	private Map<String, String> specification;
	private String icon;
	private boolean adFlavour;
	private String adFlavourImage;
	private int position;
	private Map<String, Set<String>> keywords;
	private int keywordThreshold;

	private AdEngagementAction engagementAction;
	private boolean forcedEngagement;
	private boolean forcedEngagementRepeatedly;

	private AdTrackers trackers;

	@Override
	public int hashCode()
	{
		// Hashes identification only, to stay consistent with equals.
		return new HashCodeBuilder(17, 37).append(identification).toHashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj == this)
		{
			return true;
		}
		// Exact class match rather than instanceof, so a subclass instance never equals a plain
		// BringAd.
		if (obj == null || getClass() != obj.getClass())
		{
			return false;
		}

		BringAd other = (BringAd) obj;
		// EqualsBuilder counts two null identifications as equal.
		return new EqualsBuilder().append(identification, other.identification).isEquals();
	}

	@Override
	public String toString()
	{
		return new ToStringBuilder(this).append("identification", identification)
											.append("campaign", campaign).append("activeFrom", activeFrom)
											.append("activeTo", activeTo).append("countries", countries)
											.append("key", key).append("section", section).append("name", name)
											.append("specification", specification)
											.append("adFlavour", adFlavour).append("position", position)
											.append("keywords", keywords).append("keywordThreshold", keywordThreshold)
											.append("engagementAction", engagementAction)
											.append("forcedEngagement", forcedEngagement)
											.append("forcedEngagementRepeatedly", forcedEngagementRepeatedly)
											.append("trackers", trackers)
											.toString();
	}

	public String getCampaign()
	{
		return campaign;
	}

	public String getActiveFrom()
	{
		return activeFrom;
	}

	public String getActiveTo()
	{
		return activeTo;
	}

	public Set<String> getCountries()
	{
		// A null field yields a new empty set on each call, so anything added to it is not kept.
		return countries != null ? countries : Sets.<String> newHashSet();
	}

	public String getKey()
	{
		return key;
	}

	public String getSection()
	{
		return section;
	}

	public String getLocalizedName(String localizationKey, String defaultValue)
	{
		// defaultIfBlank also covers empty or whitespace values: name {de: " "} looked up with de
		// returns defaultValue.
		return StringUtils.defaultIfBlank(getName().get(localizationKey), defaultValue);
	}

	public Map<String, String> getSpecification()
	{
		return specification != null ? specification : Maps.<String, String> newHashMap();
	}

	public String getIcon()
	{
		return icon;
	}

	public boolean isAdFlavour()
	{
		return adFlavour;
	}

	public String getAdFlavourImage()
	{
		return adFlavourImage;
	}

	public int getPosition()
	{
		return position;
	}

	public int getKeywordThreshold()
	{
		return keywordThreshold;
	}

	public AdEngagementAction getEngagementAction()
	{
		return engagementAction;
	}

	public boolean isForcedEngagement()
	{
		return forcedEngagement;
	}

	public boolean isForcedEngagementRepeatedly()
	{
		return forcedEngagementRepeatedly;
	}

	public Map<String, String> getName()
	{
		return name != null ? name : Maps.<String, String> newHashMap();
	}

	public String getLocalizedSpec(String localizationKey, String defaultValue)
	{
		return StringUtils.defaultIfBlank(getSpecification().get(localizationKey), defaultValue);
	}

	public Set<String> getKeywords(String localizationKey)
	{
		Set<String> keywords = getKeywords().get(localizationKey);
		// A locale missing from the map gives a fresh empty set.
		return keywords == null ? Sets.<String> newHashSet() : keywords;
	}

	public AdTrackers getTrackers()
	{
		// The fallback instance has all four maps null, so each of its getters returns an empty
		// list.
		return trackers == null ? new AdTrackers() : trackers;
	}

	private Map<String, Set<String>> getKeywords()
	{
		return keywords != null ? keywords : Maps.<String, Set<String>> newHashMap();
	}

	/**
	 * Inner class so getTrackers can build an empty fallback; each event type maps a key to its
	 * list of tracker URLs.
	 */
	public class AdTrackers
	{

		private Map<String, List<String>> impression;
		private Map<String, List<String>> order;
		private Map<String, List<String>> engagement;
		private Map<String, List<String>> linkout;

		private AdTrackers()
		{
		}

		public List<String> getImpression(String track)
		{
			return getLocalizedOrEmpty(impression, track);
		}

		public List<String> getOrder(String track)
		{
			return getLocalizedOrEmpty(order, track);
		}

		public List<String> getEngagement(String track)
		{
			return getLocalizedOrEmpty(engagement, track);
		}

		public List<String> getLinkout(String track)
		{
			return getLocalizedOrEmpty(linkout, track);
		}

		private List<String> getLocalizedOrEmpty(Map<String, List<String>> trackers, String localizationKey)
		{
			// A null or empty map returns a new empty list, so callers can iterate without null
			// checks.
			if (trackers == null || trackers.isEmpty())
			{
				return Lists.newArrayList();
			}
			else
			{
				// The android- prefixed key wins over the plain one: with keys android-de and de,
				// track de returns the android-de list.
				if (trackers.containsKey("android-" + localizationKey))
				{
					return trackers.get("android-" + localizationKey);
				}
				else if (trackers.containsKey(localizationKey))
				{
					return trackers.get(localizationKey);
				}
				else
				{
					return Lists.newArrayList();
				}
			}
		}
	}

	public static class AdEngagementAction
	{
		private Map<String, String> img;
		private Map<String, String> title;
		private Map<String, String> text;
		private Map<String, String> action;
		private Map<String, String> link;

		public String getLocalizedImg()
		{
			// Lookup order: the default locale's language, then de, then en.
			return getKeyWithFallbacks(img, Locale.getDefault().getLanguage(), "de");
		}

		public String getLocalizedTitle()
		{
			return getKeyWithFallbacks(title, Locale.getDefault().getLanguage(), "de");
		}

		public String getLocalizedText()
		{
			return getKeyWithFallbacks(text, Locale.getDefault().getLanguage(), "de");
		}

		public String getLocalizedAction()
		{
			return getKeyWithFallbacks(action, Locale.getDefault().getLanguage(), "de");
		}

		public String getLocalizedLink()
		{
			// Link also tries an android key after de, before the final en lookup.
			return getKeyWithFallbacks(link, Locale.getDefault().getLanguage(), "de", "android");
		}

		/**
		 * Tries capKey, then each fallback in order, then en; a null map or no match gives null.
		 * containsKey is used, so a key present with a null value returns null without trying
		 * later keys.
		 */
		private String getKeyWithFallbacks(Map<String, String> map, String capKey, String... fallbackKeys)
		{
			if (map == null)
			{
				return null;
			}
			if (map.containsKey(capKey))
			{
				return map.get(capKey);
			}
			else
			{
				for (String fallbackKey : fallbackKeys)
				{
					if (map.containsKey(fallbackKey))
					{
						return map.get(fallbackKey);
					}
				}
				return map.get("en");
			}
		}

		@Override
		public String toString()
		{
			return new ToStringBuilder(this).append("title", title).append("text", text).append("action", action).append("link", link).toString();
		}
	}
}
