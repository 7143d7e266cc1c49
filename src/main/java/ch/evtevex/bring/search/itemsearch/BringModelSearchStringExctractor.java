/*
 * Backs the base extractor's two lookups with one BringListContent: an exact item lookup by name,
 * and a check that counts filtered distinct items.
 */
package ch.evtevex.bring.search.itemsearch;

import ch.evtevex.bring.core.listcontent.model.BringListContent;
import ch.evtevex.bring.utils.extensions.BringStringExtensionsKt;

public class BringModelSearchStringExctractor extends BringItemSearchStringExctractor {

  private final BringListContent listContent;

  public BringModelSearchStringExctractor(BringListContent listContent) {
    this.listContent = listContent;
  }

  @Override
  protected boolean hasItemByName(String item) {
    return listContent.getItemByName(item) != null;
  }

  @Override
  public boolean hasAtLeastOneMatch(String searchString) {
    // Only this check normalizes its input; hasItemByName passes the name unchanged to
    // getItemByName.
    String search = BringStringExtensionsKt.normalize(searchString);
    return listContent.filteredDistinctItems(search).size() > 0;
  }
}
