/*
 * Runs when FAQViewHolder calls ButterKnife.bind. It finds R.id.question and R.id.answer in the
 * row view, stores them on the holder, and keeps the holder so unbind can null both fields later.
 */
package com.welvenia.ui.homeActivity.moreFragment.faqFragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvenia.R;

/**
 * Binds the holder's fields to views in item_faq. unbind clears them again.
 */
public class FAQAdapter$FAQViewHolder_ViewBinding implements Unbinder {
  private FAQAdapter.FAQViewHolder target;

  public FAQAdapter$FAQViewHolder_ViewBinding(FAQAdapter.FAQViewHolder target, View source) {
    this.target = target;

    // Throws at bind time if the row layout lacks the id or holds another view type, rather than
    // failing later on a null field.
    target.question = Utils.findRequiredViewAsType(source, R.id.question, "field 'question'", TextView.class);
    target.answer = Utils.findRequiredViewAsType(source, R.id.answer, "field 'answer'", TextView.class);
  }

  @Override
  public void unbind() {
    FAQAdapter.FAQViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.question = null;
    target.answer = null;
  }
}
