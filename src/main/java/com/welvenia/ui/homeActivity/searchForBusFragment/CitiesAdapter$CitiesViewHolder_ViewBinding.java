/*
 * Connects a CitiesAdapter row holder to the four views in its row layout and later releases them.
 * The constructor looks up each view by id and assigns it to the holder's field. unbind clears
 * those fields and can succeed only once.
 */
package com.welvenia.ui.homeActivity.searchForBusFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

public class CitiesAdapter$CitiesViewHolder_ViewBinding implements Unbinder {
  private CitiesAdapter.CitiesViewHolder target;

  public CitiesAdapter$CitiesViewHolder_ViewBinding(CitiesAdapter.CitiesViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row or the view has a different type. The
    // quoted text names the field in that error.
    target.cityName = Utils.findRequiredViewAsType(source, R.id.city_name, "field 'cityName'", TextView.class);
    target.arrowEnd = Utils.findRequiredViewAsType(source, R.id.arrow_end, "field 'arrowEnd'", ImageView.class);
    target.cityContainer = Utils.findRequiredViewAsType(source, R.id.city_container, "field 'cityContainer'", RelativeLayout.class);
    target.stationRecycler = Utils.findRequiredViewAsType(source, R.id.station_recycler, "field 'stationRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CitiesAdapter.CitiesViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind fail at the null check above.
    this.target = null;

    target.cityName = null;
    target.arrowEnd = null;
    target.cityContainer = null;
    target.stationRecycler = null;
  }
}
