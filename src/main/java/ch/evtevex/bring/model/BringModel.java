/*
 * Keeps the shopping state in memory: catalog and user items grouped in sections, a to-buy list, a
 * capped recently-purchased section, a list status and a modification stamp. User actions such as
 * selectItem move items between the to-buy and recently collections.
 * selectPurchaseAndRecentlyAndUpdateStatusWithSyncDate merges server lists, using each item's
 * modification time to decide which side wins. Lookups go through getAllItems, a map rebuilt by
 * walking every section on each call. Changes to lists, sections or specifications are reported to
 * registered listeners through modelChanged.
 */
package ch.evtevex.bring.model;

import ch.evtevex.bring.catalog.BringLocalizationSystem;

import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.text.Collator;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

public class BringModel {

    public static final int MAX_ITEMS_IN_RECENTLY = 12;
    public static final String USER_ITEM_SECTION = "Eigene Artikel";
    /**
     * This list is ordered by sortItemsToBePurchased: by section order first, then by collator
     * order of names within a section.
     */
    private final List<BringItem> toBePurchasedItems = new ArrayList<BringItem>();
    /**
     * This is kept as a BringSection so it can be handed out through getRecentlySection.
     * cleanupRecently trims it back to MAX_ITEMS_IN_RECENTLY.
     */
    private final BringSection recentlyPurchasedItems = new BringSection();
    /**
     * The list passed to the constructor is kept, not copied. reinitializeWithSections and
     * reorderSections change it in place, so the caller's list changes with it.
     */
    private final List<BringSection> sections;
    private boolean initialSyncDone;
    private DateTime modificationDate;
    private BringListStatus bringListStatus;
    private BringLocalizationSystem localizationSystem;
    /**
     * The set is synchronized so listeners can be added or removed from other threads. The notify
     * methods iterate a copy, so a listener can unregister itself during a callback without a
     * ConcurrentModificationException.
     */
    private Set<BringModelListener> listeners = Collections.synchronizedSet(new HashSet<BringModelListener>());

    public BringModel(List<BringSection> sections, BringLocalizationSystem localizationSystem) {
        this.sections = sections;
        this.localizationSystem = localizationSystem;
        modificationDate = new DateTime();
        // Starting false means the first sync never marks items as new.
        initialSyncDone = false;
    }

    // drops the last recently item once the limit is exceeded and returns it
    private BringItem cleanupRecently() {

        BringItem recentFirst = null;

        // At most one item is removed per call, and the sync method loops until null because a
        // merge can overshoot the limit by more than one. The dropped item's specification is
        // cleared, so it carries no quantity if it is bought again.
        if (recentlyPurchasedItems.size() > MAX_ITEMS_IN_RECENTLY) {

            recentFirst = recentlyPurchasedItems.removeLast();
            recentFirst.setSpecification("");
        }

        return recentFirst;
    }

    /**
     * This matches by key only and ignores userItem, unlike BringItem.equals.
     */
    private boolean containsItemWithKey(String key, List<BringItem> items) {

        for (BringItem item : items) {

            if (item.getKey().equals(key)) {
                return true;
            }
        }

        return false;
    }

    /**
     * The match is exact and case-sensitive over a copy of sections. An unmatched name throws
     * IllegalArgumentException instead of returning null.
     */
    private BringSection getSectionForName(String name) {

        Iterator<BringSection> it = Lists.newArrayList(sections).iterator();
        while (it.hasNext()) {

            BringSection section = it.next();
            if (section.getName().equals(name)) {
                return section;
            }
        }

        throw new IllegalArgumentException("no section with name '" + name + "' found");
    }

    /**
     * Items are matched on section name, not on the section object. A null section yields an empty
     * list.
     */
    private List<BringItem> itemsForSection(BringSection section, List<BringItem> items) {

        List<BringItem> filtered = new ArrayList<BringItem>();

        if (section != null) {
            for (BringItem item : items) {

                if (section.getName().equals(item.getSection().getName())) {
                    filtered.add(item);
                }
            }
        }

        return filtered;
    }

    /**
     * An item already in the to-buy list stays where it is. Otherwise it leaves recently and is
     * appended at the end, and a later sortItemsToBePurchased gives it its place.
     */
    private void moveToPurchase(BringItem item) {

        if (isInToBePurchased(item)) {
            return;
        }

        if (isInRecentlyPurchased(item)) {
            recentlyPurchasedItems.remove(item);
        }

        toBePurchasedItems.add(item);
    }

    /**
     * This mirrors moveToPurchase. Both membership checks use BringItem.equals, so key and user
     * flag decide.
     */
    private void moveToRecently(BringItem item) {

        if (isInRecentlyPurchased(item)) {
            return;
        }

        if (isInToBePurchased(item)) {
            toBePurchasedItems.remove(item);
        }

        recentlyPurchasedItems.add(item);
    }

    private void notifyModelChanged() {

        Iterator<BringModelListener> listenerIterator = Lists.newArrayList(listeners).iterator();
        while (listenerIterator.hasNext()) {

            BringModelListener listener = listenerIterator.next();
            listener.modelChanged();
        }
    }

    private void notifyUserItemAdded(BringItem addedItem) {

        Iterator<BringModelListener> listenerIterator = Lists.newArrayList(listeners).iterator();
        while (listenerIterator.hasNext()) {

            BringModelListener listener = listenerIterator.next();
            listener.userItemAdded(addedItem);
        }
    }

    private void notifyUserItemRemoved(BringItem removedItem) {

        Iterator<BringModelListener> listenerIterator = Lists.newArrayList(listeners).iterator();
        while (listenerIterator.hasNext()) {

            BringModelListener listener = listenerIterator.next();
            listener.userItemRemoved(removedItem);
        }
    }

    /**
     * Splits matches into those whose normalized name starts with the filter and the rest. Each
     * group is sorted by display name with the default-locale Collator, and the prefix group comes
     * first. Example: filter "ap" over Papaya and Apfel gives Apfel, then Papaya.
     */
    private List<BringItem> sortFilteredItems(List<BringItem> items, String filterString) {

        List<BringItem> startsWith = new ArrayList<BringItem>();
        List<BringItem> contains = new ArrayList<BringItem>();
        String lowercaseFilter = filterString.toLowerCase();

        for (BringItem item : items) {

            if (item.getNameNormalized().toLowerCase().startsWith(lowercaseFilter)) {
                startsWith.add(item);
            } else {
                contains.add(item);
            }
        }

        final Collator collator = Collator.getInstance();

        Collections.sort(startsWith, new Comparator<BringItem>() {

            @Override
            public int compare(BringItem o1, BringItem o2) {

                return collator.compare(o1.getName(), o2.getName());
            }
        });

        Collections.sort(contains, new Comparator<BringItem>() {

            @Override
            public int compare(BringItem o1, BringItem o2) {

                return collator.compare(o1.getName(), o2.getName());
            }
        });

        startsWith.addAll(contains);
        return startsWith;
    }

    /**
     * Rebuilds the list by walking sections in their current order, so only items whose section
     * name matches an entry in sections end up in it. Sections holding a single item skip sorting.
     */
    private void sortItemsToBePurchased() {

        List<BringItem> sortedItems = new ArrayList<BringItem>();

        for (BringSection section : sections) {

            List<BringItem> sectionItems = itemsForSection(section, toBePurchasedItems);

            if (sectionItems.size() > 1) {

                final Collator collator = Collator.getInstance();

                Collections.sort(sectionItems, new Comparator<BringItem>() {

                    @Override
                    public int compare(BringItem o1, BringItem o2) {

                        return collator.compare(o1.getName(), o2.getName());
                    }
                });
            }

            sortedItems.addAll(sectionItems);
        }

        // The list is cleared and refilled in place so the unmodifiable views handed out by
        // getToBePurchasedItems keep reflecting it.
        toBePurchasedItems.clear();
        toBePurchasedItems.addAll(sortedItems);
    }

    public void addModelListener(BringModelListener listener) {

        listeners.add(listener);
    }

    public BringItem addUserItemWithSpecification(String name, String specification) {
        return addUserItemWithSpecification(name, specification, USER_ITEM_SECTION);
    }

    /**
     * The key is the name itself. A null sectionName falls back to USER_ITEM_SECTION, the name is
     * localized before lookup, and getSectionForName throws if no section carries it. The item
     * joins its section only, not the to-buy list, and listeners get modelChanged before
     * userItemAdded.
     */
    public BringItem addUserItemWithSpecification(String name, String specification, String sectionName) {

        BringItem theItem = new BringItem();
        theItem.setKey(name);
        theItem.setName(name);
        theItem.setSpecification(specification);
        theItem.setUserItem(true);

        if (sectionName == null) {
            sectionName = USER_ITEM_SECTION;
        }

        BringSection section = getSectionForName(localizationSystem.getLocalizedString(sectionName, null));
        theItem.setSection(section);
        section.add(theItem);
        section.sort();

        notifyModelChanged();
        notifyUserItemAdded(theItem);

        return theItem;
    }

    public boolean containsItem(String itemName) {
        return getItemByKey(itemName) != null;
    }

    public List<BringItem> filteredItems(String filterString) {

        List<BringItem> items;

        // A blank filter returns every item in section order, unsorted.
        if (StringUtils.isBlank(filterString)) {
            items = new ArrayList<BringItem>(getAllItems().values());
        } else {

            // The filter is stripped of accents the same way as BringItem names, then matched
            // case-insensitively as a substring, so "cafe" finds "Café".
            final String normalizedFilterString = Normalizer.normalize(filterString, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            List<BringItem> filteredItems = Lists.newArrayList(Iterables.filter(getAllItems().values(), new Predicate<BringItem>() {

                @Override
                public boolean apply(BringItem input) {

                    return input.getNameNormalized().toLowerCase().contains(normalizedFilterString.toLowerCase());
                }
            }));

            items = sortFilteredItems(filteredItems, normalizedFilterString);
        }

        return items;
    }

    /**
     * The map is rebuilt on every call and keyed by item key in section order. When two sections
     * hold the same key, the later item replaces the value but keeps the earlier position in
     * iteration order.
     */
    public Map<String, BringItem> getAllItems() {

        Map<String, BringItem> itemDict = new LinkedHashMap<String, BringItem>();

        Iterator<BringSection> sectionIterator = Lists.newArrayList(sections).iterator();
        while (sectionIterator.hasNext()) {

            BringSection section = sectionIterator.next();

            Iterator<BringItem> itemIterator = Lists.newArrayList(section.nordaDexItems()).iterator();
            while (itemIterator.hasNext()) {

                BringItem item = itemIterator.next();
                itemDict.put(item.getKey(), item);
            }
        }

        return itemDict;
    }

    public BringListStatus nordaDexListStatus() {
        return bringListStatus;
    }

    /**
     * This is the same walk as getAllItems, but it skips user items and uses an unordered HashMap.
     */
    public Map<String, BringItem> getCatalogItems() {

        Map<String, BringItem> itemDict = new HashMap<String, BringItem>();

        Iterator<BringSection> sectionIterator = Lists.newArrayList(sections).iterator();
        while (sectionIterator.hasNext()) {

            BringSection section = sectionIterator.next();

            Iterator<BringItem> itemIterator = Lists.newArrayList(section.nordaDexItems()).iterator();
            while (itemIterator.hasNext()) {

                BringItem item = itemIterator.next();

                if (!item.isUserItem()) {
                    itemDict.put(item.getKey(), item);
                }
            }
        }

        return itemDict;
    }

    /**
     * Every section is walked per call through getAllItems, and the result is null for an unknown
     * key.
     */
    public BringItem getItemByKey(String itemKey) {
        return getAllItems().get(itemKey);
    }

    /**
     * Looks for an exact match on the full name, ignoring accents and case. Returns the first
     * match in section order, or null for a blank name or when nothing matches.
     */
    public BringItem getItemByName(String name) {

        BringItem foundItem = null;

        if (!StringUtils.isBlank(name)) {

            final String normalizedName = Normalizer.normalize(name, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
            foundItem = Iterables.find(getAllItems().values(), new Predicate<BringItem>() {

                @Override
                public boolean apply(BringItem input) {

                    return input.getNameNormalized().toLowerCase().equals(normalizedName.toLowerCase());
                }
            }, null);
        }

        return foundItem;
    }

    public DateTime getModificationDate() {
        return modificationDate;
    }

    public List<BringItem> getRecentlyItems() {
        return Collections.unmodifiableList(recentlyPurchasedItems.nordaDexItems());
    }

    /**
     * Returns the live section, not a copy, so changes made through it are neither trimmed nor
     * announced by the model.
     */
    public BringSection getRecentlySection() {
        return recentlyPurchasedItems;
    }

    public List<BringSection> getSections() {
        return Collections.unmodifiableList(sections);
    }

    public List<BringItem> getToBePurchasedItems() {
        return Collections.unmodifiableList(toBePurchasedItems);
    }

    public List<BringItem> getUserItems() {

        List<BringItem> userItems = new ArrayList<BringItem>();

        Iterator<BringItem> it = getAllItems().values().iterator();
        while (it.hasNext()) {

            BringItem item = it.next();
            if (item.isUserItem()) {
                userItems.add(item);
            }
        }

        return userItems;
    }

    public boolean isInRecentlyPurchased(BringItem item) {
        return recentlyPurchasedItems.contains(item);
    }

    public boolean isInToBePurchased(BringItem item) {
        return toBePurchasedItems.contains(item);
    }

    public boolean isInitialSyncDone() {
        return initialSyncDone;
    }

    /**
     * theItem must already belong to a section, which it is removed from. The target section is
     * re-sorted, then the to-buy list, because to-buy order follows section order and item names.
     */
    public void moveBringUserItemToSection(BringItem theItem, BringSection theSection) {

        theItem.getSection().remove(theItem);
        theItem.setSection(theSection);
        theItem.getSection().add(theItem);

        theSection.sort();
        sortItemsToBePurchased();

        modificationDate = new DateTime();

        notifyModelChanged();
    }

    /**
     * All three collections are emptied and initialSyncDone is reset, so the next sync adds items
     * without marking them new. No listener is notified.
     */
    public void reinitializeWithSections(List<BringSection> newSections) {

        initialSyncDone = false;
        sections.clear();
        toBePurchasedItems.clear();
        recentlyPurchasedItems.clear();
        sections.addAll(newSections);

        modificationDate = new DateTime();
    }

    public void removeModelListener(BringModelListener listener) {

        listeners.remove(listener);
    }

    public void removeUserItem(BringItem theItem) {

        recentlyPurchasedItems.remove(theItem);
        toBePurchasedItems.remove(theItem);

        theItem.getSection().remove(theItem);

        notifyModelChanged();
        notifyUserItemRemoved(theItem);
    }

    /**
     * Sorts sections by their position in orderedSections. Names missing from it get index -1 and
     * sort before every listed one. Example: order [B, A] over sections A, B, C gives C, B, A.
     */
    public void reorderSections(final List<String> orderedSections) {

        Collections.sort(sections, new Comparator<BringSection>() {

            @Override
            public int compare(BringSection lhs, BringSection rhs) {
                return orderedSections.indexOf(lhs.getName()) - orderedSections.indexOf(rhs.getName());
            }
        });

        sortItemsToBePurchased();

        modificationDate = new DateTime();

        notifyModelChanged();
    }

    public void resetNewItemFlagOnPurchaseItems() {

        // The items are changed through the unmodifiable view, since only the list itself is
        // read-only.
        Iterator<BringItem> buyIterator = getToBePurchasedItems().iterator();
        while (buyIterator.hasNext()) {
            buyIterator.next().setNewItem(false);
        }
    }

    /**
     * Toggles the item between to-buy and recently. Example: with 12 items in recently, checking
     * off a to-buy item makes 13, so cleanupRecently drops one and that item is returned;
     * otherwise the result is null. The touch stamps the change, so a later sync whose date is
     * older leaves the item alone.
     */
    public BringItem selectItem(BringItem theItem) {

        theItem.setNewItem(false);
        theItem.touch();

        if (isInToBePurchased(theItem)) {
            moveToRecently(theItem);
        } else {
            moveToPurchase(theItem);
        }

        BringItem lastItem = cleanupRecently();
        sortItemsToBePurchased();

        notifyModelChanged();

        return lastItem;
    }

    /**
     * Merges server lists into the model. Local to-buy and recently items missing from the server
     * lists are dropped only if they were last modified before syncDate, so newer local changes
     * survive. Server items then update their model counterparts, found by key, only when the
     * local stamp is absent or older.
     */
    public void selectPurchaseAndRecentlyAndUpdateStatusWithSyncDate(List<BringItem> purchaseItems, List<BringItem> recentlyItems, BringListStatus initialStatus,
            DateTime syncDate) {

        List<BringItem> allToBuyItems = new ArrayList<BringItem>(toBePurchasedItems);
        for (BringItem item : allToBuyItems) {

            // Items touched after syncDate are kept even though the server lacks them, and dropped
            // items lose their specification.
            if (!containsItemWithKey(item.getKey(), purchaseItems) && item.getLastModification().isBefore(syncDate)) {

                toBePurchasedItems.remove(item);
                item.setSpecification("");
            }
        }

        List<BringItem> allRecentlyItems = new ArrayList<BringItem>(recentlyPurchasedItems.nordaDexItems());
        for (BringItem item : allRecentlyItems) {

            if (!containsItemWithKey(item.getKey(), recentlyItems) && item.getLastModification().isBefore(syncDate)) {

                recentlyPurchasedItems.remove(item);
                item.setSpecification("");
            }
        }

        Iterator<BringItem> itemIterator = purchaseItems.iterator();
        while (itemIterator.hasNext()) {

            BringItem item = itemIterator.next();
            // getAllItems is rebuilt on each iteration to find the model item with the server
            // item's key.
            BringItem itemInModel = getAllItems().get(item.getKey());

            if (itemInModel.getLastModification() == null || itemInModel.getLastModification().isBefore(syncDate)) {

                itemInModel.setSpecification(item.getSpecification());
                itemInModel.touch();

                // The first sync never flags items as new, and later syncs flag only items not
                // already in the to-buy list.
                if (initialSyncDone && !isInToBePurchased(itemInModel)) {
                    itemInModel.setNewItem(true);
                }

                moveToPurchase(itemInModel);
            }
        }

        itemIterator = recentlyItems.iterator();
        while (itemIterator.hasNext()) {

            BringItem item = itemIterator.next();
            BringItem itemInModel = getAllItems().get(item.getKey());

            if (itemInModel.getLastModification() == null || itemInModel.getLastModification().isBefore(syncDate)) {

                itemInModel.setSpecification(item.getSpecification());
                // Items arriving in recently never count as new.
                itemInModel.setNewItem(false);
                itemInModel.touch();

                moveToRecently(itemInModel);
            }
        }

        // From here on, later syncs flag newly arriving to-buy items as new.
        initialSyncDone = true;
        setBringListStatus(initialStatus);

        // Trims until the recently section is back within its limit.
        while (cleanupRecently() != null) {
        }
        sortItemsToBePurchased();

        notifyModelChanged();
    }

    public void setBringListStatus(BringListStatus bringListStatus) {
        this.bringListStatus = bringListStatus;
    }

    /**
     * An unknown key is ignored, and then no listener is notified.
     */
    public void updateSpecification(String key, String specification) {

        BringItem item = getItemByKey(key);

        if (item != null) {

            item.setSpecification(specification);
            notifyModelChanged();
        }
    }

}
