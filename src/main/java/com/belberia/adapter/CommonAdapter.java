package com.belberia.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.belberia.tools.ViewHolder;

import java.util.List;

/**
 * Subclasses only bind data in convert(). Row views come from ViewHolder.getHolder with the
 * recycled convertView.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {  
	  
	protected Context context;  
	protected List<T> listBeans;  
	protected int layoutId;

    /**
     * Initialize the adapter with a Context
     * @param context The Context to initialize the adapter with
     * @param listBeans The List that are used with the adapter
     * @param layoutId Refers the the layout id
     */
	public CommonAdapter(Context context, List<T> listBeans, int layoutId) {  
		this.context = context;  
		this.listBeans = listBeans;  
		this.layoutId = layoutId;  
	}  
	  
	@Override
	public int getCount() {  
		return listBeans.size();  
	}  
  
	@Override
	public T getItem(int position) {  
		return listBeans.get(position);  
	}  
  
	@Override
	public long getItemId(int position) {  
		// The id is just the position, so ids shift whenever items are removed or reordered.
		return position;  
	}  
	  
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        // convert() binds onto this holder, and its view is the one returned.
        final ViewHolder holder = ViewHolder.getHolder(context, convertView, position, layoutId);

        convert(holder, getItem(position));

		return holder.getConvertView();  
	}  
	  
	public abstract void convert(ViewHolder holder, T item);  
	  
	
}
