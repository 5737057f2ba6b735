/*
 * Sends SDK reports to the server as encrypted JSON and unpacks the replies. Each request method
 * builds a URL from DOMAIN and a request object. post then serializes the object with Gson,
 * encrypts it, sends a blocking OkHttp POST and maps every outcome onto a ResponseWrapper code
 * from ErrorCode.Server. The response's object field is decrypted with the current app key and
 * parsed into the requested class. These calls block, so Veltefen runs them on its worker pool.
 */
package cn.veltefen.sdk;

import android.text.TextUtils;

import cn.veltefen.sdk.entity.request.AdEventRequest;
import cn.veltefen.sdk.entity.request.InitRequest;
import cn.veltefen.sdk.entity.request.KeyBehaviorEventRequest;
import cn.veltefen.sdk.entity.response.InitResponse;
import cn.veltefen.sdk.entity.response.KeyBehaviorEventResponse;
import cn.veltefen.sdk.entity.response.ResponseWrapper;
import cn.veltefen.sdk.exception.AesDecryptException;
import cn.veltefen.sdk.utils.AESUtil;
import cn.veltefen.sdk.utils.EncryptUtils;
import cn.veltefen.sdk.utils.Logger;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 请求服务的接口
 */
class VeltefenApi {
    private static final MediaType JSON
            = MediaType.get("application/json; charset=utf-8");

    //服务器地址，系统属性 veltefen.server.url 可指向别处
    private static String DOMAIN = System.getProperty("veltefen.server.url", BuildConfig.API_SERVER_URL);

    //初始化SDK，并获取各个渠道参数
    static ResponseWrapper<InitResponse> appInit(int appId) {
        String url = DOMAIN + "/app-init";
        return post(url, InitRequest.create(appId), InitResponse.class);
    }

    //游戏活跃时长
    static ResponseWrapper<KeyBehaviorEventResponse> keyBehaviorEvent(int appId, long duration) {
        String url = DOMAIN + "/key-behavior-event";
        return post(url, KeyBehaviorEventRequest.create(appId, duration), KeyBehaviorEventResponse.class);
    }

    //广告事件上报
    static ResponseWrapper<Void> adEvent(int appId, String pangolinSlotId, String adEventType, int failErrorCode, String failErrorMsg) {
        String url = DOMAIN + "/ad-event";
        return post(url, AdEventRequest.create(appId, pangolinSlotId, adEventType, failErrorCode, failErrorMsg), Void.class);
    }


    /**
     * Returns code 3 when request encryption fails or response decryption throws
     * AesDecryptException, 1 on IOException, and 2 on a non-200 status or an empty body. Otherwise
     * it returns the server's own code.
     */
    private static <T> ResponseWrapper<T> post(String url, Object requestObject, Class<T> classOfT) {
        // Logs the request body before encryption, so the plain body appears in the log output.
        Logger.i("request: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(requestObject));
        String json;
        try {
            String source = new Gson().toJson(requestObject);
            json = EncryptUtils.encryptRequest(source);
        } catch (Exception e) {
            e.printStackTrace();
            ResponseWrapper<T> failWrapper = new ResponseWrapper<>();
            failWrapper.setCode(ErrorCode.Server.ENCRYPT_ERROR.code);
            failWrapper.setMsg(ErrorCode.Server.ENCRYPT_ERROR.msg);
            return failWrapper;
        }
        RequestBody requestBody = RequestBody.create(json, JSON);
        Request request = new Request.Builder()
                .url(url)
                .post(requestBody)
                .build();
        OkHttpClient client = new OkHttpClient();
        // try-with-resources closes the response and its body on every path out of this block.
        try (Response response = client.newCall(request).execute()) {
            if (response.code() == 200) {
                String bodyStr = response.body().string();
                if (!TextUtils.isEmpty(bodyStr)) {
                    //外壳转实体类
                    ResponseWrapper outResponseWrapper = new Gson().fromJson(bodyStr, new TypeToken<ResponseWrapper<T>>() {
                    }.getType());
                    //服务器的错误码原样返回
                    if (outResponseWrapper.getCode() == ErrorCode.Server.SUCCESS.code) {
                        outResponseWrapper.setMsg(ErrorCode.Server.SUCCESS.msg);
                    }

                    if (outResponseWrapper.getObject() != null) {
                        // 响应实体类中的obj解密
                        String decrypted = AESUtil.decrypt(outResponseWrapper.getObject().toString(), Veltefen.getInstance().getSdkParams().getAppKey());
                        T inObject = new Gson().fromJson(decrypted, classOfT);
                        outResponseWrapper.setObject(inObject);
                    }
                    Logger.i("response: url:" + url + ", body:" + new GsonBuilder().setPrettyPrinting().create().toJson(outResponseWrapper));
                    return outResponseWrapper;
                } else {
                    ResponseWrapper<T> failWrapper = new ResponseWrapper<>();
                    failWrapper.setCode(ErrorCode.Server.SERVER_ERROR.code);
                    failWrapper.setMsg(ErrorCode.Server.SERVER_ERROR.msg);
                    return failWrapper;
                }
            } else {
                ResponseWrapper<T> failWrapper = new ResponseWrapper<>();
                failWrapper.setCode(ErrorCode.Server.SERVER_ERROR.code);
                failWrapper.setMsg(ErrorCode.Server.SERVER_ERROR.msg);
                return failWrapper;
            }
        } catch (IOException e) {
            e.printStackTrace();
            ResponseWrapper<T> failWrapper = new ResponseWrapper<>();
            failWrapper.setCode(ErrorCode.Server.NETWORK_ERROR.code);
            failWrapper.setMsg(ErrorCode.Server.NETWORK_ERROR.msg);
            return failWrapper;
        } catch (AesDecryptException e) {
            ResponseWrapper<T> failWrapper = new ResponseWrapper<>();
            failWrapper.setCode(ErrorCode.Server.ENCRYPT_ERROR.code);
            failWrapper.setMsg(ErrorCode.Server.ENCRYPT_ERROR.msg);
            return failWrapper;
        }
    }
}
