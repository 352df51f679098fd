/*
 * Lists bank cards as swipe-to-delete rows followed by an "add card" image row that is always
 * last. Card rows show the bank name, a debit or credit label and the last four characters of the
 * card number, and swiping from the right edge reveals a delete label. Delete and add taps go to
 * BankCardHandleListener, and removeCard drops a card by its number. Card rows start at position
 * 0, so a card's adapter position equals its index in cards.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.daimajia.swipe.SwipeLayout;
import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.BankCardBean;
import com.jaldato.nihao.utils.Utils;

import java.util.List;

/**
 * 银行卡列表适配器
 */
public class BankCardAdapter extends RecyclerView.Adapter {

    // 具体列表
    private static final int TYPE_ITEM = 2;
    // 底部添加按钮
    private static final int TYPE_FOOTER = 1;

    private Context context;
    /**
     * Holds the caller's list itself, so addCards and removeCard change that list as well.
     */
    private List<BankCardBean.BankCardEntity> cards;
    /**
     * May be null; both click handlers check it before calling.
     */
    BankCardHandleListener handleListener;

    public BankCardAdapter(Context context, List<BankCardBean.BankCardEntity> cards) {
        this.context = context;
        this.cards = cards;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // The footer is an ImageView built in code, screen width minus 30dp wide and 50dp tall
        // with 15dp left, top and right margins, so it is centered; e.g. a 360dp wide screen gives
        // a 330dp wide image.
        if (viewType == TYPE_FOOTER) {
            ImageView imageView = new ImageView(context);
            imageView.setImageResource(R.mipmap.ic_add_new_card);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            final int margin = Utils.dpToPx(15);

            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(new ViewGroup.LayoutParams(
                    Utils.getScreenWidth() - Utils.dpToPx(30),
                    Utils.dpToPx(50)));
            params.setMargins(margin, margin, margin, 0);
            imageView.setLayoutParams(params);
            viewHolder = new FooterHolder(imageView);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_bankcard, parent, false);
            viewHolder = new BankCardHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final int itemViewType = getItemViewType(position);
        if (itemViewType == TYPE_ITEM) {
            BankCardHolder bankCardHolder = (BankCardHolder) holder;
            // Card rows fill positions 0 to size - 1, so position indexes cards directly.
            BankCardBean.BankCardEntity bankCardDetails = cards.get(position);

            bankCardHolder.bankName.setText(bankCardDetails.getBi_name_en());
            // Type 1 shows the debit label and 2 the credit label; a non-numeric value throws
            // NumberFormatException, and any other number leaves the text a recycled holder last
            // had.
            if (Integer.parseInt(bankCardDetails.getCbk_card_type()) == 1) {
                bankCardHolder.cardType.setText(context.getString(R.string.debit_card));
            } else if (Integer.parseInt(bankCardDetails.getCbk_card_type()) == 2) {
                bankCardHolder.cardType.setText(context.getString(R.string.credit_card));
            }
            // Keeps the last four characters, e.g. "12345678" gives "5678"; a number shorter than
            // four characters throws StringIndexOutOfBoundsException.
            String cardNum = bankCardDetails.getCbk_card_no().substring(
                    bankCardDetails.getCbk_card_no().length() - 4);
            bankCardHolder.cardNum.setText(cardNum);

            bankCardHolder.mSwipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            bankCardHolder.mSwipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);

            // The position is read at tap time, not taken from the bound value, so rows shifted by
            // an earlier removal still report the right card.
            bankCardHolder.mDeleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //删除银行卡
                    int currentPosition = holder.getAdapterPosition();
                    if (handleListener != null && currentPosition != RecyclerView.NO_POSITION) {
                        // Passes the holder's current adapter position.
                        handleListener.deleteBankCard(currentPosition);
                    }
                }
            });
        } else {
            ((FooterHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (handleListener != null) {
                        handleListener.addBankCard();
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One more than the card count for the footer, so an empty list still shows the add row at
        // position 0.
        return cards.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 2 cards, positions 0 and 1 are cards and 2 is the footer.
        return position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_ITEM;
    }

    public void addCards(List<BankCardBean.BankCardEntity> cardList) {
        cards.addAll(cardList);
        notifyDataSetChanged();
    }

    /**
     * Finds the first card whose number equals cardNo, and indexOf then locates that entry by
     * equals; because card rows start at position 0 that index is also the adapter position to
     * notify. An unmatched number changes nothing.
     */
    public void removeCard(final String cardNo) {
        int position = -1;
        for (BankCardBean.BankCardEntity card : cards) {
            if (card.getCbk_card_no().equals(cardNo)) {
                position = cards.indexOf(card);
                break;
            }
        }
        if (position != -1) {
            cards.remove(position);
            notifyItemRemoved(position);
        }
    }

    public class BankCardHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.tvDelete)
        TextView mDeleteTv;
        @InjectView(R.id.swipe)
        SwipeLayout mSwipeLayout;
        @InjectView(R.id.bankname_tv_id)
        TextView bankName;//银行名称
        @InjectView(R.id.bankcardtype_tv_id)
        TextView cardType;//卡类型(储蓄卡/信用卡)
        @InjectView(R.id.bankcardnum_tv_id)
        TextView cardNum;//尾数(末尾4位)

        public BankCardHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }

    public class FooterHolder extends RecyclerView.ViewHolder {

        public FooterHolder(View itemView) {
            super(itemView);
        }
    }

    public interface BankCardHandleListener {
        void addBankCard();

        /**
         * position is the adapter position, equal to the card's index in cards at the moment of
         * the tap.
         */
        void deleteBankCard(int position);
    }

    public void setBankCardHandleListener(BankCardHandleListener handleListener) {
        this.handleListener = handleListener;
    }
}
