/*
 * Feeds image addresses into a SliderView, one page per entry. onCreateViewHolder inflates a page
 * with one ImageView, onBindViewHolder loads that page's image with Glide, and getCount returns
 * the number of addresses.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welvenia.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder>
{
    private Context context;
    /**
     * Image addresses without a scheme; getCount returns its size.
     */
    private ArrayList<String> list;

    public SliderAdapter(Context context, ArrayList<String> list)
    {
        this.context = context;
        this.list = list;
    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent)
    {
        // attachToRoot is false, so the slider adds the page view itself.
        return new SliderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_slider,parent,false));
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, int position)
    {
        Glide.with(viewHolder.itemView).load("https://"+list.get(position))
                .centerCrop()
                .into(viewHolder.image);


    }

    @Override
    public int getCount()
    {
        return list.size();
    }

    public class SliderViewHolder extends SliderViewAdapter.ViewHolder
    {
        @BindView(R.id.image)
        ImageView image;

        public SliderViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
