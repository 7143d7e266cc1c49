/*
 * Connects BringTemplateCreateActivity's nine view fields to views found by id in the given source
 * view, and disconnects them again. The constructor looks up each field with a required lookup,
 * which throws when a view is missing. unbind clears the stored target first and then nulls every
 * field, so only one unbind per binding succeeds.
 */
package ch.evtevex.bring.activities.templates.templatecreate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;

import com.google.android.material.appbar.AppBarLayout;

public class BringTemplateCreateActivity_ViewBinding implements Unbinder {
	/**
	 * Non-null from construction until unbind, which uses it to detect a second call.
	 */
	private BringTemplateCreateActivity target;

	@UiThread
	public BringTemplateCreateActivity_ViewBinding(BringTemplateCreateActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		target.btnAddImage = Utils.findRequiredViewAsType(source, R.id.btnAddImage, "field 'btnAddImage'", ImageButton.class);
		target.ivRecipeImage = Utils.findRequiredViewAsType(source, R.id.ivRecipeImage, "field 'ivRecipeImage'", ImageView.class);
		// The field is declared as a plain View, so this lookup needs no type check.
		target.ivRecipeImageBtn = Utils.findRequiredView(source, R.id.ivRecipeImageBtn, "field 'ivRecipeImageBtn'");
		target.etTemplateName = Utils.findRequiredViewAsType(source, R.id.etTemplateName, "field 'etTemplateName'", EditText.class);
		target.etTemplateDescription = Utils.findRequiredViewAsType(source, R.id.etTemplateDescription, "field 'etTemplateDescription'", EditText.class);
		target.rvTemplateItems = Utils.findRequiredViewAsType(source, R.id.rvTemplateItems, "field 'rvTemplateItems'", RecyclerView.class);
		target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
		target.btnAddLink = Utils.findRequiredViewAsType(source, R.id.btnAddLink, "field 'btnAddLink'", ImageButton.class);
	}

	@Override
	@CallSuper public void unbind() {
		// The target is read into a local and then cleared, so a second unbind sees null and
		// throws IllegalStateException.
		BringTemplateCreateActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.toolbar = null;
		target.btnAddImage = null;
		target.ivRecipeImage = null;
		target.ivRecipeImageBtn = null;
		target.etTemplateName = null;
		target.etTemplateDescription = null;
		target.rvTemplateItems = null;
		target.appBarLayout = null;
		target.btnAddLink = null;
	}
}
