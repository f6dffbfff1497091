package com.taldatra.api;

import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.bean.FocusListBean;
import com.taldatra.bean.GoodEvaluteEntity;
import com.taldatra.bean.GoodsDetailBean;
import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.bean.HomeSearchListBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.MallCommentListBean;
import com.taldatra.bean.MallDetailOffline;
import com.taldatra.bean.MallDetailOnline;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.MallListBean;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.bean.NewBean;
import com.taldatra.bean.ThemeHomeBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;

/**
 * The mall server's endpoints. Each request runs off the main thread (the Retrofit call adapter
 * subscribes on the io scheduler) and answers HttpResult; flatResponse unwraps it.
 */
public interface CommonApi {

    /**
     * Hands on the answer's data, or fails with an error whose message is the server's msg.
     */
    static <T> Observable<T> flatResponse(HttpResult<T> result) {
        if (result.getCode() != HttpResult.OK) {
            return Observable.error(new Exception(result.getMsg()));
        }
        return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
    }

    // ---- account
    @FormUrlEncoded
    @POST("api/login")
    Observable<HttpResult<LoginEntity>> login(@Field("username") String username, @Field("password") String password);

    // ---- start and home tabs (issue 3)

    // ---- account (issue 4)

    // ---- goods and malls (issue 5)
    @FormUrlEncoded
    @POST("api/homeSearchList")
    Observable<HttpResult<List<HomeSearchListBean>>> homeSearchList(@Field("searchType") int searchType, @Field("keyword") String keyword,
            @Field("page") int page, @Field("longitude") String longitude, @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST("api/goodsList")
    Observable<HttpResult<List<GoodsListMallBean>>> goodsList(@Field("page") int page, @Field("goodsName") String goodsName,
            @Field("profitRatio") int profitRatio, @Field("orderBy") int orderBy, @Field("orderDirect") int orderDirect,
            @Field("categoryId") int categoryId, @Field("longitude") String longitude, @Field("latitude") String latitude);

    @FormUrlEncoded
    @POST("api/mallPage")
    Observable<HttpResult<MallListBean>> mallPage(@Field("longitude") double longitude, @Field("latitude") double latitude,
            @Field("page") int page, @Field("sortBy") int sortBy, @Field("industryId") int industryId, @Field("areaId") int areaId,
            @Field("mallType") int mallType, @Field("labelType") int labelType);

    @POST("api/mallLabelList")
    Observable<HttpResult<List<AllianceMerchantHomepageBean.UnderLineBean>>> mallLabelList();

    @FormUrlEncoded
    @POST("api/goodsListMall")
    Observable<HttpResult<List<GoodsListMallBean>>> goodsListMall(@Field("page") int page, @Field("mallId") int mallId,
            @Field("sortStr") String sortStr, @Field("mallCategoryId") int mallCategoryId, @Field("goodsName") String goodsName);

    @FormUrlEncoded
    @POST("api/mallDetailOnline")
    Observable<HttpResult<MallDetailOnline>> mallDetailOnline(@Field("mallId") int mallId);

    @FormUrlEncoded
    @POST("api/mallDetailOffLine")
    Observable<HttpResult<MallDetailOffline>> mallDetailOffLine(@Field("mallId") int mallId, @Field("latitude") double latitude,
            @Field("longitude") double longitude);

    @FormUrlEncoded
    @POST("api/mallImGet")
    Observable<HttpResult<MallImGetBean>> mallImGet(@Field("mallId") int mallId);

    @FormUrlEncoded
    @POST("api/themeHome")
    Observable<HttpResult<ThemeHomeBean>> themeHome(@Field("themeType") int themeType, @Field("themeId") int themeId);

    @FormUrlEncoded
    @POST("api/goodsDetail")
    Observable<HttpResult<GoodsDetailBean>> goodsDetail(@Field("goodsId") int goodsId);

    @FormUrlEncoded
    @POST("api/goodsSkuList")
    Observable<HttpResult<GoodsSkuBean>> goodsSkuList(@Field("goodsId") int goodsId);

    @FormUrlEncoded
    @POST("api/goodsProperties")
    Observable<HttpResult<List<GoodsPropertiesBean>>> goodsProperties(@Field("goodsId") int goodsId);

    @FormUrlEncoded
    @POST("api/goodsEvaluteList")
    Observable<HttpResult<GoodEvaluteEntity>> goodsEvaluteList(@Field("searchKey") int searchKey, @Field("mallId") int mallId,
            @Field("goodsId") int goodsId, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/mallCommentList")
    Observable<HttpResult<MallCommentListBean>> mallCommentList(@Field("searchKey") int searchKey, @Field("mallId") int mallId,
            @Field("page") int page);

    @FormUrlEncoded
    @POST("api/focusAdd")
    Observable<HttpResult<String>> focusAdd(@Field("focusObjType") int focusObjType, @Field("focusObjId") int focusObjId);

    @FormUrlEncoded
    @POST("api/focusCancel")
    Observable<HttpResult<String>> focusCancel(@Field("focusType") int focusType, @Field("objId") int objId);

    @FormUrlEncoded
    @POST("api/focusList")
    Observable<HttpResult<List<FocusListBean>>> focusList(@Field("focusType") int focusType, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/cartGoodsAdd")
    Observable<HttpResult<String>> cartGoodsAdd(@Field("goodsSkuId") int goodsSkuId, @Field("count") int count);

    @POST("api/findShoppingCartGoodsCount")
    Observable<HttpResult<Integer>> findShoppingCartGoodsCount();

    // ---- cart, checkout and payment (issue 6)

    // ---- orders (issue 7)

    // ---- addresses and maps (issue 8)

    // ---- badges, coins and records (issue 9)

    // ---- messages and news (issue 10)
    @FormUrlEncoded
    @POST("api/cmsList")
    Observable<HttpResult<List<NewBean>>> cmsList(@Field("type") int type);

    @FormUrlEncoded
    @POST("api/messageDetail")
    Observable<HttpResult<MessageListMyBean>> messageDetail(@Field("msgId") int msgId);

    // ---- scan, store pay and live (issue 11)
}
