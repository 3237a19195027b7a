/*
 * Inflates the FAQ layout, binds its views and at once requests the FAQ list. When the reply
 * arrives, onSuccess parses it with the ParseHelper made in onAttach and installs a fresh layout
 * manager and FAQAdapter. The back icon, wired in setUp, pops this screen off the back stack.
 */
package com.welvenia.ui.homeActivity.moreFragment.faqFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.pojo.responses.FAQResponse;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.util.helpers.ViewApiHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the questions and answers the server gives, in the device language.
 */
public class FAQFragment extends BaseFragment implements View.OnClickListener, ViewApiHelper {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.faq_recycler)
    RecyclerView faqRecycler;
    private Unbinder unbinder;
    /**
     * Replaced, not filled, by each reply, so the adapter shows exactly the last parsed list.
     */
    private ArrayList<FAQResponse> faqResponses = new ArrayList<>();

    public FAQFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_faq, container, false);
        unbinder = ButterKnife.bind(this, root);
        // Sent before setUp runs, but after binding on the line above, so faqRecycler is already
        // set when the reply comes back on the main thread. The code 17 returns unchanged in the
        // callbacks.
        apiHelper.getData(new HashMap<>(), "https://busapp.example/api/ApiApp/GetFAQ", 17, this);
        return root;
    }

    @Override
    protected void setUp(View view) {
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onFailure(String error, int requestCode) {

    }

    @Override
    public void onSuccess(String response, int requestCode) {
        faqResponses = parseHelper.parseFAQ(response);
        faqRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        faqRecycler.setAdapter(new FAQAdapter(faqResponses));
    }
}
