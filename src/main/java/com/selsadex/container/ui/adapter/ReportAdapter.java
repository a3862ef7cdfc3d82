/*
 * Fills a ChoiceAdapter with report reasons from a string array; bind writes each row's text and
 * shows its check mark only on the selected row.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.belberia.tools.ViewHolder;
import com.selsadex.container.R;

import java.util.Arrays;

/**
 * 举报原因列表：选中的原因打勾。新建时没有选中项（-1）。
 */
public class ReportAdapter extends ChoiceAdapter<String> {

    public ReportAdapter(String[] arrs, Context context) {
        super(context, Arrays.asList(arrs), R.layout.adapter_check_item, -1);
    }

    @Override
    protected void bind(ViewHolder holder, String item, boolean selected) {
        holder.setText(R.id.tv_text, item);
        // INVISIBLE rather than GONE keeps the mark's space in the row layout when unchecked.
        holder.getView(R.id.tv_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
    }
}
