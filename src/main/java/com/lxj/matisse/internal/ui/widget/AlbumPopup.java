/*
 * Slides an album list panel down over the activity and back up. The constructor binds the adapter
 * and click listener to the activity's ListView and, after layout, parks the container above its
 * top edge. show slides it in, and dismiss, also run by tapping the container, slides it out.
 */
package com.lxj.matisse.internal.ui.widget;

import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CursorAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.lxj.matisse.R;
import com.lxj.matisse.internal.utils.UIUtils;
import com.lxj.matisse.ui.MatisseActivity;

public class AlbumPopup {
    public AlbumPopup(final MatisseActivity activity,  CursorAdapter adapter, AdapterView.OnItemClickListener itemClickListener){
        this.adapter = adapter;
        this.itemClickListener = itemClickListener;
        popupContainer = activity.findViewById(R.id.popupContainer);
        listView = activity.findViewById(R.id.listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        popupContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Posted so the measured height, which is 0 before the view is measured, is read after
        // layout.
        popupContainer.post(new Runnable() {
            @Override
            public void run() {
                popupContainer.setTranslationY(-popupContainer.getMeasuredHeight());
                ViewGroup.LayoutParams lp = listView.getLayoutParams();
                // Raises the list height to at least 360dp. WRAP_CONTENT or MATCH_PARENT are
                // negative, so they are replaced too: -2 on a 3x screen becomes 1080px.
                lp.height=Math.max(lp.height, UIUtils.dp2px(activity, 360f));
                listView.setLayoutParams(lp);
            }
        });
    }
    ListView listView;
    FrameLayout popupContainer;
    AdapterView.OnItemClickListener itemClickListener;
    CursorAdapter adapter;

    public void show(){
        popupContainer.animate().translationY(0)
                .setDuration(300)
                .setInterpolator(new FastOutSlowInInterpolator())
                .start();
    }
    /**
     * Moves by the same negative measured height as the constructor, and runs in 200ms against
     * show's 300ms.
     */
    public void dismiss(){
        popupContainer.animate().translationY(-popupContainer.getMeasuredHeight())
                .setDuration(200)
                .start();
    }
}
