/*
 * Shows one product's detail screen: a goods tab with banner images, prices and a short comment
 * preview, an HTML description tab, and a paged comment tab, plus favourite, cart, buy, chat and
 * share actions. The launch bundle supplies goodsId and, for a flash-sale entry, skuId. init then
 * starts four requests (details, description, first comment page, share link), and their callbacks
 * fill the views and the shared fields goodsDetails, hxId, shopImage and url. Buy, cart, shop and
 * share check goodsDetails, which stays null until the details request succeeds, and chat attaches
 * the product card only once it is set. Pull-to-refresh reloads page 1 of the comments or appends
 * the next page, and pageNum tracks the last page requested.
 */
package com.britenor.citysocial.activity.consumer.location;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.library.activity.BasicActivity;
import com.library.activity.ImageActivity;
import com.library.adapter.QuickAdapter;
import com.library.utils.CheckUtil;
import com.library.utils.StringUtil;
import com.library.widget.NListView;
import com.library.widget.refreshlayout.RefreshLayout;
import com.library.widget.refreshlayout.RefreshLayoutDirection;
import com.britenor.citysocial.R;
import com.britenor.citysocial.activity.chat.ChatActivity;
import com.britenor.citysocial.adapter.CommentAdapter;
import com.britenor.citysocial.api.consumer.GoodsApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dto.ChatGoodInfoDto;
import com.britenor.citysocial.dto.consumer.CommentDto;
import com.britenor.citysocial.dto.consumer.GoodsDesc;
import com.britenor.citysocial.dto.consumer.GoodsDetailsDto;
import com.britenor.citysocial.dto.consumer.ProductsDto;
import com.britenor.citysocial.dto.consumer.RateDto;
import com.britenor.citysocial.dto.consumer.ShareUrlDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.http.JsonUtil;
import com.britenor.citysocial.utils.ToastUtils;
import com.britenor.citysocial.widget.DialogGoodsBuy;
import com.britenor.citysocial.widget.GoodDetailSecKillView;
import com.britenor.citysocial.widget.banner.BannerLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 商品详情
 */
public class GoodsDetailsActivity extends BasicActivity {
    /*商品id的key*/
    private static final String KEY_GOODSID = "key_goodsId";
	/**
	 * Put in the bundle only by openSecKill; when it is absent, onGetBundle leaves skuId at -1 and
	 * no flash-sale price is shown.
	 */
	private static final String KEY_SKUID = "key_skuId";

	/**
	 * Created in init; its callback builds the platform share parameters from goodsDetails and
	 * url.
	 */
	private AppShareDialog appShareDialog;

    @InjectView(R.id.goods_btn) TextView mGoodsBtn;//商品室
    @InjectView(R.id.details_btn) TextView mDetailsBtn;//详情室
    @InjectView(R.id.evaluate_btn) TextView mEvaluateBtn;//评价室

    @InjectView(R.id.goods_name) TextView mGoodsName;//商品名称
    @InjectView(R.id.goods_layout) ScrollView mGoodsLayout;//商品详情界面
    @InjectView(R.id.details_layout) WebView mDetailsLayout;//详情界面
    @InjectView(R.id.evaluate_list) NListView mEvaluateList;//评价列表
    @InjectView(R.id.evaluate_short_list) NListView mEvaluateShortList;//简短评价列表
    @InjectView(R.id.evaluate_layout) LinearLayout mEvaluateLayout;//评价界面
    @InjectView(R.id.express_fee) TextView mExpressFee;//快递费
    @InjectView(R.id.monthly_sold) TextView mMonthlySold;//已售数量
    @InjectView(R.id.store) TextView mStore;//库存
    @InjectView(R.id.goods_evaluate_1) TextView mGoodsEvaluate1;//评价(100)
    @InjectView(R.id.goods_evaluate_2) TextView mGoodsEvaluate2;//评价(100)

    @InjectView(R.id.collect_image) ImageView collectImage;//收藏按钮图标
    @InjectView(R.id.collect_text) TextView collectText;//收藏按钮文字

    @InjectView(R.id.banner) BannerLayout mBanner;//轮播
    @InjectView(R.id.goods_money) TextView mGoodsMoney;//商品价格
    @InjectView(R.id.goods_mkt_money) TextView mGoodsMktMoney;//商品原价
    @InjectView(R.id.refresh) RefreshLayout mRerfesh;//刷新
    //秒杀
    @InjectView(R.id.seckill_money)
    TextView seckillMoney;
    @InjectView(R.id.seckill_original_money)
    TextView seckillOriginalMoney;
    @InjectView(R.id.good_detail_sec_kill_view)
    GoodDetailSecKillView goodDetailSecKillView;
    @InjectView(R.id.good_detail_seckill_bar)
    LinearLayout goodDetailSeckillBar;
    @InjectView(R.id.money_layout)
    LinearLayout moneyLayout;//普通价格布局

    //评价列表
    private QuickAdapter<CommentDto> adapter = null;
	/**
	 * Shows at most the first three comments of page 1 on the goods tab, while adapter holds every
	 * loaded page.
	 */
	private QuickAdapter<CommentDto> shortAdapter = null;

    //颜色
    private int defaultColor;
    /**
     * Pairs with defaultColor: both are read from resources in init, and the tab handlers paint
     * the chosen tab's text with selectColor and the others with defaultColor.
     */
    private int selectColor;

	/**
	 * -1 means no id was passed; getGoodsDetails, getGoodsDesc and rateList each refuse to send a
	 * request while it is -1.
	 */
	private long goodsId = -1;//商品id
	/**
	 * -1 means normal pricing; any other value is matched against the skuId of each product in the
	 * details response.
	 */
	private long skuId = -1;//sku

    /**
     * Set in init, so every request method here only works after init has run.
     */
    private GoodsApi api = null;
    private UserApi userApi = null;

    /**
     * Null until the details request succeeds and never set back to null.
     */
    private GoodsDetailsDto goodsDetails = null;
    /**
     * Page number of the most recent comment request, starting at 1; pull-up raises it before
     * requesting, and a failed request lowers it again.
     */
    private int pageNum = 1;
    /**
     * Page size for comments; a page with fewer rows than this is treated as the last one.
     */
    private int pageMax = 10;

    //hx用户id
	private String hxId = null;

	/**
	 * URLs shown in the banner, handed to ImageActivity when a banner item is tapped; replaced
	 * only when a details response has at least one image.
	 */
	private ArrayList<String> shopImage;

	/**
	 * Share link from detailShare; stays empty until that request succeeds, and is used in the
	 * share parameters and the chat goods card.
	 */
	private String url = "";

    /**
     * Casts context to BasicActivity, so the caller must be one; skuId is not set, so the screen
     * shows normal pricing.
     */
    public static void open(Context context,long goodsId){
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_GOODSID, goodsId);
		((BasicActivity)context).startActivity(bundle, GoodsDetailsActivity.class);
    }

	/**
	 * Same as open but also passes skuId, which makes the details callback look for that product's
	 * flash-sale price.
	 */
	public static void openSecKill(Context context,long goodsId, long skuId){
		Bundle bundle = new Bundle();
		bundle.putLong(KEY_GOODSID, goodsId);
		bundle.putLong(KEY_SKUID, skuId);
		((BasicActivity)context).startActivity(bundle, GoodsDetailsActivity.class);
	}

    /**
     * A null bundle leaves both ids at -1, and each request method then shows the empty-id message
     * instead of loading.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle != null){
            goodsId = bundle.getLong(KEY_GOODSID,-1);
			skuId   = bundle.getLong(KEY_SKUID,-1);
        }
    }

	@Override
	protected int getViewId() {
		return R.layout.activity_goods_details;
	}

    /**
     * Colours, adapters and the banner listener are set up before the requests start, so no
     * callback can find them missing.
     */
    @Override
    protected void init() {
        defaultColor = getResources().getColor(R.color.color4a);
        selectColor = getResources().getColor(R.color.colormain);
		shopImage = new ArrayList<>();
		mBanner.setOnBannerItemClickListener(onBannerItemClickListener);
		appShareDialog = new AppShareDialog(context);
		appShareDialog.setCallback(appShareCallback);

        // Both APIs have to exist before the requests below are started.
        api = Http.http.createApi(GoodsApi.class);
        userApi = Http.http.createApi(UserApi.class);
        //初始化评价列表
        adapter = new CommentAdapter(this);
		shortAdapter = new CommentAdapter(this);
        mEvaluateList.setAdapter(adapter);
		mEvaluateShortList.setAdapter(shortAdapter);

        // The four requests are started without waiting for each other, and each callback fills
        // only its own views or field.
        getGoodsDetails();
        getGoodsDesc();
        rateList(1);

        detailShare();

        mRerfesh.setOnRefreshListener(refreshListener);
    }

	/**
	 * Pull-down asks for page 1, and rateList resets pageNum for it; pull-up raises pageNum first,
	 * e.g. from 2 to 3, and asks for page 3, and a failure brings it back to 2.
	 */
	private RefreshLayout.OnRefreshListener refreshListener = new RefreshLayout.OnRefreshListener() {
		@Override
		public void onPullDownToRefresh() {
			rateList(1);
		}

		@Override
		public void onPullUpToRefresh() {
			pageNum++;
			rateList(pageNum);
		}
	};
	/**
	 * Opens ImageActivity at the tapped position over shopImage, the same list the banner was
	 * filled from.
	 */
	private BannerLayout.OnBannerItemClickListener onBannerItemClickListener = new BannerLayout.OnBannerItemClickListener() {

		@Override
		public void onItemClick(int position) {
			ImageActivity.open(GoodsDetailsActivity.this,position,shopImage);
		}
	};


	//获取商品详情
	private void getGoodsDetails(){
		if (goodsId == -1){
			showMessage("商品Id为空");
			return;
		}
		// Dismissed in both callbacks, on success only after all views are filled.
		showLoadingDialog();
		api.goodsDetails(goodsId)
          .enqueue(new CallBack<GoodsDetailsDto>() {
              @Override
              public void success(GoodsDetailsDto respone) {
                  // Stored first so that buy, cart, shop, share and chat can use the product from
                  // here on.
                  goodsDetails = respone;
                  mGoodsName.setText(goodsDetails.getTitle());
                  mExpressFee.setText(goodsDetails.getExpressFee());
                  mMonthlySold.setText(String.valueOf(goodsDetails.getMonthlySoldQty()));
                  mStore.setText(String.valueOf(goodsDetails.getStore()));

                  List<String> imageList = respone.getListImage();
                  // An empty list keeps the previous banner and shopImage rather than clearing
                  // them.
                  if (imageList.size() != 0) {
					  mBanner.setViewUrls(imageList);
					  shopImage.clear();
					  shopImage.addAll(imageList);
                  }

                  mGoodsMoney.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble
                          (respone.getPrice()))));
                  mGoodsMktMoney.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble(respone
                          .getMktPrice()))));
                  // setFlags replaces all paint flags with strike-through plus anti-aliasing, so
                  // the market price is drawn crossed out.
                  mGoodsMktMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                  // onCallServer opens a chat only after this is set to a non-empty value.
                  hxId = respone.getHxId();

                  // onGoodsFavOrCancel decides between add and remove by reading this label back,
                  // so the exact strings here and in goodFav and goodRemove must stay the same.
                  if (respone.getIsFav()) {
                      collectText.setText("已收藏");
                      collectImage.setImageResource(R.drawable.icon_star_full_1);
                  } else {
                      collectText.setText("收藏");
                      collectImage.setImageResource(R.drawable.icon_collect);
                  }
				  //设置秒杀价格
				  if(skuId!=-1){
					  // The first product whose skuId matches wins; if none matches, or its flag
					  // is not 1, the normal price layout stays visible.
					  ProductsDto hasSkuDto = null;
					  for(ProductsDto productsDto : respone.getProducts()){
						  if(productsDto.getSkuId()==skuId){
							  hasSkuDto = productsDto;
							  break;
						  }
					  }
					  if(hasSkuDto!=null && hasSkuDto.getIsSeckill()==1){
						  seckillMoney.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble
								  (hasSkuDto.getPrice()))));
						  seckillOriginalMoney.setText(StringUtil.toString("￥" + StringUtil.to2Decimal(StringUtil.toDouble
								  (hasSkuDto.getMktPrice()))));
						  seckillOriginalMoney.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
						  //显示秒杀栏，隐藏普通价格
						  goodDetailSeckillBar.setVisibility(View.VISIBLE);
						  // Switches to the flash-sale bar; nothing on this screen switches back.
						  moneyLayout.setVisibility(View.GONE);
						  // Multiplying by 1000L does the product in long arithmetic, e.g. a
						  // countdown of 3600 becomes 3600000.
						  goodDetailSecKillView.setTime(hasSkuDto.getCountdown()* 1000L);
					  }
				  }

					dismissLoadingDialog();
              }

			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				// The loading dialog must be dismissed here too, or it would stay up after a
				// failed request.
				ToastUtils.showToast(GoodsDetailsActivity.this, code);
			}
		});
	}

    //获取商品描述
    private void getGoodsDesc(){
        if (goodsId == -1){
            showMessage("商品Id为空");
            return;
        }

        api.goodsDesc(goodsId).enqueue(new CallBack<GoodsDesc>() {
            @Override
            public void success(GoodsDesc respone) {
				// A null response leaves the description WebView empty and shows no message.
				if(respone!=null){
					mDetailsLayout.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
					// The HTML is loaded with a null base URL, so relative links in it have no
					// page to resolve against.
					mDetailsLayout.loadDataWithBaseURL(null, respone.getAppDesc(), "text/html", "UTF-8", null);
				}
            }

            @Override
            public void fail(int code) {
				ToastUtils.showToast(GoodsDetailsActivity.this.context,code);
            }
        });
    }

    //获取评论列表
    private void rateList(final int pageNum) {
        if (goodsId == -1) {
            showMessage("商品Id为空");
            return;
        }

        // Only page 1 resets the field here; for later pages the pull-up listener has already
        // raised it.
        if (pageNum == 1)
            this.pageNum = pageNum;

        // The parameter pageNum shadows the field, and both callbacks use the parameter, i.e. the
        // page this request was made for.
        api.rateList(goodsId, pageNum, pageMax)
              .enqueue(new CallBack<RateDto>() {
                  @Override
                  public void success(RateDto respone) {
					  // The refresh indicator is stopped in both callbacks.
					  mRerfesh.setRefreshing(false);
                      // The total count goes to both comment labels, the one on the goods tab and
                      // the one on the comment tab.
                      String evaluateTotal = String.format("宝贝评价（%d）", respone.getTotalCount());
                      mGoodsEvaluate1.setText(evaluateTotal);
                      mGoodsEvaluate2.setText(evaluateTotal);

                      List<CommentDto> temp = respone.getRateList();

					  // Fewer rows than pageMax turns off pull-up, e.g. 7 of 10 gives TOP; exactly
					  // 10 gives BOTH, even if no more rows exist.
					  if (temp.size() < pageMax) {
						  mRerfesh.setDirection(RefreshLayoutDirection.TOP);
					  } else {
						  mRerfesh.setDirection(RefreshLayoutDirection.BOTH);
					  }

                      if (pageNum == 1) {
						  //简短列表最多显示前3条
						  List<CommentDto> sList = new ArrayList<>();
						  // Index of the last preview row: 2 (three rows) when at least three came
						  // back, otherwise size-1; e.g. 2 rows give end 1, and 0 rows give end
						  // -1, so the loop is skipped and the preview is cleared.
						  int end = temp.size() >= 3 ? 2 : temp.size() - 1;
						  for (int i = 0; i <= end; i++) {
							  CommentDto item = temp.get(i);
							  sList.add(item);
						  }
						  shortAdapter.replaceAll(sList);
                          // Page 1 replaces the full list, then the goods tab is scrolled back to
                          // its top.
                          adapter.replaceAll(temp);
						  mGoodsLayout.fullScroll(ScrollView.FOCUS_UP);
                      } else {
                          // Later pages are appended after the rows already loaded.
                          adapter.addAll(temp);
                      }

                  }

				  @Override
				  public void fail(int code) {
					  mRerfesh.setRefreshing(false);
					  // The page number goes back only if no newer page has been requested since,
					  // e.g. page 3 fails while pageNum is 3, so it returns to 2; a failure of
					  // page 1 changes nothing.
					  if (pageNum > 1 && GoodsDetailsActivity.this.pageNum == pageNum)
						  GoodsDetailsActivity.this.pageNum--;
					  ToastUtils.showToast(GoodsDetailsActivity.this.context,code);
				  }
			  });
    }

    //加入购物车
    public void onAddShopCarClick(View v){
        // Both checks must pass before the shared buy dialog is opened.
        if (!Http.isLogin()){
            showMessage("请登录");
            return;
        }
        if (goodsDetails == null){
            showMessage("无效商品");
            return;
        }

        // Add-to-cart and buy open the same dialog and differ only in the type argument.
        DialogGoodsBuy dialog = new DialogGoodsBuy(this, DialogGoodsBuy.TYPE_JOIN_SHOPPING_CART, goodsDetails);
		dialog.show();
    }

    //购买
    public void onBuyClick(View v){
        if (!Http.isLogin()){
            showMessage("请登录");
            return;
        }
        if (goodsDetails == null){
            showMessage("无效商品");
            return;
        }

        DialogGoodsBuy dialog = new DialogGoodsBuy(this, DialogGoodsBuy.TYPE_BUY_IMMEDIATELY, goodsDetails);
		dialog.show();
    }
    //店铺详情
    public void toShopDetailsClick(View v){
        // Does nothing until the details have loaded, because the shop id comes from them.
        if (goodsDetails == null)
            return;
        ShopDetailsActivity.open(context, goodsDetails.getShopId());
    }

    //我的购物车
    public void toMyShoppingCart(View v){
        CartActivity.openCart(context);
    }

    //跳转到评价界面
    public void toEvaluate(View v){
        // Ends in the same state as onTopbarClick with the evaluate button.
        mGoodsBtn.setTextColor(defaultColor);
        mDetailsBtn.setTextColor(defaultColor);
		mGoodsLayout.setVisibility(View.GONE);
        mDetailsLayout.setVisibility(View.GONE);

        mEvaluateBtn.setTextColor(selectColor);
        mEvaluateLayout.setVisibility(View.VISIBLE);
    }

    //选项按钮--布局切换
    public void onTopbarClick(View v){
        //初始状态
        mGoodsBtn.setTextColor(defaultColor);
        mDetailsBtn.setTextColor(defaultColor);
        mEvaluateBtn.setTextColor(defaultColor);
		mGoodsLayout.setVisibility(View.GONE);
        mDetailsLayout.setVisibility(View.GONE);
        mEvaluateLayout.setVisibility(View.GONE);

        // An id other than these three leaves every tab hidden and every tab label unselected.
        switch (v.getId()){
            case R.id.goods_btn:
                mGoodsBtn.setTextColor(selectColor);
				mGoodsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.details_btn:
                mDetailsBtn.setTextColor(selectColor);
                mDetailsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.evaluate_btn:
                mEvaluateBtn.setTextColor(selectColor);
                mEvaluateLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * 收藏
     */
    private void goodFav(int goodsId){
        // Only the label and icon change on success; they are the only record of the favourite
        // state on this screen.
        showLoadingDialog();
        userApi.favAdd(goodsId, 0).enqueue(new CallBack<String>() {
            @Override
            public void success(String respone) {
                dismissLoadingDialog();
                showMessage("已收藏");
				// Changing the label to this text makes the next tap on collect remove the
				// favourite.
				collectText.setText("已收藏");
				collectImage.setImageResource(R.drawable.icon_star_full_1);
            }

			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(GoodsDetailsActivity.this.context,code);
			}
		});
    }

    /**
     * 取消收藏
     */
    private void goodRemove(int goodsId){
        showLoadingDialog();
        userApi.favRemove(goodsId, 0).enqueue(new CallBack<String>() {
            @Override
            public void success(String respone) {
                dismissLoadingDialog();
                // Changing the label back to 收藏 makes the next tap add the favourite again.
                showMessage("已取消收藏");
				collectText.setText("收藏");
				collectImage.setImageResource(R.drawable.icon_collect);
            }

            @Override
			public void fail(int code) {
                dismissLoadingDialog();
				ToastUtils.showToast(GoodsDetailsActivity.this.context,code);
            }
        });
    }

    //收藏 or 取消

    @OnClick(R.id.collect)
    public void onGoodsFavOrCancel() {
        // Without a login, no favourite request is sent.
        if (!Http.isLogin()){
            showMessage("请登录");
            return;
        }

        if (goodsId != -1) {
			// A label matching neither string sends no request at all.
			if (CheckUtil.checkEquels(collectText.getText().toString().trim(), "收藏")) {
				goodFav((int) goodsId);
			} else if (CheckUtil.checkEquels(collectText.getText().toString().trim(), "已收藏")) {
				goodRemove((int) goodsId);
			}
        }
    }

    //咨询客服
    public void onCallServer(View v){
        // hxId is set only by a successful details request, so chat stays unavailable until then.
        if (CheckUtil.isNull(hxId)) {
            showMessage("非法用户");
            return;
        }
        // With no details loaded, the chat opens with an empty card string; url may still be empty
        // if the share-link request has not succeeded.
        String json = "";
        if(goodsDetails!=null){
            ChatGoodInfoDto chatGoodInfoDto = new ChatGoodInfoDto();
            chatGoodInfoDto.setGoodsDetailsDto(goodsDetails);
			chatGoodInfoDto.setUrl(url);
            json = JsonUtil.toJson(chatGoodInfoDto);
        }
        ChatActivity.open(this,hxId,json,"");

    }

	/**
	 * Receives the outcome of every share started by appShareCallback; only success is reported to
	 * the server.
	 */
	private PlatformActionListener shareListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            showMessage("分享成功");
            shareSuccessful();
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			// The error's string form is searched for the class name, so a missing WeChat client
			// gets its own message; a null error becomes "null" and falls to the generic message.
			if(("" + throwable).contains("WechatClientNotExistException")){
				showMessage("未安装微信客户端");
			}else{
				showMessage("分享失败");
			}
		}

		@Override
		public void onCancel(Platform platform, int i) {
			showMessage("取消分享");
		}
	};

    /**
     * Reports the shared item and ignores the result either way. It reads goodsDetails without a
     * null check, which holds because appShareCallback starts a share only when goodsDetails is
     * set.
     */
    private void shareSuccessful(){
        Http.http.createApi(UserApi.class).shareSuccessful(1,""+goodsDetails.getItemId()).enqueue(new CallBack<Object>(){

            @Override
            public void success(Object response) {

            }

            @Override
            public void fail(int code) {

            }
        });
    }

	/**
	 * Builds the share parameters for the chosen platform; while goodsDetails is null it shares
	 * nothing and shows no message.
	 */
	private AppShareDialog.Callback appShareCallback = new AppShareDialog.Callback(){

		@Override
		public void share(int shareType) {
			String title = "你的好友给你分享了一个优质产品";
			String text = "";
			String imageUrl = "";

			if (goodsDetails != null){
				text = "便宜实惠，触手可得，楼下走起！";
				// The first banner image becomes the thumbnail; with no images imageUrl stays
				// empty.
				if (goodsDetails.getListImage().size() > 0)
					imageUrl = goodsDetails.getListImage().get(0);

				// Any other share type does nothing.
				if(shareType == AppShareDialog.SHARE_QQ){
					QQ.ShareParams sp = new QQ.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(title);
					sp.setTitleUrl(url); // 标题的超链接
					sp.setText(text);
					sp.setImageUrl(imageUrl);
					Platform pf = ShareSDK.getPlatform(QQ.NAME);
					pf.setPlatformActionListener(shareListener);
					pf.share(sp);
				}else if(shareType == AppShareDialog.SHARE_QZONE){
					QZone.ShareParams sp = new QZone.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(title);
					sp.setTitleUrl(url); // 标题的超链接
					sp.setText(text);
					sp.setImageUrl(imageUrl);
					// Unlike QQ, QZone also takes a site name and a site URL, both set here.
					sp.setSite(getResources().getString(R.string.app_name));
					sp.setSiteUrl(url);
					Platform pf = ShareSDK.getPlatform(QZone.NAME);
					pf.setPlatformActionListener(shareListener);
					pf.share(sp);
				}else if(shareType == AppShareDialog.SHARE_WECHAT){
					Wechat.ShareParams sp = new Wechat.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(title);
					sp.setText(text);
					sp.setImageUrl(imageUrl);

					// The WeChat platforms take the link through setUrl rather than setTitleUrl.
					sp.setUrl(url);
					Platform pf = ShareSDK.getPlatform(Wechat.NAME);
					pf.setPlatformActionListener(shareListener);
					pf.share(sp);
				}else if(shareType == AppShareDialog.SHARE_WECHAT_MOMENTS){
					WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
					sp.setShareType(Platform.SHARE_WEBPAGE);
					sp.setTitle(title);
					sp.setText(text);
					sp.setImageUrl(imageUrl);

					sp.setUrl(url);
					Platform pf = ShareSDK.getPlatform(WechatMoments.NAME);
					pf.setPlatformActionListener(shareListener);
					pf.share(sp);
				}
			}
		}
	};

	/**
	 * The dialog can be shown at any time, but choosing a platform does nothing until the details
	 * have loaded.
	 */
	public void showShareDialog(View view){
		appShareDialog.show();
	}

    /**
     * Stores the share link in url; a failure is ignored, so url stays empty and shares and chat
     * cards go out without a link.
     */
    private void detailShare(){
        api.detailShare(goodsId).enqueue(new CallBack<ShareUrlDto>(){

            @Override
            public void success(ShareUrlDto response) {
                url = response.getUrl();
            }

            @Override
            public void fail(int code) {

            }
        });
    }
}
