package ch.evtevex.bring.settings.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ch.evtevex.bring.settings.views.ProgressbarWithLabel;

public final class ViewStatsListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressbarWithLabel ivPercentList;

  @NonNull
  public final TextView tvNameList;

  public ViewStatsListBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressbarWithLabel ivPercentList, @NonNull TextView tvNameList) {
    this.rootView = rootView;
    this.ivPercentList = ivPercentList;
    this.tvNameList = tvNameList;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
