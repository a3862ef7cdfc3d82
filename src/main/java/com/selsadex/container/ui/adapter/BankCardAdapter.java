/*
 * Fills each bank-card row from a BankCard: the bank name joined with the card type, the last four
 * digits of the card number after 尾号, and the logo loaded by Glide into a rounded image view.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.BankCard;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;
import com.selsadex.container.ui.widget.roundedImageView.RoundedImageView;

import java.util.List;

public class BankCardAdapter extends CommonAdapter<BankCard> {

    private Context context;

    public BankCardAdapter(Context context, int layoutId, List<BankCard> datas) {
        super(context, layoutId, datas);
        this.context = context;
    }

    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, BankCard item, int position) {
        // The card number must have at least four characters: "12345678" shows as 尾号5678, while a
        // shorter string makes substring throw.
        viewHolder.setText(R.id.tv_bank_name, item.getBank() + item.getType())
                .setText(R.id.tv_bank_num, "尾号" + item.getCard_number().substring(item.getCard_number().length() - 4));
        RoundedImageView iv = viewHolder.getView(R.id.iv_bank_icon);
        Glide.with(context).load(item.getLogo()).into(iv);
    }
}
