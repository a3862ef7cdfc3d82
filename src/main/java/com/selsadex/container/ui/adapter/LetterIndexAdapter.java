/*
 * Groups CommonAdapter rows under first-letter headers. The constructor scans the list once,
 * recording each letter's first row in alphaIndexer and the letters' order in sections. convert
 * then shows the header only on that first row, and convertRow fills the rest. The index reflects
 * the list only as it was when the adapter was constructed.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belberia.adapter.CommonAdapter;
import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按首字母排好序的列表：每个首字母第一次出现的位置记入 alphaIndexer，该行上方显示字母分组头
 * （R.id.tv_letter）。右侧字母条按 alphaIndexer 跳到对应分组。
 */
public abstract class LetterIndexAdapter<T> extends CommonAdapter<T> {

    /**
     * 首字母 -> 该字母第一行的位置
     */
    private Map<String, Integer> alphaIndexer = new HashMap<>();
    /**
     * 出现过的首字母，按列表中的先后顺序
     */
    private List<String> sections = new ArrayList<>();

    public LetterIndexAdapter(Context context, List<T> listBeans, int layoutId) {
        super(context, listBeans, layoutId);
        // Example: letters A, A, B, C, C give alphaIndexer {A=0, B=2, C=3} and sections [A, B, C].
        // letterOf runs here, before any subclass constructor body, so it must not rely on
        // subclass fields.
        for (int i = 0; i < listBeans.size(); i++) {
            String letter = letterOf(listBeans.get(i));
            // A letter already seen is skipped, so each letter keeps the index of its first row
            // and appears once in sections.
            if (!alphaIndexer.containsKey(letter)) {
                alphaIndexer.put(letter, i);
                sections.add(letter);
            }
        }
    }

    /** 一行的首字母 */
    protected abstract String letterOf(T item);

    /** 填一行除分组头以外的内容 */
    protected abstract void convertRow(ViewHolder holder, T item);

    /**
     * 设置后立即把字母索引交给监听者。
     */
    public void setOnGetAlphaIndeserAndSectionListener(OnGetAlphaIndexerAndSectionsListener listener) {
        // The listener is called once, right here, and is not kept. It receives the adapter's own
        // map and list rather than copies.
        listener.getAlphaIndexerAndSectionsListner(alphaIndexer, sections);
    }

    @Override
    public void convert(ViewHolder holder, T item) {
        // The header check below compares by reference. Only the very object stored at the
        // letter's first index shows the header. For example, the second A row finds index 0
        // holding a different object and hides it.
        String letter = letterOf(item);
        // 只有该字母的第一行显示分组头
        if (listBeans.get(alphaIndexer.get(letter)) == item) {
            holder.getView(R.id.tv_letter).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_letter, letter);
        } else {
            holder.getView(R.id.tv_letter).setVisibility(View.GONE);
        }
        // Runs after the header is set, so subclasses fill only their own views.
        convertRow(holder, item);
    }

    public interface OnGetAlphaIndexerAndSectionsListener {
        void getAlphaIndexerAndSectionsListner(Map<String, Integer> alphaIndexer, List<String> sections);
    }
}
