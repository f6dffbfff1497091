/*
 * Defines the contract between the home-page screen and its presenter. The Presenter side exposes
 * requests: home data, paging, recommended goods, default address, adding to cart, live status and
 * the notice. Every one of them returns void, so results and errors can only come back through the
 * matching View callbacks. The Presenter is typed to this View through BasePresenter<View>.
 */
package com.taldatra.ui.fragment1;

import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AggreementInfo;
import com.taldatra.bean.GoodsListRecommendBean;
import com.taldatra.bean.HomePageBean;
import com.taldatra.bean.LiveInfo;
import com.taldatra.ui.BasePresenter;
import com.taldatra.ui.BaseView;

import java.util.List;

public interface Fragment1Contract {

    /**
     * Callbacks the presenter uses to hand results, errors and loading state back to the screen.
     */
    interface View extends BaseView {

        /**
         * Receives a HomePageBean for the home page; the parameter name does not match its type.
         */
        void onLoadDateCompleted(HomePageBean appIndexInfoEntity);

        /**
         * Receives a Throwable from a failed request; default-address failures have their own
         * callback, onAddressDefaultError.
         */
        void onError(Throwable e);

        void showLoading();

        /**
         * 隐藏进度条
         */
        void hideLoading();


        /**
         * 分页加载结束
         *
         * @param hasMore
         */
        void onLoadCompleted(boolean hasMore);


        /**
         * 下拉刷新之后获取到数据回调
         *
         * @param goodsListRecommendBeanList
         * @param isHasRefresh
         * @param isHasmore
         */
        void goodsListRecommendCompleted(List<GoodsListRecommendBean> goodsListRecommendBeanList, boolean isHasRefresh, boolean isHasmore);


        /**
         * 默认地址
         *
         * @param addressDefaultEntity
         */
        void addressDefaultSuccess(AddressDefaultEntity addressDefaultEntity);


        /**
         * 默认地址抛错
         *
         * @param e
         */
        void onAddressDefaultError(Throwable e);


        /**
         * cart/goods/add
         * @param msg
         */
        void cartGoodsAddSuccess(String msg);

        /**
         * 获取直播状态
         * @param liveInfo
         */
        void getLiveStatusSuccess(LiveInfo liveInfo);

        /**
         * 公告详情
         * @param aggreementInfo
         */
        void getNoticeSuccess(AggreementInfo aggreementInfo);
    }

    /**
     * Requests the screen can start; since none returns a value, each outcome must be delivered
     * through a View method.
     */
    interface Presenter extends BasePresenter<View> {


        /**
         * 加载首页精选数据
         */
        void loadDate();


        /**
         * 分页加载
         */
        void onLoadMore();


        /**
         * 加载主题数据
         */
        void goodsListRecommend();


        /**
         * 默认地址
         */
        void addressDefault();


        /**
         * cart/goods/add
         * @param goodsId
         * @param num
         */
        void cartGoodsAdd(int goodsId, int num);

        /**
         * 获取直播状态
         */
        void getLiveStatus();

        /**
         * 获取公告
         */
        void getNotice();
    }

}
