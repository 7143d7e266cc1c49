package ch.evtevex.bring.lib.helpers;

import ch.evtevex.bring.lib.bus.BringLocalSyncFinishedEvent;
import ch.evtevex.bring.lib.model.BringItem;
import ch.evtevex.bring.lib.model.BringListStatus;
import ch.evtevex.bring.lib.model.BringModel;
import ch.evtevex.bring.lib.persistence.dao.BringListDao;
import ch.evtevex.bring.lib.rest.service.BringLocalUserItemStore;

import com.google.common.collect.Maps;
import com.squareup.otto.Bus;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

/**
 * Wrapper that handles the loading of data necessary for displaying a bring list from the local db store and
 * to save the new user items in the bringModel.
 */
public class BringLocalModelStore{
	private final BringLocalUserItemStore localUserItemStore;
	private final BringModel bringModel;
	private final BringUserSettings bringUserSettings;
	private final BringListDao bringListDao;
	private final Bus bus;

	public BringLocalModelStore(BringLocalUserItemStore localUserItemStore, BringListDao bringListDao,
			BringModel bringModel, BringUserSettings bringUserSettings, Bus bus){
		this.localUserItemStore = localUserItemStore;
		this.bringListDao = bringListDao;
		this.bringModel = bringModel;
		this.bringUserSettings = bringUserSettings;
		this.bus = bus;
	}

	/**
	 * Loads the local bring list and propagates the data to the bring model.
	 */
	public void loadLocalBringList(){
		// Without a stored list UUID, nothing is loaded and no BringLocalSyncFinishedEvent is
		// posted.
		String bringListUUID = bringUserSettings.nordaDexListUUID();

		if(StringUtils.isNotBlank(bringListUUID)){
			List<BringItem> allPurchaseItems = bringListDao.getAllPurchaseItems(bringListUUID);
			List<BringItem> allRecentlyItems = bringListDao.getAllRecentlyItemsInReverseOrder(bringListUUID);

			BringListStatus bringListStatus = bringListDao.nordaDexListStatus(bringListUUID);

			localUserItemStore.handleNewUserItems(allPurchaseItems, allRecentlyItems);
			localUserItemStore.cleanUpOldUserItems();

			// Maps each purchase item key to its new-item flag. If a key appears twice, the last
			// item's flag wins.
			Map<String, Boolean> availableImageSourceMap = Maps.newHashMap();

			for(BringItem purchaseItem : allPurchaseItems){
				availableImageSourceMap.put(purchaseItem.getKey(), purchaseItem.isNewItem());
			}

			// The local load uses the current time as its sync date.
			bringModel.selectPurchaseAndRecentlyAndUpdateStatusWithSyncDate(allPurchaseItems, allRecentlyItems,
					bringListStatus, DateTime.now(), availableImageSourceMap, false);

			// The event is posted only after the model is updated, so subscribers see the loaded
			// state.
			bus.post(new BringLocalSyncFinishedEvent());
		}
	}

	/**
	 * Resets the new item flag on the purchase items of the given list, in the db and in the bring model.
	 */
	public void resetNewItemFlagOnPurchaseItems(String bringListUUID){
		// The flag is cleared in both the db and the model; otherwise the next local load would
		// read isNewItem from the db and bring it back.
		Timber.d("resetting new item flag on purchase items");
		bringListDao.resetNewItemFlagOnPurchaseItems(bringListUUID);
		bringModel.resetNewItemFlagOnPurchaseItems();
	}
}
