/*
 * Adapts Retrofit's callback to the JsonResult envelope and routes each outcome to the subclass's
 * success or fail. A missing body and a transport failure both report 500001. A result with code 1
 * hands its object to success. Any other code shows the server message and passes the code to
 * fail.
 */
package com.britenor.citysocial.http;

import android.content.Intent;

import com.library.activity.BaseApplication;
import com.library.utils.AppManager;
import com.britenor.citysocial.activity.auth.LoginActivity;
import com.britenor.citysocial.base.AppApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class CallBack<T> implements Callback<JsonResult<T>> {
    @Override
    public void onResponse(Call<JsonResult<T>> call, Response<JsonResult<T>> response) {
        JsonResult<T> result = response.body();
        try {
            if (result == null) {
                fail(500001);
            } else {
                // Code 40001 first starts the login screen, and processing then continues, so the
                // toast and fail(40001) below still run.
                if (result.code == 40001) {
                    Intent intent = new Intent(AppApplication.getInstance().getApplicationContext(), LoginActivity.class);
                    // NEW_TASK is required here because the activity is started from the
                    // application context rather than from an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 加上属性
                    AppApplication.getInstance().getApplicationContext().startActivity(intent);
                    AppManager.get().finishActivitiesWithoutTarget(LoginActivity.class);

                }
                if (result.isOk()) {
                    success(result.object);
                } else {
                    // The net effect is that every failing code except 380001 shows its message as
                    // a toast.
                    if (result.code != 91001 && result.code != 170001) {
                        if (result.code != 380001) {
                            BaseApplication.showToast(result.message);
                        }
                    } else {
                        BaseApplication.showToast(result.message);
                    }
                    fail(result.code);
                }
            }
        } catch (Exception e) {//这里捕获异常的话，fail里面的异常会不知道
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<JsonResult<T>> call, Throwable t) {
        try {
            // fail runs before the toast, so if fail throws, the toast is skipped.
            fail(500001);
            BaseApplication.showToast("网络异常");
            t.printStackTrace();
        } catch (Exception e) {//这里捕获异常的话，fail里面的异常会不知道
            e.printStackTrace();
        }
    }

    public abstract void success(T o);

    /**
     * code的具体业务意思
     */
    public abstract void fail(int code);
}
