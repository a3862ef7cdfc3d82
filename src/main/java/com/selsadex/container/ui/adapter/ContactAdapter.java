/*
 * Fills contact rows with a name and an avatar; the first-letter grouping and headers come from
 * LetterIndexAdapter through letterOf.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.belberia.tools.ViewHolder;
import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.ContactBean;

import java.util.List;

/**
 * 聊天联系人列表，按首字母分组（见 LetterIndexAdapter）。
 */
public class ContactAdapter extends LetterIndexAdapter<ContactBean> {

    public ContactAdapter(Context context, List<ContactBean> listBeans, int layoutId) {
        super(context, listBeans, layoutId);
    }

    @Override
    protected String letterOf(ContactBean item) {
        // Called from LetterIndexAdapter's constructor to build the index, so it must depend only
        // on the item.
        return item.getFirstHeadLetter();
    }

    @Override
    protected void convertRow(ViewHolder holder, ContactBean item) {
        holder.setText(R.id.tv_name, item.getName());
        ImageView iv = holder.getView(R.id.iv_head);
        // The stored head path is appended to a fixed server prefix; the default head icon is the
        // placeholder while the image loads.
        Glide.with(context).load("http://www.host.example/" + item.getHeadUrl()).placeholder(R.mipmap.icon_head_default).into(iv);
    }
}
