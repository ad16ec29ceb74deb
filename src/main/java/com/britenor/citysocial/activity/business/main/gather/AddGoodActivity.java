/*
 * Lets a user build an order by scanning product barcodes with the camera or by searching barcodes
 * by hand, then opens the order's detail screen. In scan mode, the camera opens once the preview
 * surface exists, and AddGoodsActivityHandler is created to decode frames; handleDecode posts each
 * barcode through scanCodeAddItem. In hand mode, edits to et_good_code page matching barcodes into
 * skuListBeanList; picking one runs barcodeItemList and then addSelectItem, which reloads
 * orderList through orederItemList. Both add paths store the returned bn in orderId, so later adds
 * reuse it, and the done buttons proceed only once it is set. List adapters are updated through
 * listHandler and codeHandler.
 */
package com.britenor.citysocial.activity.business.main.gather;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.library.activity.BasicActivity;
import com.library.dto.MessageEvent;
import com.library.listener.OnItemListener;
import com.library.utils.Dp2PxUtil;
import com.library.utils.LogUtil;
import com.library.utils.StringUtil;
import com.library.zxing.camera.CameraManager;
import com.library.zxing.decoding.InactivityTimer;
import com.library.zxing.view.ViewfinderView;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.business.main.gather.decoding.AddGoodsActivityHandler;
import com.britenor.citysocial.adapter.AddGoodOrderAdpter;
import com.britenor.citysocial.adapter.BusinessSearchCodeGoodAdpter;
import com.britenor.citysocial.api.business.GatherApi;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.business.GatherAddGoodDto;
import com.britenor.citysocial.dto.business.GatherAddGoodSearchCodeDto;
import com.britenor.citysocial.dto.business.GatherBarCodeGoodDto;
import com.britenor.citysocial.dto.business.GatherGoodDto;
import com.britenor.citysocial.dto.business.GatherOrderDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.utils.EventBusConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * Implements SurfaceHolder.Callback so the camera can wait for the preview surface; hasSurface
 * records whether that surface currently exists.
 */
public class AddGoodActivity extends BasicActivity implements SurfaceHolder.Callback{

    @InjectView(R.id.tv_by_scan)TextView tv_by_scan;
    @InjectView(R.id.tv_by_hand)TextView tv_by_hand;
    @InjectView(R.id.rl_by_scan)RelativeLayout rl_by_scan;
    @InjectView(R.id.ll_good)LinearLayout ll_good;
    @InjectView(R.id.lv_good)ListView lv_good;
    @InjectView(R.id.preview_view)SurfaceView preview_view;
    @InjectView(R.id.viewfinder_view)ViewfinderView viewfinder_view;
    @InjectView(R.id.et_good_code)EditText et_good_code;
    @InjectView(R.id.sv_good_code) ScrollView sv_good_code;
    @InjectView(R.id.lv_goood_code)ListView lv_goood_code;
    @InjectView(R.id.tv_get_more)TextView tv_get_more;

    /**
     * Created by listHandler on the first order refresh and only notified afterwards; it is built
     * over orderList, so refilling that list and notifying is how the order view updates.
     */
    private AddGoodOrderAdpter mAdpter;


    /**
     * Cleared and refilled on each orederItemList success but never reassigned, because mAdpter
     * holds this same list.
     */
    private List<GatherOrderDetailDto.OrderItemListBean> orderList = new ArrayList<>();
    /**
     * codeHandler builds a new adapter for page-1 results and only notifies it for later pages.
     */
    private BusinessSearchCodeGoodAdpter mCodeAdpter;
    /**
     * Set in init and cleared in onDestroy.
     */
    public static AddGoodActivity instance;

    /**
     * True between surfaceCreated and surfaceDestroyed; onResume reads it to decide between
     * opening the camera at once and waiting for the callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on each onResume, together with decodeFormats, and handed to
     * AddGoodsActivityHandler when initCamera creates it.
     */
    private String characterSet;
    /**
     * Replaced on each onResume after the previous one is shut down, so only one timer is live;
     * handleDecode reports activity to it.
     */
    private InactivityTimer inactivityTimer;
    /**
     * Exists only while the camera is open: initCamera creates it, and onPause quits and nulls it,
     * so getHandler returns null after a pause.
     */
    private AddGoodsActivityHandler handler;
    //声音
    private boolean playBeep;   //是否开启播放或震动
    /**
     * Passed as both left and right volume to MediaPlayer.setVolume, where 1.0 is full scale, so
     * the beep plays at a tenth of that.
     */
    private static final float BEEP_VOLUME = 0.10F;

    /**
     * Set true in onResume and not cleared anywhere in this class, so every decode vibrates.
     */
    private boolean vibrate;
    /**
     * Milliseconds, the unit Vibrator.vibrate(long) takes.
     */
    private static final long VIBRATE_DURATION = 200L;

    private MediaPlayer mediaPlayer; //媒体播放


    private OnItemListener mOnItemListener;
    private LocalBroadcastManager mLbm;
    private Vector<BarcodeFormat> decodeFormats;
    //订单id
    private String orderId;
    /**
     * Set by handleDecode right before scanCodeAddItem sends it.
     */
    private String barcodeString;//扫码条形码
    /**
     * Built once, on the first add result, whether it succeeded or failed; later results only
     * change its message and show it again, so the button handlers from that first build are
     * reused.
     */
    private IOSAlertDialog confirmDialog;

    /**
     * Nothing is read from the launching bundle; orderId starts empty in init.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        // Must contain every id the view injector looks up, or injection throws.
        return R.layout.activity_bussiness_add_goods;
    }


    //接口
    private GatherApi gatherApi = null;
    /**
     * Dereferences injected views, so binding must already have happened. Starts in scan mode with
     * an empty orderId and wires the search box, the result list and the load-more text.
     */
    @Override
    protected void init() {
        gatherApi = Http.http.createApi(GatherApi.class);
        // onDestroy clears this only if it still points to the same activity, so tearing down an
        // older instance does not unset a newer one.
        instance = this;
        hasSurface = false;
        rl_by_scan.setVisibility(View.VISIBLE);
        ll_good.setVisibility(View.GONE);
        // Empty means no add has succeeded yet; the first success replaces it with the returned
        // bn, and the done buttons refuse to leave while it is empty.
        orderId = "";

        et_good_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search from page 1, including setText from the list click
                // and the clearing after a successful add. Empty text hides the result list
                // instead of searching.
                String tempName = et_good_code.getText().toString();
                if(StringUtil.isEmpty(tempName)){
                    sv_good_code.setVisibility(View.GONE);
                    return;
                }
                scanCodeAddItems(1,tempName);
            }
        });

        lv_goood_code.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes skuListBeanList directly, which works because mCodeAdpter
                // is built on that list. Putting the barcode in the box starts another page-1
                // search through the watcher; the item then becomes gatherGoodDto and is added via
                // barcodeItemList and addSelectItem.
                String name = skuListBeanList.get(position).getBarcode();
                et_good_code.setText(name);
                GatherGoodDto.ObjectBean objectBean = new GatherGoodDto.ObjectBean();
                objectBean.setBarcode(skuListBeanList.get(position).getBarcode());
                objectBean.setItemId(skuListBeanList.get(position).getItemId());
                gatherGoodDto = objectBean;
                sv_good_code.setVisibility(View.GONE);
                goodCode = skuListBeanList.get(position).getBarcode();
                barcodeItemList();
            }
        });

        tv_get_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String tempName = et_good_code.getText().toString();
                // pageNum is bumped before the request; if that page fails, the fail callback
                // steps it back. Example: on page 2, a failing page-3 request returns pageNum to
                // 2.
                pageNum++;
                scanCodeAddItems(pageNum,tempName);
            }
        });


    }

    /**
     * Handles the six ids the injector routes here. The mode tabs swap which panel is visible,
     * confirm searches the typed code, and both done buttons open OrderDetailActivity with
     * orderId.
     */
    @OnClick({R.id.ll_chose_good, R.id.tv_by_scan, R.id.tv_by_hand,R.id.tv_scan_done,R.id.btn_good_code_confirm, R.id.tv_hand_done})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_chose_good:// 选择商品
                // No bundle is passed. A BUSSINESS_GATHER_CHOSE_GOOD event is handled in
                // onEventComing, and a successful addSelectItem finishes ChoseGoodActivity through
                // its static instance.
                startActivity(null, ChoseGoodActivity.class);
                break;
            case R.id.tv_by_scan:// 扫码添加商品
                setSelectText(tv_by_scan);
                rl_by_scan.setVisibility(View.VISIBLE);
                ll_good.setVisibility(View.GONE);
                break;
            case R.id.tv_by_hand:// 手动添加商品
                setSelectText(tv_by_hand);
                rl_by_scan.setVisibility(View.GONE);
                ll_good.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_scan_done://扫码添加完成
                // Without an orderId no add has succeeded, so the detail screen is not opened.
                if(orderId == null || StringUtil.isEmpty(orderId)){
                    showMessage("请添加商品");
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("orderId",orderId);
                startActivity(bundle,OrderDetailActivity.class);
                break;
            case R.id.btn_good_code_confirm:
                // Trimmed here, unlike the watcher and load-more paths, which search the raw text;
                // a code of only spaces is rejected as empty.
                goodCode = et_good_code.getText().toString().trim();
                sv_good_code.setVisibility(View.GONE);
                if(StringUtil.isEmpty(goodCode)){
                    showMessage("商品条形码不能为空");
                    return;
                }
                // Confirm only searches; an item is added only after a result is picked from the
                // list.
                scanCodeAddItems(1,goodCode);
                break;
            case R.id.tv_hand_done://手动添加完成
                if(orderId == null || StringUtil.isEmpty(orderId)){
                    showMessage("请添加商品");
                    return;
                }
                Bundle handBundle = new Bundle();
                handBundle.putString("orderId",orderId);
                startActivity(handBundle,OrderDetailActivity.class);
                break;
        }
    }

    /**
     * 1-based page last requested. Any page-1 request resets it, and the search callback reads it
     * to decide whether results replace or extend skuListBeanList.
     */
    private int pageNum = 1;
    /**
     * Page size sent with every search request.
     */
    private int pageMax = 10;
    /**
     * 搜索条形码
     */
    private void scanCodeAddItems(final int p , String code) {
        if(p==1){
            // For later pages the load-more click has already set pageNum to p, so only a restart
            // needs setting here.
            pageNum = p;
        }
        gatherApi.scanCodeAddItems(code,p, pageMax).enqueue(new CallBack<GatherAddGoodSearchCodeDto>() {
            @Override
            public void success(GatherAddGoodSearchCodeDto response) {
                // Page 1 replaces the collected rows and later pages append. Example: pages 1 and
                // 2 at size 10 give up to 20 rows.
                if(pageNum == 1){
                    skuListBeanList.clear();
                    skuListBeanList.addAll(response.getSkuList());
                }else{
                    skuListBeanList.addAll(response.getSkuList());
                }

                if(skuListBeanList.size() >= 1){
                    sv_good_code.setVisibility(View.VISIBLE);
                }else {
                    sv_good_code.setVisibility(View.GONE);
                }
                // Adapter work goes through codeHandler, which runs on the thread that created the
                // activity.
                codeHandler.sendEmptyMessage(0);
            }
            @Override
            public void fail(int code) {
                // Undoes the load-more increment only if no other page was requested since this
                // one. A failed page-1 search leaves pageNum at 1.
                if (p != 1 && pageNum == p) {
                    pageNum = p - 1;
                }
                ToastUtils.showToast(context,code);
            }
        });
    }


    /**
     * 添加商品
     */
    private void scanCodeAddItem() {
        // Sends barcodeString with the current orderId and shows the dialog on either outcome. In
        // this class, the only way scanning restarts is that dialog's positive button.
        showLoadingDialog();
        gatherApi.scanCodeAddItems(barcodeString,orderId).enqueue(new CallBack<GatherAddGoodDto>() {
            @Override
            public void success(GatherAddGoodDto response) {
                dismissLoadingDialog();
                // Later scans send this bn, so they all go into one order.
                orderId = response.getBn();//保存订单id
                if(confirmDialog == null) {
                    confirmDialog = new IOSAlertDialog(AddGoodActivity.this).builder()
                            .setTitle("提示")
                            .setMsg("添加成功，再次扫描")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reopens the camera on the preview surface.
                                    // restartPreviewAndDecode runs only when a handler exists, and
                                    // initCamera creates one only after the driver opens.
                                    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
                                    SurfaceHolder surfaceHolder = surfaceView.getHolder();
                                    initCamera(surfaceHolder);
                                    if (handler != null) {
                                        handler.restartPreviewAndDecode();
                                    }
                                }
                            }).setNegativeShow(false);
                    confirmDialog.show();
                }else {
                    confirmDialog.setMsg("添加成功，再次扫描");
                    confirmDialog.show();
                }

            }
            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
                if(confirmDialog == null) {
                    confirmDialog = new IOSAlertDialog(AddGoodActivity.this).builder()
                            .setTitle("提示")
                            .setMsg("添加失败，再次扫描")
                            .setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .setPositiveButton("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
                                    SurfaceHolder surfaceHolder = surfaceView.getHolder();
                                    initCamera(surfaceHolder);
                                    if (handler != null) {
                                        handler.restartPreviewAndDecode();
                                    }
                                }
                            }).setNegativeShow(false);
                    confirmDialog.show();
                }else {
                    confirmDialog.setMsg("添加失败，再次扫描");
                    confirmDialog.show();
                }

            }
        });
    }

    /**
     * Sends gatherGoodDto's item id and barcode with orderId. gatherGoodDto must already be set,
     * by a list click or a chose-good event, because the log line dereferences it.
     */
    private void addSelectItem(){
        LogUtil.d("gatherGoodDto.getBarcode())"+gatherGoodDto.getBarcode());
        showLoadingDialog();
        gatherApi.addSelectItem(gatherGoodDto.getItemId(),1,orderId,gatherGoodDto.getBarcode()).enqueue(new CallBack<GatherAddGoodDto>() {
            @Override
            public void success(GatherAddGoodDto response) {
                dismissLoadingDialog();
                showMessage("添加成功");
                orderId = response.getBn();//保存订单id
                // Clearing the box fires the watcher, which sees empty text and hides the results.
                et_good_code.setText("");
                if(ChoseGoodActivity.instance!=null){
                    ChoseGoodActivity.instance.finish();
                }
                sv_good_code.setVisibility(View.GONE);
                //获取订单详情信息
                orederItemList();
            }
            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
                sv_good_code.setVisibility(View.GONE);
            }
        });
    }

    private GatherGoodDto.ObjectBean gatherGoodDto;
    private String goodCode;

    /**
     * Acts as a gate: addSelectItem runs only if this lookup of goodCode succeeds. The response
     * body is not read.
     */
    private void barcodeItemList() {
        showLoadingDialog();
        gatherApi.barcodeItemList(goodCode).enqueue(new CallBack<GatherBarCodeGoodDto>() {
            @Override
            public void success(GatherBarCodeGoodDto response) {
                dismissLoadingDialog();
                //添加商品选中的
                addSelectItem();
            }
            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context,code);
                sv_good_code.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 订单详情数据初始化
     */
    private void orederItemList() {
        // Loads page 1 of the order with size 10 into orderList and sets each item's edit flag to
        // false. Both outcomes post to listHandler, which also dismisses the loading dialog.
        gatherApi.orederItemList(orderId,1,10).enqueue(new CallBack<GatherOrderDetailDto>() {
            @Override
            public void success(GatherOrderDetailDto response) {
                orderList.clear();
                orderList.addAll(response.getOrderItemList());
                //重置
                for (int i = 0; i < orderList.size(); i++) {
                        orderList.get(i).setEdit(false);
                }
                listHandler.sendEmptyMessage(0);
            }
            @Override
            public void fail(int code) {
                ToastUtils.showToast(context,code);
                // Posting on failure still dismisses the loading dialog and binds the adapter to
                // the unchanged list.
                listHandler.sendEmptyMessage(0);

            }
        });
    }

    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if(event.getEventCode() == EventBusConstants.BUSSINESS_GATHER_CHOSE_GOOD){
            et_good_code.setText("");
            sv_good_code.setVisibility(View.GONE);
            gatherGoodDto = (GatherGoodDto.ObjectBean) event.getData();
            addSelectItem();
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Opts in so onEventComing receives bus events.
        return true;
    }

    private void setSelectText(TextView tv) {
        tv_by_scan.setTextColor(getResources().getColor(R.color.colortranslucent));
        tv_by_hand.setTextColor(getResources().getColor(R.color.colortranslucent));
        tv_by_scan.setBackgroundResource(R.drawable.layer_list_tv_bottom_noborder);
        tv_by_hand.setBackgroundResource(R.drawable.layer_list_tv_bottom_noborder);
        tv.setTextColor(getResources().getColor(R.color.colorbusinesshome1));
        tv.setBackgroundResource(R.drawable.layer_list_tv_bottom_border);
        // Padding is reapplied after the backgrounds change, because setting a drawable background
        // can replace a view's padding with the drawable's own.
        tv_by_scan.setPadding(Dp2PxUtil.dip2px(this,15),0,Dp2PxUtil.dip2px(this,15),0);
        tv_by_hand.setPadding(Dp2PxUtil.dip2px(this,15),0,Dp2PxUtil.dip2px(this,15),0);
    }

    /**
     * Created without a Looper argument, so it runs on the thread that created the activity. It
     * builds mAdpter once and afterwards only notifies it, since orderList is changed in place.
     */
    private Handler listHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            dismissLoadingDialog();
            if (mAdpter == null) {
                mAdpter = new AddGoodOrderAdpter(AddGoodActivity.this, orderList,R.layout.item_bussiness_add_good_order_detail);
                lv_good.setAdapter(mAdpter);
            } else {
                mAdpter.notifyDataSetChanged();
            }
        }
    };

    /**
     * Backs lv_goood_code; the item click reads its rows by list position.
     */
    List<GatherAddGoodSearchCodeDto.SkuListBean> skuListBeanList = new ArrayList<>();
    private Handler codeHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Page-1 results get a fresh adapter, which also sends the list back to the top. Later
            // pages keep the adapter and notify it so appended rows appear.
            if (mCodeAdpter == null || pageNum == 1) {
                mCodeAdpter = new BusinessSearchCodeGoodAdpter(AddGoodActivity.this, skuListBeanList,R.layout.item_bussiness_add_good_chose_good);
                lv_goood_code.setAdapter(mCodeAdpter);
            } else {
                mCodeAdpter.notifyDataSetChanged();
            }
        }
    };

    public void setOnItemListener(OnItemListener listener) {
        mOnItemListener = listener;
    }

    @Override
    public void onResume() {
        super.onResume();
        mLbm = LocalBroadcastManager.getInstance(this);

        CameraManager.init(getApplication());
        // While the preview surface is kept, the camera reopens here. Otherwise it opens from
        // surfaceCreated once the preview surface exists.
        if (inactivityTimer != null) {
            inactivityTimer.shutdown();
        }
        inactivityTimer = new InactivityTimer(this);

        SurfaceHolder surfaceHolder =preview_view.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            // Camera preview needed this surface type on early Android versions; newer versions
            // ignore it.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // In silent or vibrate mode the beep is off, so initBeepSound creates no player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }


    @Override
    public void onPause() {
        // Decoding stops before the driver closes. Nulling handler lets initCamera build a fresh
        // one on the next open.
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // The camera is released on every pause and reopened on the next resume, directly or
        // through surfaceCreated.
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            // Frees the player's native resources; nulling it lets initBeepSound build a new
            // player if it runs again.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (instance == this) {
            instance = null;
        }
        mLbm = null;
        super.onDestroy();
    }


    /**
     * A decoded barcode triggers a beep and a vibration and is then added as a product. Empty text
     * shows a toast instead.
     */
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepSoundAndVibrate();
        result.getBarcodeFormat();
        String resultString = result.getText();

        if (resultString.equals("")) {
            Toast.makeText(this, "扫描失败!", Toast.LENGTH_SHORT).show();
        } else {
            barcodeString = resultString;
            //按扫描到的条形码添加商品
            scanCodeAddItem();
        }
    }
    /**
     * If opening the driver throws an IOException or RuntimeException, this returns without
     * creating a handler, so no decoding starts. An existing handler is kept, not replaced.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new AddGoodsActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The hasSurface check makes the camera open once per surface lifetime, even if the
        // callback repeats.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume waits for surfaceCreated again.
        hasSurface = false;
    }
    public ViewfinderView getViewfinderView() {
        return viewfinder_view;
    }

    public Handler getHandler() {
        return handler;
    }

    public void drawViewfinder() {
        viewfinder_view.drawViewfinder();
    }
    /**
     * The player is built once, and only when beeping is on. A failed load leaves mediaPlayer
     * null, which playBeepSoundAndVibrate treats as no sound. The volume keys are pointed at the
     * music stream the beep uses.
     */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);
            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),file.getStartOffset(),file.getLength());
                file.close();
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepSoundAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }
    /**
     * Rewinds after each play so the next start plays the beep from its beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };
}
