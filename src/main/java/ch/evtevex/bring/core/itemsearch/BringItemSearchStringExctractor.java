package ch.evtevex.bring.core.itemsearch;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Pattern;

public abstract class BringItemSearchStringExctractor
{

	public static class ExtractResult
	{
		private String searchString;

		private String specification;

		public ExtractResult(String searchString, String specification)
		{
			this.searchString = searchString;
			this.specification = specification;
		}

		public String getSearchString()
		{
			return searchString;
		}

		public String getSpecification()
		{
			return specification;
		}

	}

	/**
	 * Extraction is tried only when the search has more than one word and the whole search matches
	 * nothing. Otherwise, or when extraction gives null, the inputs come back unchanged.
	 */
	public ExtractResult extractItemAndSpecificationIfSearchMatches(String searchString, String specification)
	{
		ExtractResult result = null;
		String[] searchComponents = searchString.split("\\s+");

		boolean searchMatch = hasAtLeastOneMatch(searchString);

		if (searchComponents.length > 1 && searchMatch == false)
		{
			result = extractItemAndSpecificationFromSearch(searchString, specification);
		}

		return (result == null) ? new ExtractResult(searchString, specification) : result;
	}

	private ExtractResult extractItemAndSpecificationFromSearch(String searchString, String specification)
	{
		String[] searchComponents = searchString.split("\\s+");

		// if a sequence of words in the search names a known item, use it
		String matchingItem = null;
		List<String> concatenatedStrings = extractChainedStrings(searchComponents);
		// Single words are candidates too. So if both "apple" and "apple juice" are known items,
		// the search counts two matches and is left alone.
		for (String s : concatenatedStrings)
		{
			if (hasItemByName(s))
			{
				if (matchingItem == null)
				{
					matchingItem = s;
				}
				else
				{
					// if we find more than one possible matches in the search
					// string, we have to be quite uncertain about it, so do
					// nothing
					return null;
				}
			}
		}

		// use the found item; if none was found, check if the last word has a match
		if (matchingItem != null)
		{
			// Every whole-word occurrence of the item is cut from the search, and the rest is appended to the
			// specification. Search "red apple juice" with item "apple juice" and empty
			// specification gives "red".
			String newSpecification = (specification + " " + searchString.replaceAll("(?<!\\S)" + Pattern.quote(matchingItem) + "(?!\\S)", "")).trim()
					.replaceAll("  ", " ");
			return new ExtractResult(matchingItem, newSpecification);
		}
		else if (hasAtLeastOneMatch(searchComponents[searchComponents.length - 1]))
		{
			matchingItem = searchComponents[searchComponents.length - 1];
			String newSpecification = (specification + " " + searchString.replaceAll("(?<!\\S)" + Pattern.quote(matchingItem) + "(?!\\S)", "")).trim()
					.replaceAll("  ", " ");
			return new ExtractResult(matchingItem, newSpecification);
		}
		return null;
	}

	/**
	 * Returns single words, then every contiguous run of two or more words. For ["a","b","c"] that
	 * is a, b, c, "a b", "a b c", "b c".
	 */
	private List<String> extractChainedStrings(String[] searchComponents)
	{
		List<String> result = Lists.newArrayList(searchComponents);
		for (int i = 0; i < searchComponents.length - 1; i++)
		{
			for (int distance = 1; distance < searchComponents.length - i; distance++)
			{

				String s = searchComponents[i];
				for (int j = 1; j <= distance; j++)
				{
					s += " " + searchComponents[i + j];
				}

				result.add(s.trim());

			}
		}

		return result;
	}

	public abstract boolean hasAtLeastOneMatch(String searchWithoutURGENT);

	protected abstract boolean hasItemByName(String compatibleItemName);

}
