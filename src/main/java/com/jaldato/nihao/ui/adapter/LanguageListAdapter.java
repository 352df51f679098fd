/*
 * Shows the languages of a LanguageCodeBean as a RecyclerView list of country names, one row per
 * array entry, with one row greyed out and made unclickable. Each holder is filled by ButterKnife
 * injection. onBindViewHolder compares the row position with disabledPosition to pick the disabled
 * or enabled styling. Enabled rows report the language code, country and position to the listener
 * set through setOnItemClickListener. The divider under the final row is hidden.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.LanguageCodeBean;

public class LanguageListAdapter extends RecyclerView.Adapter<LanguageListAdapter.LanguageListViewHolder> {

    /**
     * This is an index into the languages array. A value outside 0 to length-1 matches no
     * position, so every row stays enabled.
     */
    private int disabledPosition;
    LanguageCodeBean languageCode;
    OnItemClickListener listener;

    private Context context;

    public LanguageListAdapter(Context context, LanguageCodeBean languageCode, int disabledPosition) {
        this.languageCode = languageCode;
        this.disabledPosition = disabledPosition;
        this.context = context;
    }

    @Override
    public LanguageListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater
                .from(context).inflate(R.layout.item_language_list, parent, false);
        return new LanguageListViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(LanguageListViewHolder holder, final int position) {
        // Holders are recycled, so both branches set the text colour, clickability and divider on
        // every bind; a holder reused after the disabled row would otherwise keep its grey text.
        if (position == disabledPosition) {
            holder.mLanguageName.setText(languageCode.getLanguages()[position].getCountry());
            holder.mLanguageName.setTextColor(0xff9E9E9E);
            holder.mContainer.setClickable(false);
            // This follows the same divider rule as the enabled branch: with five languages,
            // position 4 hides the divider and positions 0 to 3 show it.
            holder.mDividerLine.setVisibility(position == languageCode.getLanguages().length - 1 ? View.GONE : View.VISIBLE);
        } else {
            holder.mLanguageName.setText(languageCode.getLanguages()[position].getCountry());
            holder.mLanguageName.setTextColor(0xff000000);

            holder.mContainer.setClickable(true);
            holder.mContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured from this bind. listener is used without a null check,
                    // so setOnItemClickListener must be called before any enabled row is tapped.
                    listener.onItemClicked(languageCode.getLanguages()[position].getCode(), languageCode.getLanguages()[position].getCountry(), position);
                }
            });

            if (position == languageCode.getLanguages().length - 1) {
                holder.mDividerLine.setVisibility(View.GONE);
            } else {
                holder.mDividerLine.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // The array is read on every call, so the bean's current languages array defines the row
        // count.
        return languageCode.getLanguages().length;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public static class LanguageListViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.item_language_name_container)
        LinearLayout mContainer;

        @InjectView(R.id.item_language_name)
        TextView mLanguageName;

        @InjectView(R.id.divider_line)
        View mDividerLine;

        public LanguageListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public interface OnItemClickListener {
        public void onItemClicked(String languageCode, String country, int position);
    }
}
