/*
 * Wraps a shared OkHttp client for JSON, multipart and query-string calls whose results come back
 * on the main thread. The public verb methods each build a Request, attach the stored user token
 * when one exists, and hand it to request(), which enqueues it asynchronously. request() parses
 * successful bodies by Type or Class, checks BaseResponse failures, captures the Authorization
 * header on login-style URLs, and routes every error through postFailure(). All methods share the
 * static client, the main-thread Handler and the token held by Task.engine(); setTimeOut() swaps
 * the client for later calls.
 */
package com.weldeno.flygonetwork.net;

import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.weldeno.flygonetwork.Application;
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse;
import com.weldeno.flygonetwork.inter.HttpCallBack;
import com.weldeno.flygonetwork.utils.Commont;
import com.weldeno.flygonetwork.utils.JsonTricks;
import com.weldeno.flygonetwork.utils.Task;
import com.weldeno.flygonetwork.utils.UserModel;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkhttpUtil {
    private static final String TAG = "OkhttpUtil";

    /**
     * Computed once when the class loads, so it stays fixed for the process; the same build fields
     * and serial give the same ID on every run.
     */
    public static String deviceID = getDeviceId();

    public static String deviceName = Build.DEVICE;
    private static String TOKEN_KEY = "Authorization";
    private static final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
    static {
        httpLoggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
    }
    /**
     * Built during class loading with a 3-second timeout for connect, read and write. TOKEN_KEY is
     * declared above this line, so redactHeader() already sees its value. If
     * Application.application is still null at that moment, body logging stays off for this
     * client.
     */
    private static OkHttpClient client= initOkhttpClient(3);
    /**
     * Every callback is posted here, so HttpCallBack methods always run on the main thread.
     */
    private static Handler mHandler = new Handler(Looper.getMainLooper());
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * 获取手机的唯一标识
     * */
    private static String  getDeviceId(){
        String deviceId;
        // Appends one digit per build field, the field's length modulo 10; for example a BRAND of
        // length 6 contributes 6, and one of length 12 contributes 2.
        String m_szLongID = "35" + ( Build.BOARD.length() %10 ) +
                (Build.BRAND.length() %10 ) +
                (Build.CPU_ABI.length() %10 ) +
                (Build.DEVICE.length() %10 ) +
                (Build.DISPLAY.length() %10 ) +
                (Build.HOST.length() %10 ) +
                (Build.ID.length() %10 ) +
                (Build.MANUFACTURER.length() %10 ) +
                (Build.MODEL.length() %10 ) +
                (Build.PRODUCT.length() %10 ) +
                (Build.TAGS.length() %10 ) +
                (Build.TYPE.length() %10 ) +
                (Build.USER.length() %10 ) ;
        try {
            // SERIAL is read reflectively; any exception, including a null value failing
            // toString(), drops to the catch, which uses an empty serial instead.
            String serial = Build.class.getField( "SERIAL").get(null).toString();
            // The two string hash codes become the high and low 64-bit halves of the UUID, so
            // equal inputs always yield the same ID string.
            deviceId =  new UUID(m_szLongID.hashCode(), serial.hashCode()).toString();

        } catch ( Exception exception) {
            String serial = "";
            deviceId = new UUID(m_szLongID.hashCode(), serial.hashCode()).toString();
        }
        return deviceId;
    }

    public static void setTimeOut(int seconds){
        // Only calls made after this use the new value; calls already enqueued keep the old
        // client. The same number of seconds applies to connect, read and write.
        client = initOkhttpClient(seconds);
    }

    private static OkHttpClient initOkhttpClient(int seconds) {
        HttpLoggingInterceptor interceptor=new HttpLoggingInterceptor();
        // Bodies carry passwords and personal data, so they are logged in debuggable builds only.
        boolean debuggable = Application.application != null
                && (Application.application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        interceptor.setLevel(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
        // 日志中隐藏 token
        interceptor.redactHeader(TOKEN_KEY);
        // The trust manager passed here comes from a second getTrustManager() call; the platform's
        // first default manager must be an X509TrustManager or this cast throws.
        return new OkHttpClient()
                .newBuilder()
                .retryOnConnectionFailure(true)
                .connectTimeout(seconds, TimeUnit.SECONDS)//连接超时
                .readTimeout(seconds, TimeUnit.SECONDS)//读取数据超时
                .writeTimeout(seconds,TimeUnit.SECONDS)//写入数据超时
                .sslSocketFactory(getSSLSocketFactory(), (X509TrustManager) getTrustManager()[0])//系统证书校验
                .addInterceptor(interceptor)//日志拦截器 应用bug调试使用
                .hostnameVerifier(getHostnameVerifier())//HostName校验
                .addInterceptor(chain -> {
                    Request original = chain.request();
                    Request.Builder builder = original.newBuilder();
                    Request request = builder.build();
                    return chain.proceed(request);
                })
                .build();
    }

    /**
     * 获取 SSLSocketFactory
     *
     * @return
     */
    public static SSLSocketFactory getSSLSocketFactory() {
        SSLSocketFactory ssfFactory;
        try {
            // The context is initialised with the platform default trust managers, no client key
            // managers and a fresh SecureRandom. Any failure is rethrown unchecked; during the
            // static client setup that makes class initialisation fail.
            SSLContext sc = SSLContext.getInstance("SSL");
            sc.init(null, getTrustManager(), new SecureRandom());
            ssfFactory = sc.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return ssfFactory;
    }

    /**
     * 获取 TrustManager
     *
     * @return
     */
    private static TrustManager[] getTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default CA certificates.
            factory.init((KeyStore) null);
            return factory.getTrustManagers();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Hostname 检测的回调
     *
     * @return
     */
    public static HostnameVerifier getHostnameVerifier() {
        // Returns the platform default verifier, which checks the server certificate against the
        // requested host name.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**
     * 设置提交Uil和需要提交的实体
     *
     * @param url          String url
     * @param arg          Object 请求体对象，转为 JSON 提交
     * @param httpCallBack HttpCallBack网络请求回调结果
     * @param type         Type 网络返回的数据解析类型；
     */
    public static <T> void post(String url,Object arg, final HttpCallBack<T> httpCallBack, Class clazz,Type type) {
        // The argument is serialised to JSON by JsonTricks before the body is created.
        String args = JsonTricks.getSimpleString(arg);
        Log.e(TAG,"post   url=="+url);
        RequestBody body = RequestBody.create(JSON,args);
        try{
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(body);
            builder.addHeader("Content-Type", "application/json; charset=utf-8");
            // The token header is added only when a non-empty token is stored; it holds the full
            // value saved by request(), including the Bearer prefix.
            if (!TextUtils.isEmpty(Task.engine().getUserToken())) {
                builder.addHeader(TOKEN_KEY, Task.engine().getUserToken());
            }
            request(builder.build(), url, httpCallBack, clazz,type);
        }catch (Exception e){
           // Exceptions while building the request, such as a malformed URL, are only printed, so
           // httpCallBack receives neither onResponse nor onFailure.
           e.printStackTrace();
        }
    }

    /**
     * 上传多个文件
     *
     * @param url
     * @param fileKey          文件对应的key
     * @param httpCallBack
     * @param list
     * @param <T>
     */
    public static <T> void postUpLoadFile(String url, String fileKey, final HttpCallBack<T> httpCallBack,
                                          Class clazz, Type type, List<String> list) {
        MediaType MEDIA_TYPE_FORM_DATA = MediaType.parse("multipart/form-data; charset=utf-8");
        MultipartBody.Builder requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // Each path in list becomes its own form part under the same fileKey, named after the
        // file's last path segment. An empty list makes build() throw, since OkHttp requires at
        // least one part.
        for (int i = 0; i<list.size();i++){
            File file = new File(list.get(i));
            requestBody.addFormDataPart(fileKey, file.getName(), RequestBody.create(MEDIA_TYPE_FORM_DATA, file));
        }
        MultipartBody requestBodys = requestBody.build();
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(requestBodys);
        builder.addHeader("Content-Type", "multipart/form-data; charset=utf-8");
        if (!TextUtils.isEmpty(Task.engine().getUserToken())) {
            builder.addHeader(TOKEN_KEY, Task.engine().getUserToken());
        }
        // Nothing in this method catches exceptions, so a bad URL or empty list throws straight to
        // the caller.
        request(builder.build(), url, httpCallBack, clazz, type);
    }

    /**
     * @param url
     * @param arg
     * @param httpCallBack
     * @param clazz
     * @param type
     * @param <T>
     */
    public static <T> void put(String url,Object arg, final HttpCallBack<T> httpCallBack, Class clazz,Type type) {
        String args = JsonTricks.getSimpleString(arg);
        Log.e(TAG,"put  url=="+url);
        RequestBody body = RequestBody.create(JSON,args);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .put(body);
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        if (!TextUtils.isEmpty(Task.engine().getUserToken())) {
            builder.addHeader(TOKEN_KEY, Task.engine().getUserToken());
        }

        // Same headers and dispatch path as post(), but errors while building the request
        // propagate to the caller.
        request(builder.build(), url, httpCallBack, clazz,type);
    }

    /**
     * 端拼接
     * @param url String url
     * @param bundle Bundle 请求参数
     * @param httpCallBack HttpCallBack 请求回调
     * @param type Type
     */
    public static <T> void get(String url, Bundle bundle, final HttpCallBack<T> httpCallBack, Class clazz,Type type) {
        // Values are URL-encoded as they are appended.
        url = buildUrlWithParams(bundle,url);
        Log.e(TAG,"get== url=="+url);
        Request.Builder builder = new Request.Builder()
                .url(url);
        // Requests whose URL contains Commont.CONFIG are sent with a text/plain Content-Type; all
        // others declare JSON.
        if (url.contains(Commont.CONFIG)){
            builder.addHeader("Content-Type", "text/plain");
        }else {
            builder.addHeader("Content-Type", "application/json; charset=utf-8");
        }
        if (!TextUtils.isEmpty(Task.engine().getUserToken())) {
            builder.addHeader(TOKEN_KEY, Task.engine().getUserToken());
        }
        request(builder.build(), url, httpCallBack, clazz,type);
    }

    /**
     * DELETE 请求，以get形式传参
     * @param url String url
     * @param bundle Bundle 请求参数
     * @param httpCallBack HttpCallBack 请求回调
     * @param type Type
     */
    public static <T> void delet(String url, Bundle bundle, final HttpCallBack<T> httpCallBack, Class clazz,Type type) {
        // Parameters travel in the query string, as in get(), because this DELETE carries no body.
        url = buildUrlWithParams(bundle,url);
        Log.e(TAG,"delet== url=="+url);
        Request.Builder builder = new Request.Builder().delete()
                .url(url);
        builder.addHeader("Content-Type", "application/json; charset=utf-8");
        if (!TextUtils.isEmpty(Task.engine().getUserToken())) {
            builder.addHeader(TOKEN_KEY, Task.engine().getUserToken());
        }
        request(builder.build(), url, httpCallBack, clazz,type);
    }
    /**
     * 开始请求
     * @param request  Request
     * @param url String url
     * @param httpCallBack HttpCallBack 请求回调
     * @param type Type
     */
    private static  <T> void request(Request request, final String url, final HttpCallBack<T> httpCallBack, final Class clazz,final Type type) {
        // enqueue() runs the call on OkHttp's dispatcher threads, so both callbacks below run off
        // the main thread until they post to mHandler.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG,"onFailure== url=="+url+" message=="+e.getMessage());
                // Transport failures such as timeouts or refused connections are reported with
                // code 700 and the exception message.
                postFailure(700, ""+e.getMessage(), url, httpCallBack);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                try {
                    if (response.isSuccessful()) {
                        // string() reads the whole body into memory and closes it.
                        final String result = response.body().string();
                        // If the body is empty or httpCallBack is null, nothing is posted and
                        // neither callback method fires for this call.
                        if (!TextUtils.isEmpty(result)) {
                            if (httpCallBack != null) {
                                // 未指定解析类型时直接返回原始字符串
                                Object parsedResult = result;
                                // type wins over clazz when both are given; for example a Type for
                                // a list of items parses a JSON array into that list.
                                if (type!=null){
                                    parsedResult = JsonTricks.getSimpleObject(result, type);
                                }else if (clazz!=null){
                                    parsedResult = JsonTricks.getSimpleObject(result, clazz);
                                }
                                // The cast is unchecked because of erasure, so a mismatched T only
                                // fails later, where the caller uses the value.
                                final T finalParsedResult = (T) parsedResult;
                                mHandler.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A BaseResponse with success false and code "999.401"
                                            // logs the user out, yet the caller still receives the
                                            // parsed result afterwards.
                                            if (finalParsedResult instanceof BaseResponse) {
                                                BaseResponse resultBase = (BaseResponse) finalParsedResult;
                                                if (!resultBase.success) {
                                                    if (TextUtils.equals("999.401",resultBase.code))
                                                        UserModel.INSTANCE.exitLogin();
                                                }
                                            }
                                            // URLs ending in user or login, unless they contain
                                            // Commont.USER_DIALOG, must carry the Authorization
                                            // header; its value is stored with a Bearer prefix and
                                            // then sent by every verb method. Without it the call
                                            // is reported as failure 401 even though the body
                                            // parsed.
                                            if (!url.contains(Commont.USER_DIALOG) && (url.endsWith("user") || url.endsWith("login"))) {
                                                String token = response.header(TOKEN_KEY);
                                                if (TextUtils.isEmpty(token)) {
                                                    postFailure(401, "no has token", url, httpCallBack);
                                                } else {
                                                    String userToken = "Bearer "+token;
                                                    Task.engine().setUserToken(userToken);
                                                    httpCallBack.onResponse(finalParsedResult);
                                                }
                                            } else {
                                                httpCallBack.onResponse(finalParsedResult);
                                            }
                                        }catch (Exception e){
                                            // Exceptions thrown here, including from the caller's
                                            // own onResponse, are reported with the HTTP status
                                            // code, which is a success code at this point.
                                            postFailure(response.code(), e.getMessage(), url, httpCallBack);
                                        }
                                    }
                                });

                            }
                        }
                    } else {
                        // For a non-2xx status, the body is not parsed and only the status code
                        // and reason phrase are reported; the response is closed unread.
                        postFailure(response.code(), response.message(), url, httpCallBack);
                        response.close();
                    }
                }catch (Exception e){
                    // Errors while reading or parsing the body are reported with code 600.
                    postFailure(600, e.getMessage(), url, httpCallBack);
                }
            }
        });
    }


    /**
     * 请求返回错误
     * @param httpCallBack HttpCallBack 请求回调
     * @param errorCode int 错误
     * @param errorMessage String 消息
     * @param url String url
     */
    private static <T> void postFailure(final int errorCode, final String errorMessage, final String url, final HttpCallBack<T> httpCallBack) {
        // Posting keeps onFailure on the main thread like onResponse; a null callback makes the
        // posted task do nothing.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (httpCallBack != null) {
                    httpCallBack.onFailure(errorCode, errorMessage);
                }
            }
        });

    }

    /**
     * The first parameter gets "?" and later ones "&", or all get "&" if the URL already has a
     * query. For example, "a/b" with x=1, y=2 becomes "a/b?x=1&y=2", in keySet order.
     */
    private static String buildUrlWithParams(Bundle params,String url) {
            if (params != null && params.size() > 0) {
                for (String key : params.keySet()) {
                    if (url.contains("?")) {
                        url = url + "&";
                    } else {
                        url = url + "?";
                    }
                    // Values are encoded but keys are not, and String.valueOf turns a null value
                    // into null; for example key z with value "a b" appends z=a%20b.
                    url = url + key + "=" + Uri.encode(String.valueOf(params.get(key)));
                }
            }
        return url;
    }
}
