/*
 * Shows one image in a zoomable PhotoView. It takes the address from the host activity's "imgUrl"
 * intent extra and loads it with Glide, or closes the activity with a toast when no address is
 * given.
 */
package com.selsadex.container.ui.fragment;

import android.view.View;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;
import com.selsadex.container.ui.base.BaseFragment;
import com.selsadex.container.util.StringUtils;

import uk.co.senab.photoview.PhotoView;

public class ViewImageFragment extends BaseFragment {

    @BindView(R.id.photo_view)
    PhotoView photoView;

    @Override
    public int initContentView() {
        return R.layout.fragment_view_image;
    }

    @Override
    public void init(View view) {
        String imgUrl = getActivity().getIntent().getStringExtra("imgUrl");
        if (StringUtils.isEmpty(imgUrl)) {
            showToast("图片无法显示");
            finishActivity();
        } else {
            // Relative paths are resolved against the image host
            Glide.with(getActivity()).load(((imgUrl.startsWith("http://") || imgUrl.startsWith("https://")) ? imgUrl : "http://www.images.example" + imgUrl)).into(photoView);
        }
    }
}
