/*
 * Backs the abstract search-string extractor with a BringModel: an exact item-name lookup for
 * known items, and a normalized-name filter that reports whether any item matches a search.
 */
package ch.evtevex.bring.core.itemsearch;

import ch.evtevex.bring.core.listcontent.model.ItemNameNormalizedTransformer;
import ch.evtevex.bring.lib.model.BringModel;

public class BringModelSearchStringExctractor extends BringItemSearchStringExctractor
{

	private final BringModel bringModel;

	public BringModelSearchStringExctractor(BringModel bringModel)
	{
		this.bringModel = bringModel;
	}

	@Override
	protected boolean hasItemByName(String compatibleItemName)
	{
		return bringModel.getItemByName(compatibleItemName) != null;
	}

	@Override
	public boolean hasAtLeastOneMatch(String searchWithoutURGENT)
	{
		// The search is normalized before filtering, while hasItemByName passes names to the model
		// unchanged.
		String itemName = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(searchWithoutURGENT);
		return bringModel.filteredItems(itemName, false).size() > 0;
	}

}
