/*
 * Runs when onCreateView binds the fragment. It finds R.id.back and R.id.faq_recycler in the root
 * view, checks their types and stores them on the fragment, and unbind sets both back to null and
 * may run only once.
 */
package com.welvenia.ui.homeActivity.moreFragment.faqFragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

/**
 * Binds back and faqRecycler from the fragment's root view.
 */
public class FAQFragment_ViewBinding implements Unbinder {
  private FAQFragment target;

  public FAQFragment_ViewBinding(FAQFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, during onCreateView.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.faqRecycler = Utils.findRequiredViewAsType(source, R.id.faq_recycler, "field 'faqRecycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.faqRecycler = null;
  }
}
