/*
 * Plain data holder for a sponsored section: an identification, campaign, theme, key, a set of
 * items given as strings, and a Joda DateTime window from activeFrom to activeTo.
 */
package ch.evtevex.bring.lib.model;

import java.util.Set;

import org.joda.time.DateTime;

public class BringSponsoredSection {

	private String identification;
	private String campaign;
	private DateTime activeFrom;
	private DateTime activeTo;
	private String theme;
	private String key;
	/**
	 * Stored as passed in, and getItems returns that same reference, so changes to the set are
	 * visible through this object.
	 */
	private Set<String> items;

	public BringSponsoredSection()
	{
	}

	public void setIdentification(String identification)
	{
		this.identification = identification;
	}

	public String getCampaign()
	{
		return campaign;
	}

	public void setCampaign(String campaign)
	{
		this.campaign = campaign;
	}

	public DateTime getActiveFrom()
	{
		return this.activeFrom;
	}

	public void setActiveFrom(DateTime from)
	{
		this.activeFrom = from;
	}

	public DateTime getActiveTo()
	{
		return this.activeTo;
	}

	public void setActiveTo(DateTime to)
	{
		this.activeTo = to;
	}

	public String getTheme()
	{
		return this.theme;
	}

	public Set<String> getItems()
	{
		return items;
	}

	public void setItems(Set<String> items)
	{
		this.items = items;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

}
