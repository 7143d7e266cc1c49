/*
 * Binds the ten views of one list row in the list chooser to fields of its view holder. The
 * constructor looks up each view in the row's root by resource id. unbind nulls the same fields in
 * the same order and refuses to run twice. A field added to the holder needs a matching lookup and
 * a matching reset here.
 */
package ch.evtevex.bring.activities.bringview.listchooser;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ch.evtevex.bring.R;
import ch.evtevex.bring.views.BringProfilePicturesStackView;

public class BringUserListViewHolder_ViewBinding implements Unbinder {
	private BringUserListViewHolder target;

	@UiThread
	public BringUserListViewHolder_ViewBinding(BringUserListViewHolder target, View source) {
		this.target = target;

		// Each required lookup throws when the id is absent or the view has an unexpected type, so
		// the holder never gets a half-bound row.
		target.listName = Utils.findRequiredViewAsType(source, R.id.bringListName, "field 'listName'", TextView.class);
		target.itemCount = Utils.findRequiredViewAsType(source, R.id.itemCount, "field 'itemCount'", TextView.class);
		target.themeImage = Utils.findRequiredViewAsType(source, R.id.themeImage, "field 'themeImage'", ImageView.class);
		// The profile picture stack is a custom view, so the row layout must declare that exact
		// class for this cast to pass.
		target.members = Utils.findRequiredViewAsType(source, R.id.members, "field 'members'", BringProfilePicturesStackView.class);
		// This field is bound as a plain View with no cast, so any view type with this id is
		// accepted.
		target.settingsContainer = Utils.findRequiredView(source, R.id.settingsContainer, "field 'settingsContainer'");
		target.settingsButton = Utils.findRequiredViewAsType(source, R.id.listSettings, "field 'settingsButton'", ImageButton.class);
		target.addFriendsButton = Utils.findRequiredViewAsType(source, R.id.listAddFriends, "field 'addFriendsButton'", ImageButton.class);
		target.addFriendsText = Utils.findRequiredViewAsType(source, R.id.listAddFriendsText, "field 'addFriendsText'", TextView.class);
		target.addFriendsContainer = Utils.findRequiredViewAsType(source, R.id.listAddFriendsContainer, "field 'addFriendsContainer'", LinearLayout.class);
		target.linkedToAssistant = Utils.findRequiredViewAsType(source, R.id.linkedToAssistant, "field 'linkedToAssistant'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BringUserListViewHolder target = this.target;
		// A holder can be unbound only once; a second call throws here instead of silently doing
		// nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing the target first marks this binding as used up even though the field resets
		// below still run.
		this.target = null;

		target.listName = null;
		target.itemCount = null;
		target.themeImage = null;
		target.members = null;
		target.settingsContainer = null;
		target.settingsButton = null;
		target.addFriendsButton = null;
		target.addFriendsText = null;
		target.addFriendsContainer = null;
		target.linkedToAssistant = null;
	}
}
