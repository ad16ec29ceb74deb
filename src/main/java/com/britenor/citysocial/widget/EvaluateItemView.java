/*
 * A form row for reviewing one ordered product: its picture, a comment, a star rating and attached
 * photos. setData records the product id. addImage uploads a photo through QiniuUtils and, once
 * the upload completes, maps the local path to its hosted address before the path is shown in the
 * image strip. getJson then gathers the comment, the star count and those mapped addresses into an
 * EvaluateItemJson. isValidation reports whether the comment is non-blank.
 */
package com.britenor.citysocial.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.dto.OrderDto;
import com.britenor.citysocial.utils.QiniuUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 评价单条商品订单View
 */
public class EvaluateItemView extends FrameLayout {
    @InjectView(R.id.img)
    ImageView mImg;
    @InjectView(R.id.evaluate_et)
    EditText mEvaluateEt;
    @InjectView(R.id.describe_rating)
    RatingBar mDescribeRating;
    @InjectView(R.id.image_layout)
    ProductImageLayout mImageLayout;
    //子商品ID
    private long itemId = -1;
    //图片对应的map
    private HashMap<String,String> ratePicMap = null;
    public EvaluateItemView(Context context) {
        this(context,null);
    }

    public EvaluateItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * The layout is inflated into this view before ButterKnife.inject, because injection looks up
     * the ids inside that inflated tree. The map is created here so it exists before any upload
     * completes.
     */
    public EvaluateItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.view_evaluate_item,this);
        ButterKnife.inject(this,view);
        this.ratePicMap = new HashMap<>();
    }

    /**
     * itemId keeps its initial -1 until this runs, so getJson called earlier produces an item id
     * of -1.
     */
    public void setData(OrderDto.OrderItemEntity data){
        GlideUtil.loadPicture(data.getPic(),mImg);
        itemId = StringUtil.toLong(data.getItemId());
    }

    public void  setAddImageListener(ProductImageLayout.AddImageCallback callback){
        mImageLayout.setAddImageCallback(callback);
    }

    /**
     * Counts only images already added to the layout. Uploads that are still running are not
     * included.
     */
    public int  getImageSize(){
        return  mImageLayout.getImageList().size();
    }

    /**
     * The local path is added to the layout only in complete. Every path the layout lists
     * therefore already has a hosted address in ratePicMap, which getJson relies on. Progress
     * callbacks are ignored.
     */
    public void addImage(final String url){
        QiniuUtils.upload(url, new QiniuUtils.CallBack() {
            @Override
            public void process(double persont) {

            }

            @Override
            public void complete(String key) {
                // The key is keyed by the local path so that getJson can turn the layout's local
                // paths into hosted addresses.
                ratePicMap.put(url,"http://images.photohost.example/"+key);
                mImageLayout.addImage(url);
            }
        });
    }


    /**
     * A comment of only spaces counts as missing. The rating and photos are not checked.
     */
    public boolean isValidation(){
        return !StringUtil.isEmpty(mEvaluateEt.getText().toString().trim());
    }

    public EvaluateItemJson getJson(){
        EvaluateItemJson evaluateItemJson = new EvaluateItemJson(itemId);
        evaluateItemJson.setContent(mEvaluateEt.getText().toString().trim());
        evaluateItemJson.setStarCount(mDescribeRating.getStarCount());
        List<String> pics =  mImageLayout.getImageList();
        String p="";
        // Joins the hosted addresses in layout order with commas and no trailing comma. Two photos
        // give "addrA,addrB", one gives "addrA", and none leaves an empty string.
        for(int i=0;i<=pics.size()-1;i++){
            p+=ratePicMap.get(pics.get(i));
            if(i!=pics.size()-1){
                p+=",";
            }
        }
        evaluateItemJson.setRatePic(p);
        return evaluateItemJson;
    }

    /**
     * An inner (non-static) class, so it is created through an EvaluateItemView instance, as
     * getJson does.
     */
    public class EvaluateItemJson{
        private long itemId;
        private String content; //评价内容
        private String ratePic; //评价图片逗号隔开
        private int starCount; //星级

        public EvaluateItemJson(long itemId) {
            this.itemId = itemId;
        }

        public long getItemId() {
            return itemId;
        }

        public void setItemId(long itemId) {
            this.itemId = itemId;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getRatePic() {
            return ratePic;
        }

        public void setRatePic(String ratePic) {
            this.ratePic = ratePic;
        }

        public int getStarCount() {
            return starCount;
        }

        public void setStarCount(int starCount) {
            this.starCount = starCount;
        }
    }

}
