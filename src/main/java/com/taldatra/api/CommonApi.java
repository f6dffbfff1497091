package com.taldatra.api;

import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AddressListEntity;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.MallDetailOffline;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.bean.NewBean;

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

    // ---- cart, checkout and payment (issue 6)

    // ---- orders (issue 7)

    // ---- addresses and maps (issue 8)
    @POST("api/addressList")
    Observable<HttpResult<List<AddressListEntity>>> addressList();

    @FormUrlEncoded
    @POST("api/addressAdd")
    Observable<HttpResult<String>> addressAdd(@Field("receiverName") String receiverName, @Field("receiverPhone") String receiverPhone,
                                              @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("areaId") int areaId,
                                              @Field("streetId") int streetId, @Field("detailAddress") String detailAddress,
                                              @Field("flgDefaultAddress") int flgDefaultAddress);

    @FormUrlEncoded
    @POST("api/addressUpdate")
    Observable<HttpResult<String>> addressUpdate(@Field("addressId") int addressId, @Field("receiverName") String receiverName,
                                                 @Field("receiverPhone") String receiverPhone, @Field("provinceId") int provinceId,
                                                 @Field("cityId") int cityId, @Field("areaId") int areaId, @Field("streetId") int streetId,
                                                 @Field("detailAddress") String detailAddress, @Field("flgDefaultAddress") int flgDefaultAddress);

    @FormUrlEncoded
    @POST("api/addressDelete")
    Observable<HttpResult<String>> addressDelete(@Field("addressId") int addressId);

    @FormUrlEncoded
    @POST("api/addressSetDefault")
    Observable<HttpResult<String>> addressSetDefault(@Field("addressId") int addressId);

    /** The user's default address; addressId -1 when there is none. */
    @POST("api/addressDefault")
    Observable<HttpResult<AddressDefaultEntity>> addressDefault();

    @FormUrlEncoded
    @POST("api/mallDetailOffLine")
    Observable<HttpResult<MallDetailOffline>> mallDetailOffLine(@Field("mallId") int mallId, @Field("latitude") double latitude,
                                                                @Field("longitude") double longitude);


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
