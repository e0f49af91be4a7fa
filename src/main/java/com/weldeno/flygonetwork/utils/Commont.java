/*
 * Holds the app's server endpoint paths and the mutable base and update URLs they are joined with.
 * initUrl and initUpDataUrl store a given URL, or the engine's first listed entry when given none,
 * both here and in Task.engine(); the getters then append the fixed port and service path. Because
 * the getters refill an empty field from the engine, they still return a prefix when called before
 * any init call.
 */
package com.weldeno.flygonetwork.utils;

import android.text.TextUtils;
import android.util.Log;

public class Commont {
    /**
     * Host prefix without a port; the getters add the port and path to it.
     */
    private static String BASE_URL;
    private static String UPDATE_APP_URL;
    public static String SYMBOL1 = "1";
    public static String SYMBOL2 = "2";
    public static String SYMBOL4 = "4";
    /*用户登录**/
    public static final String USER_LOGIN = "user/login";
    /*注册**/
    public static final String USER_REGISTER = "user/register/";
    /*重置密码**/
    public static final String USER_RESET = "user/reset";
    /*config**/
    public static final String CONFIG = "v2/serve-account-region/config";
    /*验证码**/
    public static final String VERIFY_SEND = "verify/send";
    /*修改密码**/
    public static final String EDIT_PWD =  "user/token";
    /*套餐jixu 使用限制**/
    public static final String PACKAGE_LINE = "region-configs/size";
    /**服务器提供方区域查询**/
    public static final String REGION_CONFIGS =  "region-configs";
    /**连接统计**/
    public static final String CONNECT = "v2/statistics/user/connect";
    /*应用弹框**/
    public static final String USER_DIALOG =  "notices/user";
    /**应用版本**/
    public static final String RPGRADEAPP =  "version/version-upgrade/android";
    /**客户端设备**/
    public static final String CLIENT_DEVICE =  "client-device";
    /**添加客户端设备**/
    public static final String CLIENT_DEVICE_ADD =  "client-device/add";
    public static final String GETWECHATINFO =  "bills/wechat/app-info";
    /**
     * Starts with its own port and path rather than being relative to the service path.
     */
    public static final String DEVICE_INFO =  ":20001/server/api/v2/device/info";
    public static final String SWITCH_REGION =  "region-configs/switch";
    public static final String SERVE_ACCOUNT =  "v2/serve-account-region";
    public static final String GLOBALCONFIG =  "v2/serve-account-region/global-config";

    //User
    public static final String CLIENT_DEVICE_USER_ID =  "client-device/user-id";
    public static final String REFERRAL_SETTLE_ACCOUNTS_USER_ID =  "referral-settle-accounts/user-id";
    public static  String billId;

    public static final String APP_H5="h5-page?clientType=1";
    public static final String APP_H5_TOKEN="user/token/h5";
    public static  String IS_FIRST="is_first";
    public static  String VXAPPID="YOUR_WECHAT_APP_ID"; //微信id
    public static final String BILL =  "bill/new-pay";

    public static final String LOGIN_ROLLING =  "notices/login-rolling";
    public static final String LOGIN_GLOBAL =  "notices/login-global";
    public static final String ROLLING =  "notices/rolling";
    public static final String BILL_PAYMENT =  "bill/payment";
    public static final String SUPPORT_INFO =  "price-packages/support-info";//套餐
    public static final String PRICE_PACKAGES_REGION =  "price-packages/region?region=ego";//套餐
    public static final String RPGRADE =  "bills/upgrade/remain-time-transfer";
    public static final String BILL_USE_ID =  "bills/user-id";

    public static final String COUPONS =  "coupons";

    public  static  void initUrl(String baseUrl){
        Log.e("initUrl","baseUrl=="+baseUrl);
        // A null or empty argument falls back to the engine's first listed base URL, so that list
        // must hold at least one entry; the result is written both here and to the engine so the
        // two agree.
        if (TextUtils.isEmpty(baseUrl)){
            baseUrl= Task.engine().getBaseUrlList().get(0);
        }
         BASE_URL=baseUrl;
        Task.engine().setBaseurl(baseUrl);
    }

    public static String getBaseBssUrl() {

        if (TextUtils.isEmpty(BASE_URL)){
            BASE_URL= Task.engine().getBaseurl();
        }
        // The string is rebuilt on each call; for example, a BASE_URL of "h" yields
        // "h:9432/ego/vpn-bss/".
        return  BASE_URL+ ":9432/ego/vpn-bss/";
    }

    /**
     * Mirrors initUrl for the update server, using the engine's update URL list and setter
     * instead.
     */
    public static void initUpDataUrl(String updateUrl) {
        Log.e("initUpDataUrl","UPDATE_APP_URL=="+updateUrl);
        if (TextUtils.isEmpty(updateUrl)){
            updateUrl= Task.engine().getUpDateBaseUrlList().get(0);
        }
        UPDATE_APP_URL=updateUrl;
        Task.engine().setUpDateBaseUrl(updateUrl);
    }

    public static String getUpDataAppUrl() {
        // The engine is read only while the field is empty; once it is set, the cached value is
        // reused and the same port and path as getBaseBssUrl are appended.
        if (TextUtils.isEmpty(UPDATE_APP_URL)){
            UPDATE_APP_URL= Task.engine().getBaseurl();
        }
        return  UPDATE_APP_URL+ ":9432/ego/vpn-bss/";
    }
}
