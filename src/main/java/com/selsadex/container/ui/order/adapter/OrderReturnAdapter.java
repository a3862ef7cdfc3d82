/*
 * Turns a list of photo paths into grid cells, each with an image and a delete icon. The
 * constructor and setPhotos append a fixed add-tile marker to the caller's own list when it holds
 * fewer than size entries, so callers see the marker and must account for it. Taps on an image or
 * a delete icon go by position to the registered listener, which must be set before any cell is
 * tapped.
 */
package com.selsadex.container.ui.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selsadex.container.R;

import java.util.List;

public class OrderReturnAdapter extends RecyclerView.Adapter<OrderReturnAdapter.PhotoViewHolder> {
    /**
     * Marker path for the add tile; it loads from the app's assets and is matched by string
     * equality.
     */
    public static final String mPhotoAdd = "file:///android_asset/icon_photo_add.png";
    private List<String> mPhotos;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    //回单上传数量
    private int size;

    /**
     * When false, no cell shows a delete icon.
     */
    private boolean isDel = false;

    public OrderReturnAdapter(List<String> photos, Context context, boolean isDel, int size) {
        this.mPhotos = photos;
        this.mContext = context;
        this.isDel = isDel;
        this.size = size;
        // The tile is added only when there is room and it is not already present, e.g. 5 of 6
        // gets it and 6 of 6 does not.
        if (mPhotos.size() < size && !mPhotos.contains(mPhotoAdd)) {
            System.out.println(mPhotoAdd);
            mPhotos.add(mPhotoAdd);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.layout_order_return, null);
        return new PhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        if (mPhotos.get(position).equals(mPhotoAdd)) {
            holder.mIvDelete.setVisibility(View.GONE);
        } else if (!isDel) {
            holder.mIvDelete.setVisibility(View.GONE);
        } else {
            holder.mIvDelete.setVisibility(View.VISIBLE);
        }
        // Paths beginning with /Application/ are server-relative and get the image host prefixed;
        // other strings load as given.
        if (mPhotos.get(position).startsWith("/Application/")) {
            Glide.with(mContext)
                    .load("http://www.images.example" + mPhotos.get(position))
                    .dontAnimate()
                    .error(R.drawable.icon_take_pic)
                    .into(holder.mIvPhoto);
        } else {
            Glide.with(mContext)
                    .load((mPhotos.get(position)))
                    .dontAnimate()
                    .error(R.drawable.icon_take_pic)
                    .into(holder.mIvPhoto);
        }
        holder.mIvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is the one bound here; setPhotos ends with notifyDataSetChanged,
                // which rebinds every cell with fresh positions.
                mOnItemClickListener.onPhotoClick(position);
            }
        });
        holder.mIvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onDelete(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {

        ImageView mIvPhoto;
        ImageView mIvDelete;


        public PhotoViewHolder(View itemView) {
            super(itemView);

            mIvPhoto = itemView.findViewById(R.id.iv_photo);
            mIvDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public void setPhotos(List<String> photos) {
        mPhotos = photos;
        // Takes the caller's list by reference, applies the constructor's tile rule again and
        // redraws every cell.
        if (mPhotos.size() < size && !mPhotos.contains(mPhotoAdd)) {
            mPhotos.add(mPhotoAdd);
        }
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onPhotoClick(int position);

        void onDelete(int position);
    }
}
