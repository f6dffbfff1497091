/*
 * Backs an expandable shopping-cart list in which each group is one mall and its children are
 * either its buyable goods or its banned goods. The isBan flag picks which list is used, and it is
 * fixed when the adapter is built. Row binding writes position tags onto the inner views, and one
 * shared click listener reads those tags back to toggle selection, change quantities, delete
 * items, open product details, contact the mall or build the order-confirmation request. Selection
 * and total calculations are delegated to ShoppingCartBiz, and the results go back to the host
 * through OnShoppingCarChangeListener. The host should register its listeners and set the address
 * and settlement flags before the user can tap checkout, delete or contact.
 */
package com.taldatra.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.frameproj.library.util.ToastUtil;
import com.android.frameproj.library.util.imageloader.ImageLoaderUtil;
import com.android.frameproj.library.widget.swipeitem.SwipeItemLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldatra.R;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderParams;
import com.taldatra.inter.OnContactMallListener;
import com.taldatra.inter.OnItemDeleteListener;
import com.taldatra.inter.OnShoppingCarChangeListener;
import com.taldatra.ui.confirmorder.ConfirmOrderActivity;
import com.taldatra.ui.fragment4.ShoppingCartBiz;
import com.taldatra.ui.productdetail.ProductDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.NonNull;
import lombok.Setter;

/**
 * Description: 可展开带有checkbox的购物车列表
 */

public class MyExpandableListAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    /**
     * Groups shown by the adapter. setList stores the caller's list reference as it is, so
     * selection, quantity and deletion changes made here also appear in the list the caller holds.
     */
    private List<CartGoodsListBean> mCartGoodsList = new ArrayList<>();
    private OnShoppingCarChangeListener mChangeListener;
    /**
     * Last select-all state returned by ShoppingCartBiz. It is passed back in on the next
     * select-all toggle and reported to the host through onSelectItem.
     */
    private boolean isSelectAll = false;
    private boolean isEdit = false;
    /**
     * isBan decides, for every method here, whether children come from getNoBuyLists or
     * getBuyLists, and it greys out group rows and leaves their controls without listeners.
     * isCanSettlement and isHasAddress only gate the checkout click.
     */
    private boolean isBan = false,isCanSettlement = false,isHasAddress = false;
    private int skuId = -1;
    /**
     * Stays true after setList until the first non-banned child row is bound. That bind runs
     * selectOneFirst once and then reports the select-all state and the totals.
     */
    private boolean isFirst = true;
    @Setter
    private double freight;
    private OnItemDeleteListener mOnItemDeleteListener;
    private OnContactMallListener mOnContactMallListener;
    /**
     * Passed unchanged to ConfirmOrderActivity as the "defaultAddress" extra. It is null until
     * setDefatltAddress is called.
     */
    private AddressDefaultEntity defatltAddress;

    public MyExpandableListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * The ban mode can only be chosen here. No setter changes it later, so recycled row views
     * never mix listeners or colours from the two modes.
     */
    public MyExpandableListAdapter(Context mContext, boolean isBan) {
        this.mContext = mContext;
        this.isBan = isBan;
    }
    public MyExpandableListAdapter(FragmentActivity mContext, int skuId) {
        this.mContext = mContext;
        this.skuId = skuId;
    }
    /**
     * Returns the live list rather than a snapshot, so callers see the deletions and selection
     * flags applied by this adapter.
     */
    public List<CartGoodsListBean> getmCartGoodsList() {
        return mCartGoodsList;
    }
    public void setHasAddress(boolean hasAddress) {
        this.isHasAddress = hasAddress;
    }
    public void setCanSettlement(boolean canSettlement) {
        this.isCanSettlement = canSettlement;
    }
    public void setSkuId(int skuId) {
        this.skuId = skuId;
    }
    public void setOnContactMallListener(OnContactMallListener onContactMallListener){
        this.mOnContactMallListener = onContactMallListener;
    }
    /**
     * Resets isFirst so the next child bind recomputes the selection state, then pushes totals
     * right away. If no change listener is registered yet, that report is silently skipped.
     */
    public void setList(List<CartGoodsListBean> mCartGoodsList) {
        isFirst = true;
        this.mCartGoodsList = mCartGoodsList;
        setSettleInfo();
    }
    public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener){
        this.mOnItemDeleteListener = onItemDeleteListener;
    }

    public void setOnShoppingCarChangeListener(OnShoppingCarChangeListener changeListener) {
        this.mChangeListener = changeListener;
    }
    /**
     * Exposes the shared listener so the host can attach it to views outside the list, such as the
     * select-all icon and the checkout button, whose ids the listener handles.
     */
    public View.OnClickListener getAdapterListener(){
        return listener;
    }

    @Override
    public int getGroupCount() {
        return mCartGoodsList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return isBan ? mCartGoodsList.get(groupPosition).getNoBuyLists().size() : mCartGoodsList.get(groupPosition).getBuyLists().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mCartGoodsList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return isBan ? mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition) : mCartGoodsList.get(groupPosition).getBuyLists().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions and hasStableIds is false, so after a deletion the same id can
        // refer to a different item.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // Standard holder reuse: the view lookups are done only on inflation and cached in the
        // view tag.
        if (null == convertView) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_shoppingcar_group, parent, false);
            holder.tvNameGroup = convertView.findViewById(R.id.tv_shop_name_group);
            holder.ivCheckGroup = convertView.findViewById(R.id.iv_check_group);
            holder.llContactMall = convertView.findViewById(R.id.ll_contact_mall);
            holder.ryMain = convertView.findViewById(R.id.rl_main);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // The tag has the form "group,1". The contact handler checks for the comma and uses only
        // the first field, e.g. "3,1" resolves to mall group 3.
        holder.llContactMall.setTag(groupPosition+",1");
        //给自定义组视图中的控件赋值
        holder.tvNameGroup.setText(mCartGoodsList.get(groupPosition).getMallName());
        // Banned groups get a grey background and no click listeners. Because isBan is constant
        // per adapter, recycled group views never keep listeners from the other mode.
        if (isBan) {
            holder.ryMain.setBackgroundColor(mContext.getResources().getColor(R.color.v_link_grey_f1));
        } else {
            holder.ryMain.setBackgroundColor(mContext.getResources().getColor(R.color.md_white_1000));
            //根据isSelected的值确定该组选中状态
            ShoppingCartBiz.checkItem(mCartGoodsList.get(groupPosition).isGroupSelected(), holder.ivCheckGroup);
            //组checkbox的监听器
            holder.ivCheckGroup.setTag(groupPosition);
            holder.ivCheckGroup.setOnClickListener(listener);
            holder.tvNameGroup.setOnClickListener(listener);
            holder.llContactMall.setOnClickListener(listener);
        }
        return convertView;
    }



    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;
        if (null == convertView) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_shoppingcar_child, parent, false);
            holder.tvChildParam =  convertView.findViewById(R.id.tv_child_param);
            holder.tvGoodCount =  convertView.findViewById(R.id.tv_good_count);
            holder.rlChildInfo =  convertView.findViewById(R.id.rl_child_info);
            holder.tvChildName =  convertView.findViewById(R.id.tv_child_name);
            holder.ivCheckChild =  convertView.findViewById(R.id.iv_check_child);
            holder.rlShoppingcarMinus =  convertView.findViewById(R.id.rl_shoppingcar_minus);
            holder.rlShoppingcarAdd =  convertView.findViewById(R.id.rl_shoppingcar_add);
            holder.ivChildPic =  convertView.findViewById(R.id.iv_child_pic);
            holder.tvChildPrice =  convertView.findViewById(R.id.tv_child_price);
            holder.btnDelete =  convertView.findViewById(R.id.btn_delete);
            holder.swMain = convertView.findViewById(R.id.sw_main);
            holder.tvRemark = convertView.findViewById(R.id.tv_child_remark);
            holder.tvStatus = convertView.findViewById(R.id.tv_child_status);
            holder.lyCounts = convertView.findViewById(R.id.ly_child_count);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Guards against a bind request for positions that no longer exist, for example after
        // delGoods shrank a list. In that case the view is returned without being rebound.
        if (groupPosition >= mCartGoodsList.size() || childPosition >= (isBan? mCartGoodsList.get(groupPosition).getNoBuyLists().size(): mCartGoodsList.get(groupPosition).getBuyLists().size())) {
            return convertView;
        }
        final CartGoodsListBean.GoodsListsBean productListsBean;
        if (isBan) {
            productListsBean = mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition);
        } else {
            productListsBean = mCartGoodsList.get(groupPosition).getBuyLists().get(childPosition);
        }
        final boolean isChildSelected = productListsBean.isChildSelected();
        // Builds the display price, e.g. a price of 12.5 becomes "¥12.5". No rounding or
        // formatting is applied.
        String priceNew ="¥"+productListsBean.getPrice();
        String num =""+productListsBean.getQuantity();
        String goodName = productListsBean.getGoodsName();
        holder.ivChildPic.setTag(null);
        ImageLoaderUtil.getInstance().loadImage(productListsBean.getGoodsListImgUrl(), holder.ivChildPic);
        //用来标示item中控件的位置
        holder.ivCheckChild.setTag(groupPosition + "," + childPosition);
        //设置数据
        holder.tvChildName.setText(goodName);
        holder.tvChildPrice.setText(priceNew);
        holder.tvGoodCount.setText(num);
        // Tag format is "group,child,goodsId", e.g. "1,3,42". The delete handler parses all three
        // fields, so the goods id must be numeric.
        holder.btnDelete.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
        holder.tvChildParam.setText("规格："+productListsBean.getSkuStr());
        holder.tvRemark.setText(productListsBean.getRemark());
        //设置监听器
        holder.rlShoppingcarAdd.setTag(productListsBean);
        holder.rlShoppingcarMinus.setTag(productListsBean);
        holder.tvChildName.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
        holder.ivChildPic.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
        //设置选中状态
        ShoppingCartBiz.checkItem(productListsBean, isChildSelected, holder.ivCheckChild,  isBan);
        //根据是否禁购设置样式
        if (isBan) {
            holder.swMain.setBackgroundColor(mContext.getResources().getColor(R.color.v_link_grey_f1));
            holder.tvChildPrice.setTextColor(mContext.getResources().getColor(R.color.actionsheet_gray));
        } else {
            holder.swMain.setBackgroundColor(mContext.getResources().getColor(R.color.md_white_1000));
            holder.tvChildPrice.setTextColor(mContext.getResources().getColor(R.color.buy_now));
            //设置监听器
            holder.ivCheckChild.setOnClickListener(listener);
            holder.rlShoppingcarAdd.setOnClickListener(listener);
            holder.rlShoppingcarMinus.setOnClickListener(listener);
            holder.tvChildName.setOnClickListener(listener);
            holder.ivChildPic.setOnClickListener(listener);
            // Runs only once per setList. It lets ShoppingCartBiz derive the initial group and all
            // selection state from the loaded data, then updates the host's checkbox and totals.
            if(isFirst){
                isFirst = false;
                //根据isSelected的值确定整个组的选中状态
                isSelectAll = ShoppingCartBiz.selectOneFirst(mCartGoodsList, groupPosition, childPosition, isBan);
                selectAll();
                setSettleInfo();
            }

        }

        // Treats the item as sold out when stock is 0 or the cart quantity exceeds stock, e.g.
        // stock 3 with quantity 5. In that case the counter is hidden, a disabled checkbox is
        // drawn and the check listener is removed. Because row views are recycled, the else branch
        // must restore all three for in-stock items.
        if (productListsBean.getStockNum()==0||productListsBean.getQuantity()>productListsBean.getStockNum()){
            holder.tvStatus.setText("已售罄");
            holder.lyCounts.setVisibility(View.GONE);
            holder.ivCheckChild.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.cart_select_disabled));
            holder.ivCheckChild.setOnClickListener(null);
        }else{
            holder.tvStatus.setText("");
            holder.lyCounts.setVisibility(View.VISIBLE);
            holder.ivCheckChild.setBackgroundDrawable(mContext.getResources().getDrawable(R.mipmap.shoppingcar_select_grey));
            holder.ivCheckChild.setOnClickListener(listener);
        }

        //删除商品
        holder.btnDelete.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Whole rows are not selectable. All interaction goes through the inner views that carry the
     * shared listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * 全选或全不选
     */
    private void selectAll() {
        // Forwards the current select-all state to the host. It does nothing when no change
        // listener is registered.
        if (null != mChangeListener) {
            mChangeListener.onSelectItem(isSelectAll);
        }
    }

    /**
     * 设置结算信息
     */
    private void setSettleInfo() {
        // getShoppingCount returns two strings that are passed in order to onDataChange. A null
        // result or a missing listener skips the report.
        String[] infos = ShoppingCartBiz.getShoppingCount(mCartGoodsList, isBan);
        if (null != mChangeListener && null != infos) {
            mChangeListener.onDataChange(infos[0], infos[1]);
        }
    }

    /**
     * One listener is shared by every row and by the host's external views. It dispatches on view
     * id and recovers positions from the string tags set during binding.
     */
    View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // This view is the host's select-all icon, so the cast to ImageView relies on the
                // host attaching the listener to an ImageView with this id.
                case R.id.iv_select_all: //全选
                    //更新当前数据
                    isSelectAll = ShoppingCartBiz.selectAll(mCartGoodsList, isSelectAll, (ImageView) v, isBan);
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                case R.id.tv_goto_balance://去结算
                    // Returns without any message when settlement is disabled. A missing address
                    // gets a toast, and so does an empty selection.
                    if(!isCanSettlement){//不可结算
                        break;
                    }
                    if(!isHasAddress){//没地址
                        ToastUtil.showToast("请选择收货地址");
                        break;
                    }
                    if (ShoppingCartBiz.hasSelectedGoods(mCartGoodsList, isBan)) {
                        // Deep-copies the cart through a Gson serialise and deserialise round
                        // trip, so pruning unselected items below does not touch the list that is
                        // on screen.
                        List<CartGoodsListBean> shoppingCarEntities = new Gson().fromJson(new Gson().toJson(mCartGoodsList), new TypeToken<List<CartGoodsListBean>>(){}.getType()) ;
                        // First pass: removes every child that is not selected from each copied
                        // group.
                        for (Iterator<CartGoodsListBean> productsEntityIterator = shoppingCarEntities.iterator(); productsEntityIterator.hasNext(); ) {
                            CartGoodsListBean shoppingCarBean =   productsEntityIterator.next();
                            List<CartGoodsListBean.GoodsListsBean>  productListsBeen ;
                            if (isBan) {
                                productListsBeen = shoppingCarBean.getNoBuyLists();
                            } else {
                                productListsBeen = shoppingCarBean.getBuyLists();
                            }
                            for (Iterator<CartGoodsListBean.GoodsListsBean> iterator1 = productListsBeen.iterator(); iterator1.hasNext(); ) {
                                CartGoodsListBean.GoodsListsBean productListsBean = iterator1.next();
                                if (!productListsBean.isChildSelected()) {
                                    iterator1.remove();
                                }
                            }
                        }
                        // Second pass: drops groups whose child list ended up null or empty. This
                        // leaves only malls that have at least one selected item.
                        for (Iterator<CartGoodsListBean> productsEntityIterator = shoppingCarEntities.iterator(); productsEntityIterator.hasNext(); ) {
                            CartGoodsListBean cartGoodsListBean = productsEntityIterator.next();
                            if ((isBan ? cartGoodsListBean.getNoBuyLists() : cartGoodsListBean.getBuyLists()) == null || (isBan ? cartGoodsListBean.getNoBuyLists() : cartGoodsListBean.getBuyLists()).size() == 0) {
                                productsEntityIterator.remove();
                            }
                        }
                        // Builds one ConfirmOrderParams per remaining mall, with a GoodsBean for
                        // each selected item. For example, two malls, one with two selected items
                        // and one with a single selected item, give two params holding two beans
                        // and one bean.
                        List<ConfirmOrderParams>cgps = new ArrayList<>();
                        for (int i = 0;i<shoppingCarEntities.size();i++){
                            ConfirmOrderParams cgp = new ConfirmOrderParams();
                            List<ConfirmOrderParams.GoodsBean>goodsBeanList = new ArrayList<>();
                            List<CartGoodsListBean.GoodsListsBean>goodsListsBeenList;
                            if (isBan) {
                                goodsListsBeenList = shoppingCarEntities.get(i).getNoBuyLists();
                            } else {
                                goodsListsBeenList = shoppingCarEntities.get(i).getBuyLists();
                            }
                            for (int j = 0;j<goodsListsBeenList.size();j++){
                                CartGoodsListBean.GoodsListsBean goodsListsBean = goodsListsBeenList.get(j);
                                ConfirmOrderParams.GoodsBean goodsBean = new ConfirmOrderParams.GoodsBean();
                                goodsBean.setCounts(goodsListsBean.getQuantity());
                                goodsBean.setGoodsId(goodsListsBean.getGoodsId());
                                goodsBean.setGoodsSkuId(goodsListsBean.getGoodsSkuId());
                                goodsBeanList.add(goodsBean);
                            }
                            cgp.setGoods(goodsBeanList);
                            cgp.setMerchantId(shoppingCarEntities.get(i).getMallId());
                            cgps.add(cgp);
                        }
                        Intent intent =new Intent(mContext,ConfirmOrderActivity.class);
                        // The params list travels as a Serializable extra. The pruned cart is sent
                        // separately as JSON under "orderinfo" for display on the confirmation
                        // screen.
                        intent.putExtra("params",(Serializable)cgps);
                        String orderinfo =new Gson().toJson(shoppingCarEntities);
                        intent.putExtra("orderinfo",orderinfo);
                        intent.putExtra("defaultAddress",defatltAddress);
                        mContext.startActivity(intent);
                    } else {
                        ToastUtil.showToast("亲，先选择商品！");
                    }
                    break;
                case R.id.iv_check_child: //子元素
                    String tag = String.valueOf(v.getTag());
                    //第一个参数为group的position，第二个为child的position
                    if (tag.contains(",")) {
                        String[] s = tag.split(",");
                        int groupPosition = Integer.parseInt(s[0]);
                        int childPosition = Integer.parseInt(s[1]);
                        //更新当前数据
                        isSelectAll = ShoppingCartBiz.selectOne(mCartGoodsList, groupPosition, childPosition, isBan);
                        selectAll();
                        setSettleInfo();
                        notifyDataSetChanged();
                    }
                    break;
                case R.id.btn_delete:
                    String tagPos = String.valueOf(v.getTag());
                    if (tagPos.contains(",")) {
                        String[] s = tagPos.split(",");
                        int groupPosition = Integer.parseInt(s[0]);
                        int childPosition = Integer.parseInt(s[1]);
                        int productId = Integer.parseInt(s[2]);
                        showDelDialog(groupPosition, childPosition, productId);
                    }
                    break;
                case R.id.iv_check_group: //组
                    // Group tags are plain integers, unlike child tags, so they are parsed
                    // directly without splitting.
                    int groupPosition = Integer.parseInt(String.valueOf(v.getTag()));
                    // The returned value becomes the new select-all state, which is then pushed to
                    // the host along with fresh totals.
                    isSelectAll = ShoppingCartBiz.selectGroup(mCartGoodsList, groupPosition, isBan);
                    selectAll();
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                case R.id.rl_shoppingcar_add: //商品数量增加
                    // The count TextView is found through the button's parent, so the add button
                    // and tv_good_count must share a parent in the child layout.
                    ShoppingCartBiz.addOrReduceGoodsNum(true, (CartGoodsListBean.GoodsListsBean) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tv_good_count), isBan);
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                case R.id.rl_shoppingcar_minus:
                    // Quantity never drops below 1. At 1 the minus tap is ignored instead of
                    // deleting the item.
                    if (((CartGoodsListBean.GoodsListsBean) v.getTag()).getQuantity() == 1) {
                        break;
                    }
                    //商品数量减少
                    ShoppingCartBiz.addOrReduceGoodsNum(false, (CartGoodsListBean.GoodsListsBean) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tv_good_count), isBan);
                    setSettleInfo();
                    notifyDataSetChanged();
                    break;
                case R.id.tv_child_name:
                case R.id.iv_child_pic:

                    // Product details are read from the live list at the tagged positions, not
                    // from the tag itself. This gives the current SKU, stock and goods id even
                    // after quantity edits.
                    String tagProduct = String.valueOf(v.getTag());
                    //第一个参数为group的position，第二个为child的position
                    if (tagProduct.contains(",")) {
                        String[] s = tagProduct.split(",");
                        int groupPos = Integer.parseInt(s[0]);
                        int childPosition = Integer.parseInt(s[1]);
                        Intent intent =new Intent(mContext, ProductDetailActivity.class);
                        intent.putExtra("isShopCart",1);
                        // Reads from the same child list (buyable or banned) that the row was
                        // bound from, so the positions match the tag.
                        int goodsSkuId = isBan? mCartGoodsList.get(groupPos).getNoBuyLists().get(childPosition).getGoodsSkuId() :   mCartGoodsList.get(groupPos).getBuyLists().get(childPosition).getGoodsSkuId();
                        String goodsSkuStr = isBan? mCartGoodsList.get(groupPos).getNoBuyLists().get(childPosition).getSkuStr() :   mCartGoodsList.get(groupPos).getBuyLists().get(childPosition).getSkuStr();
                        intent.putExtra("goodsSkuId",goodsSkuId);
                        intent.putExtra("goodsStockNum",isBan? mCartGoodsList.get(groupPos).getNoBuyLists().get(childPosition).getStockNum() :   mCartGoodsList.get(groupPos).getBuyLists().get(childPosition).getStockNum());
                        intent.putExtra("goodsSkuStr",goodsSkuStr);
                        intent.putExtra("goodsId",isBan? mCartGoodsList.get(groupPos).getNoBuyLists().get(childPosition).getGoodsId() :   mCartGoodsList.get(groupPos).getBuyLists().get(childPosition).getGoodsId());
                        mContext.startActivity(intent);
                    }

                    break;
                case R.id.ll_contact_mall:
                    String tagCategory = String.valueOf(v.getTag());
                    if (tagCategory.contains(",")) {
                        String[] s = tagCategory.split(",");
                        int groupPos = Integer.parseInt(s[0]);
                        // Only the group position is used to look up the mall id. The contact
                        // listener must be registered before a contact tap, because it is called
                        // without a null check.
                        int mallId = mCartGoodsList.get(groupPos).getMallId();
                        mOnContactMallListener.onItemClick(mallId);
                    }
            }
        }
    };

    /**
     * 显示刪除对话框
     */
    private void showDelDialog(final int groupPosition, final int childPosition,int productId) {
        // Deletion happens only after the user confirms. Cancelling leaves the list untouched.
        new MaterialDialog.Builder(mContext).title("温馨提示").content("确认删除该商品吗?")
                .positiveText("确定").negativeText("取消").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                if(dialog == null) {
                    throw new NullPointerException("dialog");
                } else if(which == null) {
                    throw new NullPointerException("which");
                } else {
                    // Reads the item's goodsSkuId before delGoods removes it, because removing the
                    // last child also removes the group and shifts later groups. This sku id, not
                    // the goodsId from the tag, is what the delete listener receives.
                    int productID = isBan ? mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition).getGoodsSkuId():mCartGoodsList.get(groupPosition).getBuyLists().get(childPosition).getGoodsSkuId();
                    delGoods(groupPosition, childPosition);
                    setSettleInfo();
                    notifyDataSetChanged();
                    // The delete listener is called without a null check, so it must be set
                    // whenever delete buttons are shown.
                    mOnItemDeleteListener.onItemClick(productID);
                }
            }
        }).show();
    }

    /**
     * 删除商品或组
     */
    private void delGoods(int groupPosition, int childPosition) {
        // Removes the child by index. If that empties the group, the group is removed as well, so
        // later groups move up one position and their previously bound tags are stale until the
        // list is rebound.
        if (isBan) {
            mCartGoodsList.get(groupPosition).getNoBuyLists().remove(childPosition);
            if (mCartGoodsList.get(groupPosition).getNoBuyLists().size() == 0) {
                mCartGoodsList.remove(groupPosition);
            }
        } else {
            mCartGoodsList.get(groupPosition).getBuyLists().remove(childPosition);
            if (mCartGoodsList.get(groupPosition).getBuyLists().size() == 0) {
                mCartGoodsList.remove(groupPosition);
            }
        }
        // Refreshes immediately so rows are rebound with corrected position tags. The dialog
        // callback also refreshes again after updating the totals.
        notifyDataSetChanged();
    }
    /**
     * Cached view references for a group row, stored in the row's tag.
     */
    class GroupViewHolder {
        TextView tvNameGroup ;
        ImageView ivCheckGroup ;
        LinearLayout llContactMall ;
        RelativeLayout ryMain ;
    }

    /**
     * Cached view references for a child row. swMain is the swipe container whose background
     * reflects the ban mode.
     */
    class ChildViewHolder {
        TextView tvChildParam ;
        TextView tvGoodCount ;
        RelativeLayout rlChildInfo ;
        TextView tvChildName ;
        ImageView ivCheckChild ;
        RelativeLayout rlShoppingcarMinus ;
        RelativeLayout rlShoppingcarAdd ;
        ImageView ivChildPic ;
        TextView tvChildPrice ;
        Button btnDelete ;
        SwipeItemLayout swMain ;
        TextView tvRemark,tvStatus;
        LinearLayout lyCounts;
    }

    /**
     * Stores the address that checkout forwards to ConfirmOrderActivity. It is separate from
     * setHasAddress, which is the flag that actually gates checkout.
     */
    public void setDefatltAddress(AddressDefaultEntity defatltAddress) {
        this.defatltAddress = defatltAddress;
    }
}
