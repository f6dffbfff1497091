/*
 * Shows one RecyclerView row per specification group, each with a title and a single-select set of
 * options, and tracks one chosen option per group. onBindViewHolder builds a row's options and
 * attaches a listener that records or removes a choice in the shared maps and then rebinds every
 * row. On the first pass, before any click, the options found in the goods SKU with the
 * constructor's goodsSkuId are preselected. When there are at most five groups, each bind also
 * runs updateUI, which reports the goods SKUs matching all current choices to OnSkuSelectListener
 * and passes each option of the row to setData with a match flag. Goods SKU strings are read as
 * pskuId:skuId pairs joined by semicolons.
 */
package com.taldatra.ui.productdetail;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.frameproj.library.util.log.Logger;
import com.taldatra.R;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.bean.Specification;
import com.taldatra.inter.OnSkuSelectListener;
import com.taldatra.ui.widget.SingleSelectCheckBoxs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Desc:选择sku的adapter
 */

public class ChooseSkuAdapter extends RecyclerView.Adapter<ChooseSkuAdapter.ChooseSkuHolder> {

    private static final String TAG = "ChooseSkuAdapter";

    /**
     * Key is a group's pskuId, value the skuId of the option chosen in it, so a new pick in a
     * group replaces the old one.
     */
    public Map<Integer, Integer> mIntegerMap = new HashMap<>();//用于取规格的数据
    /**
     * Same keys as mIntegerMap, value the chosen option's name; it is written and removed in step
     * with mIntegerMap.
     */
    public Map<Integer, String> mStringMap = new HashMap<>();//用来取规格的名字.
    private Map<Integer, Integer> mMapPosition = new HashMap<>();//key记录的是第几个item，而value没意义，只做一个是否被点击过的记录

    private List<GoodsSkuBean.SkuListBean> mSkuListBeanList;
    private List<GoodsSkuBean.GoodsSkuListBean> mGoodsSkuList;
    private OnSkuSelectListener mOnSkuSelectListener;

    /**
     * Cleared at the first click, so defaults from goodsSkuId are applied to every group until the
     * user picks.
     */
    private boolean isFirst = true; //用来初始化的时候调用的一次。根据传过来的值，初始化默认选中的规格。
    /**
     * Keys of the maps that getNeedSelected returns, one map per matched group.
     */
    private String KEY_PSKUID = "pskuId";
    private String KEY_SKUCHILDID = "propertiesId";
    /**
     * Stays -1 with the two-argument constructor, so defaults then come only from a goods SKU
     * whose id is -1.
     */
    private int mGoodsSkuId = -1;

    public ChooseSkuAdapter(List<GoodsSkuBean.SkuListBean> skuListBeanList,
                            List<GoodsSkuBean.GoodsSkuListBean> goodsSkuList) {
        this.mSkuListBeanList = skuListBeanList;
        this.mGoodsSkuList = goodsSkuList;
    }

    public ChooseSkuAdapter(List<GoodsSkuBean.SkuListBean> skuListBeanList,
                            List<GoodsSkuBean.GoodsSkuListBean> goodsSkuList, int goodsSkuId) {
        this.mSkuListBeanList = skuListBeanList;
        this.mGoodsSkuList = goodsSkuList;
        this.mGoodsSkuId = goodsSkuId;
    }

    /**
     * Returns the live map, so later picks show up in it and changes made by the caller affect
     * later binds.
     */
    public Map<Integer, Integer> getIntegerMap() {
        return mIntegerMap;
    }

    public Map<Integer, String> getStringMap() {
        return mStringMap;
    }

    public void setOnSkuSelectListener(OnSkuSelectListener onSkuSelectListener) {
        this.mOnSkuSelectListener = onSkuSelectListener;
    }

    @Override
    public ChooseSkuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dialog_choose_sku,null);
        return new ChooseSkuHolder(view);
    }

    /**
     * Stays -1 until the first click. After that a holder's option list is reset only when it
     * comes to another group, so the states set by updateUI are kept.
     */
    private int positionLine = -1;//标记点，每次重绘的时候调用。每次绘制的时候需要重新设置每个Item中Adapter的数据。默认值不可以设置为0。

    @Override
    public void onBindViewHolder(ChooseSkuHolder holder, final int positionBig) {
        final GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(positionBig);
        final List<GoodsSkuBean.SkuListBean.SkuListBeanChild> skuListChild =
                skuListBean.getSkuListChild();
        final ArrayList<Specification> stringList = new ArrayList<>();
        //根据传过来的goodsSkuId判断当前这个sku下，需要选中的child的下标，并默认选中
        //在这里需要查找一下
        List<Map<String, Integer>> selectMaps = getNeedSelected(mGoodsSkuId);
        for (int i=0; i < skuListChild.size(); i++) {
            // One entry per option: checked when it is the group's choice or one of the defaults
            // names it.
            Specification specification = new Specification(skuListChild.get(i).getSkuName(),
                    Integer.valueOf(skuListChild.get(i).getSkuId()).equals(mIntegerMap.get(skuListBean.getPskuId())));
            if (selectMaps != null && selectMaps.size() > 0) {
                for (int k=0;k<selectMaps.size();k++) {
                    Map<String, Integer> map = selectMaps.get(k);
                    // Defaults apply only while isFirst. They are also written to both maps and to
                    // mMapPosition, so updateUI and the host see them as real choices.
                    if (map.get(KEY_SKUCHILDID) == skuListChild.get(i).getSkuId() && isFirst) {//默认选中数据
                        specification = new Specification(skuListChild.get(i).getSkuName(), true);
                        mIntegerMap.put(map.get(KEY_PSKUID),map.get(KEY_SKUCHILDID));
                        mStringMap.put(map.get(KEY_PSKUID),skuListChild.get(i).getSkuName());
                        mMapPosition.put(positionBig, 1);
                    }
                }
            }
            stringList.add(specification);
        }
        holder.mTvSku.setText(skuListBean.getSkuName());
        // The tag holds the group bean and is compared by reference.
        if (positionLine == -1 || holder.mSscbSku.getTag() != skuListBean) {
            // The full option list is pushed before any click, and to a holder that showed
            // another group.
            holder.mSscbSku.setData(stringList);
            holder.mSscbSku.setTag(skuListBean);
        }
        // A new listener is set on each bind so that it captures this row's group bean, options
        // and position.
        holder.mSscbSku.setOnSelectListener(new SingleSelectCheckBoxs.OnSelectListener() {
            @Override
            public void onSelect(int position) {
                // -1 means the row's option was deselected; any other value is an index into
                // skuListChild.
                if (position != -1) {
                    mIntegerMap.put(skuListBean.getPskuId(), skuListChild.get(position).getSkuId());
                    mStringMap.put(skuListBean.getPskuId(), skuListChild.get(position).getSkuName());
                    mMapPosition.put(positionBig,1);//记录当前第几个item
                } else {//移除map中的key
                    mIntegerMap.remove(skuListBean.getPskuId());
                    mStringMap.remove(skuListBean.getPskuId());
                    mMapPosition.remove(positionBig);
                }
                //被点击后，进行移除，并刷新当前数据。
                positionLine = positionBig;
                isFirst = false;
                // Rebinding every row recomputes each group's checked state and availability from
                // the updated maps.
                ChooseSkuAdapter.this.notifyDataSetChanged();
            }
        });

        // With more than five groups, neither the listener nor setData with availability is called
        // from here.
        if (mSkuListBeanList.size() <= 5) {
            updateUI(holder, positionBig);
        }
    }

    /**
     * 根据传过来的goodsSkuId判断当前这个sku下，需要选中的child的下标，并默认选中
     * @return 返回的是需要默认选中的pskuId 和 childId;
     * @param goodsSkuId
     */
    private List<Map<String,Integer>> getNeedSelected(int goodsSkuId) {
        List<Map<String, Integer>> maps = new ArrayList<>();
        if (mGoodsSkuList == null || mGoodsSkuList.size() <= 0) {
            return maps;
        }
        for (int i=0;i<mGoodsSkuList.size();i++) {
            // Every goods SKU with this id contributes, adding at most one map per group.
            if (mGoodsSkuList.get(i).getGoodsSkuId() == goodsSkuId) {
                String goodsSkuStr = mGoodsSkuList.get(i).getGoodsSkuStr();
                for (int k=0;k<mSkuListBeanList.size();k++) {
                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(k);
                    for (int j = 0;j<mSkuListBeanList.get(k).getSkuListChild().size();j++) {
                        String string = skuListBean.getPskuId()
                                + ":" + skuListBean.getSkuListChild().get(j).getSkuId();
                        // Wrapping both sides in semicolons makes the match whole-pair. With
                        // goodsSkuStr "10:101;20:201", ";10:101;" is found but ";10:10;" is not,
                        // although "10:10" is a prefix of "10:101".
                        if ((";" + goodsSkuStr + ";").contains(";" + string + ";")) {
                            Map<String, Integer> map = new HashMap<>();
                            map.put(KEY_PSKUID, skuListBean.getPskuId());//pskuId
                            map.put(KEY_SKUCHILDID, skuListBean.getSkuListChild().get(j).getSkuId());
                            maps.add(map);
                            Log.i(TAG, "getSelectedPos: " + goodsSkuStr);
                            // Only the first matching option of a group is taken.
                            break;
                        }
                    }
                }
            }
        }
        return maps;
    }

    //sku数量不超过5个的情况
    private void updateUI(ChooseSkuHolder holder, int positionBig) {
        //每次点击完成后，计算当前选中的sku组合
        mOnSkuSelectListener.onItemSelect(-1, -1, "");
        // Resets the listener with (-1, -1, "") and then calls it once per goods SKU that contains
        // every current choice, in list order. With no choices, every goods SKU matches. Example:
        // choices {10→101} keep "10:101;20:201" and drop "10:102;20:201".
        List<GoodsSkuBean.GoodsSkuListBean> mGoodsSkuListCopy = new ArrayList<>();
        //用于查找所有选中过的数据
        for (int i = 0; i < mGoodsSkuList.size(); i++) {
            String goodsSkuStr = mGoodsSkuList.get(i).getGoodsSkuStr();
            boolean boo = true;
            // The first chosen pair missing from this goods SKU rejects it.
            for (Integer key : mIntegerMap.keySet()) {//比如100:100;
                String string = key + ":" + mIntegerMap.get(key);
                if ((";" + goodsSkuStr + ";").contains(";" + string + ";")) {//包含
                    continue;
                } else {
                    boo = false;
                    break;
                }
            }
            if (boo) {
                mGoodsSkuListCopy.add(mGoodsSkuList.get(i));
                mOnSkuSelectListener.onItemSelect(mGoodsSkuList.get(i).getSalePrice(),
                        mGoodsSkuList.get(i).getStockNum(),
                        mGoodsSkuList.get(i).getImg());
            }
        }
        Logger.i(mGoodsSkuListCopy.toString());
        //拿到每条数据，进行map比对,比对之后
        if (mIntegerMap.size() == 0) {//没有选中任何规格的情况
            // With no choices, mGoodsSkuListCopy holds every goods SKU, so an option is flagged
            // true when any goods SKU contains its pair.
            for (int p = 0; p < mSkuListBeanList.size(); p++) {
                // Only this holder's own row is handled; other rows get theirs when they are
                // bound.
                if (p != positionBig) continue;
                if (mMapPosition.get(p) == null) {
                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(p);
                    for (int i = 0; i < skuListBean.getSkuListChild().size(); i++) {
                        String string = skuListBean.getPskuId()
                                + ":" + skuListBean.getSkuListChild().get(i).getSkuId();
                        boolean boo = false;
                        // An option is flagged true when at least one goods SKU left in
                        // mGoodsSkuListCopy contains its pair, false otherwise.
                        for (int j = 0; j < mGoodsSkuListCopy.size(); j++) {
                            if ((";" + mGoodsSkuListCopy.get(j).getGoodsSkuStr() + ";").contains(";" + string + ";")) {
                                boo = true;
                                break;
                            }
                        }
                        if (!boo) {//不存在的情况
                            holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), false);
                        } else {
                            holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), true);
                        }
                    }
                }
            }
        } else {
            for (int p = 0; p < mSkuListBeanList.size(); p++) {
                if (p != positionBig) continue;
                // A group without a pick offers only options that combine with every pick made in
                // other groups.
                if (mMapPosition.get(p) == null) {//如果遍历的时候，保存的点击位置为null，则设置为置灰。
                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(p);
                    for (int i = 0; i < skuListBean.getSkuListChild().size(); i++) {
                        String string = skuListBean.getPskuId()
                                + ":" + skuListBean.getSkuListChild().get(i).getSkuId();
                        boolean boo = false;
                        for (int j = 0; j < mGoodsSkuListCopy.size(); j++) {
                            if ((";" + mGoodsSkuListCopy.get(j).getGoodsSkuStr() + ";").contains(";" + string + ";")){
                                boo = true; break;
                            }
                        }
                        if (!boo) {//不存在的情况
                            holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), false);
                        } else {
                            holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), true);
                        }
                    }
                } else if (mMapPosition.get(p) != 1) {//非最新一次点击的对象。
                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(p);
                    for (int i = 0; i < skuListBean.getSkuListChild().size(); i++) {
                        String string = skuListBean.getPskuId()
                                + ":" + skuListBean.getSkuListChild().get(i).getSkuId();
                        boolean boo = false;
                        for (int j = 0; j < mGoodsSkuListCopy.size(); j++) {
                            if ((";" + mGoodsSkuListCopy.get(j).getGoodsSkuStr() + ";").contains(";" + string + ";")){
                                boo = true; break;
                            }
                        }
                        if (!boo) {//不存在的情况
                            holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), false);
                        } else {
                            holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), true);
                        }
                    }
                } else {//最新一次点击的对象，先把可选的玩意儿找出来。
                    // For the group holding a pick, its own pick is left out of the test. An
                    // option counts when some goods SKU contains it together with every other
                    // group's pick. The key is the option's index in skuListChild.
                    Map<Integer, Integer> integerIntegerMap = new HashMap<>();
                    for (int j = 0;j<mGoodsSkuList.size();j++) {
                        GoodsSkuBean.GoodsSkuListBean goodsSkuListBean = mGoodsSkuList.get(j);
                        String goodsSkuStr = goodsSkuListBean.getGoodsSkuStr();
                        boolean boo = false;
                        String stringName = "";
                        //其他规格的已选值都要包含在当前组合中
                        for (int k = 0;k<mSkuListBeanList.size();k++) {
                            GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(k);
                            // A group without a pick adds no constraint. The first other group
                            // whose pick is missing from this goods SKU rejects it.
                            if (p != k) {
                                Integer integer = mIntegerMap.get(skuListBean.getPskuId());
                                int seleced = 0;
                                if (integer !=null) {
                                    seleced = integer;
                                    stringName = skuListBean.getPskuId()+":"+seleced;
                                }

                                if (integer == null || (";" + goodsSkuStr + ";").contains(";" + stringName + ";")) {
                                    boo = true;
                                    continue;
                                }
                            } else continue;
                            boo = false;
                            break;
                        }

                        if (boo) {
                            //再次根据pskuId判断是哪一个下标
                            //例如 100:100,变成map，就是key为100,value 为100
                            String[] split = goodsSkuStr.split(";");
                            for (int s = 0; s < split.length; s++) {
                                String s1 = split[s];
                                // Integer.parseInt throws NumberFormatException if a part of a
                                // pair is not a number.
                                String[] split1 = s1.split(":");
                                //符合条件，把拿到的这个skuId对应的下标放到map中
                                if (Integer.parseInt(split1[0]) == mSkuListBeanList.get(p).getPskuId()) {
                                    String color = split1[1];

                                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(p);
                                    List<GoodsSkuBean.SkuListBean.SkuListBeanChild> skuListChild = skuListBean.getSkuListChild();
                                    for (int x = 0;x<skuListChild.size();x++) {
                                        GoodsSkuBean.SkuListBean.SkuListBeanChild skuListBeanChild = skuListChild.get(x);
                                        if (skuListBeanChild.getSkuId() == Integer.parseInt(color)) {//可选的玩意儿才放到新集合中
                                            integerIntegerMap.put(x, 1);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    //进行链表数据的时候，需要进行校验，是否存在有被选中的子类
                    GoodsSkuBean.SkuListBean skuListBean = mSkuListBeanList.get(p);
                    for (int i = 0; i < skuListBean.getSkuListChild().size(); i++) {
                        // setData is only called when more than one group has a pick. Example:
                        // picks {10→101, 20→201}, this row is group 10, goods SKUs "10:101;20:201"
                        // and "10:102;20:201". Both contain 20:201, so the indices of 101 and 102
                        // get true and the other options false.
                        if (mIntegerMap.size() > 1) {
                            //把子类对象循环数据,判断集合中key是否存在。
                            //当某个Pos不存在的时候，判定为false
                            if (integerIntegerMap.get(i) == null) {
                                holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), false);
                            }else {
                                if (integerIntegerMap.get(i) != 1)
                                    holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), false);
                                else
                                    holder.mSscbSku.setData(skuListBean.getSkuListChild().get(i).getSkuName(), true);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per specification group.
        return mSkuListBeanList.size();
    }

    public class ChooseSkuHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_sku)
        TextView mTvSku;
        @BindView(R.id.sscb_sku)
        SingleSelectCheckBoxs mSscbSku;

        public ChooseSkuHolder(View itemView) {
            super(itemView);
            // Fills mTvSku and mSscbSku through ChooseSkuAdapter$ChooseSkuHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
