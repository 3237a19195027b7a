/*
 * Shows the privacy policy page in a WebView, with a back icon that leaves the screen.
 * onCreateView inflates the layout and binds both views; the base class then calls setUp with that
 * view, so the fields are set there. Tapping back pops this screen off the back stack.
 */
package com.welvenia.ui.homeActivity.moreFragment.privacyFragment;

import android.annotation.SuppressLint;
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

/**
 * Privacy policy screen: a back icon and a WebView that loads the hosted privacy policy page. setUp attaches the
 * listener and starts the load.
 */
public class PrivacyPolicyFragment extends BaseFragment implements View.OnClickListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Holds the binding from ButterKnife.bind, whose unbind clears back and webView.
     */
    private Unbinder unbinder;

    public PrivacyPolicyFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_privacy_policy, container, false);
        // Binding happens before onViewCreated, because setUp reads back and webView straight
        // away.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void setUp(View view) {

        back.setOnClickListener(this);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);

        WebView.setWebContentsDebuggingEnabled(true);

        webView.loadUrl("https://api.example/privacy_policy_ar.html");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            // Pops the top back-stack entry at once instead of queuing it, which returns to the
            // screen below.
            requireActivity().getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
