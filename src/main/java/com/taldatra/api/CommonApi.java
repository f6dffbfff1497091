package com.taldatra.api;

import com.taldatra.bean.BadgeAmountBean;
import com.taldatra.bean.BadgeAmountListBean;
import com.taldatra.bean.CoinAmountBean;
import com.taldatra.bean.CoinAmountListBean;
import com.taldatra.bean.ConsumeRecordBean;
import com.taldatra.bean.ConsumeRecordDetailBean;
import com.taldatra.bean.CostRecord;
import com.taldatra.bean.HomeTodayPacketBean;
import com.taldatra.bean.InviteListBean;
import com.taldatra.bean.MallAccountRecordEntity;
import com.taldatra.bean.PacketProfitBean;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.bean.NewBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Field;
import retrofit2.http.Multipart;
import retrofit2.http.Part;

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
    @POST("api/badgeAmount")
    Observable<HttpResult<BadgeAmountBean>> badgeAmount();

    @FormUrlEncoded
    @POST("api/badgeFindBadgeDetail")
    Observable<HttpResult<List<BadgeAmountListBean>>> badgeFindBadgeDetail(@Field("businessType") int businessType,
                                                                           @Field("accountRate") int accountRate,
                                                                           @Field("accountType") int accountType);

    @POST("api/coinAmount")
    Observable<HttpResult<CoinAmountBean>> coinAmount();

    @FormUrlEncoded
    @POST("api/coinAmountList")
    Observable<HttpResult<List<CoinAmountListBean>>> coinAmountList(@Field("amountType") int amountType);

    /** Today's red packet: flgShow 1 while it waits to be opened. */
    @POST("api/packetProfit")
    Observable<HttpResult<PacketProfitBean>> packetProfit();

    /** Opens today's red packet: its amounts join the coins. */
    @POST("api/homeTodayPacket")
    Observable<HttpResult<HomeTodayPacketBean>> homeTodayPacket();

    /** The purchase records by month, ten months a page; online 0 online, 1 offline. */
    @FormUrlEncoded
    @POST("api/consumeRecordList")
    Observable<HttpResult<List<ConsumeRecordBean>>> consumeRecordList(@Field("page") int page, @Field("awardType") int awardType,
                                                                      @Field("online") int online);

    @FormUrlEncoded
    @POST("api/consumeRecordDetail")
    Observable<HttpResult<ConsumeRecordDetailBean>> consumeRecordDetail(@Field("orderId") int orderId, @Field("online") int online);

    /** Uploads the receipt pictures of an offline purchase (businessId: its orderId). */
    @Multipart
    @POST("api/commonPhotoUpload")
    Observable<HttpResult<List<String>>> commonPhotoUpload(@Part("businessId") RequestBody businessId, @Part List<MultipartBody.Part> files);

    @POST("api/inviteListMy")
    Observable<HttpResult<InviteListBean>> inviteListMy();

    @FormUrlEncoded
    @POST("api/getCostRecord")
    Observable<HttpResult<List<CostRecord>>> getCostRecord(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/mallAccountRecord")
    Observable<HttpResult<List<MallAccountRecordEntity>>> mallAccountRecord(@Field("mallType") int mallType);

    // ---- messages and news (issue 10)
    @FormUrlEncoded
    @POST("api/cmsList")
    Observable<HttpResult<List<NewBean>>> cmsList(@Field("type") int type);

    @FormUrlEncoded
    @POST("api/messageDetail")
    Observable<HttpResult<MessageListMyBean>> messageDetail(@Field("msgId") int msgId);

    // ---- scan, store pay and live (issue 11)
}
