package ch.evtevex.bring.templates;

import ch.evtevex.bring.templates.ui.templateimport.BringTemplateImportActivity;

import com.airbnb.deeplinkdispatch.BaseRegistry;
import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.base.Utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

/**
 * The deep links of BringTemplatesDeepLinkModule in DeepLinkDispatch 5's registry form (entry list, match index,
 * path-segment replacement keys), as deeplinks/BringDeepLinkModuleRegistry has it; the dispatcher
 * matches the entries' URI templates in list order.
 * The entries are those of the old DeepLinkDispatch 3 table (BringTemplatesDeepLinkModuleLoader).
 */
public final class BringTemplatesDeepLinkModuleRegistry extends BaseRegistry {

  private static final List<DeepLinkEntry> ENTRIES = Collections.unmodifiableList(Arrays.<DeepLinkEntry>asList(
        new DeepLinkEntry("bring://app-links.example/internal/import", DeepLinkEntry.Type.METHOD, BringTemplateImportActivity.DeeplinkIntents.class, "intentForInternalDeepLinkMethod"),
        new DeepLinkEntry("bring://app-links.example/import", DeepLinkEntry.Type.METHOD, BringTemplateImportActivity.DeeplinkIntents.class, "intentForDeepLinkMethod")
  ));

  public BringTemplatesDeepLinkModuleRegistry() {
    this(Utils.readMatchIndexFromStrings(new String[] {""}), new String[] {});
  }

  public BringTemplatesDeepLinkModuleRegistry(byte[] matchIndex, String[] pathSegmentReplacementKeys) {
    super(ENTRIES, matchIndex, new HashSet<>(Arrays.asList(pathSegmentReplacementKeys)));
  }
}
