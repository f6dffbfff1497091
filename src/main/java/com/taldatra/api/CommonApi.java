/*
 * Declares the mall server's HTTP endpoints for Retrofit. Every method is a POST to a path under
 * api/ that sends its arguments as form fields, as multipart parts where pictures go up, or with
 * no arguments. Every method except maiyiAppVer and test answers an Observable of HttpResult
 * wrapping a typed payload, which callers pass through flatResponse. Nothing is sent until the
 * Observable is subscribed, and each new subscription sends the request again.
 */
package com.taldatra.api;

import com.taldatra.bean.AccountInfoBean;
import com.taldatra.bean.AddressDefaultEntity;
import com.taldatra.bean.AggreementInfo;
import com.taldatra.bean.CartGoodsListBean;
import com.taldatra.bean.ConfirmOrderInfoBean;
import com.taldatra.bean.CouPon;
import com.taldatra.bean.HttpResult;
import com.taldatra.bean.LoginEntity;
import com.taldatra.bean.MallDetail;
import com.taldatra.bean.MallImGetBean;
import com.taldatra.bean.MessageListMyBean;
import com.taldatra.bean.NewBean;
import com.taldatra.bean.OrderSubmitBean;
import com.taldatra.bean.PaymentOrderPayBean;
import com.taldatra.bean.PaymentPayConfirmBean;
import com.taldatra.bean.PaymentTypeEntity;
import com.taldatra.bean.ScanConfrimScanOrderBean;
import com.taldatra.bean.ScanPayInfoBean;
import com.taldatra.bean.ShipMethod;
import com.taldatra.bean.TopUpBean;
import com.taldatra.bean.UserHomeBean;
import com.taldatra.bean.VipCardInfo;
import com.taldatra.bean.ScanInviterInfoBean;
import com.taldatra.bean.AllianceMerchantHomepageBean;
import com.taldatra.bean.CommonDictionaryQueryBean;
import com.taldatra.bean.GoodsCategoryBean;
import com.taldatra.bean.GoodsListRecommendBean;
import com.taldatra.bean.HomePageBean;
import com.taldatra.bean.FocusListBean;
import com.taldatra.bean.GoodEvaluteEntity;
import com.taldatra.bean.GoodsDetailBean;
import com.taldatra.bean.GoodsListMallBean;
import com.taldatra.bean.GoodsPropertiesBean;
import com.taldatra.bean.GoodsSkuBean;
import com.taldatra.bean.HomeSearchListBean;
import com.taldatra.bean.AddressListEntity;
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
import com.taldatra.bean.LiveInfo;
import com.taldatra.bean.MallCommentListBean;
import com.taldatra.bean.MallDetailOffline;
import com.taldatra.bean.MallDetailOnline;
import com.taldatra.bean.MallListBean;
import com.taldatra.bean.MessageCategoryListBean;
import com.taldatra.bean.ThemeHomeBean;
import com.taldatra.bean.OrderDetailBean;
import com.taldatra.bean.OrderLogisticsBean;
import com.taldatra.bean.TotalOrderListBean;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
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
        // Any code other than HttpResult.OK becomes an error, even when data is present; the error
        // message is the answer's msg as sent.
        if (result.getCode() != HttpResult.OK) {
            return Observable.error(new Exception(result.getMsg()));
        }
        // RxJava 2 allows no null items, so a success with null data completes at once without
        // onNext; code that acts only in onNext skips that case, as with a HttpResult<String>
        // carrying no data.
        return result.getData() == null ? Observable.<T>empty() : Observable.just(result.getData());
    }

    // ---- account
    @FormUrlEncoded
    @POST("api/login")
    Observable<HttpResult<LoginEntity>> login(@Field("username") String username, @Field("password") String password);

    // ---- start and home tabs
    @POST("api/commonDictionaryQuery")
    Observable<HttpResult<List<CommonDictionaryQueryBean>>> commonDictionaryQuery();

    /** The latest version as a raw answer (HttpResult of AppUpdateInfo), read by MainActivity. */
    @POST("api/maiyiAppVer")
    Observable<ResponseBody> maiyiAppVer();

    @POST("api/homePage")
    Observable<HttpResult<HomePageBean>> homePage();

    /**
     * Recommended goods one page at a time; the int page goes as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/goodsListRecommend")
    Observable<HttpResult<List<GoodsListRecommendBean>>> goodsListRecommend(@Field("page") int page);

    /**
     * The default address as one AddressDefaultEntity; nothing is sent but the path.
     */
    @POST("api/addressDefault")
    Observable<HttpResult<AddressDefaultEntity>> addressDefault();

    /**
     * Adds count units of one sku. It shares its path with cartGoodsAddByGoodsId, and the two
     * differ only in which id field the form carries.
     */
    @FormUrlEncoded
    @POST("api/cartGoodsAdd")
    Observable<HttpResult<String>> cartGoodsAdd(@Field("goodsSkuId") int goodsSkuId, @Field("count") int count);

    /** The home page's add: a recommended goods carries no sku, so the server puts in the goods' first sku in stock. */
    @FormUrlEncoded
    @POST("api/cartGoodsAdd")
    Observable<HttpResult<String>> cartGoodsAddByGoodsId(@Field("goodsId") int goodsId, @Field("count") int count);

    /**
     * Live status as one LiveInfo, with no fields.
     */
    @POST("api/getLiveStatus")
    Observable<HttpResult<LiveInfo>> getLiveStatus();

    /**
     * Answers the same AggreementInfo type that getAgreement does.
     */
    @POST("api/getNotice")
    Observable<HttpResult<AggreementInfo>> getNotice();

    /**
     * All goods categories in one list; no page field is sent.
     */
    @POST("api/goodsCategoryList")
    Observable<HttpResult<List<GoodsCategoryBean>>> goodsCategoryList();

    /**
     * Its nested UnderLineBean is also the item type that mallLabelList answers.
     */
    @POST("api/allianceMerchantHomepage")
    Observable<HttpResult<AllianceMerchantHomepageBean>> allianceMerchantHomepage();

    /** Malls, 10 a page; -1 leaves a filter or the sort out; mallType 2: offline (alliance) malls. */
    @FormUrlEncoded
    @POST("api/mallPage")
    Observable<HttpResult<MallListBean>> mallPage(@Field("longitude") double longitude, @Field("latitude") double latitude,
            @Field("page") int page, @Field("sortBy") int sortBy, @Field("industryId") int industryId, @Field("areaId") int areaId,
            @Field("mallType") int mallType, @Field("labelType") int labelType);

    /**
     * Cart contents for an address. The coordinates go as strings, so the caller picks their
     * formatting, unlike mallPage, which takes doubles.
     */
    @FormUrlEncoded
    @POST("api/cartGoodsList")
    Observable<HttpResult<List<CartGoodsListBean>>> cartGoodsList(@Field("addressId") int addressId,
                                                                  @Field("longitude") String longitude,
                                                                  @Field("latitude") String latitude);

    /**
     * Removes one sku from the cart by its id; the answer carries only a string.
     */
    @FormUrlEncoded
    @POST("api/cartGoodsDelete")
    Observable<HttpResult<String>> cartGoodsDelete(@Field("goodsSkuId") int goodsSkuId);

    /**
     * The MallImGetBean of one mall, by its int id.
     */
    @FormUrlEncoded
    @POST("api/mallImGet")
    Observable<HttpResult<MallImGetBean>> mallImGet(@Field("mallId") int mallId);

    /** params: JSON of UpdateCartCountParams, one a mall. */
    @FormUrlEncoded
    @POST("api/updateGoodsCount")
    Observable<HttpResult<String>> updateGoodsCount(@Field("params") String params);

    /**
     * UserHomeBean for the user's home page; no fields are sent.
     */
    @POST("api/userHome")
    Observable<HttpResult<UserHomeBean>> userHome();

    /** Uploads pictures (type 4: the avatar) and answers their addresses. */
    @Multipart
    @POST("api/photoUpload")
    Observable<HttpResult<List<String>>> photoUpload(@Part("type") RequestBody type, @Part List<MultipartBody.Part> files);

    /**
     * Account details as one AccountInfoBean, with no fields.
     */
    @POST("api/accountInfo")
    Observable<HttpResult<AccountInfoBean>> accountInfo();

    @FormUrlEncoded
    @POST("api/accountInfoCompleted")
    Observable<HttpResult<String>> accountInfoCompleted(@Field("nickName") String nickName, @Field("email") String email,
                                                        @Field("gender") int gender, @Field("birthDay") String birthDay,
                                                        @Field("provinceId") int provinceId);

    // ---- account
    @FormUrlEncoded
    @POST("api/accountLoginThirdPart")
    Observable<HttpResult<LoginEntity>> accountLoginThirdPart(@Field("openId") String openId, @Field("loginType") int loginType);

    /**
     * Creates an account and answers a LoginEntity, as login does; a null inviteId or thirdUid is
     * left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @POST("api/register")
    Observable<HttpResult<LoginEntity>> register(@Field("username") String username, @Field("passwd") String passwd,
                                                 @Field("phone") String phone, @Field("smsCode") String smsCode,
                                                 @Field("inviteId") String inviteId, @Field("thirdUid") String thirdUid,
                                                 @Field("loginType") int loginType);

    /**
     * Sends the phone and an int flag; the flag goes as its decimal text.
     */
    @FormUrlEncoded
    @POST("api/smsCodeSend")
    Observable<HttpResult<String>> smsCodeSend(@Field("phone") String phone, @Field("flag") int flag);

    /**
     * Looks up an inviter from scanUser, which is sent exactly as the caller passes it.
     */
    @FormUrlEncoded
    @POST("api/scanInviterInfo")
    Observable<HttpResult<ScanInviterInfoBean>> scanInviterInfo(@Field("scanUser") String scanUser);

    /**
     * Resets the password from the mobile number and SMS code; no old password is part of this
     * form.
     */
    @FormUrlEncoded
    @POST("api/accountPasswordReset")
    Observable<HttpResult<String>> accountPasswordReset(@Field("mobile") String mobile, @Field("smsCode") String smsCode,
                                                        @Field("password") String password);

    /**
     * Changes the password; both old and new travel as plain form fields.
     */
    @FormUrlEncoded
    @POST("api/accountChangePassword")
    Observable<HttpResult<String>> accountChangePassword(@Field("oldPassword") String oldPassword,
                                                         @Field("newPassword") String newPassword);

    /**
     * Binds a third-party account by openId with its avatar and nick name; accountThirdCancel
     * undoes a bind by bindType alone.
     */
    @FormUrlEncoded
    @POST("api/accountThirdBind")
    Observable<HttpResult<String>> accountThirdBind(@Field("openId") String openId, @Field("bindType") int bindType,
                                                    @Field("avatarUrl") String avatarUrl, @Field("nickName") String nickName);

    /**
     * Removes a bind by its type only; no openId is sent.
     */
    @FormUrlEncoded
    @POST("api/accountThirdCancel")
    Observable<HttpResult<String>> accountThirdCancel(@Field("bindType") int bindType);

    /**
     * Agreement text as AggreementInfo, with no fields.
     */
    @POST("api/getAgreement")
    Observable<HttpResult<AggreementInfo>> getAgreement();

    /**
     * Answers a raw ResponseBody, not an HttpResult, so flatResponse cannot take it; the caller
     * reads the body and must close it.
     */
    @FormUrlEncoded
    @POST("api/test")
    Observable<ResponseBody> test(@Field("mallId") String mallId, @Field("optType") String optType);

    // ---- goods and malls
    @FormUrlEncoded
    @POST("api/homeSearchList")
    Observable<HttpResult<List<HomeSearchListBean>>> homeSearchList(@Field("searchType") int searchType, @Field("keyword") String keyword,
            @Field("page") int page, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * Searches goods with paging, sorting and a category. Every int field is always sent, since an
     * int cannot be null, while a null goodsName or coordinate string is left out.
     */
    @FormUrlEncoded
    @POST("api/goodsList")
    Observable<HttpResult<List<GoodsListMallBean>>> goodsList(@Field("page") int page, @Field("goodsName") String goodsName,
            @Field("profitRatio") int profitRatio, @Field("orderBy") int orderBy, @Field("orderDirect") int orderDirect,
            @Field("categoryId") int categoryId, @Field("longitude") String longitude, @Field("latitude") String latitude);

    /**
     * Answers a list typed as AllianceMerchantHomepageBean's nested UnderLineBean, with no fields
     * sent.
     */
    @POST("api/mallLabelList")
    Observable<HttpResult<List<AllianceMerchantHomepageBean.UnderLineBean>>> mallLabelList();

    /**
     * Goods of one mall, one page at a time. sortStr is text while mallCategoryId is an int, and a
     * null goodsName or sortStr is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/goodsListMall")
    Observable<HttpResult<List<GoodsListMallBean>>> goodsListMall(@Field("page") int page, @Field("mallId") int mallId,
            @Field("sortStr") String sortStr, @Field("mallCategoryId") int mallCategoryId, @Field("goodsName") String goodsName);

    /**
     * Online mall detail for one mallId; unlike mallDetailOffLine, no coordinates are sent.
     */
    @FormUrlEncoded
    @POST("api/mallDetailOnline")
    Observable<HttpResult<MallDetailOnline>> mallDetailOnline(@Field("mallId") int mallId);

    /**
     * The parameter order here is latitude, then longitude, the reverse of mallPage, so callers
     * must pass the two doubles in this order.
     */
    @FormUrlEncoded
    @POST("api/mallDetailOffLine")
    Observable<HttpResult<MallDetailOffline>> mallDetailOffLine(@Field("mallId") int mallId, @Field("latitude") double latitude,
            @Field("longitude") double longitude);

    /**
     * Theme page from a theme type and id, both sent as ints.
     */
    @FormUrlEncoded
    @POST("api/themeHome")
    Observable<HttpResult<ThemeHomeBean>> themeHome(@Field("themeType") int themeType, @Field("themeId") int themeId);

    /**
     * Detail of one goods by its int goodsId.
     */
    @FormUrlEncoded
    @POST("api/goodsDetail")
    Observable<HttpResult<GoodsDetailBean>> goodsDetail(@Field("goodsId") int goodsId);

    /**
     * Answers a single GoodsSkuBean for the goods, not a list.
     */
    @FormUrlEncoded
    @POST("api/goodsSkuList")
    Observable<HttpResult<GoodsSkuBean>> goodsSkuList(@Field("goodsId") int goodsId);

    /**
     * The goods' properties as a list.
     */
    @FormUrlEncoded
    @POST("api/goodsProperties")
    Observable<HttpResult<List<GoodsPropertiesBean>>> goodsProperties(@Field("goodsId") int goodsId);

    /**
     * One page of evaluations; searchKey, mallId and goodsId all go as ints alongside page.
     */
    @FormUrlEncoded
    @POST("api/goodsEvaluteList")
    Observable<HttpResult<GoodEvaluteEntity>> goodsEvaluteList(@Field("searchKey") int searchKey, @Field("mallId") int mallId,
            @Field("goodsId") int goodsId, @Field("page") int page);

    /**
     * Uses the same searchKey field as goodsEvaluteList, but without a goodsId.
     */
    @FormUrlEncoded
    @POST("api/mallCommentList")
    Observable<HttpResult<MallCommentListBean>> mallCommentList(@Field("searchKey") int searchKey, @Field("mallId") int mallId,
            @Field("page") int page);

    /**
     * Follows an object given by type and id; focusCancel names these fields focusType and objId
     * instead.
     */
    @FormUrlEncoded
    @POST("api/focusAdd")
    Observable<HttpResult<String>> focusAdd(@Field("focusObjType") int focusObjType, @Field("focusObjId") int focusObjId);

    /**
     * Field names differ from focusAdd's, though the two calls take the same kind of values.
     */
    @FormUrlEncoded
    @POST("api/focusCancel")
    Observable<HttpResult<String>> focusCancel(@Field("focusType") int focusType, @Field("objId") int objId);

    /**
     * Followed objects of one type, one page at a time.
     */
    @FormUrlEncoded
    @POST("api/focusList")
    Observable<HttpResult<List<FocusListBean>>> focusList(@Field("focusType") int focusType, @Field("page") int page);

    /**
     * The cart count as an Integer; after flatResponse, a null count completes with nothing
     * emitted.
     */
    @POST("api/findShoppingCartGoodsCount")
    Observable<HttpResult<Integer>> findShoppingCartGoodsCount();

    // ---- cart, checkout and payment
    @FormUrlEncoded
    @POST("api/orderConfirmOrderInfo")
    Observable<HttpResult<ConfirmOrderInfoBean>> orderConfirmOrderInfo(@Field("addressId") int addressId, @Field("params") String params);

    /**
     * Shipping methods as a list, with no fields sent.
     */
    @POST("api/shipMethod")
    Observable<HttpResult<List<ShipMethod>>> shipMethod();

    /**
     * Places the order in one form body: addressId, payment password, pay type, coin count, the
     * orders as one string field, and ship type. A null payPassword is left out of the form.
     */
    @FormUrlEncoded
    @POST("api/orderSubmit")
    Observable<HttpResult<OrderSubmitBean>> orderSubmit(@Field("addressId") int addressId, @Field("payPassword") String payPassword, @Field("payType") int payType, @Field("coinCount") int coinCount, @Field("orders") String orders, @Field("shipType") int shipType);

    /**
     * Address of one mall, answered as MallDetail.
     */
    @FormUrlEncoded
    @POST("api/mallAddress")
    Observable<HttpResult<MallDetail>> mallAddress(@Field("mallId") int mallId);

    /**
     * goodsIds is a single string field, so several ids must be joined into it before the call.
     */
    @FormUrlEncoded
    @POST("api/verifyCoupon")
    Observable<HttpResult<CouPon>> verifyCoupon(@Field("goodsIds") String goodsIds, @Field("couponNo") String couponNo, @Field("couponPwd") String couponPwd);

    /**
     * Starts paying a total order number; isChildOrder is sent as an int, not a boolean.
     */
    @FormUrlEncoded
    @POST("api/paymentOrderPay")
    Observable<HttpResult<PaymentOrderPayBean>> paymentOrderPay(@Field("totalOrderNo") String totalOrderNo, @Field("payType") int payType, @Field("isChildOrder") int isChildOrder);

    /**
     * Confirms a payment by its outTradeNo and answers PaymentPayConfirmBean.
     */
    @FormUrlEncoded
    @POST("api/paymentPayConfirm")
    Observable<HttpResult<PaymentPayConfirmBean>> paymentPayConfirm(@Field("outTradeNo") String outTradeNo);

    /**
     * Payment options for one order number, as a list.
     */
    @FormUrlEncoded
    @POST("api/paymentType")
    Observable<HttpResult<List<PaymentTypeEntity>>> paymentType(@Field("orderNo") String orderNo);

    /**
     * money is a string, so its decimal form is the caller's choice, such as "10.00" or "10".
     */
    @FormUrlEncoded
    @POST("api/topUp")
    Observable<HttpResult<TopUpBean>> topUp(@Field("money") String money, @Field("payType") int payType);

    /**
     * VIP card information, with no fields.
     */
    @POST("api/getVipCatrInfo")
    Observable<HttpResult<VipCardInfo>> getVipCatrInfo();

    // also called by other areas' screens (mall IM: goods area; default address: address area;
    // user home: start area)
    // ---- orders
    @FormUrlEncoded
    @POST("api/orderList")
    Observable<HttpResult<List<TotalOrderListBean>>> orderList(@Field("status") int status, @Field("page") int page);

    /**
     * Cancels by the string orderNo, while orderFinish and orderDetail take an int orderId.
     */
    @FormUrlEncoded
    @POST("api/orderCancel")
    Observable<HttpResult<String>> orderCancel(@Field("orderNo") String orderNo);

    /**
     * Sends a reminder for one order by its int id.
     */
    @FormUrlEncoded
    @POST("api/orderRemindSend")
    Observable<HttpResult<String>> orderRemindSend(@Field("orderId") int orderId);

    /**
     * Marks an order finished by its int id.
     */
    @FormUrlEncoded
    @POST("api/orderFinish")
    Observable<HttpResult<String>> orderFinish(@Field("orderId") int orderId);

    /**
     * Unlike the neighbouring order calls, orderId is a String here.
     */
    @FormUrlEncoded
    @POST("api/orderDelete")
    Observable<HttpResult<String>> orderDelete(@Field("orderId") String orderId);

    /**
     * Detail of one order by its int id.
     */
    @FormUrlEncoded
    @POST("api/orderDetail")
    Observable<HttpResult<OrderDetailBean>> orderDetail(@Field("orderId") int orderId);

    /**
     * Logistics of one order as OrderLogisticsBean.
     */
    @FormUrlEncoded
    @POST("api/orderLogistics")
    Observable<HttpResult<OrderLogisticsBean>> orderLogistics(@Field("orderId") int orderId);

    /**
     * Each text value is a RequestBody the caller builds, and the images list adds one part per
     * picture; an empty list sends only the text parts.
     */
    @Multipart
    @POST("api/orderComment")
    Observable<HttpResult<String>> orderComment(@Part("orderId") RequestBody orderId, @Part("goodsSkuId") RequestBody goodsSkuId,
                                                @Part("rating") RequestBody rating, @Part("comment") RequestBody comment,
                                                @Part List<MultipartBody.Part> images);

    /**
     * Same layout as orderComment, but for a mall, with mallId and orderId as separate parts.
     */
    @Multipart
    @POST("api/mallCommentAdd")
    Observable<HttpResult<String>> mallCommentAdd(@Part("mallId") RequestBody mallId, @Part("orderId") RequestBody orderId,
                                                  @Part("rating") RequestBody rating, @Part("comment") RequestBody comment,
                                                  @Part List<MultipartBody.Part> images);

    // ---- addresses and maps
    @POST("api/addressList")
    Observable<HttpResult<List<AddressListEntity>>> addressList();

    /**
     * Adds an address; the region ids go as ints and flgDefaultAddress as an int flag.
     */
    @FormUrlEncoded
    @POST("api/addressAdd")
    Observable<HttpResult<String>> addressAdd(@Field("receiverName") String receiverName, @Field("receiverPhone") String receiverPhone,
                                              @Field("provinceId") int provinceId, @Field("cityId") int cityId, @Field("areaId") int areaId,
                                              @Field("streetId") int streetId, @Field("detailAddress") String detailAddress,
                                              @Field("flgDefaultAddress") int flgDefaultAddress);

    /**
     * Same fields as addressAdd, plus the addressId being edited at the front of the list.
     */
    @FormUrlEncoded
    @POST("api/addressUpdate")
    Observable<HttpResult<String>> addressUpdate(@Field("addressId") int addressId, @Field("receiverName") String receiverName,
                                                 @Field("receiverPhone") String receiverPhone, @Field("provinceId") int provinceId,
                                                 @Field("cityId") int cityId, @Field("areaId") int areaId, @Field("streetId") int streetId,
                                                 @Field("detailAddress") String detailAddress, @Field("flgDefaultAddress") int flgDefaultAddress);

    /**
     * Deletes one address by its id.
     */
    @FormUrlEncoded
    @POST("api/addressDelete")
    Observable<HttpResult<String>> addressDelete(@Field("addressId") int addressId);

    /**
     * Sets one address as the default, by its id.
     */
    @FormUrlEncoded
    @POST("api/addressSetDefault")
    Observable<HttpResult<String>> addressSetDefault(@Field("addressId") int addressId);

    /** The user's default address; addressId -1 when there is none. */

    // ---- badges, coins and records
    @POST("api/badgeAmount")
    Observable<HttpResult<BadgeAmountBean>> badgeAmount();

    /**
     * Badge details filtered by three int fields, all always sent.
     */
    @FormUrlEncoded
    @POST("api/badgeFindBadgeDetail")
    Observable<HttpResult<List<BadgeAmountListBean>>> badgeFindBadgeDetail(@Field("businessType") int businessType,
                                                                           @Field("accountRate") int accountRate,
                                                                           @Field("accountType") int accountType);

    /**
     * Coin totals as one CoinAmountBean, with no fields.
     */
    @POST("api/coinAmount")
    Observable<HttpResult<CoinAmountBean>> coinAmount();

    /**
     * Coin records of one amountType as a list; no page field is sent.
     */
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

    /**
     * online takes the same 0/1 values as in consumeRecordList.
     */
    @FormUrlEncoded
    @POST("api/consumeRecordDetail")
    Observable<HttpResult<ConsumeRecordDetailBean>> consumeRecordDetail(@Field("orderId") int orderId, @Field("online") int online);

    /** Uploads the receipt pictures of an offline purchase (businessId: its orderId). */
    @Multipart
    @POST("api/commonPhotoUpload")
    Observable<HttpResult<List<String>>> commonPhotoUpload(@Part("businessId") RequestBody businessId, @Part List<MultipartBody.Part> files);

    /**
     * Invitations as one InviteListBean, with no fields.
     */
    @POST("api/inviteListMy")
    Observable<HttpResult<InviteListBean>> inviteListMy();

    /**
     * Cost records, one page at a time.
     */
    @FormUrlEncoded
    @POST("api/getCostRecord")
    Observable<HttpResult<List<CostRecord>>> getCostRecord(@Field("page") int page);

    /**
     * Mall account records for one mallType; no page field is sent.
     */
    @FormUrlEncoded
    @POST("api/mallAccountRecord")
    Observable<HttpResult<List<MallAccountRecordEntity>>> mallAccountRecord(@Field("mallType") int mallType);

    // ---- messages and news
    @FormUrlEncoded
    @POST("api/cmsList")
    Observable<HttpResult<List<NewBean>>> cmsList(@Field("type") int type);

    /**
     * One message by msgId, typed like an item of messageListMy.
     */
    @FormUrlEncoded
    @POST("api/messageDetail")
    Observable<HttpResult<MessageListMyBean>> messageDetail(@Field("msgId") int msgId);

    /**
     * Message categories as a list, with no fields.
     */
    @POST("api/messageCategoryList")
    Observable<HttpResult<List<MessageCategoryListBean>>> messageCategoryList();

    /**
     * Marks one message read by its msgId.
     */
    @FormUrlEncoded
    @POST("api/messageRead")
    Observable<HttpResult<String>> messageRead(@Field("msgId") int msgId);

    /**
     * Messages of one type, one page at a time.
     */
    @FormUrlEncoded
    @POST("api/messageListMy")
    Observable<HttpResult<List<MessageListMyBean>>> messageListMy(@Field("msgType") int msgType, @Field("page") int page);

    // ---- scan, store pay and live
    @FormUrlEncoded
    @POST("api/scanPayInfo")
    Observable<HttpResult<ScanPayInfoBean>> scanPayInfo(@Field("scanUser") String scanUser);

    /**
     * Confirms a store scan payment. totalAmount is a double and goes as Java's decimal text, so
     * 12.5 is sent as "12.5", while storeId, flg and coinCount are ints.
     */
    @FormUrlEncoded
    @POST("api/scanConfrimScanOrder")
    Observable<HttpResult<ScanConfrimScanOrderBean>> scanConfrimScanOrder(@Field("scanUser") String scanUser, @Field("storeId") int storeId,
                                                                          @Field("totalAmount") double totalAmount, @Field("flg") int flg,
                                                                          @Field("coinCount") int coinCount);
}
