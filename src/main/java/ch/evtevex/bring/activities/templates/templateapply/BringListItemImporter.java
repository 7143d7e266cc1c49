/*
 * Imports the selected ingredients of a template model into a shopping list and reports progress
 * as an Observable that emits each import item after it has been applied. Ingredients become
 * import items, the target list is switched to or synced, and then each item is resolved by key,
 * by name, or created as a user item. Its specification is merged and the item is selected or
 * updated, and an alternative icon may be assigned. Every step uses blocking calls, so the work
 * runs on whatever thread subscribes.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.core.BringModelManager;
import ch.evtevex.bring.helpers.BringListSwitcher;
import ch.evtevex.bring.helpers.BringSpecificationMerger;
import ch.evtevex.bring.lib.helpers.BringUserSettings;
import ch.evtevex.bring.lib.model.BringImportItem;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListItemDetail;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.rest.service.BringLocalListItemDetailStore;

import com.google.common.collect.Lists;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

import java.util.List;

import javax.inject.Inject;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class BringListItemImporter {
	
	private final BringModel bringModel;
	private final BringModelManager bringModelManager;
	private final BringLocalListItemDetailStore bringLocalListItemDetailStore;
	private final BringListSwitcher bringListSwitcher;
	private final BringUserSettings bringUserSettings;
	
	@Inject
	public BringListItemImporter(BringModel bringModel, BringModelManager bringModelManager,
			BringLocalListItemDetailStore bringLocalListItemDetailStore, BringListSwitcher bringListSwitcher,
			BringUserSettings bringUserSettings) {
		
		this.bringModel = bringModel;
		this.bringModelManager = bringModelManager;
		this.bringLocalListItemDetailStore = bringLocalListItemDetailStore;
		this.bringListSwitcher = bringListSwitcher;
		this.bringUserSettings = bringUserSettings;
	}
	
	public Observable<BringImportItem> startImport(TemplateIngredientsViewModel model) {
		
		// Built with create, so the whole import runs again on every subscription. A Throwable
		// thrown inside the lambda ends the stream with onError, and items already applied stay
		// applied.
		return Observable.create(emitter -> {
			List<BringImportItem> bringItemsForIngredients = nordaDexItemsForIngredients(model);
			
			String currentListUuid = model.getCurrentListUuid();
			
			// StringUtils.equals is null-safe, so two null UUIDs count as equal and lead to a sync
			// rather than a switch.
			if (!StringUtils.equals(bringUserSettings.nordaDexListUUID(), currentListUuid)) {
				Timber.i("performing a list switch to %s for recipe import", currentListUuid);
				bringListSwitcher.switchToListBlocking(currentListUuid);
			}
			else {
				bringModelManager.syncBringListBlocking();
			}
			
			importBringItemsToList(currentListUuid, bringItemsForIngredients, emitter);
		});
	}
	
	void importBringItemsToList(String listUuid, List<BringImportItem> importItems,
			ObservableEmitter<BringImportItem> emitter) {
		// The item is selected or updated before its icon is assigned, and it is emitted only
		// after both steps.
		for (BringImportItem item : importItems) {
			BringItem bringItem = nordaDexItemOrCreateUserItem(item);
			if (bringItem == null) {
				throw new IllegalStateException("bringModel should contain the item by now");
			}
			
			selectOrUpdateBringItem(listUuid, item, bringItem);
			assignUserIcon(listUuid, item, bringItem);
			
			emitter.onNext(item);
		}
		emitter.onComplete();
	}
	
	private void assignUserIcon(String listUuid, BringImportItem item, BringItem bringItem) {
		// The icon is assigned only when an alternative icon key is present and the item has no
		// user icon yet. Any failure is logged and swallowed, so the import continues without the
		// icon.
		if (StringUtils.isNotBlank(item.getAltIconKey()) && !bringItem.hasUserIconItemId()) {
			try {
				BringListItemDetail details = bringLocalListItemDetailStore
					.assignUserIcon(listUuid, bringItem, item.getAltIconKey())
					.blockingGet();
				
				Timber.d("created bring item details for %s (assigned icon %s)", item.getName(), item.getAltIconKey());
			}
			catch (Throwable e) {
				Timber.e(e, "failed to create bring item details");
			}
		}
	}
	
	private BringItem nordaDexItemOrCreateUserItem(BringImportItem item) {
		// The item name is tried first as a key and then as a name. Only when both lookups miss is
		// a user item created with the import specification.
		return bringModel.containsItemByKey(item.getName())
			? bringModel.getItemByKey(item.getName())
			: bringModel.containsItemByName(item.getName())
				? bringModel.getItemByName(item.getName())
				: bringModelManager.createNewUserBringItem(item.getName(), item.getSpecification());
	}
	
	private void selectOrUpdateBringItem(String listUuid, BringImportItem item, BringItem bringItem) {
		// The specification is read before the merge so that a change made by the merge can be
		// detected below.
		boolean alreadyInList = bringModel.isInToBePurchased(bringItem);
		String attachedSpec = bringItem.getSpecification();
		
		// merge into existing item
		bringItem = BringSpecificationMerger.mergeSpecification(bringItem, item, alreadyInList);
		// An item not yet in the list is selected with its merged specification. An item already
		// in the list is updated only when the merge changed its specification, so an unchanged
		// item causes no update call.
		if (!alreadyInList) {
			bringModelManager.selectBringItemBlocking(bringItem);
		}
		else if (!StringUtils.equals(attachedSpec, bringItem.getSpecification())) {
			bringModelManager.updateBringItemSpecificationBlocking(bringItem);
		}
	}
	
	private List<BringImportItem> nordaDexItemsForIngredients(TemplateIngredientsViewModel recipe) {
		List<BringImportItem> bringItems = Lists.newArrayList();
		
		for (TemplateItemViewModel ingredient : recipe.getSelectedIngredients()) {
			// Ingredients with a blank item id are skipped. A null spec or alternative icon
			// becomes "", so a missing icon later fails the isNotBlank check and no icon is
			// assigned.
			if (StringUtils.isNotBlank(ingredient.getItemId())) {
				bringItems.add(new BringImportItem(
					ingredient.getItemId(),
					StringUtils.defaultString(ingredient.getSpec()),
					StringUtils.defaultString(ingredient.getAltIcon())));
			}
		}
		return bringItems;
	}
}
