/*
 * Plain data holder for one shopping list: its UUID, name and theme, plus a purchase count fixed
 * at construction, with equality over all four fields.
 */
package ch.evtevex.bring.lib.model;

public class BringUserList {

    private String listUuid;
    private String listName;
    private String listTheme;
    /**
     * Final with no setter: the no-argument constructor fixes it at 0, and the other constructor
     * takes it as given.
     */
    private final int purchaseCount;

    public BringUserList() {
        purchaseCount = 0;
    }

    /**
     * Fills all four fields; the strings may be null, which equals and hashCode allow.
     */
    public BringUserList(String listUuid, String listName, String listTheme, int purchaseCount) {
        super();
        this.listUuid = listUuid;
        this.listName = listName;
        this.listTheme = listTheme;
        this.purchaseCount = purchaseCount;
    }

    public String getListUuid() {
        return listUuid;
    }

    public void setListUuid(String uuid) {
        this.listUuid = uuid;
    }

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getListTheme() {
        return listTheme;
    }

    public void setListTheme(String listTheme) {
        this.listTheme = listTheme;
    }

    @Override
    public int hashCode() {
        // Starts from purchaseCount and folds in each string's hash, null as 0; for count 2 and
        // all strings null the steps give 2, 62, 1922, 59582.
        int result = purchaseCount;
        result = 31 * result + (listUuid != null ? listUuid.hashCode() : 0);
        result = 31 * result + (listName != null ? listName.hashCode() : 0);
        result = 31 * result + (listTheme != null ? listTheme.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Purchase count is part of equality, so two lists with the same UUID but different counts
        // are not equal.
        if (o == null || getClass() != o.getClass()) return false;

        BringUserList that = (BringUserList) o;

        if (purchaseCount != that.purchaseCount) return false;
        if (listUuid != null ? !listUuid.equals(that.listUuid) : that.listUuid != null) return false;
        if (listName != null ? !listName.equals(that.listName) : that.listName != null) return false;
        return !(listTheme != null ? !listTheme.equals(that.listTheme) : that.listTheme != null);

    }

    @Override
    public String toString() {
        return "BringUserList{" +
                "listName='" + listName + '\'' +
                ", listUuid='" + listUuid + '\'' +
                ", listTheme='" + listTheme + '\'' +
                ", purchaseCount=" + purchaseCount +
                '}';
    }
}
