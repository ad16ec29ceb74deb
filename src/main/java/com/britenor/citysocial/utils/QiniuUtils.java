/*
 * Uploads local files to Qiniu storage and hands back the stored keys. init() builds one shared
 * instance whose UploadManager every upload reuses. Each public upload first fetches an upload
 * token through CommonApi.getToken() and only then starts the put. A single file reports progress
 * and its key through CallBack, while list and video uploads chain one put per completion and
 * return all keys through ListBack. Every path reports failure by completing with null, and every
 * static method needs init() to have run first.
 */
package com.britenor.citysocial.utils;

import android.content.Context;
import android.util.Log;

import com.library.utils.BitmapUtil;
import com.library.utils.SdCardUtil;
import com.britenor.citysocial.api.CommonApi;
import com.britenor.citysocial.http.Http;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.KeyGenerator;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.qiniu.android.storage.persistent.FileRecorder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiniuUtils {
    public static final String qiniuAdr = "http://images.uploads.example/";
    private final CommonApi commonApi = Http.http.createApi(CommonApi.class);
    /**
     * Set by init() and used by every static upload method; calling one of them before init()
     * throws NullPointerException.
     */
    private static QiniuUtils qiniuUtils;
    /**
     * Built once in the constructor and reused for every put.
     */
    UploadManager uploadManager;

    /**
     * If the recorder directory can't be opened, the exception is printed and uploads run without
     * resume records.
     */
    public QiniuUtils(Context context) {
        // Directory for the resume records; "qiniu" is appended directly to whatever
        // getExternalCacheDir returns.
        String QINIU_PATH = SdCardUtil.getExternalCacheDir(context) + "qiniu";
        // Files over 512 KB are sent in 256 KB chunks. The recorder, when its directory opens,
        // keeps finished chunks so a retry can resume.
        Configuration.Builder config = new Configuration.Builder()
                .chunkSize(256 * 1024)  //分片上传时，每片的大小
                .putThreshhold(512 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .responseTimeout(60) // 服务器响应超时
                .zone(zone()); // 设置区域
        try {
            Recorder recorder = new FileRecorder(QINIU_PATH);
            KeyGenerator keyGen = new KeyGenerator() {
                @Override
                public String gen(String key, File file) {

                    // The record name is the key, then "_._", then the absolute path reversed, so
                    // key "k" with /sd/a.jpg gives "k_._gpj.a/ds/".
                    return key + "_._" + new StringBuffer(file.getAbsolutePath()).reverse();
                }
            };
            config.recorder(recorder)  // recorder分片上传时，已上传片记录器
                    .recorder(recorder, keyGen);  // keyGen 分片上传时，生成标识符，用于片记录器区分是那个文件的上传记录
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 重用uploadManager。一般地，只需要创建一个uploadManager对象
        uploadManager = new UploadManager(config.build());
    }

    /**
     * The upload zone: the setting "qiniu.upHost" points uploads at another host; without it the
     * given zone.
     */
    private static Zone zone() {
        String host = System.getProperty("qiniu.upHost");
        if (host == null) {
            return Zone.zone0;
        }
        ServiceAddress address = new ServiceAddress("http://" + host);
        return new FixedZone(address, address);
    }

    private void doSubmit(final File datas, final CallBack callBack) {
        // The token is fetched again on every call. The put passes a null key, so the stored key
        // is read from the server's JSON reply.
        commonApi.getToken().enqueue(new com.britenor.citysocial.http.CallBack<String>() {
            @Override
            public void success(String response) {
                // One CompetitionHandle serves as both the completion handler and the progress
                // handler, so the caller sees progress and then the final key.
                CompetitionHandle handle = new CompetitionHandle(callBack);
                uploadManager.put(datas,
                        null,
                        response,
                        handle,
                        new UploadOptions(null, null, false, handle, null));
            }

            @Override
            public void fail(int code) {
                // A failed token request completes with null, and no upload starts.
                callBack.complete(null);
            }
        });
    }

    private void doVedioSubmit(final String datas, final ListBack callBack) {
        commonApi.getToken().enqueue(new com.britenor.citysocial.http.CallBack<String>() {
            @Override
            public void success(String response) {
                List<String> keyList= new ArrayList<>();
                // Starts at index 0, the thumbnail; the video is uploaded only after the thumbnail
                // succeeds.
                doVedio(keyList, datas, callBack,0,response);
            }

            @Override
            public void fail(int code) {
                callBack.complete(null);
            }
        });
    }

    private void doSubmitList(final List<String> dataList, final ListBack listBack) {
        commonApi.getToken().enqueue(new com.britenor.citysocial.http.CallBack<String>() {
            @Override
            public void success(String response) {
                List<String> keyList= new ArrayList<>();
                // Every file in the list is uploaded with this one token.
                doCircleTemp(keyList,response,dataList,listBack);
            }

            @Override
            public void fail(int code) {
                listBack.complete(null);
            }
        });
    }

    // 依次上传列表中的文件，全部成功后回调所有key
    private void doCircleTemp(final List<String> keyList,final String token,final List<String> dataList, final ListBack listBack){

        // The number of keys so far is also the index of the next file. With three paths and two
        // keys, the third path goes next, and a third key makes the sizes equal and ends the
        // chain. An empty list completes at once with an empty key list.
        if (keyList.size() == dataList.size()) {
            listBack.complete(keyList);
        } else {
            int index = keyList.size();
            UpCompletionHandler handle = new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, JSONObject response) {
                    if (info.isOK()) {
                        try {
                            Log.d("key:",response.getString("key"));
                            // Adding the key before recursing moves the index on, so the next
                            // upload starts from inside this callback.
                            keyList.add(response.getString("key"));
                            doCircleTemp(keyList,token,dataList, listBack);
                        } catch (JSONException e) {
                            // Any failure ends the chain with null. Files already uploaded stay
                            // stored, but their keys are not returned.
                            listBack.complete(null);
                            e.printStackTrace();
                        }
                    } else {
                        listBack.complete(null);
                    }
                }
            };
            uploadManager.put(dataList.get(index),
                    null,
                    token,
                    handle,
                    new UploadOptions(null, null, false, null, null));
        }
    }

    /**
     * Two steps are chained by index: 0 uploads a thumbnail made from the video, and 1 uploads the
     * video itself. A full success therefore returns the thumbnail key followed by the video key.
     */
    private void doVedio(final List<String> keyList,final String file,final ListBack listBack, final int index,final String token) {
        UpCompletionHandler handle = new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        keyList.add(response.getString("key"));
                        if (index == 1)
                            listBack.complete(keyList);
                        else
                            doVedio(keyList,file,listBack,1,token);
                    } catch (JSONException e) {
                        listBack.complete(null);
                        e.printStackTrace();
                    }
                } else {
                    listBack.complete(null);
                }
            }
        };
        if (index == 0) {
            // 先上传视频缩略图，再上传视频文件
            uploadManager.put(BitmapUtil.getThumbByte(file),
                    null,
                    token,
                    handle,
                    new UploadOptions(null, null, false, null, null));
        } else {
            uploadManager.put(file,
                    null,
                    token,
                    handle,
                    new UploadOptions(null, null, false, null, null));
        }
    }

    public static void init(Context context) {
        qiniuUtils = new QiniuUtils(context);
    }

    /**
     * No existence check is made here, unlike the String overload.
     */
    public static void upload(File file, CallBack callBack) {
        qiniuUtils.doSubmit(file, callBack);
    }

    public static void upload(String file, CallBack callBack) {
        File file1 = new File(file);
        // A missing path completes with null right away, before any token request.
        if (!file1.exists()) {
            callBack.complete(null);
        } else {
            qiniuUtils.doSubmit(file1, callBack);
        }
    }

    public static void updateVedio(String file, ListBack callBack) {
        qiniuUtils.doVedioSubmit(file, callBack);
    }

    public static void uploads(List<String> datas, ListBack callBack) {
        qiniuUtils.doSubmitList(datas, callBack);
    }

    /**
     * Turns one upload's outcome into a single CallBack result: the key from the reply on success,
     * null otherwise. A null callBack makes both methods do nothing.
     */
    private class CompetitionHandle implements UpCompletionHandler,UpProgressHandler {
        private CallBack callBack;

        public CompetitionHandle(CallBack callBack) {
            this.callBack = callBack;
        }

        @Override
        public void complete(String key, ResponseInfo response, JSONObject result) {
            if (response.isOK() && callBack != null) {
                try {
                    callBack.complete(result.getString("key"));
                    return;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (callBack != null) {
                callBack.complete(null);
            }
        }

        @Override
        public void progress(String key, double persent) {
            if (callBack != null) {
                // Progress goes straight to the caller as the SDK reports it.
                callBack.process(persent);
            }
        }
    }

    /**
     * complete receives the stored key, or null for any failure.
     */
    public interface CallBack {
        void complete(String key);
        void process(double persent);
    }

    /**
     * complete receives the keys in upload order, or null if the token request or any put fails.
     */
    public interface ListBack {
        void complete(List<String> keys);
    }
}
