package ch.evtevex.bring.databinding;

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

  /**
   * This is a nested binding, not a View; reach its views through its own fields or its getRoot.
   */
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
  public final View getRoot() {
    return rootView;
  }
}
