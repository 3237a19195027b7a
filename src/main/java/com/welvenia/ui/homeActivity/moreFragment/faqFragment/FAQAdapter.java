/*
 * Inflates item_faq for each row and fills its two text views from the entry at that position. The
 * locale is read at bind time, so rows bound after a language change show the new language while
 * rows already on screen keep their old text.
 */
package com.welvenia.ui.homeActivity.moreFragment.faqFragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvenia.R;
import com.welvenia.pojo.responses.FAQResponse;

import java.util.ArrayList;
import java.util.Locale;

/**
 * One row per question with its answer. "en" shows the English text; every other language shows
 * the Arabic text, as on the other lists.
 */
public class FAQAdapter extends RecyclerView.Adapter<FAQAdapter.FAQViewHolder> {
    /**
     * Holds the caller's list itself, so later changes appear only after the adapter is notified.
     * It must not be null, since getItemCount calls size on it.
     */
    private ArrayList<FAQResponse> list;

    public FAQAdapter(ArrayList<FAQResponse> list) {
        this.list = list;
    }

    @Override
    public FAQViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView adds the row itself, and the parent is passed only
        // so the row's layout params are read.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false);
        return new FAQViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FAQViewHolder holder, int position) {
        // getLanguage returns the bare language code, so both "en-GB" and "en-US" give "en" and
        // take the English branch.
        if (Locale.getDefault().getLanguage().equals("en")) {
            holder.question.setText(list.get(position).getQuestionEn());
            holder.answer.setText(list.get(position).getAnswerEn());
        } else {
            holder.question.setText(list.get(position).getQuestionAr());
            holder.answer.setText(list.get(position).getAnswerAr());
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class FAQViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.question)
        TextView question;
        @BindView(R.id.answer)
        TextView answer;

        public FAQViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
