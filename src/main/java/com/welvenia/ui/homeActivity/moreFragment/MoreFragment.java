/*
 * Shows a menu of seven text entries and, when one is tapped, swaps the matching screen into the
 * more_frame container. onCreateView inflates the layout and binds the entries through
 * ButterKnife. setUp then registers this fragment as the one click listener for all of them, and
 * onClick maps the tapped view's ID to a new screen. Each swap is pushed onto the activity's back
 * stack, so the opened screen can return here by popping one entry.
 */
package com.welvenia.ui.homeActivity.moreFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvenia.R;
import com.welvenia.ui.baseActivity.BaseFragment;
import com.welvenia.ui.homeActivity.moreFragment.aboutFragment.AboutFragment;
import com.welvenia.ui.homeActivity.moreFragment.classesFragment.ClassesFragment;
import com.welvenia.ui.homeActivity.moreFragment.faqFragment.FAQFragment;
import com.welvenia.ui.homeActivity.moreFragment.privacyFragment.PrivacyPolicyFragment;
import com.welvenia.ui.homeActivity.moreFragment.routesFragment.RoutesFragment;
import com.welvenia.ui.homeActivity.moreFragment.stationsFragment.StationsFragment;
import com.welvenia.ui.homeActivity.moreFragment.termsFragment.TermsFragment;

public class MoreFragment extends BaseFragment implements View.OnClickListener
{
    /**
     * Handle returned by ButterKnife.bind in onCreateView, which owns the view bindings for this
     * fragment.
     */
    private Unbinder unbinder;
    /**
     * The menu entries are filled in by ButterKnife, so they stay package-private and are null
     * until onCreateView has bound them.
     */
    @BindView(R.id.stations)
    TextView stations;
    @BindView(R.id.routes)
    TextView routes;
    @BindView(R.id.classes)
    TextView classes;
    @BindView(R.id.faq)
    TextView faq;
    @BindView(R.id.about_us)
    TextView aboutUs;
    @BindView(R.id.terms)
    TextView terms;
    @BindView(R.id.privacy_policy)
    TextView privacyPolicy;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        // Binding has to happen here, before setUp reads the fields; otherwise every
        // setOnClickListener call in setUp would hit a null field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Relies on the views bound in onCreateView. One listener serves all seven entries, and
     * onClick tells them apart by view ID.
     */
    @Override
    protected void setUp(View view)
    {
        stations.setOnClickListener(this);
        routes.setOnClickListener(this);
        classes.setOnClickListener(this);
        faq.setOnClickListener(this);
        terms.setOnClickListener(this);
        aboutUs.setOnClickListener(this);
        privacyPolicy.setOnClickListener(this);
    }


    @Override
    public void onClick(View v)
    {
        // A transaction is begun on every tap. If the ID matches no case, nothing is added to it
        // and it is never committed.
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction();
        switch (v.getId())
        {
            case R.id.stations:
                // replace removes whatever fragment currently sits in more_frame and adds the new
                // screen in its place.
                transaction.replace(R.id.more_frame, new StationsFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // The back stack entry is named after the fragment manager's class name, so every
                // entry pushed from this menu carries the same name. The back button in each
                // opened screen pops one entry, which restores this menu.
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                // commit does not apply the change at once; the fragment manager performs the swap
                // later on the main thread.
                transaction.commit();
                break;
            case R.id.routes:
                transaction.replace(R.id.more_frame, new RoutesFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.classes:
                transaction.replace(R.id.more_frame, new ClassesFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.faq:
                transaction.replace(R.id.more_frame, new FAQFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.about_us:
                transaction.replace(R.id.more_frame, new AboutFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.terms:
                transaction.replace(R.id.more_frame, new TermsFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
            case R.id.privacy_policy:
                transaction.replace(R.id.more_frame, new PrivacyPolicyFragment());
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack(requireActivity().getSupportFragmentManager().getClass().getName());
                transaction.commit();
                break;
        }
    }
}
