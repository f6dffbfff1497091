/*
 * Backs a shopping cart's two-level list, with one group per entry of the CartGoodsListBean list
 * and one child per item in that entry's getNoBuyLists. A single shared click listener handles
 * every clickable view. It switches on the view id and reads positions, or the goods bean itself,
 * from the view tag that getGroupView and getChildView set on each bind. Selection changes,
 * quantity changes and deletes change the shared list in place. setSettleInfo then pushes
 * recomputed totals to the change listener. Checkout builds a filtered copy holding only the
 * selected goods and starts the confirm-order screen with it.
 */
package com.taldatra.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taldatra.R;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderParams;
import com.taldatra.inter.OnContactMallListener;
import com.taldatra.inter.OnItemDeleteListener;
import com.taldatra.inter.OnShoppingCarChangeListener;
import com.taldatra.ui.confirmorder.ConfirmOrderActivity;
import com.taldatra.ui.fragment4.ShoppingCartBiz2;
import com.taldatra.ui.productdetail.ProductDetailActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lombok.NonNull;

public class MyExpandableListAdapter2 extends BaseExpandableListAdapter {
	private Context mContext;
	private List<CartGoodsListBean> mCartGoodsList = new ArrayList<>();
	/**
	 * Holds the last select-all state returned by ShoppingCartBiz2; selectAll() forwards it to the
	 * change listener, and the iv_select_all branch passes it back in.
	 */
	private boolean isSelectAll = false;
	private boolean isEdit = false;
	private OnShoppingCarChangeListener mChangeListener;
	/**
	 * Called after a confirmed delete with no null check, so it must be set before a delete can be
	 * confirmed.
	 */
	private OnItemDeleteListener mOnItemDeleteListener;
	/**
	 * Called from the contact-mall branch with no null check, so it must be set before a group's
	 * contact view can be clicked.
	 */
	private OnContactMallListener mOnContactMallListener;

	public void setOnContactMallListener(OnContactMallListener onContactMallListener) {
		mOnContactMallListener = onContactMallListener;
	}

	/**
	 * The caller's list is kept as is, not copied. Deletes modify it.
	 */
	public void setList(List<CartGoodsListBean> cartGoodsListBeen) {
		mCartGoodsList = cartGoodsListBeen;
		setSettleInfo();
	}

	public void setOnItemDeleteListener(OnItemDeleteListener onItemDeleteListener) {
		mOnItemDeleteListener = onItemDeleteListener;
	}

	public void setOnShoppingCarChangeListener(OnShoppingCarChangeListener changeListener) {
		mChangeListener = changeListener;
	}

	/**
	 * Returns the same listener instance, so views this adapter never binds, such as the
	 * iv_select_all and tv_goto_balance ids, share its switch and state.
	 */
	public View.OnClickListener getAdapterListener() {
		return listener;
	}

	public MyExpandableListAdapter2(Context context) {
		mContext = context;
	}

	/**
	 * Tags read here use a fixed format per id: an Integer group position, "group,child" strings,
	 * "group,child,goodsId" strings, or the GoodsListsBean itself.
	 */
	View.OnClickListener listener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.iv_check_group:
					// The group check icon's tag is the Integer position set in getGroupView;
					// String.valueOf plus parseInt turns it back into an int.
					int groupPosition = Integer.parseInt(String.valueOf(v.getTag()));
					// The helper's return value becomes the new select-all state, so the
					// select-all icon can follow a group toggle.
					isSelectAll = ShoppingCartBiz2.selectGroup(mCartGoodsList, groupPosition);
					selectAll();
					setSettleInfo();
					MyExpandableListAdapter2.this.notifyDataSetChanged();
					break;
				case R.id.iv_check_child:
					String tag = String.valueOf(v.getTag());
					// Tags without a comma are ignored, so a view that was never bound with
					// positions does nothing.
					if (tag.contains(",")) {
						String[] s = tag.split(",");
						int groupPosition2 = Integer.parseInt(s[0]);
						int childPosition = Integer.parseInt(s[1]);
						isSelectAll = ShoppingCartBiz2.selectOne(mCartGoodsList, groupPosition2, childPosition);
						selectAll();
						setSettleInfo();
						MyExpandableListAdapter2.this.notifyDataSetChanged();
					}
					break;
				case R.id.rl_child_info:
					String childTag = String.valueOf(v.getTag());
					if (childTag.contains(",")) {
						String[] s = childTag.split(",");
						int groupPosition1 = Integer.parseInt(s[0]);
						int childPosition1 = Integer.parseInt(s[1]);
						Intent intent = new Intent(mContext, ProductDetailActivity.class);
						// The goods id is looked up by position at click time, so it reflects the
						// list as it is when the click happens.
						intent.putExtra("goodsId", mCartGoodsList.get(groupPosition1).getNoBuyLists().get(childPosition1).getGoodsId());
						mContext.startActivity(intent);
					}
					break;
				case R.id.rl_shoppingcar_minus:
					// Minus does nothing while the quantity is 1, so a quantity of 1 is never
					// reduced here.
					if(((CartGoodsListBean.GoodsListsBean) v.getTag()).getQuantity()!=1){
						// The count TextView is found under the button's parent, so the new number
						// shows without rebinding the list.
						ShoppingCartBiz2.addOrReduceGoodsNum(false, (CartGoodsListBean.GoodsListsBean) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tv_good_count));
						setSettleInfo();
					}
					break;
				case R.id.rl_shoppingcar_add:
					ShoppingCartBiz2.addOrReduceGoodsNum(true, (CartGoodsListBean.GoodsListsBean) v.getTag(), (TextView) ((View) v.getParent()).findViewById(R.id.tv_good_count));
					setSettleInfo();
					break;
				case R.id.btn_delete:
					String tagPos = String.valueOf(v.getTag());
					if (tagPos.contains(",")) {
						String[] s = tagPos.split(",");
						int groupPosition3 = Integer.parseInt(s[0]);
						int childPosition2 = Integer.parseInt(s[1]);
						// The third field is the goods id, taken from the tag built in
						// getChildView, for example "0,2,315".
						int productId = Integer.parseInt(s[2]);
						showDelDialog(groupPosition3, childPosition2, productId);
					}
					break;
				case R.id.tv_goto_balance:
					if (ShoppingCartBiz2.hasSelectedGoods(mCartGoodsList)) {
						// A deep copy, so the removals below leave the adapter's data as it is.
						List<CartGoodsListBean> shoppingCarEntities = new Gson().fromJson(new Gson().toJson(mCartGoodsList), new TypeToken<List<CartGoodsListBean>>(){}.getType());
						// Removes unselected children from each group of the copy.
						for (CartGoodsListBean juanWarePackageListBean : shoppingCarEntities) {
							Iterator<CartGoodsListBean.GoodsListsBean> i2 = juanWarePackageListBean.getNoBuyLists().iterator();
							while (i2.hasNext()) {
								if (!i2.next().isChildSelected())
									i2.remove();
							}
						}
						// Then removes groups left empty. For example, group A with 2 items (1
						// selected) and group B with 1 unselected item leave only A with its 1
						// selected item.
						Iterator<CartGoodsListBean> i3 = shoppingCarEntities.iterator();
						while (i3.hasNext()) {
							CartGoodsListBean juanWareListBean = i3.next();
							if (juanWareListBean.getNoBuyLists() == null || juanWareListBean.getNoBuyLists().size() == 0)
								i3.remove();
						}
						// One ConfirmOrderParams per remaining group, with merchantId taken from
						// the group's mallId and one GoodsBean (quantity, goods id, SKU id) per
						// selected item.
						List<ConfirmOrderParams> confirmOrderParamses = new ArrayList<>();
						for (int i = 0; i < shoppingCarEntities.size(); i++) {
							ConfirmOrderParams confirmOrderParams = new ConfirmOrderParams();
							List<ConfirmOrderParams.GoodsBean> goodsBeanList = new ArrayList<>();
							List<CartGoodsListBean.GoodsListsBean> goodsListsBeenList = shoppingCarEntities.get(i).getNoBuyLists();
							for (int j = 0; j < goodsListsBeenList.size(); j++) {
								CartGoodsListBean.GoodsListsBean goodsListsBean = goodsListsBeenList.get(j);

								ConfirmOrderParams.GoodsBean goodsBean = new ConfirmOrderParams.GoodsBean();
								goodsBean.setCounts(goodsListsBean.getQuantity());
								goodsBean.setGoodsId(goodsListsBean.getGoodsId());
								goodsBean.setGoodsSkuId(goodsListsBean.getGoodsSkuId());
								goodsBeanList.add(goodsBean);
							}
							confirmOrderParams.setGoods(goodsBeanList);
							confirmOrderParams.setMerchantId(shoppingCarEntities.get(i).getMallId());
							confirmOrderParamses.add(confirmOrderParams);
						}
						Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
						intent.putExtra("params", (Serializable) confirmOrderParamses);

						Gson gson = new Gson();
						// The filtered copy is also sent as JSON under "orderinfo", alongside the
						// "params" list built from it.
						String orderinfo = gson.toJson(shoppingCarEntities);
						intent.putExtra("orderinfo", orderinfo);
						mContext.startActivity(intent);
					} else {
						// With nothing selected, only a toast is shown and no screen is started.
						ToastUtil.showToast("亲，先选择商品！");
					}
					break;
				case R.id.ll_contact_mall:
					String mallTag = String.valueOf(v.getTag());
					if (mallTag.contains(",")) {
						String[] s = mallTag.split(",");
						// The contact tag is "group,1"; only the first field is used, so group 2
						// yields index 2.
						int groupPosition3 = Integer.parseInt(s[0]);
						int mallId = mCartGoodsList.get(groupPosition3).getMallId();
						mOnContactMallListener.onItemClick(mallId);
					}
					break;
				case R.id.iv_select_all:
					// The helper receives the current state and the icon view, and returns the
					// state that replaces it.
					isSelectAll = ShoppingCartBiz2.selectAll(mCartGoodsList, isSelectAll, (ImageView) v);
					setSettleInfo();
					MyExpandableListAdapter2.this.notifyDataSetChanged();
					break;
				default:
					break;
			}
		}
	};

	@Override
	public int getGroupCount() {
		return mCartGoodsList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return mCartGoodsList.get(groupPosition).getNoBuyLists().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return mCartGoodsList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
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
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_shoppingcar_group, parent, false);
			holder.tvNameGroup = (TextView) convertView.findViewById(R.id.tv_shop_name_group);
			holder.ivCheckGroup = (ImageView) convertView.findViewById(R.id.iv_check_group);
			holder.llContactMall = (LinearLayout) convertView.findViewById(R.id.ll_contact_mall);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Every group view is bound on each bind, because recycled views would otherwise carry
		// another group's state.
		holder.llContactMall.setTag(groupPosition + "," + 1);
		holder.tvNameGroup.setText(mCartGoodsList.get(groupPosition).getMallName());
		ShoppingCartBiz2.checkItem(mCartGoodsList.get(groupPosition).isGroupSelected(), holder.ivCheckGroup);
		// Stored as an Integer; the iv_check_group branch converts it back through String.valueOf.
		holder.ivCheckGroup.setTag(groupPosition);
		holder.ivCheckGroup.setOnClickListener(listener);
		holder.llContactMall.setOnClickListener(listener);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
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
		// If the positions are past the current data, the view is returned with whatever it was
		// last bound to.
		if (groupPosition < mCartGoodsList.size() && childPosition < mCartGoodsList.get(groupPosition).getNoBuyLists().size()) {
			CartGoodsListBean.GoodsListsBean productListsBean = mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition);
			boolean isChildSelected = mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition).isChildSelected();
			String priceNew = "¥" + productListsBean.getPrice();
			String num = productListsBean.getQuantity() + "";
			String goodName = mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition).getGoodsName();
			ImageLoaderUtil.getInstance().loadImage(mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition).getGoodsListImgUrl(), holder.ivChildPic);
			holder.ivCheckChild.setTag(groupPosition + "," + childPosition);
			holder.tvChildName.setText(goodName);
			holder.tvChildPrice.setText(priceNew);
			holder.tvGoodCount.setText(num);
			// The delete tag adds the goods id as a third field, which the btn_delete branch
			// parses.
			holder.btnDelete.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
			// Add and minus carry the bean itself, so a quantity change writes straight into the
			// object held by mCartGoodsList.
			holder.rlShoppingcarAdd.setTag(productListsBean);
			holder.rlShoppingcarMinus.setTag(productListsBean);
			holder.rlChildInfo.setTag(groupPosition + "," + childPosition + "," + productListsBean.getGoodsId());
			ShoppingCartBiz2.checkItem(isChildSelected, holder.ivCheckChild);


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
		return false;
	}


	private void selectAll() {
		if (mChangeListener != null)
			mChangeListener.onSelectItem(isSelectAll);
	}

	private void setSettleInfo() {
		// Only the first two entries are used, and a null result sends nothing to the listener.
		String[] infos = ShoppingCartBiz2.getShoppingCount(mCartGoodsList);
		if (mChangeListener != null && infos != null) {
			mChangeListener.onDataChange(infos[0], infos[1]);
		}
	}

	private void showDelDialog(final int groupPosition, final int childPosition, final int productId) {
		new MaterialDialog.Builder(mContext)
				.title("温馨提示")
				.content("确认删除该商品吗?")
				.positiveText("确定")
				.negativeText("取消")
				.onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
						// The SKU id is read before delGoods removes the child, because after
						// removal these positions point at another item or past the list's end.
						int productID = mCartGoodsList.get(groupPosition).getNoBuyLists().get(childPosition).getGoodsSkuId();
						delGoods(groupPosition, childPosition);
						setSettleInfo();
						MyExpandableListAdapter2.this.notifyDataSetChanged();
						mOnItemDeleteListener.onItemClick(productID);
					}
				}).show();
	}

	private void delGoods(int groupPosition, int childPosition) {
		// Removal is by index. A group left with no children is removed too, so the list never
		// shows an empty group, and later groups shift down by one.
		mCartGoodsList.get(groupPosition).getNoBuyLists().remove(childPosition);
		if (mCartGoodsList.get(groupPosition).getNoBuyLists().size() == 0) {
			mCartGoodsList.remove(groupPosition);
		}
		this.notifyDataSetChanged();
	}

	/**
	 * Cached in the group view's tag so a recycled view skips the findViewById lookups.
	 */
	class GroupViewHolder {
		TextView tvNameGroup;
		ImageView ivCheckGroup;
		LinearLayout llContactMall;
	}

	/**
	 * Cached in the child view's tag; every field except tvChildParam is rebound on each
	 * getChildView call.
	 */
	class ChildViewHolder {
		TextView tvChildName, tvChildParam;
		ImageView ivCheckChild, ivChildPic;
		TextView tvChildPrice, tvGoodCount;
		RelativeLayout rlShoppingcarMinus, rlShoppingcarAdd;
		RelativeLayout rlChildInfo;
		Button btnDelete;
	}
}
