package com.taldatra.api;

import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.bean.NewBean;
import com.taldatra.bean.OrderDetailBean;
import com.taldatra.bean.OrderLogisticsBean;
import com.taldatra.bean.TotalOrderListBean;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.Multipart;
import retrofit2.http.Part;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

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

    // ---- cart, checkout and payment (issue 6)

    // ---- orders (issue 7)
    @FormUrlEncoded
    @POST("api/orderList")
    Observable<HttpResult<List<TotalOrderListBean>>> orderList(@Field("status") int status, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/orderCancel")
    Observable<HttpResult<String>> orderCancel(@Field("orderNo") String orderNo);

    @FormUrlEncoded
    @POST("api/orderRemindSend")
    Observable<HttpResult<String>> orderRemindSend(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("api/orderFinish")
    Observable<HttpResult<String>> orderFinish(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("api/orderDelete")
    Observable<HttpResult<String>> orderDelete(@Field("orderId") String orderId);

    @FormUrlEncoded
    @POST("api/orderDetail")
    Observable<HttpResult<OrderDetailBean>> orderDetail(@Field("orderId") int orderId);

    @FormUrlEncoded
    @POST("api/orderLogistics")
    Observable<HttpResult<OrderLogisticsBean>> orderLogistics(@Field("orderId") int orderId);

    @Multipart
    @POST("api/orderComment")
    Observable<HttpResult<String>> orderComment(@Part("orderId") RequestBody orderId, @Part("goodsSkuId") RequestBody goodsSkuId,
                                                @Part("rating") RequestBody rating, @Part("comment") RequestBody comment,
                                                @Part List<MultipartBody.Part> images);

    @FormUrlEncoded
    @POST("api/mallImGet")
    Observable<HttpResult<MallImGetBean>> mallImGet(@Field("mallId") int mallId);

    @Multipart
    @POST("api/mallCommentAdd")
    Observable<HttpResult<String>> mallCommentAdd(@Part("mallId") RequestBody mallId, @Part("orderId") RequestBody orderId,
                                                  @Part("rating") RequestBody rating, @Part("comment") RequestBody comment,
                                                  @Part List<MultipartBody.Part> images);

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
