/*
 * Renders one ingredient row of the template apply list. render hands the name, specification and
 * state to the shared item holder, tints the row by its selection, and loads an icon for an item
 * key resolved through the BringModel.
 */
package ch.evtevex.bring.activities.templates.templateapply;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import ch.evtevex.bring.R;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewHolder;
import ch.evtevex.bring.activities.templates.common.TemplateItemViewModel;
import ch.evtevex.bring.core.icons.BringIconLoader;
import ch.evtevex.bring.lib.model.BringModel;

public class TemplateApplyItemViewHolder extends TemplateItemViewHolder {
    @BindView(R.id.tvBringItemName)
    TextView tvBringItemName;

    @BindView(R.id.ivBringItemIcon)
    ImageView ivBringItemIcon;

    @BindView(R.id.tvBringItemSpecification)
    TextView tvBringItemSpecification;

    private final BringModel bringModel;
    private final BringIconLoader iconLoader;

    /**
     * The BringModel resolves ids for the icon lookup in render, and the icon loader fills the
     * icon view; the holder keeps both for every later render call.
     */
    TemplateApplyItemViewHolder(View itemView, View clickableView, BringModel bringModel, BringIconLoader iconLoader, TemplateItemClickedListener listener) {
        super(itemView, clickableView, true, true, listener);

        this.bringModel = bringModel;
        this.iconLoader=iconLoader;
    }

    public void render(final int adapterPosition, TemplateItemViewModel ingredientViewModel, String itemName, String specification, Bundle bundle) {
        super.render(adapterPosition, ingredientViewModel, itemName, specification, true, bundle);

        boolean isSelected = ingredientViewModel.isSelected();
        setBackground(isSelected);

        // The item id is tried first as a key, then as an item name, and is replaced by the found
        // item's key. When neither lookup matches, the raw id goes to the loader together with the
        // alternative icon.
        String itemUuid = ingredientViewModel.getItemId();
        if (bringModel.containsItemByKey(itemUuid)) {
            itemUuid = bringModel.getItemByKey(itemUuid).getKey();
        } else if (bringModel.containsItemByName(itemUuid)) {
            itemUuid = bringModel.getItemByName(itemUuid).getKey();
        }

        iconLoader.loadIconWithUserIconOrAlternativeInto(itemUuid, ingredientViewModel.getAltIcon(), getIconView());
    }

    private void setBackground(boolean isSelected) {
        if (isSelected) {
            setBackground(ch.evtevex.bring.offers.R.color.bring_red);
        } else {
            setBackground(ch.evtevex.bring.base.R.color.bring_black_light_light);
        }
    }
}
