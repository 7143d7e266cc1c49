package ch.evtevex.bring.listchooser.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Both fields are TextViews, and nothing here requires them to be distinct views.
 */
public final class ViewTitleListBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvListName;

  public ViewTitleListBinding(@NonNull TextView rootView, @NonNull TextView tvListName) {
    this.rootView = rootView;
    this.tvListName = tvListName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
