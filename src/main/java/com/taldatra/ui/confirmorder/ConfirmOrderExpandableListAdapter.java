/*
 * Binds a two-level cart list, with shops as groups and their goods as children, to an expandable
 * list, and handles every click in it through one shared listener. Each row view stores its
 * positions or its goods bean in view tags, and the listener reads them back to select, change
 * quantity, delete, open details or go on to order confirmation. After a change to selection or
 * quantity, totals are recomputed through ShoppingCartBiz and pushed to the
 * OnShoppingCarChangeListener, and the list is redrawn with notifyDataSetChanged where rows or
 * check marks change. The host should register its listeners before calling setList so that the
 * first totals reach it.
 */
package com.taldatra.ui.confirmorder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldatra.R;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.inter.OnItemDeleteListener;
import com.taldatra.inter.OnShoppingCarChangeListener;
import com.taldatra.ui.fragment4.ShoppingCartBiz;
import com.taldatra.ui.productdetail.ProductDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.NonNull;

public class ConfirmOrderExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Held by reference, so deletions in delGoods change the caller's list as well.
     */
    private List<CartGoodsListBean> mCartGoodsList = new ArrayList<>();

    /**
     * All-selected state, replaced by the return value of each ShoppingCartBiz selection call and
     * reported to the host through selectAll().
     */
    private boolean isSelectAll = false;
    private boolean isEdit = false;
    /**
     * Stays false in the shown code and is passed to each ShoppingCartBiz helper that takes it.
     */
    private boolean isBan = false;

    public ConfirmOrderExpandableListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Replaces the data by reference and pushes fresh totals at once. It does not call
     * notifyDataSetChanged, so callers must redraw the list themselves.
     */
    public void setList(List<CartGoodsListBean> mCartGoodsList) {
        this.mCartGoodsList = mCartGoodsList;
        setSettleInfo();
    }

    private OnItemDeleteListener mOnItemDeleteListener;

    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    private OnShoppingCarChangeListener mChangeListener;

    public void setOnShoppingCarChangeListener(OnShoppingCarChangeListener mChangeListener) {
        this.mChangeListener = mChangeListener;
    }

    /**
     * Exposes the shared click handler so the host can attach it to views outside the list. This
     * is how the iv_select_all and tv_goto_balance cases can be reached, because no row here
     * attaches the listener to those ids.
     */
    public View.OnClickListener getAdapterListener() {
        return listener;
    }

    @Override
    public int getGroupCount() {
        return mCartGoodsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Assumes each group's goods list is non-null; a null list throws here.
        return mCartGoodsList.get(groupPosition).getGoodsLists().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCartGoodsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mCartGoodsList.get(groupPosition).getGoodsLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_shoppingcar_group, parent, false);
            holder.tvNameGroup = (TextView) convertView.findViewById(R.id.tv_shop_name_group);
            holder.ivCheckGroup = (ImageView) convertView.findViewById(R.id.iv_check_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The name and check mark are rebound on every call because convertView may be a recycled
        // row from another group.
        holder.tvNameGroup.setText(mCartGoodsList.get(groupPosition).getMallName());
        ShoppingCartBiz.checkItem(mCartGoodsList.get(groupPosition).isGroupSelected(), holder.ivCheckGroup);
        // The tag is the bare group index, which the iv_check_group case parses back into an int.
        holder.ivCheckGroup.setTag(groupPosition);
        holder.ivCheckGroup.setOnClickListener(listener);
        holder.tvNameGroup.setOnClickListener(listener);
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_shoppingcar_child, parent, false);
            holder.tvChildParam = (TextView) convertView.findViewById(R.id.tv_child_param);
            holder.tvGoodCount = (TextView) convertView.findViewById(R.id.tv_good_count);
            holder.rlChildInfo = (RelativeLayout) convertView.findViewById(R.id.rl_child_info);
            holder.tvChildName = (TextView) convertView.findViewById(R.id.tv_child_name);
            holder.ivCheckChild = (ImageView) convertView.findViewById(R.id.iv_check_child);
            holder.rlShoppingcarMinus = (RelativeLayout) convertView.findViewById(R.id.rl_shoppingcar_minus);
            holder.rlShoppingcarAdd = (RelativeLayout) convertView.findViewById(R.id.rl_shoppingcar_add);
            holder.ivChildPic = (ImageView) convertView.findViewById(R.id.iv_child_pic);
            holder.tvChildPrice = (TextView) convertView.findViewById(R.id.tv_child_price);
            holder.btnDelete = (Button) convertView.findViewById(R.id.btn_delete);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Checks the positions against the current lists. If either is out of range, binding is
        // skipped and the inflated or recycled view is returned as it is.
        if ((groupPosition < mCartGoodsList.size()) && (childPosition < mCartGoodsList.get(groupPosition).getGoodsLists().size())) {
            CartGoodsListBean.GoodsListsBean productListsBean = mCartGoodsList.get(groupPosition).getGoodsLists().get(childPosition);
            boolean isChildSelected = mCartGoodsList.get(groupPosition).getGoodsLists().get(childPosition).isChildSelected();
            String priceNew = "¥" + productListsBean.getPrice();
            String num = "" + productListsBean.getQuantity();
            String goodName = mCartGoodsList.get(groupPosition).getGoodsLists().get(childPosition).getGoodsName();
            // Positions travel as "group,child" text, for example "1,0" for the first goods of the
            // second shop, and the listener splits them back into ints.
            holder.ivCheckChild.setTag(groupPosition + "," + childPosition);
            holder.tvChildName.setText(goodName);
            holder.tvChildPrice.setText(priceNew);
            holder.tvGoodCount.setText(num);
            // Delete and detail tags add the goods id as a third field, for example "1,0,57". The
            // delete case parses that field with Integer.parseInt, so it must be an integer.
            holder.btnDelete.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
            // The quantity buttons carry the bean itself rather than positions, so the listener
            // changes that object with no index lookup.
            holder.rlShoppingcarAdd.setTag(productListsBean);
            holder.rlShoppingcarMinus.setTag(productListsBean);
            holder.rlChildInfo.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
            ShoppingCartBiz.checkItem(isChildSelected, holder.ivCheckChild);
            holder.ivCheckChild.setOnClickListener(listener);
            holder.rlShoppingcarAdd.setOnClickListener(listener);
            holder.rlShoppingcarMinus.setOnClickListener(listener);
            holder.rlChildInfo.setOnClickListener(listener);
            holder.btnDelete.setOnClickListener(listener);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are not selectable as list items; taps are handled by the click listeners on
        // their inner views instead.
        return false;
    }

    /**
     * Only reports the current all-selected flag to the change listener and changes no selection.
     */
    private void selectAll() {
        if (mChangeListener != null) {
            mChangeListener.onSelectItem(isSelectAll);
        }
    }

    /**
     * 计算购物车商品价格或数量
     */
    private void setSettleInfo() {
        // If getShoppingCount returns null, no totals are sent; otherwise its first two entries go
        // to onDataChange.
        String[] infos = ShoppingCartBiz.getShoppingCount(mCartGoodsList, isBan);
        if ((mChangeListener != null)&&(infos != null)) {
            mChangeListener.onDataChange(infos[0], infos[1]);
        }
    }

    private void showDelDialog(final int groupPosition, final int childPosition, final int productId) {
        new MaterialDialog.Builder(mContext).title("温馨提示").content("确认删除该商品吗?").positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                // The SKU id is read before delGoods removes the item, because afterwards these
                // positions point to another goods or no longer exist.
                int productID = mCartGoodsList.get(groupPosition).getGoodsLists().get(childPosition).getGoodsSkuId();
                delGoods(groupPosition, childPosition);
                setSettleInfo();
                notifyDataSetChanged();
                mOnItemDeleteListener.onItemClick(productID);

            }
        }).show();
    }

    /**
     * Removes the child and, when that leaves its shop empty, the shop too. For example, deleting
     * the only goods of group 2 removes group 2, and every later group shifts down one index.
     */
    private void delGoods(int groupPosition, int childPosition) {
        mCartGoodsList.get(groupPosition).getGoodsLists().remove(childPosition);
        if(mCartGoodsList.get(groupPosition).getGoodsLists().size() == 0){ //移除一级布局
            mCartGoodsList.remove(groupPosition);
        }
        notifyDataSetChanged();
    }

    /**
     * One listener serves all rows and the host's views. It dispatches on the clicked view's id
     * and reads the row data back from that view's tag.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_select_all:
                    // The helper receives the clicked icon and the current flag, and its return
                    // becomes the new flag. Totals and rows are then refreshed so the check marks
                    // redraw.
                    isSelectAll = ShoppingCartBiz.selectAll(mCartGoodsList, isSelectAll, (ImageView) v, isBan);
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                case R.id.tv_goto_balance:
                    if (ShoppingCartBiz.hasSelectedGoods(mCartGoodsList, isBan)) {
                        // Deep copy made by a JSON round trip, so pruning the unselected goods
                        // below leaves the adapter's own list untouched.
                        List<CartGoodsListBean> shoppingCarEntities = new Gson().fromJson(new Gson().toJson(mCartGoodsList), new TypeToken<List<CartGoodsListBean>>() {}.getType());
                        for (Iterator<CartGoodsListBean> it = shoppingCarEntities.iterator(); it.hasNext(); ) {
                            CartGoodsListBean cartGoodsListBean = it.next();
                            // Unselected goods are removed through the iterator, which avoids a
                            // ConcurrentModificationException while the list is walked.
                            for (Iterator<CartGoodsListBean.GoodsListsBean> it1 = cartGoodsListBean.getGoodsLists().iterator(); it1.hasNext(); ) {
                                CartGoodsListBean.GoodsListsBean shoppingCarListEntity = it1.next();
                                if (!shoppingCarListEntity.isChildSelected()) {
                                    it1.remove();
                                }
                            }
                        }
                        // A second pass drops shops left with no goods. For example, shop A with
                        // one selected and one unselected item plus shop B with only unselected
                        // items become just shop A with its selected item.
                        for (Iterator<CartGoodsListBean> it2 = shoppingCarEntities.iterator(); it2.hasNext(); ) {
                            CartGoodsListBean cartGoodsListBean = it2.next();
                            if ((cartGoodsListBean.getGoodsLists() == null) || (cartGoodsListBean.getGoodsLists().size() == 0)) {
                                it2.remove();
                            }
                        }

                        // The pruned list travels as JSON in the "orderinfo" extra for
                        // ConfirmOrderActivity.
                        Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                        Gson gson = new Gson();
                        String orderinfo = gson.toJson(shoppingCarEntities);
                        intent.putExtra("orderinfo", orderinfo);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast("亲，先选择商品！");
                    }
                    break;
                case R.id.iv_check_child:
                    // A tag without a comma is ignored rather than parsed.
                    String tag = String.valueOf(v.getTag());
                    if (tag.contains(",")) {
                        String[] s = tag.split(",");
                        int groupPosition = Integer.parseInt(s[0]);
                        int childPosition = Integer.parseInt(s[1]);
                        // The helper's return becomes the new all-selected flag, which selectAll()
                        // then reports to the host before totals and rows refresh.
                        isSelectAll = ShoppingCartBiz.selectOne(mCartGoodsList, groupPosition, childPosition, isBan);
                        selectAll();
                        setSettleInfo();
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.rl_child_info:
                    String tag2 = String.valueOf(v.getTag());
                    if (tag2.contains(",")) {
                        String[] s = tag2.split(",");
                        int groupPosition = Integer.parseInt(s[0]);
                        int childPosition = Integer.parseInt(s[1]);
                        Intent intent = new Intent(mContext, ProductDetailActivity.class);
                        // The positions come from the tag set at bind time and index the current
                        // list.
                        intent.putExtra("goodsId", mCartGoodsList.get(groupPosition).getGoodsLists().get(childPosition).getGoodsId());
                        mContext.startActivity(intent);
                    }
                    break;
                case R.id.btn_delete:
                    String tagPos = String.valueOf(v.getTag());
                    if (tagPos.contains(",")) {
                        String[] s = tagPos.split(",");
                        int groupPosition = Integer.parseInt(s[0]);
                        int childPosition = Integer.parseInt(s[1]);
                        // Expects the three-field tag set in getChildView; a two-field tag would
                        // throw here.
                        int productId =  Integer.parseInt(s[2]);
                        showDelDialog(groupPosition, childPosition, productId);
                    }
                    break;
                case R.id.rl_shoppingcar_minus:
                    // The count TextView is looked up in the button's parent, so it must sit in
                    // the same parent as the minus and add buttons. Only the totals are refreshed
                    // here, with no notifyDataSetChanged.
                    ShoppingCartBiz.addOrReduceGoodsNum(false, (CartGoodsListBean.GoodsListsBean) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tv_good_count), isBan);
                    setSettleInfo();
                    break;
                case R.id.rl_shoppingcar_add:
                    ShoppingCartBiz.addOrReduceGoodsNum(true, (CartGoodsListBean.GoodsListsBean) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tv_good_count), isBan);
                    setSettleInfo();
                    break;
                case R.id.iv_check_group:
                    // Group icons carry an Integer tag, which is turned back into an int through
                    // its string form.
                    int groupPosition = Integer.parseInt(String.valueOf(v.getTag()));
                    // Same flow as a child check: the new all-selected flag is stored and
                    // reported, then totals refresh and rows redraw.
                    isSelectAll = ShoppingCartBiz.selectGroup(mCartGoodsList, groupPosition, isBan);
                    selectAll();
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
            }
        }
    };

    /**
     * Cached views of a group row, stored as the row's tag so that recycled rows skip
     * findViewById.
     */
    class GroupViewHolder {
        public ImageView ivCheckGroup;
        public TextView tvNameGroup;
    }

    /**
     * Cached views of a goods row, reused through the row tag in the same way as GroupViewHolder.
     */
    class ChildViewHolder {
        Button btnDelete;
        ImageView ivCheckChild;
        ImageView ivChildPic;
        TextView tvChildName;
        TextView tvChildParam;
        TextView tvChildPrice;
        TextView tvGoodCount;
        RelativeLayout rlChildInfo;
        RelativeLayout rlShoppingcarAdd;
        RelativeLayout rlShoppingcarMinus;
    }

}
