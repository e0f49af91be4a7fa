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
    public static <T> void getVerfiyCode(String telNumber, int resetFlag, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        map.putString("telNumber", telNumber);
        if (resetFlag > 0) {
            map.putInt("resetFlag", resetFlag);
        }
        OkhttpUtil.get(Commont.getBaseBssUrl() + "verify/send", map, callBack, null, new TypeToken<BaseResponse<Object>>() {
                }.getType()

        );
    }

    public static <T> void login(String code, String account, String password, String verifyCode, HttpCallBack<T> callBack) {
        LoginAction action = new LoginAction();
        action.setAccount(account);
        action.setRegDeviceType("1");
        if (TextUtils.isEmpty(verifyCode)) {
            action.setLoginType("1");
            action.setPassword(password);
        } else {
            action.setLoginType("0");
            action.setUplineReferralCode(code);
            action.setVerifyCode(verifyCode);
        }
        OkhttpUtil.post(Commont.getBaseBssUrl() + "user/login", action, callBack, null, new TypeToken<BaseResponse<UserBean>>() {
        }.getType());

    }

    public static <T> void forgetPassword(String accoutna, String verifyCode, String newPassword, HttpCallBack<T> callBack) {
        ForgetPasswordAction action = new ForgetPasswordAction();
        action.setTelNumber(accoutna);
        action.setTelNumber(accoutna);
        action.setTelNumber(accoutna);
        action.setTelNumber(accoutna);
        action.setVerifyCode(verifyCode);
        action.setNewPassword(newPassword);
        OkhttpUtil.put(Commont.getBaseBssUrl() + "user/reset", action, callBack, BaseResponse.class, null);
    }

    public static <T> void addDeviceId(HttpCallBack<T> callBack) {
        AddDeviceAction action = new AddDeviceAction();
        action.setDeviceId(OkhttpUtil.deviceID);
        action.setDeviceName(OkhttpUtil.deviceName);
        OkhttpUtil.post(Commont.getBaseBssUrl() + "client-device/add", action, callBack, BaseResponse.class, null);
    }

    public static <T> void unbindDevice(String deviceId, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        map.putString("clientDeviceId", deviceId);
        OkhttpUtil.delet(Commont.getBaseBssUrl() + "client-device", map, callBack, BaseResponse.class, null);
    }

    public static <T> void getBindDevice(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "client-device/user-id", null, callBack, null, new TypeToken<BaseResponse<ArrayList<GetDevice>>>() {
        }.getType());
    }

    public static <T> void getCombo(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "price-packages/region?region=ego", null, callBack, null, new TypeToken<BaseResponse<ArrayList<BuyRegionBean>>>() {
        }.getType());
    }

    public static void getCoupons(HttpCallBack<BaseResponse<ArrayList<Coupon>>> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "coupons", null, callBack, null, new TypeToken<BaseResponse<ArrayList<Coupon>>>() {
        }.getType());
    }

    public static <T> void swichLine(String lineId, HttpCallBack<T> callBack) {
        OkhttpUtil.put(Commont.getBaseBssUrl() + "region-configs/switch?newRegionConfigId=" + lineId, "", callBack, SwichLine.class, null);
    }

    public static void getAllLines(boolean isFree, HttpCallBack<BaseResponse<ArrayList<GetAllLine>>> callBack) {
        Bundle map = new Bundle();
        map.putString("switchable", isFree + "");
        OkhttpUtil.get(Commont.getBaseBssUrl() + "region-configs", map, callBack, null, new TypeToken<BaseResponse<ArrayList<GetAllLine>>>() {
        }.getType());
    }

    public static void getAgentMonery(HttpCallBack<BaseResponse<AgentPrice>> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "referral-settle-accounts/user-id", null, callBack, null, new TypeToken<BaseResponse<AgentPrice>>() {
        }.getType());
    }

    public static void getHistoryOrder(HttpCallBack<BaseResponse<ArrayList<HistoryOrder>>> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "bills/user-id", null, callBack, null, new TypeToken<BaseResponse<ArrayList<HistoryOrder>>>() {
        }.getType());
    }

    public static <T> void getVpnMessage(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "v2/serve-account-region", null, callBack, null, new TypeToken<BaseResponse<VpnConnMessage>>() {
        }.getType());
    }
    public static <T> void getConfig(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + (Task.engine().getGlobalConfig()?
                "v2/serve-account-region/global-config":"v2/serve-account-region/config") , null, callBack, null,null);
    }

    public static <T> void creatOrder(int amount, int priceId, int timeDuration, String payChannel, String productId, String lineId, String couponId, HttpCallBack<T> callBack) {
        BillAction action = new BillAction();
        action.setPayChannel(payChannel);
        action.setPricePackageId(priceId);
        action.setPricePackageNum(timeDuration);
        action.setRegionConfigId(lineId);
        action.setTotalPrices(amount);
        action.setType(productId);
        action.setCouponId(couponId);
        OkhttpUtil.post(Commont.getBaseBssUrl() + "bill/new-pay", action, callBack, null, new TypeToken<BaseResponse<BillBean>>() {
        }.getType());
    }

    public static <T> void payment(String orderNumber, String serialNumber, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        map.putString("billId", orderNumber);
        map.putString("clientPayStatus", serialNumber);
        OkhttpUtil.get(Commont.getBaseBssUrl() + "bill/payment", map, callBack, null, new TypeToken<BaseResponse<WXPayResult>>() {
        }.getType());
    }

    public static <T> void deviceInfo(String ip, String userName, String password, HttpCallBack<T> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("id", userName);
        map.put("password", password);
        // The credentials go over https, unless the server's own base URL is plain http.
        String scheme = Commont.getBaseBssUrl().startsWith("https") ? "https://" : "http://";
        OkhttpUtil.post(scheme + ip + ":20001/server/api/v2/device/info", map, callBack, DeviceInfo.class, null);
    }

    public static <T> void getSupportInfo(String cnt, HttpCallBack<T> callBack) {
        Bundle map = new Bundle();
        map.putString("size", cnt);
        OkhttpUtil.get(Commont.getBaseBssUrl() + "price-packages/support-info", map, callBack, null, new TypeToken<BaseResponse<BuySupportBean>>() {
        }.getType()

        );
    }

    public static void getPackageLine(String devices, HttpCallBack<BaseResponse<ArrayList<GetAllLine>>> callBack) {
        Bundle map = new Bundle();
        map.putString("size", devices);
        OkhttpUtil.get(Commont.getBaseBssUrl() + "region-configs/size", map, callBack, null, new TypeToken<BaseResponse<ArrayList<GetAllLine>>>() {
        }.getType());

    }

    public static void editPwd(String pwd, HttpCallBack<BaseResponse<UserBean>> callBack) {
        Map<String, String> map = new HashMap<>();
        map.put("password", pwd);
        OkhttpUtil.put(Commont.getBaseBssUrl() + "user/token", map, callBack, null,new TypeToken<BaseResponse<UserBean>>() {
        }.getType());

    }

    public static void rolling(HttpCallBack<BaseResponse<List<Rolling>>> callBack) {
        String info = "notices/rolling";
        if (TextUtils.isEmpty(Task.engine().getUserToken()))
            info = "notices/login-rolling";
        OkhttpUtil.get(Commont.getBaseBssUrl() + info, null, callBack, null, new TypeToken<BaseResponse<List<Rolling>>>() {
                }.getType()

        );
    }

    public static void getDialog(HttpCallBack<BaseResponse<List<Rolling>>> callBack) {
        String info = "notices/user";
        if (TextUtils.isEmpty(Task.engine().getUserToken()))
            info = "notices/login-global";
        OkhttpUtil.get(Commont.getBaseBssUrl() + info, null, callBack, null, new TypeToken<BaseResponse<List<Rolling>>>() {
                }.getType()

        );
    }

    public static void upgrade(int priceId, HttpCallBack<BaseResponse<Integer>> callBack) {
        Bundle map = new Bundle();
        map.putString("pricePackageId", priceId + "");
        OkhttpUtil.get(Commont.getBaseBssUrl() + "bills/upgrade/remain-time-transfer", map, callBack, null, new TypeToken<BaseResponse<Integer>>() {
                }.getType()

        );
    }

    public static <T> void getCheckUser(String userName, HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "user/register/" + Uri.encode(userName) + "/check", null, callBack, null, new TypeToken<BaseResponse<Boolean>>() {
        }.getType()

        );
    }

    public static <T> void getUpDataApp(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getUpDataAppUrl() + "version/version-upgrade/android", null, callBack, null, new TypeToken<BaseResponse<UpDataApp>>() {
        }.getType());
    }

    public static <T> void getH5Url(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "h5-page?clientType=1", null, callBack, null, new TypeToken<BaseResponse<List<H5Data>>>() {
        }.getType());

    }

    public static <T> void getH5Token(HttpCallBack<T> callBack) {
        OkhttpUtil.get(Commont.getBaseBssUrl() + "user/token/h5", null, callBack, null,
                new TypeToken<BaseResponse<String>>() {
                }.getType());
    }
    public static <T> void connect(Map<String, Object> playId, HttpCallBack<T> callBack) {
        OkhttpUtil.post(Commont.getBaseBssUrl() + "v2/statistics/user/connect",playId, callBack, null, null);
    }

}
