/*
 * Shows two product lists, online and taken off the shelf, in a tabbed ViewPager, and runs an edit
 * mode with select-all, bulk shelf toggling and bulk delete. The field type records which page is
 * showing and decides which fragment each bottom-bar click goes to. changeState resets edit mode
 * and swaps the header and bottom-bar controls whenever the page changes or a
 * REFRESH_CANCEL_STATUS event arrives. A popup on the off-shelf page either starts a barcode scan
 * or opens batch mode. A successful scan is looked up through GoodApi, mapped into a PostGoodDto
 * and passed to PurchaseActivity.
 */
package com.britenor.citysocial.activity.business.main.product;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.library.activity.BasicActivity;
import com.library.adapter.ViewPagerAdapter;
import com.library.dto.MessageEvent;
import com.library.utils.AppConstants;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.business.GoodApi;
import com.britenor.citysocial.dialog.RightPopupDialog;
import com.britenor.citysocial.dto.business.BarcodeGoodDto;
import com.britenor.citysocial.dto.business.PostGoodDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.PagerSlidingTabStrip;
import com.britenor.citysocial.utils.EventBusConstants;

import java.util.ArrayList;
import java.util.List;

public class ProductManageActivity extends BasicActivity {

    @InjectView(R.id.toolbar)
    FrameLayout toolbar;
    @InjectView(R.id.tab_layout)
    PagerSlidingTabStrip tabLayout;
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.nav_add)
    TextView mTvAdd;
    @InjectView(R.id.img_nav_add)
    ImageView mImgAdd;
    @InjectView(R.id.bottom_tool)
    LinearLayout mBottom;
    @InjectView(R.id.all_select_img)
    ImageView mAllSelImg;
    @InjectView(R.id.all_select_btn)
    TextView mAllSelBtn;
    @InjectView(R.id.many_the_shelf)
    TextView mManyOffShelf;
    @InjectView(R.id.many_delete)
    TextView mManyDelete;
    /**
     * Holds the two pages in adapter order: index 0 is online and index 1 is off-shelf, matching
     * the positions onPageSelected checks.
     */
    private List<Fragment> fragments;
    ProductListFragment onLineInstance;  //商品的在线列表
    ProductListFragment offShelfInstance;  //商品的下架列表
    /**
     * TYPE_ON and TYPE_OFF are only ever compared with type; their values mean nothing else in
     * this class.
     */
    private static final int TYPE_ON = 0x10001;//在线
    private static final int TYPE_OFF = 0x10002;//下架
    /**
     * True while the online page's edit mode is open through the header button. Entering batch
     * mode from the popup on the off-shelf page does not set it.
     */
    private boolean isEditOn;

    /**
     * Starts as TYPE_ON to match the pager's first page, and must stay in step with the selected
     * tab.
     */
    private int type = TYPE_ON;

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_product_manage;
    }

    /**
     * Creates the API client and both fragments, then calls changeState before the adapter is set,
     * so the header and bottom bar start in the online layout. Fragments and titles are added in
     * the same order, online then off-shelf, so tab 0 and tab 1 line up with their pages.
     */
    @Override
    protected void init() {
        goodApi = Http.http.createApi(GoodApi.class);
        fragments = new ArrayList<>();
        onLineInstance = ProductListFragment.getOnLineInstance();
        offShelfInstance = ProductListFragment.getOffShelfInstance();
        changeState();
        fragments.add(onLineInstance);
        fragments.add(offShelfInstance);
        ViewPagerAdapter fragmentAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        fragmentAdapter.addTitle(getString(R.string.online));
        fragmentAdapter.addTitle(getString(R.string.off_shelves));
        viewPager.setAdapter(fragmentAdapter);
        // The listener is given to the tab strip, and setViewPager attaches the strip afterwards.
        // Moving to either page resets edit and select-all state through changeState, so any
        // unfinished selection is dropped on a tab change.
        tabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than 0 or 1 leaves type unchanged; the adapter holds only two
                // pages.
                if (position == 0) {
                    type = TYPE_ON;
                    changeState();
                } else if (position == 1) {

                    type = TYPE_OFF;
                    changeState();
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        tabLayout.setViewPager(viewPager);
    }

    /**
     * Both branches first close edit mode: the header text is reset, isEditOn and isAllSelected
     * are cleared, the checkbox shows unchecked, and both fragments get setDdata(false). The null
     * checks let this run even if a fragment has not been created. The branches then differ only
     * in the header control and the bulk button label: online shows the text button and labels the
     * action 下架, while off-shelf shows the plus image and labels it 上架.
     */
    private void changeState() {
        if (type == TYPE_ON) {
            // 管理
            mTvAdd.setText("管理");
            isEditOn = false;
            isAllSelected = false;
            mAllSelImg .setImageResource(R.drawable.unchecked);
            mAllSelBtn.  setText("全选");
            if(onLineInstance!=null){
                onLineInstance.setDdata(false);
            }
            if(offShelfInstance!=null){
                offShelfInstance.setDdata(false);
            }
            //上架
            mTvAdd.setVisibility(View.VISIBLE);
            mImgAdd.setVisibility(View.GONE);
            mManyOffShelf.setText("下架");
            mBottom.setVisibility(View.GONE);

        } else if (type == TYPE_OFF) {

            mTvAdd.setText("管理");
            isEditOn = false;
            isAllSelected = false;
            mAllSelImg .setImageResource(R.drawable.unchecked);
            mAllSelBtn.  setText("全选");
            if(onLineInstance!=null){
                onLineInstance.setDdata(false);
            }
            if(offShelfInstance!=null){
                offShelfInstance.setDdata(false);
            }
            //下架
            mImgAdd.setVisibility(View.VISIBLE);
            mTvAdd.setVisibility(View.GONE);
            mManyOffShelf.setText("上架");
            mBottom.setVisibility(View.GONE);
        }

    }

    private GoodApi goodApi;


    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * Calls super first so the base handling still runs, then resets edit state when a
     * REFRESH_CANCEL_STATUS event arrives.
     */
    @Override
    protected void onEventComing(MessageEvent event) {
        super.onEventComing(event);
        if (event.getEventCode() == EventBusConstants.REFRESH_CANCEL_STATUS) {
            changeState();
        }
    }

    /**
     * Select-all state for whichever page is showing. It is cleared by changeState and after each
     * bulk action.
     */
    boolean isAllSelected = false;

    @OnClick({R.id.nav_add, R.id.img_nav_add,R.id.all_select_img,R.id.all_select_btn
    ,R.id.many_the_shelf,R.id.many_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            // nav_add is only visible on the online page, so this toggle only touches
            // onLineInstance. It flips isEditOn and the bottom bar together, so the label reads 完成
            // while editing and 管理 otherwise.
            case R.id.nav_add:
                // "管理";
                if (!isEditOn) {
                    //打开管理
                    mBottom.setVisibility(View.VISIBLE);
                    isEditOn = true;
                    mTvAdd.setText("完成");
                    onLineInstance.setDdata(true);
                } else {
                    mBottom.setVisibility(View.GONE);
                    isEditOn = false;
                    onLineInstance.setDdata(false);
                    //关闭管理
                    mTvAdd.setText("管理");
                }
                break;
            case R.id.img_nav_add:
                // 加号
                //新建商品
                showPop();
                break;
            case R.id.all_select_img:
            case R.id.all_select_btn:
                // 全选
                mAllSelImg .setImageResource(isAllSelected?R.drawable.unchecked:R.drawable.checked);
                mAllSelBtn.  setText(isAllSelected?"全选":"取消");
                isAllSelected= !isAllSelected;
                if (type==TYPE_ON){
                    onLineInstance.allSelected(isAllSelected);
                }else if (type==TYPE_OFF){
                    offShelfInstance.allSelected(isAllSelected);
                }
                break;
            // Passes 0 to offManySshelf from the online page and 1 from the off-shelf page, then
            // resets the bottom bar and select-all controls. Only the online branch clears
            // isEditOn and the header text, because only that page's edit mode sets them.
            case R.id.many_the_shelf:
                if (type==TYPE_ON){
                    onLineInstance.offManySshelf(0);
                    isEditOn = false;
                    mTvAdd.setText("管理");
                    onLineInstance.setDdata(false);
                }else if (type==TYPE_OFF){
                    offShelfInstance.offManySshelf(1);
                    offShelfInstance.setDdata(false);
                }
                mBottom.setVisibility(View.GONE);
                isAllSelected = false;
                mAllSelImg .setImageResource(R.drawable.unchecked);
                mAllSelBtn.  setText("全选");
                break;
            // Follows the same reset pattern as the shelf button, but calls deleteManySshelf on
            // the current page's fragment.
            case R.id.many_delete:
                if (type==TYPE_ON){
                    onLineInstance.deleteManySshelf();

                    isEditOn = false;
                    mTvAdd.setText("管理");
                    onLineInstance.setDdata(false);
                }else if (type==TYPE_OFF){
                    offShelfInstance.deleteManySshelf();
                    offShelfInstance.setDdata(false);
                }
                mBottom.setVisibility(View.GONE);
                isAllSelected = false;
                mAllSelImg .setImageResource(R.drawable.unchecked);
                mAllSelBtn.  setText("全选");
                break;
        }
    }

    private RightPopupDialog popupDialog;

    /**
     * Builds a new two-item menu anchored to the plus image, which is visible only on the
     * off-shelf page. Item 0 stores the scan prompt in the static AppConstants.SCAN_TIPS, then
     * starts QRCaptureActivity with REQUEST_SCAN_PRODUCT so the result returns to
     * onActivityResult. Item 1 opens batch mode on the off-shelf fragment and shows the bottom bar
     * without touching isEditOn.
     */
    private void showPop() {
        popupDialog = new RightPopupDialog(context);
        List<RightPopupDialog.MenuItem> menuItems = new ArrayList<>();
        RightPopupDialog.MenuItem menuItem = new RightPopupDialog.MenuItem(getString(R.string.new_product), R.drawable.freight_plus);
        menuItems.add(menuItem);
        RightPopupDialog.MenuItem menuItem1 = new RightPopupDialog.MenuItem(getString(R.string.batch_management), R.drawable.batch_management);
        menuItems.add(menuItem1);

        popupDialog.init(menuItems);
        popupDialog.setCallback(new RightPopupDialog.Callback() {
            @Override
            public void callback(int position) {
                if (position == 0) {
                    AppConstants.SCAN_TIPS = "将扫描框对准商品二维码即可添加商品";
                    QRCaptureActivity.open(context, REQUEST_SCAN_PRODUCT);
                } else if (position == 1) {
                    //批量管理
                    offShelfInstance.setDdata(true);
                    mBottom.setVisibility(View.VISIBLE);
                }
            }
        });
        popupDialog.show(mImgAdd);
    }

    private static final int REQUEST_SCAN_PRODUCT = 5000;

    /**
     * Only RESULT_OK results are handled. For the scan request, the barcode text is read from the
     * "result" extra and looked up; any other request code passes through with no action.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_SCAN_PRODUCT: // 扫描商品
                    String result = data.getStringExtra("result");
                    detailByBarcode(result);
                    break;

            }
        }
    }

    /**
     * Shows the loading dialog, which both success and fail dismiss. On success, the response is
     * copied field by field into a new PostGoodDto that is then opened in PurchaseActivity. On
     * failure, the numeric error code is shown as a toast.
     */
    private void detailByBarcode(final String code) {
        showLoadingDialog();
        goodApi.detailByBarcode(code).enqueue(new CallBack<BarcodeGoodDto>() {
            @Override
            public void success(final BarcodeGoodDto response) {
                dismissLoadingDialog();
                PostGoodDto postGoodDto = new PostGoodDto();
                //#商品信息
                postGoodDto.setCategoryId(response.getCatId());  //商品分类
                postGoodDto.setProductName(response.getTitle()); //商品名称
                // Each price is converted string to double, through to2Double, and back to a
                // string before being stored. Stock is only converted to a string.
                postGoodDto.setPlatformPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(response.getPrice()))));    //售卖价格
                postGoodDto.setOriginPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(response.getMktPrice())))); //市场价格
                postGoodDto.setCostPriceStr(StringUtil.toString(StringUtil.to2Double(StringUtil.toDouble(response.getCostPrice())))); //成本价格
                postGoodDto.setStockStr(StringUtil.toString(response.getStore()));   //库存
                postGoodDto.setProductDescribe(response.getDesc()); //商品简介
                postGoodDto.setFreeDeliver(response.getFreeDeliver()); //是否包邮
                postGoodDto.setZiqu(response.getZiqu());//是否自取
                postGoodDto.setDeliveryTmplId(response.getDeliveryTmplId());    //运费模板
                postGoodDto.setOrderSort(response.getOrderSort()); //排序值
                postGoodDto.setBarcode(response.getBarcode());
                //#商品轮播图
                List<String> images = new ArrayList<>();
                // String.split drops trailing empty pieces, so "a.jpg,b.jpg," yields two entries.
                // Any remaining piece that CheckUtil.isNull flags is skipped.
                String[] imageArr = response.getListImage().split(",");
                for (String item : imageArr) {
                    if(CheckUtil.isNull(item)){
                        continue;
                    }
                    images.add(item);
                }
                postGoodDto.setImageList(images);
                //#规格
                for (BarcodeGoodDto.SpecItemListBean specItemListBean : response.getSpecItemList()) {
                    PostGoodDto.SpecDescEntity descEntity = new PostGoodDto.SpecDescEntity();
                    descEntity.setPropId(specItemListBean.getPropId());
                    descEntity.setPropName(specItemListBean.getPropName());
                    for (BarcodeGoodDto.SpecItemListBean.ValuesBean valuesBean : specItemListBean.getValues()) {
                        PostGoodDto.SpecDescEntity.ValuesEntity valuesEntity = new PostGoodDto.SpecDescEntity.ValuesEntity();
                        valuesEntity.setValueId(valuesBean.getValueId());
                        valuesEntity.setValue(valuesBean.getValue());
                        valuesEntity.setImage(valuesBean.getImage());
                        descEntity.getValues().add(valuesEntity);
                    }
                    postGoodDto.getSpecDesc().add(descEntity);
                }
                //#SKU
                for (BarcodeGoodDto.ProductsBean productsBean : response.getProducts()) {//获取每个SKU中的规格对象
                    PostGoodDto.SkuDescEntity skuDescEntity = new PostGoodDto.SkuDescEntity();
                    skuDescEntity.setBarcode(productsBean.getBarcode());
                    skuDescEntity.setCostPrice(productsBean.getCostPrice());
                    skuDescEntity.setMktPrice(productsBean.getMktPrice());
                    skuDescEntity.setPrice(productsBean.getPrice());
                    skuDescEntity.setStore(productsBean.getStore());
                    skuDescEntity.setSpecInfo(productsBean.getSpecInfo());
                    skuDescEntity.setSpecValueIDS(productsBean.getSpecValueIDS());
                    for (BarcodeGoodDto.ProductsBean.SpecValueListBean specValueListBean : productsBean.getSpecValueList()) {
                        PostGoodDto.SkuDescEntity.SpecValueListEntity listEntity = new PostGoodDto.SkuDescEntity.SpecValueListEntity();
                        listEntity.setValue(specValueListBean.getValue());
                        listEntity.setValueId(specValueListBean.getValueId());
                        skuDescEntity.getSpecValueList().add(listEntity);
                    }
                    postGoodDto.getSkuDesc().add(skuDescEntity);
                }
                // Overwrites the barcode taken from the response, so the stored value is exactly
                // the code that was scanned.
                postGoodDto.setBarcode(code);
                PurchaseActivity.open(context, postGoodDto);
            }

            @Override
            public void fail(int code) {
                dismissLoadingDialog();
                ToastUtils.showToast(context, code);
            }
        });
    }
}
