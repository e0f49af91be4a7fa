/*
 * Stores app settings in two places: a private SharedPreferences file named by name, and the
 * default MMKV instance. init must run first. Before it, the SharedPreferences accessors skip
 * writes and return built-in defaults, while the MMKV accessors throw NullPointerException.
 * Task.engine hands out one shared instance, so every caller reads and writes the same stores.
 * clear wipes the SharedPreferences file but first reads a chosen set of values and writes them
 * back afterwards. The two URL lists are saved as serialized strings; when nothing usable is
 * stored, they fall back to built-in lists that are then saved.
 */
package com.weldeno.flygonetwork.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

public class Engine {

    /**
     * File name of the private SharedPreferences store opened in init. Changing it points every
     * SharedPreferences-backed accessor at a different file.
     */
    String name = "vpn_sp";
    SharedPreferences mSharedPreferences;
    /**
     * The keys below name entries in one of the two stores. PAYPAL, PAYPAL2, PAYTYPE and BASEURL
     * go to MMKV; all the others go to SharedPreferences.
     */
    public static final String USER_TOKEN = "SP_USER_TOKEN";

    public static final String ACCOUNT = "SP_ACCOUNT";

    public static final String GLOBALCONFIG = "GLOBALCONFIG";

    public static final String USER_DETAIL = "SP_USER_DETAIL";

    public static final String VPN_INFO = "VPN_INFO";

    public static final String BASEURL = "BASEURL";

    public static final String BASEURLLIST= "BASEURLLIST";

    public static final String UPDATEURLFLAG = "updateUrlFlag";

    public static final String FORCEUPDATEURLFLAG = "FORCEUPDATEURLFLAG";

    public static final String UPDATEAPPURL = "UPDATEAPPURL";

    public static final String UPDATEAPPURLLIST = "UPDATEAPPURLLIST";

    public static final String PAYPAL = "PAYPAL";

    /**
     * PAYTYPE through SERVICE are non-final. Reassigning one changes the key its accessors use,
     * and values saved under the old key can no longer be reached through them.
     */
    public static String PAYTYPE = "PAYTYPE";

    public static String PAYPAL2 = "PAYPAL2";

    public static String PROTOCOL = "PROTOCOL";

    public static String OFFICIAL_URL = "OFFICIAL_URL";

    public static String HELPPAGE_URL = "HELPPAGE_URL";

    public static String LINKPAGE_URL = "LINKPAGE_URL";

    public static String SHAREPAGE_URL = "SHAREPAGE_URL";

    public static String SERVICE = "SERVICE";

    Context mContext;

    /**
     * Null until init runs. Every MMKV-backed accessor uses it without a null check.
     */
    public MMKV mmkv;

    /**
     * Must be called before any other accessor.
     */
    public void init(Context context){
        mContext = context;
        mmkv = MMKV.defaultMMKV();
        // The preferences object is only created on the first init. Later calls replace mContext
        // and mmkv but keep it.
        if(mSharedPreferences == null){
            mSharedPreferences = mContext.getSharedPreferences(name, Context.MODE_PRIVATE);
        }
    }

    public Context getContext(){
        return mContext;
    }

    /**
     * Like the other SharedPreferences setters, this does nothing before init. apply() updates
     * memory at once and writes to disk in the background.
     */
    public void setProtocol(String protocol) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(PROTOCOL, protocol).apply();
        }
    }

    /**
     * Returns the built-in address when nothing is stored and also before init, so callers get a
     * value either way.
     */
    public String getProtocol() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(PROTOCOL, "https://www.site.example/protocol.html");
        }
        return "https://www.site.example/protocol.html";
    }

    public void setService(String service) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(SERVICE, service).apply();
        }
    }

    public String getService() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(SERVICE, "https://www.site.example/service.html");
        }
        return "https://www.site.example/service.html";
    }

    public void setOfficialUrl(String url) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(OFFICIAL_URL, url).apply();
        }
    }

    public String getOfficialUrl() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(OFFICIAL_URL, "https://www.site.example");
        }
        return "https://www.site.example";
    }

    public void setHelpPageUrl(String url) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(HELPPAGE_URL, url).apply();
        }
    }

    public String getHelpPageUrl() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(HELPPAGE_URL, "http://203.0.113.1:20090/AndroidH5AppPages/helpPage/index.html");
        }
        return "http://203.0.113.1:20090/AndroidH5AppPages/helpPage/index.html";
    }

    public void setLinkPageUrl(String url) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(LINKPAGE_URL, url).apply();
        }
    }

    public String getLinkPageUrl() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(LINKPAGE_URL, "http://203.0.113.1:20090/AndroidH5AppPages/linkPage/index.html");
        }
        return "http://203.0.113.1:20090/AndroidH5AppPages/linkPage/index.html";
    }

    public void setSharePageUrl(String url) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(SHAREPAGE_URL, url).apply();
        }
    }

    public String getSharePageUrl() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(SHAREPAGE_URL, "http://203.0.113.1:20090/AndroidH5AppPages/sharePage/index.html");
        }
        return "http://203.0.113.1:20090/AndroidH5AppPages/sharePage/index.html";
    }

    /**
     * Kept in MMKV rather than SharedPreferences, so clear() does not remove it. Reads back as an
     * empty string when unset.
     */
    public void setPaypal(String paypal){
        mmkv.encode(PAYPAL, paypal);
    }

    public String getPaypal(){
        return mmkv.decodeString(PAYPAL, "");
    }

    public void setPaypal2(String paypal){
        mmkv.encode(PAYPAL2, paypal);
    }

    public String getPaypal2(){
        return mmkv.decodeString(PAYPAL2, "");
    }


    public void setPayType(String paytype){
        mmkv.encode(PAYTYPE, paytype);
    }

    public String getPayType(){
        return mmkv.decodeString(PAYTYPE, "");
    }

    /**
     * commit() writes synchronously, so the token is on disk when this returns, unlike the
     * apply()-based setters.
     */
    public void setUserToken(String token) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(USER_TOKEN, token).commit();
        }
    }

    public String getUserToken() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(USER_TOKEN, "");
        }
        return "";
    }

    public void setAccount(String account) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(ACCOUNT, account).commit();
        }
    }

    public String getAccount() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(ACCOUNT,"");
        }
        return "";
    }

    /**
     * Also written with commit(), so the flag is persisted before the call returns.
     */
    public void setGlobalConfig(boolean bl){
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putBoolean(GLOBALCONFIG, bl).commit();
        }
    }

    /**
     * Reads false when the flag was never set or init has not run.
     */
    public boolean getGlobalConfig(){
        if(mSharedPreferences != null) {
            return mSharedPreferences.getBoolean(GLOBALCONFIG, false);
        }
        return false;
    }

    public void clear(){
        // Captures values before the wipe. For an unset SharedPreferences key this captures the
        // built-in default, so after clear() that default is stored explicitly.
        String paypal = getPaypal();
        String paypal2 = getPaypal2();
        String baseurl = getBaseurl();
        String paytype = getPayType();

        String prootocol = getProtocol();
        String service = getService();
        String helpPageUrl = getHelpPageUrl();
        String sharePageUrl = getSharePageUrl();
        String officialUrl = getOfficialUrl();
        String linkPageUrl = getLinkPageUrl();

        // Requires init, because mSharedPreferences is used here without a null check. commit()
        // finishes the wipe before the apply() writes below, so the restored values are not
        // erased. Token, account, user info, VPN info, global config, both URL lists and the
        // update entries are not restored.
        mSharedPreferences.edit().clear().commit();

        // MMKV entries are not touched by the wipe, so these calls store the same values again.
        setPaypal(paypal);
        setPaypal2(paypal2);
        setPayType(paytype);

        setBaseurl(baseurl);

        setProtocol(prootocol);
        setService(service);
        setSharePageUrl(sharePageUrl);
        setLinkPageUrl(linkPageUrl);
        setOfficialUrl(officialUrl);
        setHelpPageUrl(helpPageUrl);
    }

    /**
     * Stores the caller's serialized user data as-is, with commit(). It reads back as an empty
     * string when absent.
     */
    public void setUserInfo(String userJson) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(USER_DETAIL, userJson).commit();
        }
    }

    public String getUserInfo() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(USER_DETAIL, "");
        }
        return "";
    }

    /**
     * Same synchronous commit() pattern as setUserInfo, under VPN_INFO.
     */
    public void setVpnInfo(String vpnJson) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(VPN_INFO, vpnJson).commit();
        }
    }

    public String getVpnInfo() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(VPN_INFO, "");
        }
        return "";
    }

    public void setBaseurl(String baseurl) {
        mmkv.encode(BASEURL, baseurl);
    }

    public String getBaseurl() {
        return mmkv.decodeString(BASEURL, "");
    }
    /**
     * A null or empty list is ignored, leaving any earlier stored list in place. This method
     * cannot empty the stored list.
     */
    public void setBaseUrlList(List<String> baseUrlList){
        if(mSharedPreferences != null){
            if(baseUrlList != null && !baseUrlList.isEmpty()){
                String json = JsonTricks.getSimpleString(baseUrlList);
                mSharedPreferences.edit().putString(BASEURLLIST, json).apply();
            }
        }
    }

    /**
     * Builds a new list on each call. Falls back to six built-in addresses when nothing is stored,
     * when init has not run, or when parsing gives null or an empty list.
     */
    public List<String> getBaseUrlList(){
        List<String> list = null;
        if(mSharedPreferences != null){
            String baseUrlStr = mSharedPreferences.getString(BASEURLLIST,"");
            if(!TextUtils.isEmpty(baseUrlStr)){
                // The element type comes only from the TypeToken.
                list = JsonTricks.getSimpleObject(baseUrlStr, new TypeToken<List<String>>() {}.getType());
            }
        }
        // For example, a first call with nothing stored returns six URLs and saves them; the
        // second call parses those same six from storage.
        if(list == null || list.isEmpty()){
            list = new ArrayList<>();
            list.add("https://203.0.113.10");
            list.add("https://203.0.113.11");
            list.add("https://node1.mirror-a.example");
            list.add("https://203.0.113.12");
            list.add("https://node2.mirror-b.example");
            list.add("https://203.0.113.13");
            // Persists the fallback so later calls read it back. Before init this does nothing, so
            // the defaults are rebuilt on every call.
            setBaseUrlList(list);
        }
        return list;
    }

    /**
     * A single update URL, kept separately from the list stored by setUpDateBaseUrlList.
     */
    public void setUpDateBaseUrl(String baseurl) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(UPDATEAPPURL, baseurl).apply();
        }
    }

    public String getUpDateBaseUrl() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(UPDATEAPPURL, "");
        }
        return "";
    }

    /**
     * The flags are stored as strings and read back as an empty string when absent.
     */
    public void setUpDateUrlFlag(String updateFlag) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(UPDATEURLFLAG, updateFlag).apply();
        }
    }

    public String getUpDateUrlFlag() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(UPDATEURLFLAG, "");
        }
        return "";
    }

    public void setForceUpdateUrlFlag(String updateFlag) {
        if(mSharedPreferences != null) {
            mSharedPreferences.edit().putString(FORCEUPDATEURLFLAG, updateFlag).apply();
        }
    }

    public String getForceUpdateUrlFlag() {
        if(mSharedPreferences != null) {
            return mSharedPreferences.getString(FORCEUPDATEURLFLAG, "");
        }
        return "";
    }


    public void setUpDateBaseUrlList(List<String> baseUrlList){
        if(mSharedPreferences != null){
            if(baseUrlList != null && !baseUrlList.isEmpty()){
                String json = JsonTricks.getSimpleString(baseUrlList);
                mSharedPreferences.edit().putString(UPDATEAPPURLLIST, json).apply();
            }
        }
    }

    /**
     * Same fallback-and-persist logic as getBaseUrlList, but with twelve built-in addresses under
     * its own key.
     */
    public List<String> getUpDateBaseUrlList(){
        List<String> list = null;
        if(mSharedPreferences != null){
            String baseUrlStr = mSharedPreferences.getString(UPDATEAPPURLLIST,"");
            if(!TextUtils.isEmpty(baseUrlStr)){
                list = JsonTricks.getSimpleObject(baseUrlStr, new TypeToken<List<String>>() {}.getType());
            }
        }
        if(list == null || list.isEmpty()){
            list = new ArrayList<>();
            list.add("https://203.0.113.14");
            list.add("https://node1.mirror-a.example");
            list.add("https://203.0.113.15");
            list.add("https://203.0.113.16");
            list.add("https://node2.mirror-b.example");
            list.add("https://203.0.113.17");
            list.add("https://node3.mirror-a.example");
            list.add("https://node4.mirror-c.example");
            list.add("https://node5.mirror-d.example");
            list.add("https://node6.mirror-a.example");
            list.add("https://node7.mirror-c.example");
            list.add("https://node8.mirror-d.example");
            setUpDateBaseUrlList(list);
        }
        return list;
    }
}
