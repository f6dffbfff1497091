/*
 * Shows a full-width popup listing the given shipping methods. Each row is labelled from its catch
 * type, and the tapped row's catch type is passed to the selection listener. Rows whose show flag
 * is 0 are hidden. The cancel text and the window's own dismissal both go to the same dismiss
 * listener. The adapter and the click handler share the datas list, so adapter positions index it
 * directly.
 */
package com.taldatra.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.frameproj.library.adapter.CommonAdapter;
import com.android.frameproj.library.adapter.MultiItemTypeAdapter;
import com.android.frameproj.library.adapter.base.ViewHolder;
import com.taldatra.R;
import com.taldatra.bean.ShipMethod;
import com.taldatra.inter.OnShipMethodPopupSelectListener;

import java.util.List;

public class ShipMethodPopupWindow extends PopupWindow {

    private Context mContext;

    public ShipMethodPopupWindow(Context context, final List<ShipMethod> datas, final OnDismissListener onDismissListener, final OnShipMethodPopupSelectListener onShipMethodPopupSelectListener) {
        mContext = context;
        final View contentView = View.inflate(context, R.layout.dialog_ship_method, null);
        // 设置可以获取集点
        setFocusable(true);
        // 设置popWind的view
        setContentView(contentView);
        // 设置popWind的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Outside touches close the popup; on older platform versions this relies on the non-null
        // ColorDrawable background set below.
        setOutsideTouchable(true);
        // 设置popWind的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置popWind的背景
        setBackgroundDrawable(new ColorDrawable());
        setOnDismissListener(onDismissListener);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only notifies the listener; the popup is not dismissed here, so it stays
                // open unless the listener closes it.
                onDismissListener.onDismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        CommonAdapter<ShipMethod> adapter = new CommonAdapter<ShipMethod>(mContext, R.layout.layout_item_ship_methon, datas) {
            @Override
            protected void convert(ViewHolder holder, ShipMethod shipMethon, int position) {
                // A flag of 0 hides the row's ly_main. Row views are recycled, so the else branch
                // must make it visible again, or a reused row would stay hidden.
                if (shipMethon.getFlgShow() == 0) {
                    holder.getView(R.id.ly_main).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.ly_main).setVisibility(View.VISIBLE);
                }
                // Catch type 1 shows ship_method_1; any other value, including unexpected ones,
                // shows ship_method_2.
                if (shipMethon.getCatchType() == 1) {
                    holder.setText(R.id.tv_name, context.getString(R.string.ship_method_1));

                } else {
                    holder.setText(R.id.tv_name, context.getString(R.string.ship_method_2));

                }
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position indexes datas directly, so the list must not change without the
                // adapter being told. The listener gets the raw catch type, not the label.
                onShipMethodPopupSelectListener.onPopupSelect(view, datas.get(position).getCatchType());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // Vertical is already LinearLayoutManager's default; setting it here only makes that
        // explicit.
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
    }
}
