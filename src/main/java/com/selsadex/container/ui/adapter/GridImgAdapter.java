/*
 * Plain BaseAdapter over an array of image paths, where each cell loads one image with Glide. Item
 * ids are just positions, and the array passed in is used as is.
 */
package com.selsadex.container.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.belberia.tools.ViewHolder;
import com.bumptech.glide.Glide;
import com.selsadex.container.R;

/**
 * 订单回执、还箱单等图片的九宫格。地址不以 http:// 开头时补上服务器前缀，空地址不加载。
 * 点击由调用方处理（查看大图）。
 */
public class GridImgAdapter extends BaseAdapter {

    private Context context;
    private String[] imgs;

    public GridImgAdapter(Context context, String[] imgs) {
        this.context = context;
        this.imgs = imgs;
    }

    @Override
    public int getCount() {
        // The array's length fixes the cell count.
        return imgs.length;
    }

    @Override
    public String getItem(int position) {
        return imgs[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder may come from a recycled convertView, so every branch below must overwrite
        // the image.
        ViewHolder holder = ViewHolder.getHolder(context, convertView, position, R.layout.adapter_grid_img);
        ImageView iv = holder.getView(R.id.iv_img);
        String url = imgs[position];
        if (url.length() == 0) {
            // Clearing the drawable keeps a recycled cell from still showing the image of the row
            // it held before.
            iv.setImageDrawable(null);
        } else {
            Glide.with(context).load(url.startsWith("http://") ? url : "http://www.container-app.example" + url).into(iv);
        }
        return holder.getConvertView();
    }
}
