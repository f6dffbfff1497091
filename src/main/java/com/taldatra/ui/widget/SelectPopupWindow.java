/*
 * Builds a bottom popup for choosing a product spec. It shows name, price, stock and image, a
 * quantity stepper for type 1 only, and spec groups listed through ChooseSkuAdapter. When the
 * adapter reports a selection, the price, stock and image update; for type 1 the buy area's color
 * and clickability also follow stock. Tapping the buy area resolves a goods SKU. With no spec
 * groups, the first one is used. Otherwise every group needs a selection, and each SKU whose spec
 * string holds all selected key:value pairs is sent to the listener along with the quantity.
 */
package com.taldatra.ui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.taldatra.R;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.inter.OnPopupSelectListener;
import com.taldatra.inter.OnSkuSelectListener;
import com.taldatra.ui.productdetail.ChooseSkuAdapter;
import com.taldatra.util.Stringutils;

import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Title:选择规格弹窗
 */
public class SelectPopupWindow extends PopupWindow {

    private final ImageView mIv_good_img;
    private Context mContext;
    /**
     * The starting price and stock, shown again when the adapter reports -1 instead of a complete
     * selection.
     */
    private double mSalePrice;
    private int mStockNum;
    private String mGoodsName;
    /**
     * Only 1 shows the quantity stepper and lets stock switch the buy area on or off.
     */
    private int mTYpe = -1;
    private final ChooseSkuAdapter chooseSkuAdapter;

    public SelectPopupWindow(Context context, final OnDismissListener onDismissListener, final GoodsSkuBean goodsSkuBean, final OnPopupSelectListener onPopupSelectListener, double salePrice, int stockNum, final String goodsName, int mGoodsSkuId, final int type) {
        mContext = context;
        mSalePrice = salePrice;
        mStockNum = stockNum;
        mGoodsName = goodsName;
        mTYpe = type;
        final View contentView = View.inflate(context, R.layout.dialog_choose_sku, null);
        // 设置可以获取集点
        setFocusable(true);
        // 设置popWind的view
        setContentView(contentView);
        // 设置popWind的宽
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setOutsideTouchable(true);
        // 设置popWind的高
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置popWind的背景
        setBackgroundDrawable(new ColorDrawable());
        setOnDismissListener(onDismissListener);
        mIv_good_img = (ImageView) contentView.findViewById(R.id.iv_good_img);
        final LinearLayout ly_addnum = (LinearLayout) contentView.findViewById(R.id.ly_add_num);
        TextView textViewName = (TextView) contentView.findViewById(R.id.tv_name);
        textViewName.setText(goodsName);
        final TextView textViewPrice = (TextView) contentView.findViewById(R.id.tv_price);
        textViewPrice.setText("￥" + Stringutils.formateRate("" + salePrice));
        final TextView textViewStock = (TextView) contentView.findViewById(R.id.tv_stock);
        textViewStock.setText("库存" + stockNum + "件");
        ImageView ivClose = (ImageView) contentView.findViewById(R.id.iv_close);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This only notifies the listener; the popup itself is not dismissed here.
                onDismissListener.onDismiss();
            }
        });
        final EditText popNum = (EditText) contentView.findViewById(R.id.pop_num_p);
        TextView popReduce = (TextView) contentView.findViewById(R.id.pop_reduce);
        popReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = popNum.getText().toString().trim();
                // An empty field counts as 0. Starting from 1, i drops to 0 and the text is left
                // unchanged, so this button never sets a value below 1.
                int i = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
                i--;
                if (i > 0) {
                    popNum.setText(i + "");
                }
            }
        });
        TextView popAdd = (TextView) contentView.findViewById(R.id.pop_add);
        popAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String trim = popNum.getText().toString().trim();
                int i = TextUtils.isEmpty(trim) ? 0 : Integer.parseInt(trim);
                // There is no upper bound here; the watcher below clamps the value. For example,
                // 99 becomes 100 and is then reset to 99.
                i++;
                popNum.setText(i + "");
            }
        });
        popNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String money = popNum.getText().toString().trim();
                if (!TextUtils.isEmpty(money)) {
                    // Setting "99" fires this watcher again, but it then reads 99 and does not set
                    // it again, so there is no endless loop.
                    if (Integer.parseInt(money) > 99) {
                        popNum.setText("99");
                    }
                }
            }
        });
        // With the stepper hidden, parseNum still reads its field and gives 1 when the field is
        // empty.
        if (mTYpe != 1)
            ly_addnum.setVisibility(View.GONE);
        else
            ly_addnum.setVisibility(View.VISIBLE);
        final RelativeLayout relativeLayout = (RelativeLayout) contentView.findViewById(R.id.rl_buy);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(linearLayoutManager);
        chooseSkuAdapter = new ChooseSkuAdapter(goodsSkuBean.getSkuList(), goodsSkuBean.getGoodsSkuList(), mGoodsSkuId);
        chooseSkuAdapter.setOnSkuSelectListener(new OnSkuSelectListener() {
            @Override
            public void onItemSelect(double salePrice, int stockNum, String image) {
                // If either value is -1, the starting price and stock are shown instead, and the
                // buy area is left as it was.
                if (salePrice != -1 && stockNum != -1) {
                    textViewPrice.setText("￥" + Stringutils.formateRate("" + salePrice));
                    textViewStock.setText("库存" + stockNum + "件");
                    // Only type 1 greys out the buy area and blocks clicks at zero stock; other
                    // types stay clickable whatever the stock.
                    if (mTYpe == 1) {
                        if (stockNum > 0) {
                            relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.buy_now));
                            relativeLayout.setClickable(true);
                        } else {
                            relativeLayout.setBackgroundColor(context.getResources().getColor(R.color.color_c7));
                            relativeLayout.setClickable(false);
                        }

                    }
                } else {
                    textViewPrice.setText("￥" + Stringutils.formateRate("" + mSalePrice));
                    textViewStock.setText("库存" + mStockNum + "件");
                }

                // The image changes only when a non-empty path is reported; otherwise the current
                // image stays.
                if (!TextUtils.isEmpty(image)) {
                    ImageLoaderUtil.getInstance().loadImage(image, mIv_good_img);
                }
            }
        });
        recyclerView.setAdapter(chooseSkuAdapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goods without spec groups submit the first goods SKU with an empty spec name. If
                // that list is also empty, the code falls through to the general path below.
                if (goodsSkuBean.getSkuList() == null || goodsSkuBean.getSkuList().size() == 0) {
                    List<GoodsSkuBean.GoodsSkuListBean> goodsSkuList = goodsSkuBean.getGoodsSkuList();
                    if (goodsSkuList.size() > 0) {
                        GoodsSkuBean.GoodsSkuListBean goodsSkuListBean = goodsSkuList.get(0);
                        onPopupSelectListener.onPopupSelect(v, parseNum(popNum), goodsSkuListBean.getGoodsSkuId(), goodsSkuListBean.getStockNum(), "", goodsSkuListBean.getSalePrice(), goodsSkuListBean.getMarketPrice());
                        return;
                    }
                }
                List<GoodsSkuBean.GoodsSkuListBean> goodsSkuList = goodsSkuBean.getGoodsSkuList();
                Map<Integer, Integer> integerMap = chooseSkuAdapter.getIntegerMap();
                Map<Integer, String> stringMap = chooseSkuAdapter.getStringMap();
                String stringName = "";
                // Every spec group must have an entry in integerMap. A size mismatch shows a toast
                // and nothing is submitted.
                if (goodsSkuBean.getSkuList().size() != integerMap.size())
                    ToastUtil.showToast("请选择正确的规格");
                else {
                    // Joins the selected value names, each followed by a space, in the map's key
                    // order. For example, "Red" and "L" give "Red L " with a trailing space.
                    for (Integer key : stringMap.keySet()) {
                        stringName += stringMap.get(key) + " ";
                    }
                    for (int i = 0; i < goodsSkuList.size(); i++) {
                        GoodsSkuBean.GoodsSkuListBean goodsSkuListBean = goodsSkuList.get(i);
                        String goodsSkuStr = goodsSkuListBean.getGoodsSkuStr();
                        boolean boo = false;
                        // boo starts false, so an empty integerMap never matches. The first
                        // missing pair stops the check for this SKU.
                        for (Integer key : integerMap.keySet()) {
                            // A SKU matches when each selected pair appears in getGoodsSkuStr as
                            // a whole "key:value". For example, key 3 with value 12 is looked up as
                            // "3:12".
                            String string = key + ":" + String.valueOf(integerMap.get(key));
                            // The lookarounds forbid a digit directly before or after the pair, so
                            // "3:12" does not match inside "13:12" or "3:120". Pattern.quote makes
                            // the pair match literally.
                            if (!Pattern.compile("(?<!\\d)" + Pattern.quote(string) + "(?!\\d)").matcher(goodsSkuStr).find()) {
                                boo = false;
                                break;
                            } else {
                                boo = true;
                            }
                        }
                        // The listener is called for every matching SKU, so if several SKUs match
                        // it runs more than once.
                        if (boo) {
                            int goodsSkuId = goodsSkuListBean.getGoodsSkuId();
                            onPopupSelectListener.onPopupSelect(v, parseNum(popNum), goodsSkuId, goodsSkuListBean.getStockNum(), stringName, goodsSkuListBean.getSalePrice(), goodsSkuListBean.getMarketPrice());
                        }
                    }
                }


            }
        });
    }

    /**
     * Loads path into the header image; a later adapter selection that carries an image replaces
     * it.
     */
    public void setImage(String path) {
        ImageLoaderUtil.getInstance().loadImage(path, mIv_good_img);
    }

    /**
     * A blank quantity field yields 1, so one item is submitted when nothing was typed.
     */
    private static int parseNum(EditText editText) {
        String trim = editText.getText().toString().trim();
        return TextUtils.isEmpty(trim) ? 1 : Integer.parseInt(trim);
    }
}
