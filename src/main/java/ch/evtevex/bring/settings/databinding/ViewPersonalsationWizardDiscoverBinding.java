package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ViewPersonalsationWizardDiscoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDiscover;

  @NonNull
  public final Button btnDone;

  public ViewPersonalsationWizardDiscoverBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDiscover, @NonNull Button btnDone, @NonNull ImageView ivDiscover,
      @NonNull TextView tvDescription, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnDiscover = btnDiscover;
    this.btnDone = btnDone;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
