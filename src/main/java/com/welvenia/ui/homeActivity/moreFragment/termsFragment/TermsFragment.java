/*
 * Shows the terms page in a WebView with JavaScript enabled, and a back button that pops the
 * activity's fragment back stack. The view fields are bound in onCreateView and cleared in
 * onDestroyView, so setUp and onClick only work between those two calls.
 */
package com.welvenia.ui.homeActivity.moreFragment.termsFragment;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.ui.baseActivity.BaseFragment;

public class TermsFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.webview)
    WebView webView;
    private Unbinder unbinder;

    public TermsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_terms, container, false);
        // Keeps the Unbinder so that onDestroyView can null the bound fields once the view
        // hierarchy is gone.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void setUp(View view) {

        back.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        // JavaScript is turned on for the loaded page, and the lint suppression on setUp covers
        // this call.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);

        // Web content can be inspected only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);

        // The page is reloaded from this fixed address every time setUp runs.
        webView.loadUrl("https://api.example/terms_ar.html");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // The pop happens synchronously; if the back stack is empty, nothing is popped and the
            // fragment stays.
            requireActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, back and webView are null, so no click or setup code may run later.
        unbinder.unbind();
    }
}
