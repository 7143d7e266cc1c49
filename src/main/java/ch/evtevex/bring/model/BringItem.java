/*
 * Represents one entry of the catalog or one created by the user. It holds a display name, an
 * accent-free copy of that name for searching, a quantity text (specification), a modification
 * time and its section. Identity rests only on key plus the user-item flag, and the list checks in
 * BringModel rely on that. Only specification changes are broadcast, through listeners registered
 * per property name.
 */
package ch.evtevex.bring.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;
import java.text.Normalizer;

import org.joda.time.DateTime;

public class BringItem implements Serializable {

    private String key;
    private String name;
    private String nameNormalized;
    private String specification;
    private DateTime lastModification;
    private boolean userItem;
    private boolean newItem;
    private BringSection section;
    /**
     * This support object is created per instance with this item as the event source, and
     * setSpecification is the only method that fires through it.
     */
    private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

    public void addPropertyChangeListener(String propertyName, PropertyChangeListener listener) {
        propertyChangeSupport.addPropertyChangeListener(propertyName, listener);
    }

    @Override
    public boolean equals(Object o) {
        // Two items are equal when key and userItem match, whatever their names, specifications or
        // sections, so a catalog item and a user item sharing a key stay distinct. key must be set
        // before comparing, because it is dereferenced.
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        BringItem bringItem = (BringItem) o;

        if (userItem != bringItem.userItem)
            return false;
        if (!key.equals(bringItem.key))
            return false;

        return true;
    }

    public String getKey() {
        return key;
    }

    public DateTime getLastModification() {
        return lastModification;
    }

    public String getName() {
        return name;
    }

    public String getNameNormalized() {
        return nameNormalized;
    }

    public PropertyChangeListener[] getPropertyChangeListeners(String propertyName) {
        return propertyChangeSupport.getPropertyChangeListeners(propertyName);
    }

    public BringSection getSection() {
        return section;
    }

    public String getSpecification() {
        return specification;
    }

    @Override
    public int hashCode() {
        // This uses the same two fields as equals, so equal items hash alike. Changing key or
        // userItem while the item sits in a hashed collection would leave it under the old hash.
        int result = key.hashCode();
        result = 31 * result + (userItem ? 1 : 0);
        return result;
    }

    public boolean isNewItem() {
        return newItem;
    }

    public boolean isUserItem() {
        return userItem;
    }

    public void removePropertyChangeListener(PropertyChangeListener listener) {
        propertyChangeSupport.removePropertyChangeListener(listener);
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setLastModification(DateTime lastModification) {
        this.lastModification = lastModification;
    }

    /**
     * name must not be null, because Normalizer.normalize rejects null. Example: "Café" decomposes
     * into "Cafe" plus a combining accent, which the regex removes, giving "Cafe".
     */
    public void setName(String name) {
        this.name = name;
        // strip diacritics so searches ignore accents
        this.nameNormalized = Normalizer.normalize(getName(), Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }

    public void setNewItem(boolean newItem) {
        this.newItem = newItem;
    }

    public void setSection(BringSection section) {
        this.section = section;
    }

    public void setSpecification(String menge) {
        String oldValue = specification;
        this.specification = menge;

        // PropertyChangeSupport fires nothing when the old and new values are equal and non-null,
        // so setting the same text again notifies no one.
        propertyChangeSupport.firePropertyChange("specification", oldValue, this.specification);
    }

    public void setUserItem(boolean userItem) {
        this.userItem = userItem;
    }

    @Override
    public String toString() {
        return "BringItem{" + "key='" + key + '\'' + ", name='" + name + '\'' + ", specification='" + specification + '\''
                + ", lastModification=" + lastModification + ", userItem=" + userItem + ", newItem=" + newItem + ", section=" + section + '}';
    }

    /**
     * This stamps the current time. BringModel compares the stamp with a sync date to decide
     * whether a local change is newer than the server's.
     */
    public void touch() {
        lastModification = new DateTime();
    }

}
