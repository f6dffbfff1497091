/*
 * Binds a list of picture paths to image cells and forwards taps on any cell to an optional
 * listener. The list is the caller's own object, not a copy, so getItemCount and binding reflect
 * it each time the RecyclerView asks; one layout and one holder type serve every cell.
 */
package com.taldatra.ui.publishcomment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.R;
import com.taldatra.inter.OnItemClickListener;

import java.util.List;

/**
 * The comment's pictures, one cell each, followed by one "add picture" cell (position ==
 * paths.size()).
 */
public class PublishCommentAdapter extends RecyclerView.Adapter<PublishCommentAdapter.PictureHolder> {

    private Context mContext;
    private List<String> mPaths;
    private OnItemClickListener mOnItemClickListener;

    public PublishCommentAdapter(Context context, List<String> paths) {
        this.mContext = context;
        this.mPaths = paths;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public PictureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PictureHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_comment_picture, parent, false));
    }

    @Override
    public void onBindViewHolder(final PictureHolder holder, int position) {
        // Example: with 3 paths, positions 0 to 2 load those paths and position 3 shows the add
        // icon.
        if (position == mPaths.size()) {
            ImageLoaderUtil.getInstance().loadImage(R.drawable.ic_add_picture, 0, holder.mIvPicture);
        } else {
            ImageLoaderUtil.getInstance().loadImage(mPaths.get(position), holder.mIvPicture);
        }
        // Reads the position at click time, not the bound position, so it stays correct after
        // items shift; it can be RecyclerView.NO_POSITION if the cell is being removed. With no
        // listener set, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The +1 is the add cell, so an empty list still yields one item.
        return mPaths.size() + 1;
    }

    static class PictureHolder extends RecyclerView.ViewHolder {
        ImageView mIvPicture;

        PictureHolder(View itemView) {
            super(itemView);
            mIvPicture = (ImageView) itemView.findViewById(R.id.iv_picture);
        }
    }
}
