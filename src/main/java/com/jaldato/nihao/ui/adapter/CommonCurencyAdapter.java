/*
 * Lists national currencies; each row shows the currency code, plus the symbol followed by the
 * Chinese country name in parentheses. The list given to the constructor is held and changed in
 * place by addCurrencies and clearCurrencies, and getCurrencies returns that same list. A row tap
 * travels from the ViewHolder's View.OnClickListener, through this adapter's position-aware
 * onClick, to an optional OnItemClickListener that receives the bean and its position.
 */
package com.jaldato.nihao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.jaldato.nihao.R;
import com.jaldato.nihao.bean.gson.NationalCurrencyBean;
import com.jaldato.nihao.model.listener.OnClickListener;

import java.util.List;

public class CommonCurencyAdapter extends RecyclerView.Adapter<CommonCurencyAdapter.ViewHolder> implements OnClickListener {

    private List<NationalCurrencyBean> currencies;
    private Context context;

    public CommonCurencyAdapter(Context context, List<NationalCurrencyBean> currencies) {
        this.context = context;
        this.currencies = currencies;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent but not attached, so the row's XML layout params are applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_national_currency, parent, false);
        // The adapter passes itself as the holder's click target.
        ViewHolder holder = new ViewHolder(view, this);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        NationalCurrencyBean bean = currencies.get(position);
        holder.tVCurrencyEn.setText(bean.getCountry_currency_code());
        // For symbol "S" and name "N", the second line reads "S(N)".
        holder.tVCurrencyZh.setText(bean.getCountry_currency_symbol() + "("+bean.getCountry_name_zh()+")");
        // Hides the divider under the last row only. The else branch is needed because a recycled
        // holder may have had its divider hidden earlier.
        if (position == currencies.size() - 1) {
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return currencies.size();
    }

    public void addCurrencies(List<NationalCurrencyBean> currencies) {
        this.currencies.addAll(currencies);
        // notifyDataSetChanged rebinds all rows, which also moves the hidden divider to the new
        // last row.
        notifyDataSetChanged();
    }

    public void clearCurrencies() {
        // No notify call follows, so the views keep showing the old rows until a later change,
        // such as addCurrencies, notifies the adapter.
        this.currencies.clear();
    }

    @Override
    public void onClick(View v, int position) {
        // getAdapterPosition gives NO_POSITION when the holder's item was removed or a layout is
        // pending; such taps are dropped rather than indexing the list with -1.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        NationalCurrencyBean currencyBean = currencies.get(position);
        // Taps are ignored until a listener has been set.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(currencyBean, position);
        }
    }

    /**
     * Receives the tapped bean and its adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(NationalCurrencyBean currencyBean, int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public List<NationalCurrencyBean> getCurrencies() {
        return currencies;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        @InjectView(R.id.currency_en_tv)
        TextView tVCurrencyEn;
        @InjectView(R.id.currency_country_zh_tv)
        TextView tVCurrencyZh;
        @InjectView(R.id.listing_city_list_line)
        View line;

        /**
         * The adapter, which is called with the current adapter position on each tap.
         */
        private OnClickListener clickListener;
        public ViewHolder(View itemView, OnClickListener clickListener) {
            super(itemView);
            // The whole row is clickable, not a single child view.
            itemView.setOnClickListener(this);
            ButterKnife.inject(this, itemView);
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View v) {
            if(clickListener != null){
                clickListener.onClick(v, getAdapterPosition());
            }
        }
    }
}
