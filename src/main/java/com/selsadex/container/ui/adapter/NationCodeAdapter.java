/*
 * Country calling-code list grouped by first letter through LetterIndexAdapter; each row shows the
 * country name and its prefix.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;
import com.selsadex.container.bean.NationCode;

import java.util.List;

/**
 * 国家/地区手机区号列表，按首字母分组（见 LetterIndexAdapter）。
 */
public class NationCodeAdapter extends LetterIndexAdapter<NationCode> {

    public NationCodeAdapter(Context context, List<NationCode> listBeans, int layoutId) {
        super(context, listBeans, layoutId);
    }

    @Override
    protected String letterOf(NationCode item) {
        return item.getFirstHeadLetter();
    }

    @Override
    protected void convertRow(ViewHolder holder, NationCode item) {
        holder.setText(R.id.tv_country, item.getName());
        // The prefix is shown with a leading plus; for example, a stored 86 appears as +86.
        holder.setText(R.id.tv_code, "+" + item.getMobile_prefix());
    }
}
