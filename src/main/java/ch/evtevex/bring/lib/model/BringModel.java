package ch.evtevex.bring.lib.model;

import ch.evtevex.bring.core.listcontent.model.ItemNameNormalizedTransformer;
import com.google.common.base.Predicate;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import timber.log.Timber;

public class BringModel {

	private final Map<String, BringItem> allItems = Collections.synchronizedMap(new LinkedHashMap<String, BringItem>(0));
	private final Map<String, BringItem> catalogItems = Collections.synchronizedMap(new LinkedHashMap<String, BringItem>(0));
	private final List<BringSection> sections = Collections.synchronizedList(new ArrayList<BringSection>(0));
	private final List<BringItem> toBePurchasedItems = Collections.synchronizedList(new ArrayList<BringItem>(0));

	private final BringSection recentlyPurchasedItems = new BringSection();
	private final Map<String, BringItem> userItems = Collections.synchronizedMap(Maps.<String, BringItem> newHashMap());
	private final Set<BringModelListener> listeners = Collections.synchronizedSet(new HashSet<BringModelListener>());
	private Map<String, Integer> itemSortMap = Maps.newHashMap();
	private DateTime modificationDate = new DateTime();
	private BringListStatus bringListStatus;
	private boolean initialSyncDone = false;
	private Map<String, Integer> userSectionSortMap = Maps.newHashMap();

	private BringSection recommendedSection = new BringSection();
	private List<String> recommendedItemKeys = Lists.newArrayList();

	private Map<String, BringItem> normalizedNameItems = Collections.synchronizedMap(new LinkedHashMap<String, BringItem>(0));

	public BringModel() {
		// Default key until reinitializeWithSections copies one from the given section.
		this.recentlyPurchasedItems.setKey("Zuletzt verwendet");
	}

	public BringSection getRecommendedSection() {
		return this.recommendedSection;
	}

	/**
	 * Reuses the existing recent-section object, so references from getRecentlySection stay valid.
	 * Marks the initial sync as not done and sends no listener notification.
	 */
	public synchronized void reinitializeWithSections(BringSection recentlySection, List<BringSection> newSections) {

		this.initialSyncDone = false;

		this.sections.clear();
		this.toBePurchasedItems.clear();
		this.recentlyPurchasedItems.clear();

		this.sections.addAll(newSections);
		this.modificationDate = new DateTime();
		this.recentlyPurchasedItems.setKey(recentlySection.getKey());
		this.recentlyPurchasedItems.setName(recentlySection.getName());
		populateGlobalItemMaps(newSections);
	}

	public BringItem updateSpecification(String itemId, String specification) {
		BringItem item = getItemByKey(itemId);
		if (item != null) {
			item.setSpecification(specification);
			Timber.d("updateSpecification() - notifyModelChanged()");
			notifyModelChanged();
		}
		return item;
	}

	/**
	 * Toggles the item between the purchase and recent lists. Returns the item evicted from the
	 * recent section, or null.
	 */
	public synchronized BringItem selectItem(BringItem item) {
		item.setNewItem(false);
		item.touch();
		if (isInToBePurchased(item)) {
			moveToRecently(item);
		}
		else {
			moveToPurchase(item);
		}
		BringItem removedItem = cleanupRecently();
		sortItemsToBePurchased();
		Timber.d("selectItem() - notifyModelChanged()");
		notifyModelChanged();
		return removedItem;
	}

	public synchronized BringItem addUserItemWithSpecification(String itemName, String specification) {

		BringItem item = new BringItem();
		item.setKey(itemName);
		item.setName(itemName);
		item.setSpecification(specification);
		item.setUserItem(true);

		// Throws IllegalStateException if this section does not exist.
		BringSection userSection = getSectionByKey("Eigene Artikel");
		item.setSection(userSection);
		userSection.addFirst(item);
		userSection.sort();

		putItemInLookupLists(item);
		// Recomputed so the new item gets a sort index.
		updateItemSortMap();

		Timber.d("addUserItemWithSpecification() - notifyModelChanged()");
		notifyModelChanged();

		Timber.d("addUserItemWithSpecification() - notifyUserItemAdded()");
		// Listeners get modelChanged before userItemAdded.
		notifyUserItemAdded(item);
		return item;
	}

	public synchronized void removeUserItem(BringItem item) {
		this.recentlyPurchasedItems.remove(item);
		this.toBePurchasedItems.remove(item);
		item.getSection().remove(item);

		// A user item/catalog item has the same key, if we only remove the
		// user item, we don't want to remove it from the global items.
		if (!this.catalogItems.containsKey(item.getKey())) {
			this.allItems.remove(item.getKey());
			// This key must be built exactly as in putItemInLookupLists, or the entry stays
			// behind.
			this.normalizedNameItems.remove(item.getNameNormalized().toLowerCase());
		}

		this.userItems.remove(item.getKey());
		Timber.d("removeUserItem() - notifyModelChanged()");
		notifyModelChanged();

		Timber.d("removeUserItem() - notifyUserItemRemoved()");
		notifyUserItemRemoved(item);
	}

	public synchronized void selectPurchaseAndRecentlyAndUpdateStatusWithSyncDate(List<BringItem> purchaseItems, List<BringItem> recentlyItems,
		BringListStatus status, DateTime syncDate, Map<String, Boolean> newItems, boolean notify) {

		// Iterates a copy because matching items are removed inside the loop. An item leaves only
		// if the server list lacks its key and it was not modified locally after syncDate.
		for (BringItem bringItem : new ArrayList<BringItem>(this.toBePurchasedItems)) {
			if (!containsItemWithKey(bringItem.getKey(), purchaseItems) && isLastModificationBeforeSyncDate(bringItem, syncDate)) {
				this.toBePurchasedItems.remove(bringItem);
				bringItem.setSpecification("");
			}
		}

		// Holds the section's monitor while its items are copied and pruned.
		synchronized (this.recentlyPurchasedItems) {
			for (BringItem bringItem : new ArrayList<BringItem>(this.recentlyPurchasedItems.getBringItems())) {
				if (!containsItemWithKey(bringItem.getKey(), recentlyItems) && isLastModificationBeforeSyncDate(bringItem, syncDate)) {
					this.recentlyPurchasedItems.remove(bringItem);
					bringItem.setSpecification("");
				}
			}
		}

		// Pruning runs before these loops, so items the server still lists are re-added below.
		// Items touched locally after syncDate keep their local state throughout.
		for (BringItem item : purchaseItems) {
			BringItem itemByKey = getItemByKey(item.getKey());
			if (isLastModificationBeforeSyncDate(itemByKey, syncDate)) {
				itemByKey.setSpecification(item.getSpecification());
				itemByKey.touch();
				// Keys absent from newItems default to being marked new.
				if (newItems.containsKey(itemByKey.getKey())) {
					itemByKey.setNewItem(newItems.get(itemByKey.getKey()));
				}
				else {
					itemByKey.setNewItem(true);
				}
				moveToPurchase(itemByKey);
			}
		}

		for (BringItem item : recentlyItems) {
			BringItem existingItem = getAllItems().get(item.getKey());
			if (isLastModificationBeforeSyncDate(existingItem, syncDate)) {
				existingItem.setSpecification(item.getSpecification());
				existingItem.setNewItem(false);
				existingItem.touch();
				moveToRecently(existingItem);
			}
		}
		this.initialSyncDone = true;
		setBringListStatus(status);
		// Evicts until the recent section is back within its limit; the evicted items are discarded.
		while (cleanupRecently() != null) {
		}
		sortItemsToBePurchased();

		if (notify) {
			Timber.d("selectPurchaseAndRecentlyAndUpdateStatusWithSyncDate() - notifyModelChanged()");
			notifyModelChanged();
		}
	}

	public synchronized void resetNewItemFlagOnPurchaseItems() {
		for (BringItem item : getToBePurchasedItems()) {
			item.setNewItem(false);
		}
	}

	public List<BringItem> filteredCatalogItems(String term) {
		return sortedFilteredItems(term, true);
	}

	public Comparator<String> nordaDexSectionKeyComparator() {
		// Keys missing from userSectionSortMap sort after known keys.
		return (String key1, String key2) -> {
			Integer sortIndex1 = BringModel.this.userSectionSortMap.get(key1);
			if (sortIndex1 == null) {
				return BringModel.this.userSectionSortMap.get(key2) == null ? 0 : 1;
			}
			Integer sortIndex2 = BringModel.this.userSectionSortMap.get(key2);
			if (sortIndex2 == null) {
				return -1;
			}
			return sortIndex1.compareTo(sortIndex2);
		};
	}

	public synchronized void reorderSections(List<String> newOrder) {

		Map<String, Integer> newSectionSortMap = Maps.newHashMap();
		int counter = 0;
		for (String sectionId : newOrder) {
			newSectionSortMap.put(sectionId, Integer.valueOf(counter++));
		}

		// Replaced as a whole, so readers never see a half-built map.
		this.userSectionSortMap = ImmutableMap.copyOf(newSectionSortMap);

		// Order matters: item indexes and the purchase-list grouping both follow the section order
		// set here.
		Collections.sort(this.sections, nordaDexSectionComparator());
		updateItemSortMap();
		sortItemsToBePurchased();

		this.modificationDate = new DateTime();
		Timber.d("reorderSections() - notifyModelChanged()");
		notifyModelChanged();
	}

	public BringItem getItemByKey(String itemKey) {
		return this.allItems.get(itemKey);
	}

	/**
	 * A key match takes precedence over a name match.
	 */
	public BringItem getItemByKeyOrName(String keyOrName) {
		BringItem item = getItemByKey(keyOrName);

		if (item != null) {
			return item;
		}
		else {
			return getItemByName(keyOrName);
		}
	}

	public List<BringSection> getSections() {
		return Collections.unmodifiableList(this.sections);
	}

	/**
	 * Throws instead of returning null when no section has this key.
	 */
	public synchronized BringSection getSectionByKey(String sectionKey) {
		for (BringSection section : getSections()) {
			if (StringUtils.equals(section.getKey(), sectionKey)) {
				return section;
			}
		}
		Timber.d(" section: %s", this.getSections());
		throw new IllegalStateException(String.format("section with key %s not found", sectionKey));
	}

	public List<BringItem> getToBePurchasedItems() {
		return Collections.unmodifiableList(this.toBePurchasedItems);
	}

	public List<BringItem> getRecentlyItems() {
		return Collections.unmodifiableList(this.recentlyPurchasedItems.getBringItems());
	}

	public List<BringItem> getUserItems() {
		return ImmutableList.copyOf(this.userItems.values());
	}

	public Map<String, BringItem> getAllItems() {
		return Collections.unmodifiableMap(this.allItems);
	}

	public Map<String, BringItem> getCopyAllItems() {
		// copyOf iterates the synchronized map, which requires holding its lock.
		synchronized (this.allItems) {
			return ImmutableMap.copyOf(this.allItems);
		}
	}

	public Map<String, BringItem> getCatalogItems() {
		return Collections.unmodifiableMap(this.catalogItems);
	}

	public boolean containsItemByKey(String itemKey) {
		return getItemByKey(itemKey) != null;
	}

	public boolean containsItemByName(String itemName) {
		return getItemByName(itemName) != null;
	}

	/**
	 * Matches a case-insensitive substring of the normalized name. A blank normalized prefix
	 * returns every item unfiltered.
	 */
	public synchronized List<BringItem> filteredItems(String prefix, boolean withoutUserItems) {
		String normalizedPrefix = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(prefix);
		ArrayList<BringItem> allItems = Lists.newArrayList(getAllItems().values());

		if (StringUtils.isBlank(normalizedPrefix)) {
			return Collections.unmodifiableList(allItems);
		}

		return Lists.newArrayList(Iterables.filter(allItems, new Predicate<BringItem>() {

			@Override
			public boolean apply(BringItem item) {
				if (item == null) {
					return false;
				}

				String itemName = item.getNameNormalized();
				if (withoutUserItems && item.isUserItem()) {
					return false;
				}
				return itemName.toLowerCase().contains(normalizedPrefix.toLowerCase());

			}
		}));
	}

	/**
	 * Returns null for null or blank names.
	 */
	public synchronized BringItem getItemByName(String itemName) {
		if (StringUtils.isBlank(itemName)) {
			return null;
		}

		String itemNameNormalized = ItemNameNormalizedTransformer.INSTANCE.transformToNormalizedName(itemName);
		return this.normalizedNameItems.get(itemNameNormalized.toLowerCase());
	}

	public boolean isInToBePurchased(BringItem item) {
		return this.toBePurchasedItems.contains(item);
	}

	public boolean isInRecentlyPurchased(BringItem item) {
		return this.recentlyPurchasedItems.contains(item);
	}

	public BringSection getRecentlySection() {
		return this.recentlyPurchasedItems;
	}

	public void moveBringItemToSection(BringItem bringItemToMove, BringSection newSection) {
		moveBringItemToSectionWithWithoutNotification(bringItemToMove, newSection);
		Timber.d("moveBringItemToSection() - notifyModelReinitialized()");
		notifyModelReinitialized();
	}

	public void addModelListener(BringModelListener modelListener) {
		this.listeners.add(modelListener);
	}

	public BringListStatus nordaDexListStatus() {
		return this.bringListStatus;
	}

	private void setBringListStatus(BringListStatus bringListStatus) {
		this.bringListStatus = bringListStatus;
	}

	public boolean containsSectionByKey(String sectionKey) {
		for (BringSection section : getSections()) {
			if (StringUtils.equals(section.getKey(), sectionKey)) {
				return true;
			}
		}
		return false;
	}

	public boolean isInitialSyncDone() {
		return this.initialSyncDone;
	}

	public synchronized void enrichWithItemDetails(List<BringListItemDetail> itemDetails, boolean notify) {
		for (BringListItemDetail itemDetail : itemDetails) {
			enrichWithItemDetails(itemDetail, true);
		}
		if (notify) {
			Timber.d("enrichWithItemDetails() - notifyModelReinitialized()");
			notifyModelReinitialized();
		}
	}

	public synchronized void enrichWithItemDetails(BringListItemDetail itemDetail) {
		Timber.i("enrich with item details: %s", itemDetail.toString());
		enrichWithItemDetails(itemDetail, false);
	}

	public synchronized void enrichWithRecommendedSection(BringSection recommendedSection, List<String> recommendedItemKeys) {
		Timber.d("enriched model with recommended section: %s", recommendedSection);

		this.recommendedSection = recommendedSection;
		this.recommendedItemKeys = recommendedItemKeys;

		Timber.d("enrichWithRecommendedSection() - notifyModelChanged()");
		notifyModelChanged();
	}

	public synchronized void enrichWithSectionContent(Map<String, List<BringItem>> itemsBySectionKey, List<BringSection> newSections,
		Set<String> changedSections, boolean notify) {

		// restoreUserItemFlagsForRemovedKey must run before addNewItems clears user flags.
		// addSections must run before updateItemSortMap so new sections get indexes.
		restoreUserItemFlagsForRemovedKey(changedSections);
		addNewItems(itemsBySectionKey);
		addSections(newSections);
		updateItemSortMap();

		if (notify) {
			Timber.d("enrichWithSectionContent() - notifyModelReinitialized()");
			notifyModelReinitialized();
		}
	}

	public void clearUserItemIconId(String itemId) {
		BringItem enrichedItem = getItemByKey(itemId);
		enrichedItem.setUserIconItemId("");
	}

	public Map<String, Integer> getItemSortMap() {
		return this.itemSortMap;
	}

	public boolean hasListeners() {
		return !this.listeners.isEmpty();
	}

	private Comparator<BringSection> nordaDexSectionComparator() {
		return (section1, section2) -> BringModel.this.nordaDexSectionKeyComparator().compare(section1.getKey(), section2.getKey());
	}

	/**
	 * Assigns one running index across all sections in their current order. Example: [S1: a,b] and
	 * [S2: c] give a=0, b=1, c=2. A key seen twice keeps its later, larger index.
	 */
	private void updateItemSortMap() {
		Map<String, Integer> newItemSortMap = Maps.newHashMap();
		int counter = 0;

		for (BringSection section : this.sections) {

			for (BringItem item : section.getBringItems()) {
				newItemSortMap.put(item.getKey(), Integer.valueOf(counter++));
			}
		}

		this.itemSortMap = ImmutableMap.copyOf(newItemSortMap);
	}

	private boolean isRecommendedItem(BringItem item) {
		return this.recommendedItemKeys.contains(item.getKey());
	}

	private void addSections(List<BringSection> sectionsToBeAdded) {
		for (BringSection section : sectionsToBeAdded) {
			if (!containsSection(section.getKey())) {
				// New sections are inserted at the front, so several new ones end up in reverse
				// order. Items of already known sections are still registered below.
				this.sections.add(0, section);
			}

			for (BringItem item : section.getBringItems()) {
				putItemInLookupLists(item);
			}
		}
	}

	private void addNewItems(Map<String, List<BringItem>> newItems) {
		for (String sectionKey : newItems.keySet()) {
			// Items for sections not yet in the model are skipped here; addSections registers them
			// afterwards.
			if (!containsSection(sectionKey)) {
				continue;
			}
			for (BringItem newItem : newItems.get(sectionKey)) {
				BringSection sectionByKey = getSectionByKey(sectionKey);

				BringItem itemInModel = null;
				// A user item whose key now arrives as section content keeps its object, so its
				// list membership survives. It takes the new name and loses its user flag.
				if (this.userItems.containsKey(newItem.getKey())) {
					itemInModel = this.userItems.get(newItem.getKey());
					itemInModel.setName(newItem.getName());

					if (shouldSetAdSpecificationOnUserItem(newItem)) {
						itemInModel.setSpecification(newItem.getSpecification());
					}

					itemInModel.setUserItem(false);
					moveBringItemToSectionWithWithoutNotification(itemInModel, sectionByKey);
				}
				else {
					addBringItemToSection(newItem, sectionByKey);
					putItemInLookupLists(newItem);
				}
			}
		}
	}

	/**
	 * Each key is looked up among user items. The user flag is restored only for items still on
	 * the purchase or recent list.
	 */
	private void restoreUserItemFlagsForRemovedKey(Set<String> removedSection) {
		for (String sectionKey : removedSection) {
			BringItem removedItemFromSection = this.userItems.get(sectionKey);
			if ((removedItemFromSection != null) && (isInRecentlyOrPurchased(removedItemFromSection))) {
				removedItemFromSection.setUserItem(true);
			}
		}
	}

	private boolean shouldSetAdSpecificationOnUserItem(BringItem newItem) {
		return !isInRecentlyOrPurchased(newItem) && StringUtils.isNotBlank(newItem.getSpecification());
	}

	private boolean isInRecentlyOrPurchased(BringItem item) {
		for (BringItem toBePurchaseItem : this.toBePurchasedItems) {
			if (toBePurchaseItem.getKey().equals(item.getKey())) {
				return true;
			}
		}
		for (BringItem recentItem : this.recentlyPurchasedItems.getBringItems()) {
			if (recentItem.getKey().equals(item.getKey())) {
				return true;
			}
		}
		return false;
	}

	private boolean containsSection(String sectionKey) {
		for (BringSection section : getSections()) {
			if (StringUtils.equals(section.getKey(), sectionKey)) {
				return true;
			}
		}
		return false;
	}

	private synchronized void populateGlobalItemMaps(List<BringSection> sectionsToAdd) {

		this.allItems.clear();
		this.catalogItems.clear();
		this.userItems.clear();
		this.normalizedNameItems.clear();

		for (BringSection section : sectionsToAdd) {

			for (BringItem item : section.getBringItems()) {
				putItemInLookupLists(item);
			}
		}
	}

	private void putItemInLookupLists(BringItem item) {
		this.allItems.put(item.getKey(), item);
		// Keyed by the lowercased normalized name, matching getItemByName; a later item with the
		// same normalized name replaces the earlier one.
		this.normalizedNameItems.put(item.getNameNormalized().toLowerCase(), item);
		// The user flag at insertion time decides which one of the two maps holds the item.
		if (!item.isUserItem()) {
			this.catalogItems.put(item.getKey(), item);
		}
		else {
			this.userItems.put(item.getKey(), item);
		}
	}

	private synchronized void addBringItemToSection(BringItem itemToMove, BringSection newSection) {

		itemToMove.setSection(newSection);

		// An item already present in the section is replaced in place; otherwise it goes to the
		// front. The section is re-sorted either way.
		int indexOf = newSection.getBringItems().indexOf(itemToMove);
		if (indexOf == -1) {
			itemToMove.getSection().addFirst(itemToMove);
		}
		else {
			newSection.set(indexOf, itemToMove);
		}
		newSection.sort();
		sortItemsToBePurchased();
		this.modificationDate = new DateTime();
	}

	private synchronized void moveBringItemToSectionWithWithoutNotification(BringItem bringItemToMove, BringSection newSection) {
		// Removes the item from its old section before setting the new one.
		bringItemToMove.getSection().remove(bringItemToMove);
		addBringItemToSection(bringItemToMove, newSection);
	}

	/**
	 * The list overload passes true and notifies once after the loop. The single-item path
	 * notifies either through moveBringItemToSection or with modelChanged. Unknown item ids are
	 * logged and ignored.
	 */
	private synchronized void enrichWithItemDetails(BringListItemDetail itemDetail, boolean withoutNotification) {
		BringItem itemByKey = getItemByKey(itemDetail.getItemId());
		if (itemByKey != null) {
			itemByKey.setHasItemDetailImage(itemDetail.hasLocalImage());
			itemByKey.setUserIconItemId(itemDetail.getUserIconItemId());

			if (StringUtils.isNotBlank(itemDetail.getUserSectionId())) {
				if (withoutNotification) {
					moveBringItemToSectionWithWithoutNotification(itemByKey, getSectionByKey(itemDetail.getUserSectionId()));
				}
				else {
					moveBringItemToSection(itemByKey, getSectionByKey(itemDetail.getUserSectionId()));
				}
			}
			else if (!withoutNotification) {
				Timber.d("enrichWithItemDetails() - notifyModelChanged()");
				notifyModelChanged();
			}
		}
		else {
			Timber.v("itemdetail references unknown bring item %s --> ignoring", itemDetail.getItemId());
		}
	}

	private synchronized List<BringItem> sortedFilteredItems(String term, boolean withoutUserItems) {
		// sort a copy of the filtered items
		return Collections.unmodifiableList(BringItemSorterKt.sortFilteredItemsAlphabetical(Lists.newArrayList(filteredItems(
			term, withoutUserItems)),
			term, BringItem::getName, BringItem::getNameNormalized));
	}

	/**
	 * A null item yields false, so keys from the server lists that are unknown locally are
	 * skipped. A missing lastModification counts as older than any sync date.
	 */
	private boolean isLastModificationBeforeSyncDate(BringItem item, DateTime syncDate) {
		return item != null && (item.getLastModification() == null || item.getLastModification().isBefore(syncDate));
	}

	private boolean containsItemWithKey(String itemKey, List<BringItem> recentlyItems) {
		for (BringItem bringItem : recentlyItems) {
			if (bringItem.getKey().equals(itemKey)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rebuilds the purchase list grouped in section order, each group sorted by the default-locale
	 * Collator. Only items whose section name matches a section in sections are kept by the
	 * rebuild.
	 */
	private void sortItemsToBePurchased() {
		List<BringItem> allItems = new ArrayList<>();
		for (BringSection section : this.sections) {
			List<BringItem> itemsForSection = itemsForSection(section, this.toBePurchasedItems);
			if (itemsForSection.size() > 1) {
				final Collator instance = Collator.getInstance();
				Collections.sort(itemsForSection, (item, anotherItem) -> instance.compare(item.getName(), anotherItem.getName()));
			}
			allItems.addAll(itemsForSection);
		}
		this.toBePurchasedItems.clear();
		this.toBePurchasedItems.addAll(allItems);
	}

	private List<BringItem> itemsForSection(BringSection sectionWithId, List<BringItem> items) {
		List<BringItem> itemsForSection = new ArrayList<>();
		if (sectionWithId != null) {
			for (BringItem item : items) {
				// Matches on section name, not key.
				if (sectionWithId.getName().equals(item.getSection().getName())) {
					itemsForSection.add(item);
				}
			}
		}
		return itemsForSection;
	}

	private void moveToPurchase(BringItem item) {
		// No-op if already on the purchase list. Otherwise the item also leaves the recent and
		// recommended sections.
		if (!isInToBePurchased(item)) {
			if (isInRecentlyPurchased(item)) {
				this.recentlyPurchasedItems.remove(item);
			}

			if (isRecommendedItem(item)) {
				this.recommendedSection.remove(item);
			}

			this.toBePurchasedItems.add(item);
		}
	}

	private void moveToRecently(BringItem item) {
		if (!isInRecentlyPurchased(item)) {
			if (isInToBePurchased(item)) {
				this.toBePurchasedItems.remove(item);
			}

			// put a recommended item back into the recommended section, keeping the order of recommendedItemKeys
			if (isRecommendedItem(item) && !this.recommendedSection.contains(item)) {

				// Finds the insertion point that keeps the recommended section in
				// recommendedItemKeys order. It stops at the first present item ranked after this
				// one. Example: keys [a,b,c,d], section [a,d], item c (rank 2): a(0) gives index
				// 1, d(3) stops the loop, so the result is [a,c,d].
				int itemSortIndex = this.recommendedItemKeys.indexOf(item.getKey());

				int newItemIndex = 0;
				List<BringItem> recommendedItems = this.recommendedSection.getBringItems();
				for (int currentItemIndex = 0; currentItemIndex < recommendedItems.size(); currentItemIndex++) {
					BringItem recommendedItem = recommendedItems.get(currentItemIndex);
					if (itemSortIndex < this.recommendedItemKeys.indexOf(recommendedItem.getKey()))
						break;

					newItemIndex = currentItemIndex + 1;
				}
				this.recommendedSection.add(newItemIndex, item);
			}

			this.recentlyPurchasedItems.addFirst(item);
		}
	}

	private BringItem cleanupRecently() {
		// Evicts at most one item per call, and only when the recent section exceeds 12 entries.
		// Since moveToRecently uses addFirst, removeLast drops the oldest. Example: 13 items
		// shrink to 12. The evicted item loses its specification and is returned; otherwise this
		// returns null.
		if (this.recentlyPurchasedItems.size() > 12) {
			BringItem itemToRemove = this.recentlyPurchasedItems.removeLast();
			itemToRemove.setSpecification("");
			return itemToRemove;
		}
		return null;
	}

	private void notifyModelChanged() {

		// Iterates a snapshot so listeners may add listeners during a callback.
		for (BringModelListener listener : Lists.newArrayList(this.listeners)) {
			listener.modelChanged();
		}
	}

	private void notifyUserItemAdded(BringItem item) {

		for (BringModelListener listener : Lists.newArrayList(this.listeners)) {
			listener.userItemAdded(item);
		}
	}

	private void notifyUserItemRemoved(BringItem item) {
		for (BringModelListener listener : Lists.newArrayList(this.listeners)) {
			listener.userItemRemoved(item);
		}
	}

	private void notifyModelReinitialized() {
		for (BringModelListener listener : Lists.newArrayList(this.listeners)) {
			listener.modelReinitialized();
		}
	}
}
