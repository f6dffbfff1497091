/*
 * Starts a WeChat payment for an Activity and sends the payment result back to the caller.
 * startPay parses the request's payInfo JSON, reads its nested "PayInfo" object, and picks a path
 * by "tokenid". When the token is empty it sends a direct PayReq through the WeChat API. Otherwise
 * it launches PayPlugin's unified payment. Each input error shows a toast with its own number: 1
 * or 2 for missing fields, 3 for bad JSON. registerEventHandler is a separate step for the
 * activity that receives WeChat's callback intent. It forwards only pay responses to the caller as
 * a WXResponse.
 */
package com.tordeza.ips2wxassist.assist;

import android.app.Activity;
import android.widget.Toast;

import com.tordeza.ips2wxassist.entity.WXRequest;
import com.tordeza.ips2wxassist.entity.WXResponse;
import com.tordeza.ips2wxassist.listener.ResponseEventHandler;
import com.tordeza.ips2wxassist.utils.Utils;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class IPS2WXAssist {

    /**
     * Used as the Context for the WeChat API, the Toasts and PayPlugin, and as the source of the
     * intent in registerEventHandler.
     */
    private Activity activity;

    public IPS2WXAssist(Activity activity) {
        this.activity = activity;
    }

    /**
     * 开始支付
     */
    public void startPay(WXRequest request) {

        String tradeType = request.getTradeType();
        String appId = request.getAppId();
        String amount = request.getAmount();
        JSONObject jsonObject;
        try {
            // getString throws JSONException when a key is missing, so a PayInfo without "tokenid"
            // or any of the six direct-pay keys ends in toast 3, not toasts 1 or 2.
            jsonObject = new JSONObject(request.getPayInfo());
            JSONObject PayInfo = jsonObject.getJSONObject("PayInfo");

            String tokenId = PayInfo.getString("tokenid");
            // Example: {"PayInfo":{"tokenid":"",...}} takes this direct WeChat branch, while a
            // non-empty tokenid goes to PayPlugin below.
            if (Utils.isNullOrEmpty(tokenId)) {
                String partnerid = PayInfo.getString("partnerid");
                String prepayid = PayInfo.getString("prepayid");
                String noncestr = PayInfo.getString("noncestr");
                String timestamp = PayInfo.getString("timestamp");
                String packagevalue = PayInfo.getString("package");
                String sign = PayInfo.getString("sign");
                // The non-short-circuit | evaluates all six checks, but any single empty value
                // still gives the toast.
                if (Utils.isNullOrEmpty(partnerid) |
                        Utils.isNullOrEmpty(prepayid) |
                        Utils.isNullOrEmpty(noncestr) |
                        Utils.isNullOrEmpty(timestamp) |
                        Utils.isNullOrEmpty(packagevalue) |
                        Utils.isNullOrEmpty(sign)) {
                    Toast.makeText(activity, "2-用户输入参数有误！", Toast.LENGTH_SHORT).show();
                } else {
                    start(appId, partnerid, prepayid, noncestr, timestamp, packagevalue, sign);
                }
            } else {
                // On the token path, tradeType, appId and amount must all be non-empty, though
                // only the first two are sent on.
                if (Utils.isNullOrEmpty(tradeType) |
                        Utils.isNullOrEmpty(appId) |
                        Utils.isNullOrEmpty(amount)) {
                    Toast.makeText(activity, "1-用户输入参数有误！", Toast.LENGTH_SHORT).show();
                } else {
                    start(tokenId, tradeType, appId);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(activity, "3-数据异常！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Wraps the token, trade type and app id in a RequestMsg and hands the payment to PayPlugin in
     * the held activity.
     */
    private void start(String tokenId, String tradeType, String appId) {
        RequestMsg msg = new RequestMsg();
        msg.setTokenId(tokenId);
        msg.setTradeType(tradeType);
        msg.setAppId(appId);
        PayPlugin.unifiedAppPay(activity, msg);
    }

    /**
     * Creates a WeChat API object for the given app id on each call and copies the signed fields
     * into PayReq as received.
     */
    private void start(String wxappid, String partnerid, String prepayid, String noncestr, String timestamp, String packagevalue, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxappid);
        PayReq request = new PayReq();
        request.appId = wxappid;
        request.partnerId = partnerid;
        request.prepayId = prepayid;
        request.nonceStr = noncestr;
        request.timeStamp = timestamp;
        request.packageValue = packagevalue;
        request.sign = sign;
        api.sendReq(request);
    }

    /**
     * 向微信注册事件回掉
     */
    public void registerEventHandler(WXRequest request, final ResponseEventHandler responseEventHandler) {

        // The app id used here should match the one used in startPay so that the response is
        // handled by the same WeChat app registration.
        IWXAPI api = WXAPIFactory.createWXAPI(activity, request.getAppId());
        IWXAPIEventHandler iwxapiEventHandler = new IWXAPIEventHandler() {

            @Override
            public void onReq(BaseReq baseReq) {
            }

            @Override
            public void onResp(BaseResp baseResp) {
                // Only pay responses reach the caller; any other response type is ignored.
                if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
                    WXResponse wxResponse = new WXResponse();
                    wxResponse.setErrorCode(baseResp.errCode);
                    wxResponse.setErrorStr(baseResp.errStr);
                    responseEventHandler.onResponse(wxResponse);
                }
            }
        };
        // Reads the activity's current intent, so call this from the activity that WeChat opens
        // with the payment result.
        api.handleIntent(activity.getIntent(), iwxapiEventHandler);
    }
}
