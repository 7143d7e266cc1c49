/*
 * Holds a keyed, named section of a shopping list as an ordered list of BringItem. Mutating
 * methods synchronize on the items list. add puts new items at the front, and sort reorders them
 * by name.
 */
package ch.evtevex.bring.model;

import java.io.Serializable;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A {@link BringSection} models a section in a shopping list.
 *
 */
public class BringSection implements Serializable {

    /**
     * Mutations lock on this list. The view returned by nordaDexItems wraps it, so it reflects
     * later changes.
     */
    private List<BringItem> items = new ArrayList<BringItem>();
    private String key;
    private String name;

    public void add(BringItem item) {
        synchronized (items) {
            // Inserting at index 0 keeps the most recently added item first, so until sort runs,
            // removeLast removes the earliest added item still present.
            items.add(0, item);
        }
    }

    public void clear() {
        synchronized (items) {
            items.clear();
        }
    }

    public boolean contains(BringItem item) {
        boolean result = this.items.contains(item);
        return result;
    }

    public List<BringItem> nordaDexItems() {
        List<BringItem> result = Collections.unmodifiableList(this.items);
        return result;
    }

    public String getKey() {
        return this.key;
    }

    public String getName() {
        return this.name;
    }

    public void remove(BringItem item) {
        synchronized (items) {
            this.items.remove(item);
        }
    }

    public BringItem removeLast() {
        synchronized (items) {
            // On an empty section, size() - 1 is -1 and remove throws IndexOutOfBoundsException.
            return items.remove(items.size() - 1);
        }
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int size() {
        return this.items.size();
    }

    /** Sorts items locale aware by name. */
    public void sort() {
        synchronized (items) {
            // Collator.getInstance uses the default locale, so the order follows that locale's
            // collation rules rather than plain char codes.
            final Collator instance = Collator.getInstance();
            Collections.sort(this.items, new Comparator<BringItem>() {
                @Override
                public int compare(BringItem a, BringItem b) {
                    return instance.compare(a.getName(), b.getName());
                }
            });
        }
    }

}
