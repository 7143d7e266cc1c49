package ch.evtevex.bring.search.itemsearch;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits a multi-word search into an item name and extra specification words, using the subclass's
 * exact name lookup and its looser match test.
 */
public abstract class BringItemSearchStringExctractor {

  /**
   * Never returns null. The inputs come back unchanged for a single-word search, when the whole
   * string already matches, or when no item can be extracted.
   */
  public ExtractResult extractItemAndSpecificationIfSearchMatches(String searchString, String specification) {
    String[] wordsArray = searchString.split("\\s+");

    boolean hasMatch = hasAtLeastOneMatch(searchString);

    ExtractResult strings = wordsArray.length > 1 && !hasMatch ? extractItemAndSpecificationFromSearch(searchString, specification) : null;
    return strings == null ? new ExtractResult(searchString, specification) : strings;
  }

  /**
   * Tries to get down searchString to e.g.
   * "Hafer Zartweizen" -> searchString = "Hafer" specification = "Zartweizen" "Hafer bio" -> searchString = "Hafer" specification = "bio" "Bio Hafer" ->
   * searchString = "Hafer" specification = "Bio"
   */
  private ExtractResult extractItemAndSpecificationFromSearch(String searchString, String specification) {
    String[] wordsArray = searchString.split("\\s+");
    List<String> allChainedStringCombination = extractChainedStrings(wordsArray);

    String extractedItem = null;
    for (String chainedString : allChainedStringCombination) {
      // Candidates are checked in list order and only the first hit is kept, so a single word wins
      // over any longer run that contains it.
      if (hasItemByName(chainedString)) {
        if (extractedItem == null) {
          extractedItem = chainedString;
        }
      }
    }

    if (extractedItem != null) {
      // Removing the item leaves its spaces behind, and trim and replace tidy them. For example,
      // "Hafer bio" with item "Hafer" and an empty specification gives "  bio", then "bio".
      // Only whole-word occurrences of the item are dropped; longer words containing it stay.
      String newSpecification = (specification + " " + searchString.replaceAll("(?<!\\S)" + Pattern.quote(extractedItem) + "(?!\\S)", "")).trim().replaceAll("  ", " ");
      return new ExtractResult(extractedItem, newSpecification);
    } else if (hasAtLeastOneMatch(wordsArray[wordsArray.length - 1])) { // e.g. "bio Kaffeeli" => "Kaffeeli (bio)"
      extractedItem = wordsArray[wordsArray.length - 1];
      String newSpecification = (specification + " " + searchString.replaceAll("(?<!\\S)" + Pattern.quote(extractedItem) + "(?!\\S)", ""))
        .trim()
        .replaceAll("  ", " ");
      return new ExtractResult(extractedItem, newSpecification);
    } else {
      // Null means nothing was extracted; the public method maps it back to the original pair.
      return null;
    }
  }

  /**
   * For n words this returns the n single words first, then n(n-1)/2 runs, so 3 words give 6
   * candidates.
   */
  private List<String> extractChainedStrings(String[] wordsArray) {
    List<String> allChainedStringCombination = Lists.newArrayList(wordsArray);
    // Adds every run of two or more consecutive words, e.g. {"Milch", "Skim", "low fat"} gives
    // "Milch Skim", "Milch Skim low fat" and "Skim low fat"
    for (int i = 0; i < wordsArray.length - 1; i++) {
      for (int c = 1; c < wordsArray.length - i; c++) {
        String chainedString = wordsArray[i];
        for (int q = 1; q <= c; q++) {
          chainedString += " " + wordsArray[i + q];
        }
        // Trim only changes anything when the first element is empty, which split produces for
        // input with leading whitespace.
        allChainedStringCombination.add(chainedString.trim());
      }
    }
    return allChainedStringCombination;
  }

  protected abstract boolean hasItemByName(String item);

  public abstract boolean hasAtLeastOneMatch(String searchString);

  public static class ExtractResult {
    private String searchString;
    private String specification;

    public ExtractResult(String searchString, String specification) {
      this.searchString = searchString;
      this.specification = specification;
    }

    public String getSearchString() {
      return searchString;
    }

    public String getSpecification() {
      return specification;
    }
  }
}
