/*
 * Checks that a province/city/area list adapter and a box-type grid adapter colour only the
 * selected row or cell. Every check goes through row(), which inflates a new row with a null
 * convertView. The colours therefore come straight from getView and the current selection, never
 * from a recycled view. The list starts with row 0 selected and setSelectPosition(-1) leaves every
 * row unselected, while the grid starts at -1.
 */
package com.selsadex.container.ui.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selsadex.container.R;
import com.selsadex.container.bean.P;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * 省市区列表和箱型格子只把选中的那一行/格标成主色。
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionAdapterTest {

    /**
     * Robolectric application context. The FrameLayout serves only as the parent argument passed
     * to getView.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final FrameLayout parent = new FrameLayout(context);

    /**
     * Inflates a new row on each call and returns its tv_text. Each assertion therefore sees the
     * state set by the latest setSelectPosition.
     */
    private TextView row(android.widget.BaseAdapter adapter, int position) {
        return (TextView) adapter.getView(position, null, parent).findViewById(R.id.tv_text);
    }

    /**
     * The expected colour of a selected row or cell, read through Resources.getColor without a
     * theme.
     */
    private int main() {
        return context.getResources().getColor(R.color.colorMain);
    }

    @Test
    public void pcaListMarksTheSelectedRowOnly() {
        List<P> list = new ArrayList<>();
        for (String name : new String[]{"北京", "上海", "广东"}) {
            P p = new P();
            p.setName(name);
            list.add(p);
        }
        AdapterForPCA province = new AdapterForPCA(list, context, 1);
        // 一开始选中第一个省：白底主色字，其余浅灰底
        assertEquals(main(), row(province, 0).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.white),
                ((ColorDrawable) row(province, 0).getBackground()).getColor());
        // Backgrounds are cast to ColorDrawable, so the adapter has to set plain colours: white on
        // the selected row and light gray on the others.
        assertEquals(context.getResources().getColor(R.color.colorlightgray),
                ((ColorDrawable) row(province, 1).getBackground()).getColor());

        // Moving the selection to 2 turns row 0 back to black text.
        province.setSelectPosition(2);
        assertEquals(main(), row(province, 2).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.black), row(province, 0).getCurrentTextColor());

        // -1：一个都不选
        province.setSelectPosition(-1);
        for (int i = 0; i < 3; i++) {
            assertEquals(context.getResources().getColor(R.color.black), row(province, i).getCurrentTextColor());
        }
    }

    @Test
    public void boxGridStartsUnselectedAndMarksThePickedCell() {
        // Grid cells start with gray text and a selection of -1.
        BoxTypeAdapter adapter = new BoxTypeAdapter(context, new String[]{"20GP", "40GP", "40HQ"});
        assertEquals(-1, adapter.getSelectPosition());
        for (int i = 0; i < 3; i++) {
            assertEquals(context.getResources().getColor(R.color.colorGray), row(adapter, i).getCurrentTextColor());
        }
        adapter.setSelectPosition(1);
        assertEquals(main(), row(adapter, 1).getCurrentTextColor());
        assertEquals(context.getResources().getColor(R.color.colorGray), row(adapter, 0).getCurrentTextColor());
        // A cell's text is the array entry at its position.
        assertEquals("40GP", row(adapter, 1).getText().toString());
    }
}
