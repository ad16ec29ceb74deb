/*
 * Shows a dialog for changing one product's sort value and sends that value to the shop API. The
 * button handler trims the input, rejects blank, unparseable and non-positive values with a toast,
 * and only then calls goodSort for the item's id. On success the dialog closes and posts a
 * REFRESH_LIST_SORT event on the default EventBus. On failure it shows a toast for the error code
 * and closes without posting.
 */
package com.britenor.citysocial.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.library.dto.MessageEvent;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.ShopApi;
import com.britenor.citysocial.dto.business.GoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改排序弹框
 */
public class DialogSort extends Dialog{
    /**
     * Both views are looked up once, right after setContentView. The click listener built in the
     * constructor reads the input field.
     */
    private final EditText mSortEt;
    private final TextView mSortBtn;
    public DialogSort(Context context,  final GoodDto item) {
        super(context, R.style.MyDialogTheme);
        setContentView(R.layout.dialog_update_sort);
        this.mSortEt = (EditText) findViewById(R.id.et_sort);
        this.mSortBtn =(TextView) findViewById(R.id.btn_sort);
        this.mSortBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An input of only spaces trims to empty and gets the "please enter a value"
                // toast.
                final String sort = mSortEt.getText().toString().trim();
                if(sort==null||"".equals(sort)){
                    Toast.makeText(context,"请输入数值",Toast.LENGTH_SHORT).show();
                }else {
                    int sortValue;
                    try {
                        // The parse only validates. "abc" or an out-of-int-range value such as
                        // "99999999999" throws here, shows a toast, and returns before any
                        // request.
                        sortValue = Integer.valueOf(sort);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getContext(),"请输入正确的数值",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Zero and negatives are rejected, so "0" or "-3" never reach the server.
                    if(sortValue<=0){
                        Toast.makeText(getContext(),"请输入大于0的数",Toast.LENGTH_SHORT).show();
                    }else {
                        // The trimmed text is sent, not the parsed int. For input "007" the check
                        // sees 7 and the request carries "007".
                        Http.http.createApi(ShopApi.class).goodSort(item.getItemId(),sort).enqueue(new CallBack<Object>() {
                            @Override
                            public void success(Object response) {
                                Toast.makeText(getContext(),"修改排序成功",Toast.LENGTH_SHORT).show();
                                LogUtil.d("success----");
                                // The dialog is dismissed before the refresh event goes out, so a
                                // list that reloads on that event does so with the dialog already
                                // closed.
                                DialogSort.this.dismiss();
                                EventBus.getDefault().post(new MessageEvent<>(EventBusConstants.REFRESH_LIST_SORT));
                            }
                            @Override
                            public void fail(int code) {
                                // On failure the dialog also closes and no refresh event is
                                // posted, so the user has to reopen it to retry.
                                ToastUtils.showToast(context,code);
                                DialogSort.this.dismiss();
                            }
                        });
                    }
                }
            }
        });
    }
}
