/*
 * Binds the share activator screen's layout to typed fields. inflate builds
 * R.layout.activity_share_activator and bind resolves the skip button, the setup button and an
 * included list chooser section, with a ScrollView as the root. The included section is not
 * exposed as a raw view but as its own ViewListChooserSelectorBinding, so its inner views are
 * reached through that binding.
 */
package ch.evtevex.bring.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import ch.evtevex.bring.R;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.listchooser.databinding.ViewListChooserSelectorBinding;

public final class ActivityShareActivatorBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ViewListChooserSelectorBinding listChooserSelector;

  @NonNull
  public final Button shareActivatorSetupButton;

  public ActivityShareActivatorBinding(@NonNull ScrollView rootView, @NonNull Button btnSkip,
      @NonNull ViewListChooserSelectorBinding listChooserSelector,
      @NonNull Button shareActivatorSetupButton) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.listChooserSelector = listChooserSelector;
    this.shareActivatorSetupButton = shareActivatorSetupButton;
  }

  @Override
  @NonNull
  public final ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareActivatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot stays false, so inflate returns the layout root that bind requires, and attaching
   * is a separate addView. attachToParent true with a null parent throws NullPointerException.
   */
  @NonNull
  public static ActivityShareActivatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_share_activator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareActivatorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so on break it names the first missing view. The included
    // section's own children are checked inside the nested bind, not here.
    missingId: {
      id = R.id.btnSkip;
      Button btnSkip = rootView.findViewById(id);
      if (btnSkip == null) {
        break missingId;
      }
      id = R.id.listChooserSelector;
      View listChooserSelector = rootView.findViewById(id);
      if (listChooserSelector == null) {
        break missingId;
      }
      // The included view is bound by its own binding class, which may throw for missing children
      // inside it before shareActivatorSetupButton is even looked up.
      ViewListChooserSelectorBinding binding_listChooserSelector = ViewListChooserSelectorBinding.bind(listChooserSelector);
      id = R.id.shareActivatorSetupButton;
      Button shareActivatorSetupButton = rootView.findViewById(id);
      if (shareActivatorSetupButton == null) {
        break missingId;
      }
      return new ActivityShareActivatorBinding((ScrollView) rootView, btnSkip, binding_listChooserSelector, shareActivatorSetupButton);
    }
    // getResourceName converts the numeric id to its full resource name for the message, and
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
