/*
 * Binds address search entries to a fixed item layout, showing each main address and a check mark
 * on the entry whose isChoose is set.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;

import com.selsadex.container.R;
import com.selsadex.container.bean.AddressSearchTextEntity;
import com.selsadex.container.ui.adapter.recycler.CommonAdapter;

import java.util.List;

public class RvAddressSearchTextAdapter extends CommonAdapter<AddressSearchTextEntity> {
    public RvAddressSearchTextAdapter(Context context, List<AddressSearchTextEntity> datas) {
        super(context, R.layout.layout_address_item, datas);
    }

    @Override
    public void convert(com.selsadex.container.ui.adapter.recycler.ViewHolder viewHolder, AddressSearchTextEntity item, int position) {
        viewHolder.setText(R.id.tv_addr, item.mainAddress);
        // Visibility is set in both branches because recycled rows keep their old state. The
        // adapter only reads isChoose, so the caller must update the flags and refresh the list to
        // move the mark.
        if (item.isChoose) {
            viewHolder.getView(R.id.iv_choose).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.iv_choose).setVisibility(View.GONE);
        }
    }
}
