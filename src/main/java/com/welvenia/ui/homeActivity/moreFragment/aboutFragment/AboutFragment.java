/*
 * Shows an about page inside a WebView, with a back button. setUp configures the WebView and loads
 * one of two pages, chosen by the device language. The back button pops the fragment back stack,
 * and onDestroyView releases the bound views.
 */
package com.welvenia.ui.homeActivity.moreFragment.aboutFragment;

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

import java.util.Locale;

public class AboutFragment extends BaseFragment implements View.OnClickListener
{

    private Unbinder unbinder;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.webview)
    WebView webView;
    /**
     * Address of the page chosen in setUp, based on the device language.
     */
    private String url;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    protected void setUp(View view)
    {
        back.setOnClickListener(this);
        WebSettings webSettings = webView.getSettings();
        // JavaScript is switched on so that scripts in the loaded page can run.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDisplayZoomControls(false);
        // Web content can be inspected only in a debuggable build.
        WebView.setWebContentsDebuggingEnabled((requireContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Only the language code "en" gets the English page. Any other code, for example "fr",
        // gets the Arabic one.
        if (Locale.getDefault().getLanguage().equals("en"))
            url = "https://coachapp.example/en/Html_About";
        else
            url = "https://coachapp.example/ar/Html_About";
        webView.loadUrl(url);

    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.back:
                // popBackStackImmediate removes the top back stack entry right away, which is the
                // one MoreFragment pushed, so the menu comes back.
                requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
        }
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // super runs first, and then back and webView are set to null, so nothing may touch them
        // after this point.
        unbinder.unbind();
    }
}
