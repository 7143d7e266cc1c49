/*
 * Resolves incoming deep-link URIs against a fixed registry of two template-import entries and
 * returns the entry whose pattern fits. Each entry names, as a string, a static method of
 * BringTemplateImportActivity.DeeplinkIntents, which the dispatch library looks up to build the
 * intent.
 */
package ch.evtevex.bring.templates;

import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class BringTemplatesDeepLinkModuleLoader implements Parser {
  /**
   * The list cannot be modified at runtime, so a new link has to be added here. Renaming a target
   * method breaks its entry because the method is named only by string.
   */
  public static final List<DeepLinkEntry> REGISTRY = Collections.unmodifiableList(Arrays.asList(
      new DeepLinkEntry("bring://app-links.example/internal/import", DeepLinkEntry.Type.METHOD, BringTemplateImportActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
      new DeepLinkEntry("bring://app-links.example/import", DeepLinkEntry.Type.METHOD, BringTemplateImportActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
  ));

  @Override
  public DeepLinkEntry parseUri(String uri) {
    // Entries are tried in list order and the first match wins. If no entry matches, the method
    // returns null.
    for (DeepLinkEntry entry : REGISTRY) {
      if (entry.matches(uri)) {
        return entry;
      }
    }
    return null;
  }
}
