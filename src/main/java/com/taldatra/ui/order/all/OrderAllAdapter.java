/*
 * RecyclerView adapter over a list of TotalOrderListBean that sorts rows into two view types by
 * order status. Status 1 gets TYPE_OBLIGATION and every other status gets TYPE_OTHER.
 * getItemViewType and onBindViewHolder both read the list by position. Each view type has its own
 * ViewHolder class, whose constructor binds its views with ButterKnife.
 */
package com.taldatra.ui.order.all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.taldatra.bean.TotalOrderListBean;

import java.util.List;

public class OrderAllAdapter extends RecyclerView.Adapter {
    private static final int TYPE_OBLIGATION = 1;
    private static final int TYPE_OTHER = 2;

    private Context mContext;
    /**
     * This is the caller's list itself, not a copy, so changes the caller makes show up once the
     * adapter is notified.
     */
    private List<TotalOrderListBean> mTotalOrderListBeanList;

    public OrderAllAdapter(Context context, List<TotalOrderListBean> totalOrderListBeanList) {
        this.mContext = context;
        this.mTotalOrderListBeanList = totalOrderListBeanList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TotalOrderListBean bean = mTotalOrderListBeanList.get(position);
        if (holder instanceof ObligationViewHolder) {

        } else if (holder instanceof OtherViewHolder) {

        }

    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows, so RecyclerView never asks getItemViewType or
        // onBindViewHolder for a position, and their unguarded get(position) calls are not
        // reached.
        return mTotalOrderListBeanList == null ? 0 : mTotalOrderListBeanList.size();
    }

    @Override
    public int getItemViewType(int position) {
        TotalOrderListBean totalOrderListBean = mTotalOrderListBeanList.get(position);
        // Example: an order with status 1 maps to 1 (TYPE_OBLIGATION); status 3, or any other
        // value, maps to 2 (TYPE_OTHER).
        switch (totalOrderListBean.getStatus()) {
            case 1:
                return TYPE_OBLIGATION;
            default:
                return TYPE_OTHER;
        }
    }

    class ObligationViewHolder extends RecyclerView.ViewHolder {

        public ObligationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

    }

    class OtherViewHolder extends RecyclerView.ViewHolder {

        public OtherViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
