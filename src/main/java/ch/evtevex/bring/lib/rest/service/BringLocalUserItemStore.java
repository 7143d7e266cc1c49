package ch.evtevex.bring.lib.rest.service;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.model.BringUserItem;
import ch.evtevex.bring.lib.persistence.dao.BringUserItemDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

/**
 * Holds items that are not in the catalog, in both the model and the user item table.
 */
@Singleton
public class BringLocalUserItemStore {

	private final BringUserItemDao userItemDao;
	private final BringModel bringModel;

	@Inject
	public BringLocalUserItemStore(final BringUserItemDao userItemDao, final BringModel bringModel) {
		this.userItemDao = userItemDao;
		this.bringModel = bringModel;
	}

	/**
	 * For the given collection of BringItems, check if it is a yet unknown user item. If it is: persist it locally and transiently add
	 * it to the list of user items on the BringModel.
	 */
	public void handleNewUserItems(List<BringItem> purchaseItems, final List<BringItem> recentItems) {
		// Purchase and recent items are checked as one list, with purchase items first.
		List<BringItem> items = new ArrayList<>();
		items.addAll(purchaseItems);
		items.addAll(recentItems);

		for (BringItem newUserItem : items) {
			if (!bringModel.containsItemByKey(newUserItem.getKey())) {
				Timber.i("saving new user item %s", newUserItem);
				saveUserBringItem(newUserItem.getKey(), newUserItem.getSpecification());
				bringModel.addUserItemWithSpecification(newUserItem.getKey(), newUserItem.getSpecification());
			}
		}
	}

	/**
	 * Removes those current user items whose keys are also catalog items, from the model and the db.
	 */
	public void cleanUpOldUserItems() {
		// Copied so that removing from the model during the loop does not change the list being
		// iterated.
		List<BringItem> userItemsCopy = new ArrayList<>(bringModel.getUserItems());
		Map<String, BringItem> catalogItems = bringModel.getCatalogItems();

		for (BringItem userItem : userItemsCopy) {
			// Removed from the model first, then from the table by key.
			if (catalogItems.keySet().contains(userItem.getKey())) {
				Timber.i("delete old user item %s", userItem);
				bringModel.removeUserItem(userItem);
				userItemDao.removeUserItem(userItem.getKey());
			}
		}
	}

	/**
	 * Persist an item in the user items table.
	 *
	 * @param itemKey the item key
	 * @param specification the specification
	 */
	public void saveUserBringItem(@NonNull final String itemKey, @Nullable final String specification) {
		final BringUserItem bringUserItem = new BringUserItem();
		bringUserItem.setKey(itemKey);
		userItemDao.addUserItem(bringUserItem);
		Timber.d("persisted User items: %s", userItemDao.getAllUserItems());
	}

}
