/*
 * Fetches the list of classes from a server, shows them in a RecyclerView and opens a detail
 * screen when a class is tapped. onCreateView binds the views and starts the request, passing this
 * fragment as the callback. onSuccess parses the reply and installs a ClassesAdapter on the UI
 * thread. The adapter's tap callback, OnItemClicked, packs the class into arguments and swaps in
 * ClassesDetailsFragment.
 */
package com.welvenia.ui.homeActivity.moreFragment.classesFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.pojo.responses.GetClassesResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

public class ClassesFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper, ClassesAdapter.OnItemClicked {
    private Unbinder unbinder;
    @BindView(R.id.classes_recycler)
    RecyclerView classes;
    @BindView(R.id.back)
    ImageView back;
    /**
     * Starts out empty and is replaced by the parsed list in onSuccess.
     */
    private ArrayList<GetClassesResponse> getClassesResponses = new ArrayList<>();
    private RecyclerView.LayoutManager layoutManager;
    private ClassesAdapter classesAdapter;
    /**
     * Handed to every ClassesAdapter created here, so that taps come back to OnItemClicked.
     */
    private ClassesAdapter.OnItemClicked onItemClicked = this;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_classes, container, false);
        unbinder = ButterKnife.bind(this,view);
        // The request starts as soon as the view exists. The list stays empty until onSuccess
        // attaches an adapter.
        apiHelper.getData(new HashMap<String, Object>(), "https://coachapp.example/api/ApiApp/GetClasses", 7, this);
        return view;
    }

    @Override
    protected void setUp(View view)
    {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if (v.getId() == R.id.back){
            // Pops the entry MoreFragment pushed, which returns to the menu.
            requireActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onSuccess(String response, int requestCode) {
        // The reply may come after the user has left this screen.
        if (!isAdded()) {
            return;
        }
        // Parsing happens on the thread that called onSuccess; only the view work below is moved
        // onto the UI thread.
        getClassesResponses = parseHelper.parseGetClasses(response);

        // The RecyclerView is a view, so the layout manager and adapter are attached on the UI
        // thread.
        requireActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                layoutManager = new LinearLayoutManager(getContext());
                // The adapter keeps the parsed list and this fragment as its tap callback.
                classesAdapter = new ClassesAdapter(getContext(), getClassesResponses, onItemClicked);
                classes.setLayoutManager(layoutManager);
                classes.setAdapter(classesAdapter);
            }
        });
    }

    @Override
    public void onFailure(String response, int requestCode) {

    }

    @Override
    public void OnItemClicked(String name, String color, ArrayList<String> imgs) {
        // The three keys must match the ones ClassesDetailsFragment.getExtras reads.
        Bundle bundle = new Bundle();
        bundle.putString("class_name", name);
        bundle.putString("class_color", color);
        bundle.putStringArrayList("class_imgs", imgs);
        ClassesDetailsFragment classesDetailsFragment = new ClassesDetailsFragment();
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        // The detail screen replaces whatever is in classes_frame.
        transaction.replace(R.id.classes_frame, classesDetailsFragment);
        // The arguments are set before commit, so they are in place by the time the detail
        // fragment creates its view.
        classesDetailsFragment.setArguments(bundle);
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // The back stack entry is named the same way as MoreFragment's entries, so the detail
        // screen's back button returns here.
        transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
        transaction.commit();
    }
}
