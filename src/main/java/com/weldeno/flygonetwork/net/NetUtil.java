/*
 * Static entry points for each backend request: every method packs its arguments into a Bundle
 * query, a request bean or a Map, picks an endpoint constant from Commont, and hands the request
 * to OkhttpUtil's get, post, put or delet with the caller's HttpCallBack. Most URLs start from
 * Commont.getBaseBssUrl(), read at call time, so they follow whatever base is current. The
 * response shape is passed either as a Class or as a Gson TypeToken Type. The anonymous TypeToken
 * subclasses keep full generic types, such as BaseResponse<ArrayList<GetDevice>>, available at
 * runtime.
 */
package com.weldeno.flygonetwork.net;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.weldeno.flygonetwork.bean.requestBean.AddDeviceAction;
import com.weldeno.flygonetwork.bean.requestBean.BillAction;
import com.weldeno.flygonetwork.bean.requestBean.ForgetPasswordAction;
import com.weldeno.flygonetwork.bean.requestBean.LoginAction;
import com.weldeno.flygonetwork.bean.responseBean.AgentPrice;
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse;
import com.weldeno.flygonetwork.bean.responseBean.BillBean;
import com.weldeno.flygonetwork.bean.responseBean.BuyRegionBean;
import com.weldeno.flygonetwork.bean.responseBean.BuySupportBean;
import com.weldeno.flygonetwork.bean.responseBean.Coupon;
import com.weldeno.flygonetwork.bean.responseBean.DeviceInfo;
import com.weldeno.flygonetwork.bean.responseBean.GetAllLine;
import com.weldeno.flygonetwork.bean.responseBean.GetDevice;
import com.weldeno.flygonetwork.bean.responseBean.H5Data;
import com.weldeno.flygonetwork.bean.responseBean.HistoryOrder;
import com.weldeno.flygonetwork.bean.responseBean.Rolling;
import com.weldeno.flygonetwork.bean.responseBean.SwichLine;
import com.weldeno.flygonetwork.bean.responseBean.UpDataApp;
import com.weldeno.flygonetwork.bean.responseBean.UserBean;
import com.weldeno.flygonetwork.bean.responseBean.VpnConnMessage;
import com.weldeno.flygonetwork.bean.responseBean.WXPayResult;
import com.weldeno.flygonetwork.inter.HttpCallBack;
import com.weldeno.flygonetwork.utils.Commont;
import com.weldeno.flygonetwork.utils.Task;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetUtil {
    /**
     * In generic methods like this, T is unconstrained, so nothing checks that the callback's T
     * matches the BaseResponse type given for parsing. Callers must choose T to match it.
     */
    public static <T> void getVerfiyCode(String telNumber, int resetFlag, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        map.putString("telNumber", telNumber);
        // resetFlag is only added when positive. For example, 1 adds resetFlag to the Bundle,
        // while 0 or a negative value sends telNumber alone.
        if (resetFlag > 0) {
            map.putInt("resetFlag", resetFlag);
        }
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.VERIFY_SEND, map, callBack, null, new TypeToken<BaseResponse<Object>>() {
                }.getType()

        );
    }

    public static <T> void login(String code, String account, String password, String verifyCode, HttpCallBack<T> callBack) {
        LoginAction action = new LoginAction();
        action.setAccount(account);
        action.setRegDeviceType("1");
        // A null or empty verifyCode selects password login (loginType "1") and ignores code. Any
        // non-empty verifyCode selects code login (loginType "0"), which sends the referral code
        // and verify code and drops password.
        if (TextUtils.isEmpty(verifyCode)) {
            action.setLoginType("1");
            action.setPassword(password);
        } else {
            action.setLoginType("0");
            action.setUplineReferralCode(code);
            action.setVerifyCode(verifyCode);
        }
        OkhttpUtil.post(Commont.getBaseBssUrl() + Commont.USER_LOGIN, action, callBack, null, new TypeToken<BaseResponse<UserBean>>() {
        }.getType());

    }

    public static <T> void forgetPassword(String telNumber, String verifyCode, String newPassword, HttpCallBack<T> callBack) {
        ForgetPasswordAction action = new ForgetPasswordAction();
        action.setTelNumber(telNumber);
        action.setVerifyCode(verifyCode);
        action.setNewPassword(newPassword);
        // Unlike the TypeToken calls, this passes the raw BaseResponse class and a null Type, so
        // no payload type is given.
        OkhttpUtil.put(Commont.getBaseBssUrl() + Commont.USER_RESET, action, callBack, BaseResponse.class, null);
    }

    public static <T> void addDeviceId(HttpCallBack<T> callBack) {
        AddDeviceAction action = new AddDeviceAction();
        // Device ID and name are read from OkhttpUtil's static deviceID and deviceName at call
        // time.
        action.setDeviceId(OkhttpUtil.deviceID);
        action.setDeviceName(OkhttpUtil.deviceName);
        OkhttpUtil.post(Commont.getBaseBssUrl() + Commont.CLIENT_DEVICE_ADD, action, callBack, BaseResponse.class, null);
    }

    public static <T> void unbindDevice(String deviceId, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        // The device to remove is sent under the key clientDeviceId.
        map.putString("clientDeviceId", deviceId);
        OkhttpUtil.delet(Commont.getBaseBssUrl() + Commont.CLIENT_DEVICE, map, callBack, BaseResponse.class, null);
    }

    public static <T> void getBindDevice(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.CLIENT_DEVICE_USER_ID, null, callBack, null, new TypeToken<BaseResponse<ArrayList<GetDevice>>>() {
        }.getType());
    }

    public static <T> void getCombo(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.PRICE_PACKAGES_REGION, null, callBack, null, new TypeToken<BaseResponse<ArrayList<BuyRegionBean>>>() {
        }.getType());
    }

    public static void getCoupons(HttpCallBack<BaseResponse<ArrayList<Coupon>>> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.COUPONS, null, callBack, null, new TypeToken<BaseResponse<ArrayList<Coupon>>>() {
        }.getType());
    }

    public static <T> void swichLine(String lineId, HttpCallBack<T> callBack) {
        // lineId is appended as-is as the newRegionConfigId query parameter, and an empty string
        // is sent as the body. The reply is parsed as SwichLine rather than a BaseResponse
        // wrapper.
        OkhttpUtil.put(Commont.getBaseBssUrl() + Commont.SWITCH_REGION + "?newRegionConfigId=" + lineId, "", callBack, SwichLine.class, null);
    }

    public static void getAllLines(boolean isFree, HttpCallBack<BaseResponse<ArrayList<GetAllLine>>> callBack) {
        Bundle map = new Bundle();
        // The boolean is sent as text, so isFree true becomes switchable "true".
        map.putString("switchable", isFree + "");
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.REGION_CONFIGS, map, callBack, null, new TypeToken<BaseResponse<ArrayList<GetAllLine>>>() {
        }.getType());
    }

    public static void getAgentMonery(HttpCallBack<BaseResponse<AgentPrice>> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.REFERRAL_SETTLE_ACCOUNTS_USER_ID, null, callBack, null, new TypeToken<BaseResponse<AgentPrice>>() {
        }.getType());
    }

    public static void getHistoryOrder(HttpCallBack<BaseResponse<ArrayList<HistoryOrder>>> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.BILL_USE_ID, null, callBack, null, new TypeToken<BaseResponse<ArrayList<HistoryOrder>>>() {
        }.getType());
    }

    public static <T> void getVpnMessage(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.SERVE_ACCOUNT, null, callBack, null, new TypeToken<BaseResponse<VpnConnMessage>>() {
        }.getType());
    }
    public static <T> void getConfig(HttpCallBack<T> callBack) {
        // The endpoint is chosen at call time: GLOBALCONFIG when the engine's global-config flag
        // is set, CONFIG otherwise. Both the Class and the Type are null.
        OkhttpUtil.get(Commont.getBaseBssUrl() + (Task.engine().getGlobalConfig()?
                Commont.GLOBALCONFIG:Commont.CONFIG) , null, callBack, null,null);
    }

    /**
     * Several parameters are stored under other names: timeDuration goes to pricePackageNum,
     * productId to type, amount to totalPrices and lineId to regionConfigId.
     */
    public static <T> void creatOrder(int amount, int priceId, int timeDuration, String payChannel, String productId, String lineId, String couponId, HttpCallBack<T> callBack) {
        BillAction action = new BillAction();
        action.setPayChannel(payChannel);
        action.setPricePackageId(priceId);
        action.setPricePackageNum(timeDuration);
        action.setRegionConfigId(lineId);
        action.setTotalPrices(amount);
        action.setType(productId);
        action.setCouponId(couponId);
        OkhttpUtil.post(Commont.getBaseBssUrl() + Commont.BILL, action, callBack, null, new TypeToken<BaseResponse<BillBean>>() {
        }.getType());
    }

    public static <T> void payment(String orderNumber, String clientPayStatus, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        // orderNumber is sent as billId, together with the client's pay status string.
        map.putString("billId", orderNumber);
        map.putString("clientPayStatus", clientPayStatus);
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.BILL_PAYMENT, map, callBack, null, new TypeToken<BaseResponse<WXPayResult>>() {
        }.getType());
    }

    public static <T> void deviceInfo(String ip, String userName, String password, HttpCallBack<T> callBack) {
        Map<String, String> map = new HashMap<>();
        // userName is sent under the key id.
        map.put("id", userName);
        map.put("password", password);
        // The credentials go over https, unless the server's own base URL is plain http.
        String scheme = Commont.getBaseBssUrl().startsWith("https") ? "https://" : "http://";
        // The host is the caller's ip, inserted verbatim between scheme and path rather than taken
        // from the BSS base. The reply is parsed as a bare DeviceInfo.
        OkhttpUtil.post(scheme + ip + Commont.DEVICE_INFO, map, callBack, DeviceInfo.class, null);
    }

    public static <T> void getSupportInfo(String cnt, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        // cnt is sent as the size parameter.
        map.putString("size", cnt);
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.SUPPORT_INFO, map, callBack, null, new TypeToken<BaseResponse<BuySupportBean>>() {
        }.getType()

        );
    }

    public static void getPackageLine(String devices, HttpCallBack<BaseResponse<ArrayList<GetAllLine>>> callBack) {
        Bundle map = new Bundle();
        // Uses the same size key as getSupportInfo, here carrying the devices string. The reply is
        // a list of lines.
        map.putString("size", devices);
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.PACKAGE_LINE, map, callBack, null, new TypeToken<BaseResponse<ArrayList<GetAllLine>>>() {
        }.getType());

    }

    public static void editPwd(String pwd, HttpCallBack<BaseResponse<UserBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("password", pwd);
        // The new password is sent in a Map body, and the reply is parsed as
        // BaseResponse<UserBean>.
        OkhttpUtil.put(Commont.getBaseBssUrl() + Commont.EDIT_PWD, map, callBack, null,new TypeToken<BaseResponse<UserBean>>() {
        }.getType());

    }

    public static void rolling(HttpCallBack<BaseResponse<List<Rolling>>> callBack) {
        String info = Commont.ROLLING;
        // With no user token (null or empty), the logged-out LOGIN_ROLLING endpoint is used
        // instead.
        if (TextUtils.isEmpty(Task.engine().getUserToken()))
            info = Commont.LOGIN_ROLLING;
        OkhttpUtil.get(Commont.getBaseBssUrl() + info, null, callBack, null, new TypeToken<BaseResponse<List<Rolling>>>() {
                }.getType()

        );
    }

    public static void getDialog(HttpCallBack<BaseResponse<List<Rolling>>> callBack) {
        String info = Commont.USER_DIALOG;
        // Uses the same token check as rolling, switching to LOGIN_GLOBAL. Both endpoints are
        // parsed as a list of Rolling.
        if (TextUtils.isEmpty(Task.engine().getUserToken()))
            info = Commont.LOGIN_GLOBAL;
        OkhttpUtil.get(Commont.getBaseBssUrl() + info, null, callBack, null, new TypeToken<BaseResponse<List<Rolling>>>() {
                }.getType()

        );
    }

    public static void upgrade(int priceId, HttpCallBack<BaseResponse<Integer>> callBack) {
        Bundle map = new Bundle();
        // priceId is sent as decimal text, so 12 becomes "12".
        map.putString("pricePackageId", priceId + "");
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.RPGRADE, map, callBack, null, new TypeToken<BaseResponse<Integer>>() {
                }.getType()

        );
    }

    public static <T> void getCheckUser(String userName, HttpCallBack<T> callBack) {
        // Uri.encode escapes the user name for the path, so "a b" becomes "a%20b", before /check
        // is appended. The reply is a BaseResponse<Boolean>.
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.USER_REGISTER + Uri.encode(userName) + "/check", null, callBack, null, new TypeToken<BaseResponse<Boolean>>() {
        }.getType()

        );
    }

    public static <T> void getUpDataApp(HttpCallBack<T> callBack) {
        // Built on getUpDataAppUrl() rather than the BSS base URL.
        OkhttpUtil.get(Commont.getUpDataAppUrl() + Commont.RPGRADEAPP, null, callBack, null, new TypeToken<BaseResponse<UpDataApp>>() {
        }.getType());
    }

    public static <T> void getH5Url(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.APP_H5, null, callBack, null, new TypeToken<BaseResponse<List<H5Data>>>() {
        }.getType());

    }

    public static <T> void getH5Token(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + Commont.APP_H5_TOKEN, null, callBack, null,
                new TypeToken<BaseResponse<String>>() {
                }.getType());
    }
    public static <T> void connect(Map<String, Object> params, HttpCallBack<T> callBack) {
        // params is posted as given, with both Class and Type null.
        OkhttpUtil.post(Commont.getBaseBssUrl() + Commont.CONNECT,params, callBack, null, null);
    }

}
