/*
 * Shows one class in detail: its name, a color strip and an image slider, all taken from the
 * fragment arguments. onCreateView binds the views and reads the arguments. setUp then fills the
 * views from those arguments, so it depends on getExtras having run first. The back button pops
 * the back stack entry that opened this screen.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.smarteist.autoimageslider.SliderView;

import java.util.ArrayList;

public class ClassesDetailsFragment extends BaseFragment implements View.OnClickListener
{
    private Unbinder unbinder;
    @BindView(R.id.class_name)
    TextView className;
    @BindView(R.id.view_color)
    View viewColor;
    @BindView(R.id.imageSlider)
    SliderView imageSlider;
    @BindView(R.id.back)
    ImageView back;
    /**
     * These values come from the arguments in getExtras and stay null if no arguments were set.
     */
    private String name, color;
    private ArrayList<String> imgs;
    private SliderAdapter sliderAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_classes_details, container, false);
        unbinder = ButterKnife.bind(this, view);
        getExtras();
        return view;
    }

    @Override
    protected void setUp(View view)
    {
        back.setOnClickListener(this);

        className.setText(name);
        // The color string must be something Color.parseColor accepts; ClassesAdapter supplies it
        // uppercased.
        viewColor.setBackgroundColor(Color.parseColor(color));

        // SliderAdapter loads one image from each address in imgs.
        sliderAdapter = new SliderAdapter(getContext(), imgs);
        imageSlider.setSliderAdapter(sliderAdapter);
    }

    /**
     * The keys here must match the ones ClassesFragment.OnItemClicked writes. A misspelled key
     * simply leaves that field null.
     */
    private void getExtras()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            name = bundle.getString("class_name");
            color = bundle.getString("class_color");
            imgs = bundle.getStringArrayList("class_imgs");
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.back:
                // Removes the top back stack entry immediately, which brings the class list back.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Clears the four bound view fields after super has run.
        unbinder.unbind();
    }
}
