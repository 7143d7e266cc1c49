/*
 * Wraps a BringItem for selectable rendering. Name and key are read from the item on every call,
 * while selection is the public isSelected flag, which stays false until a caller sets it.
 */
package ch.evtevex.bring.activities.assignicon;

import ch.evtevex.bring.core.listcontent.model.BringItem;
import ch.evtevex.bring.views.recyclerview.SelectableBringItemRenderable;

public class BringAssignItemViewItem implements SelectableBringItemRenderable {
    public BringItem item;

    public BringAssignItemViewItem(BringItem item) {
        this.item = item;
    }

    @Override
    public String getName() {
        return item.getName();
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public String getKey() {
        return item.getItemId();
    }

    public boolean isSelected;
}
