/*
 * Lists the classes from a server response as rows, each with a color swatch and a name, and
 * reports taps to a callback. The list and the callback are passed in at construction.
 * onBindViewHolder picks the name by device language and, when a row is tapped, hands that name,
 * the color and the row's image list to the callback.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.pojo.responses.GetClassesResponse;

import java.util.ArrayList;
import java.util.Locale;

public class ClassesAdapter extends RecyclerView.Adapter<ClassesAdapter.ClassesViewHolder>
{
    private OnItemClicked onItemClicked;
    private Context context;
    /**
     * Backs both getItemCount and every bind. It is held as given, not copied.
     */
    private ArrayList<GetClassesResponse> list;
    public class ClassesViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.class_color)
        View classColor;
        @BindView(R.id.class_name)
        TextView className;
        public ClassesViewHolder(View view)
        {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    public ClassesAdapter(Context context, ArrayList<GetClassesResponse> list, OnItemClicked onItemClicked)
    {
        this.context = context;
        this.list = list;
        this.onItemClicked = onItemClicked;
    }

    @Override
    public ClassesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        // attachToRoot is false because the RecyclerView adds the row view itself.
        return new ClassesViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_classes,parent,false));

    }

    @Override
    public void onBindViewHolder(ClassesViewHolder holder, int position)
    {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB". The value is uppercased first, so
        // "#ff8800" becomes "#FF8800". A value it cannot parse throws.
        holder.classColor.setBackgroundColor(Color.parseColor(list.get(position).getCssColor().toUpperCase()));
        // "en" shows the English name; any other language shows the Arabic one.
        if(Locale.getDefault().getLanguage().equals("en"))
            holder.className.setText(list.get(position).getClassNameEn());
        else
            holder.className.setText(list.get(position).getClassNameAr());

        // The tap passes the color in the same uppercased form used for the swatch, so the
        // receiving screen can parse it the same way.
        holder.itemView.setOnClickListener(v ->
        {
            if(Locale.getDefault().getLanguage().equals("en"))
                onItemClicked.OnItemClicked(list.get(position).getClassNameEn(),
                        list.get(position).getCssColor().toUpperCase(),
                        list.get(position).getImgs());
            else
                onItemClicked.OnItemClicked(list.get(position).getClassNameAr(),
                        list.get(position).getCssColor().toUpperCase(),
                        list.get(position).getImgs());
        });
    }

    @Override
    public int getItemCount()
    {
        return list.size();
    }

    /**
     * Implemented by ClassesFragment, which receives the chosen class's name, color and image
     * addresses.
     */
    interface OnItemClicked
    {
        void OnItemClicked(String name, String color, ArrayList<String> imgs);
    }
}
