/*
 * Shows supported bank cards as rows holding each card's English bank name. The list is kept by
 * reference, so the row count and contents come straight from the caller's list at each bind.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.SupportBankCardBean;

import java.util.List;

public class SupportBankCardAdapter extends RecyclerView.Adapter {
    private List<SupportBankCardBean.SupportBankCard> cards;

    public SupportBankCardAdapter(List<SupportBankCardBean.SupportBankCard> cards) {
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_support_bankcard, null);
        BankCardViewHolder viewHolder = new BankCardViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SupportBankCardBean.SupportBankCard card = cards.get(position);
        BankCardViewHolder viewHolder = (BankCardViewHolder) holder;
        viewHolder.nameView.setText(card.getBi_name_en());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Finds the name view once at creation, so each bind only sets its text.
     */
    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;

        public BankCardViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.support_bank_tv_id);
        }
    }
}
