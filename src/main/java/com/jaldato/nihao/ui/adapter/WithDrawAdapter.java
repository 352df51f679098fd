/*
 * Lists bank cards in a RecyclerView by English bank name and marks at most one of them as
 * selected. A tap on a row goes from WithDrawViewHolder to this adapter's onClick with the row's
 * adapter position, then on to the OnItemClickListener. The adapter never changes the selection
 * itself; the caller decides and reports the choice back through setSelectedPosition.
 */
package com.jaldato.nihao.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.List;

public class WithDrawAdapter extends RecyclerView.Adapter implements OnClickListener {
    /**
     * Value of selectedPosition when no card is marked; it never equals a valid position, so no
     * row shows the mark.
     */
    public static final int NO_SELECTED_POSITION = -1;
    private OnItemClickListener itemClickListener;
    private int selectedPosition = NO_SELECTED_POSITION;
    private List<BankCardBean.BankCardEntity> bankCards;

    public WithDrawAdapter(List<BankCardBean.BankCardEntity> bankCards) {
        this.bankCards = bankCards;
    }

    @Override
    public void onClick(View v, int position) {
        // Calls the listener without a null check, so setItemClickListener must be called before
        // any row can be tapped.
        itemClickListener.onItemClickListener(position);
    }

    public static class WithDrawViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnClickListener clickListener;

        public WithDrawViewHolder(View itemView, OnClickListener clickListener) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(this);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view, getAdapterPosition());
        }

        @InjectView(R.id.bankname_tv_id) TextView bankNameTv;
        @InjectView(R.id.choosed_bankcard_iv_id) ImageView mChooseBankCardIv;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_withdraw_bankcard, null);
        return new WithDrawViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WithDrawViewHolder viewHolder = (WithDrawViewHolder) holder;
        // Every bind sets the mark's visibility, so a recycled row never keeps the mark of the
        // card it showed before.
        if (position == selectedPosition) {
            viewHolder.mChooseBankCardIv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mChooseBankCardIv.setVisibility(View.GONE);
        }
        BankCardBean.BankCardEntity bankCard = bankCards.get(position);
        viewHolder.bankNameTv.setText(bankCard.getBi_name_en());
    }

    @Override
    public int getItemCount() {
        return bankCards.size();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinding all rows is what hides the old mark and shows the new one; for example, moving
        // the selection from 0 to 2 updates both rows at once.
        notifyDataSetChanged();
    }


    public OnItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClickListener(int position);
    }
}
