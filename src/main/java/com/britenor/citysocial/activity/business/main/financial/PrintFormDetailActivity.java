/*
 * Hosts two list fragments behind a pair of tabs and prints the receipts they build through the
 * payment plugin. init writes the launcher icon to an image file, binds the plugin, and shows the
 * normal tab first. The bind callbacks track the connection in HsConnected. Tab switches hide the
 * previous fragment instead of removing it, so each tab keeps its list. print is called from
 * PrintFormDataNormalFragment and only logs while unbound, and onDestroy stops card search and
 * unbinds.
 */
package com.britenor.citysocial.activity.business.main.financial;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.utils.LogUtil;
import com.britenor.citysocial.R;
import com.umpay.payplugin.UMPay;
import com.umpay.payplugin.callback.BasePrintCallback;
import com.umpay.payplugin.callback.UMBindCallBack;
import com.umpay.payplugin.util.UMPayLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

/**
 * 描述：打印讯单详情
 */
public class PrintFormDetailActivity extends BasicActivity {
    @InjectView(R.id.tv_normal)
    TextView tv_normal;
    @InjectView(R.id.tv_fightpurse)
    TextView tv_fightpurse;
    boolean isUnBind=false;//是否解除绑定
    /**
     * Changed only by the bind callbacks; print checks it, so a print request before bindSuccess
     * is only logged.
     */
    private boolean HsConnected=false;//是否绑定成功
    private Fragment fightpurseFragment;
    private Fragment normalFragment;
    /**
     * The fragment shown now; replaceFragment hides it before showing the next one.
     */
    private Fragment lastFragment;
    private static final String TAG_NORMAL = "tab_normal";
    private static final String TAG_FIGHTPURSE = "tab_fightpurse";
    /**
     * Set by saveBitmap and passed with every print call.
     */
    private String imagePATH;
    /**
     * Passed unchanged to every print call, together with fontType.
     */
    private int space=4;
    private String fontType="simsun.ttc";

    @Override
    protected int getViewId() {
        return R.layout.activity_print_form_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init() {
        // Runs before binding so that imagePATH is set before any print can happen.
        saveBitmap();
        UMPay.getInstance().debug(true);
        //绑定集成
        UMPay.getInstance().bind(this, new UMBindCallBack() {
            @Override
            public void bindException(Exception arg0) {
                UMPayLog.e("绑定失败！" + arg0.getMessage());
                showMessage("打印订单绑定失败");
            }

            @Override
            public void bindSuccess() {
                UMPayLog.e("绑定成功！");
                PrintFormDetailActivity.this.HsConnected=true;
            }

            @Override
            public void bindDisconnected() {
                UMPayLog.e("\n" + "断开绑定！");
                PrintFormDetailActivity.this.HsConnected=false;
            }

        });
        // Both fields are null on a fresh activity, so each fragment is created once per activity
        // instance.
        if (normalFragment==null){
            normalFragment=new PrintFormDataNormalFragment();
        }
        if (fightpurseFragment==null){
            fightpurseFragment=new PrintFormDataFightPurseFragment();
        }
        // On the first call lastFragment is null, so the replace branch is used.
        replaceFragment(normalFragment,TAG_NORMAL);
    }
    @OnClick({R.id.tv_normal, R.id.tv_fightpurse})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_normal:
                tv_normal.setTextColor(getResources().getColor(R.color.orange_main));
                tv_fightpurse.setTextColor(getResources().getColor(R.color.colorwhite));
                tv_normal.setBackgroundResource(R.mipmap.message_left_s);
                tv_fightpurse.setBackgroundResource(R.mipmap.message_right_n);
                // Tapping the tab that is already shown reaches replaceFragment with the same
                // fragment, and nothing is committed.
                replaceFragment(normalFragment,TAG_NORMAL);
                break;
            case R.id.tv_fightpurse:
                tv_fightpurse.setTextColor(getResources().getColor(R.color.orange_main));
                tv_normal.setTextColor(getResources().getColor(R.color.colorwhite));
                tv_fightpurse.setBackgroundResource(R.mipmap.message_right_s);
                tv_normal.setBackgroundResource(R.mipmap.message_left_n);
                replaceFragment(fightpurseFragment,TAG_FIGHTPURSE);
                break;
        }
    }
    /**
    * @Description : 切换fragment
    */
    private void replaceFragment(Fragment fragment,String TAG) {
        FragmentTransaction fragmentTransaction =getSupportFragmentManager().beginTransaction();
        //首次
       if (lastFragment==null){
           if (!fragment.isAdded()){
               fragmentTransaction.replace(R.id.fl_content, fragment).commit();
           }
       }
        //如果需切换的不是同一个fragment
        else if (lastFragment!=fragment){
           if (!fragment.isAdded()){
               // A fragment not yet added is added next to the hidden one, so both stay in the
               // manager and keep their state.
               fragmentTransaction.hide(lastFragment).add(R.id.fl_content,fragment).commit();
           }else {
               fragmentTransaction.hide(lastFragment).show(fragment).commit();
           }
       }
        // Updated in every case, including when nothing was committed.
        lastFragment=fragment;
    }

    public void saveBitmap(){
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        LogUtil.d("保存图片");
        String path = Environment.getExternalStorageDirectory().getPath()+"/wk/jpg1.bmp";
        File f = Environment.getExternalStorageDirectory();
        // The file sits at the root of external storage, and FileOutputStream overwrites it each
        // time init runs.
        File f1 = new File(f , "jpg1.bmp");
        imagePATH = f1.getAbsolutePath();
        Log.e("TAG", "imagePATH="+imagePATH);
        try {
            FileOutputStream out = new FileOutputStream(f1);
            // Writes PNG data; the quality argument has no effect for the lossless PNG format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            LogUtil.d("已经保存");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void print(JSONObject joItem){
        // HsConnected is false until bindSuccess and again after bindDisconnected; in that state
        // the receipt is dropped with only a log line.
        if(!HsConnected){
            LogUtil.d("绑定断开或者绑定失败");
        }else{
            // Sends the receipt JSON as a string along with the image path, the font file name and
            // the space value.
            UMPay.getInstance().print(joItem.toString(), imagePATH, fontType,space, new BasePrintCallback() {

                @Override
                public void onStart() throws RemoteException {

                    LogUtil.d("onStart");
                    Message msg = new Message();
                    msg.what = 1;
                }

                @Override
                public void onFinish() throws RemoteException {

                    LogUtil.d("onFinish");
                    Message msg = new Message();
                    msg.what = 2;
                }

                @Override
                public void onError(int code, String msgstr) throws RemoteException {
                    LogUtil.d("onError code="+code+"msg="+msgstr);
                    // Only errors are shown to the user; start and finish are just logged.
                    showMessage(msgstr+"");
                    Message msg = new Message();
                    msg.what = 3;
					msg.obj = msgstr;
                }

            });

        }

    }


	@Override
	public void onDestroy(){
		super.onDestroy();
    	// unBind follows stopSearchCard and runs even if stopSearchCard throws RemoteException.
    	try {
			UMPay.getInstance().stopSearchCard(null);
		} catch (RemoteException e) {
			e.printStackTrace();
		}
		UMPay.getInstance().unBind();
	}
}
