package com.taldatra.api;

import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.MessageCategoryListBean;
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

    // ---- badges, coins and records (issue 9)

    // ---- messages and news (issue 10)
    @FormUrlEncoded
    @POST("api/cmsList")
    Observable<HttpResult<List<NewBean>>> cmsList(@Field("type") int type);

    @FormUrlEncoded
    @POST("api/messageDetail")
    Observable<HttpResult<MessageListMyBean>> messageDetail(@Field("msgId") int msgId);

    @POST("api/messageCategoryList")
    Observable<HttpResult<List<MessageCategoryListBean>>> messageCategoryList();

    @FormUrlEncoded
    @POST("api/messageRead")
    Observable<HttpResult<String>> messageRead(@Field("msgId") int msgId);

    @FormUrlEncoded
    @POST("api/messageListMy")
    Observable<HttpResult<List<MessageListMyBean>>> messageListMy(@Field("msgType") int msgType, @Field("page") int page);

    @FormUrlEncoded
    @POST("api/mallImGet")
    Observable<HttpResult<MallImGetBean>> mallImGet(@Field("mallId") int mallId);

    // ---- scan, store pay and live (issue 11)
}
