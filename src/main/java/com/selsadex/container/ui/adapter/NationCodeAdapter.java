package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belberia.adapter.CommonAdapter;
import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;
import com.selsadex.container.bean.NationCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 国家/地区手机区号列表。列表须已按首字母排好序：每个首字母第一次出现的位置记入 alphaIndexer，
 * 该行上方显示字母分组头。右侧字母条按 alphaIndexer 跳到对应分组。
 */
public class NationCodeAdapter extends CommonAdapter<NationCode> {

    /**
     * 首字母 -> 该字母第一个国家的位置
     */
    private Map<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * 出现过的首字母，按列表中的先后顺序
     */
    private List<String> sections = new ArrayList<>();

    public NationCodeAdapter(Context context, List<NationCode> listBeans, int layoutId) {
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
    public void convert(ViewHolder holder, NationCode item) {
        String letter = item.getFirstHeadLetter();
        // 只有该字母的第一个国家显示分组头
        if (listBeans.get(alphaIndexer.get(letter)) == item) {
            holder.getView(R.id.tv_letter).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_letter, letter);
        } else {
            holder.getView(R.id.tv_letter).setVisibility(View.GONE);
        }
        holder.setText(R.id.tv_country, item.getName());
        holder.setText(R.id.tv_code, "+" + item.getMobile_prefix());
    }

    public interface OnGetAlphaIndexerAndSectionsListener {
        void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> sections);
    }
}
