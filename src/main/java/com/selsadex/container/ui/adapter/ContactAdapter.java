package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.belberia.adapter.CommonAdapter;
import com.belberia.tools.ViewHolder;
import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.bean.ContactBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 聊天联系人列表。列表须已按首字母排好序：每个首字母第一次出现的位置记入 alphaIndexer，
 * 该行上方显示字母分组头。右侧字母条按 alphaIndexer 跳到对应分组。
 */
public class ContactAdapter extends CommonAdapter<ContactBean> {

    /**
     * 首字母 -> 该字母第一个联系人的位置
     */
    private Map<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * 出现过的首字母，按列表中的先后顺序
     */
    private List<String> sections = new ArrayList<>();

    public ContactAdapter(Context context, List<ContactBean> listBeans, int layoutId) {
        super(context, listBeans, layoutId);
        for (int i = 0; i < listBeans.size(); i++) {
            String letter = listBeans.get(i).getFirstHeadLetter();
            if (!alphaIndexer.containsKey(letter)) {
                alphaIndexer.put(letter, i);
                sections.add(letter);
            }
        }
    }

    /**
     * 设置后立即把字母索引交给监听者。
     */
    public void setOnGetAlphaIndeserAndSectionListener(OnGetAlphaIndexerAndSectionsListener listener) {
        listener.getAlphaIndexerAndSectionsListner(alphaIndexer, sections);
    }

    @Override
    public void convert(ViewHolder holder, ContactBean item) {
        String letter = item.getFirstHeadLetter();
        // 只有该字母的第一个联系人显示分组头
        if (listBeans.get(alphaIndexer.get(letter)) == item) {
            holder.getView(R.id.tv_letter).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_letter, letter);
        } else {
            holder.getView(R.id.tv_letter).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_name, item.getName());
        ImageView iv = holder.getView(R.id.iv_head);
        Glide.with(context).load("http://www.host.example/" + item.getHeadUrl()).placeholder(R.mipmap.icon_head_default).into(iv);
    }

    public interface OnGetAlphaIndexerAndSectionsListener {
        void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> sections);
    }
}
