/*
 * Shows one bounty task and lets the user act on it. The launching bundle supplies a task id and a
 * clerk flag. init uses that flag to choose which detail request to send and which button row to
 * show. Either request stores the returned TaskDetailDto and posts an empty message to mHandler,
 * whose handler fills the views through initView. Button clicks either send an accept request
 * directly or open a confirmation dialog that sends an execute, stop or delete request. Each of
 * these requests closes the screen on success. A share dialog builds ShareSDK parameters from the
 * loaded task and reports a completed share back to the server.
 */
package com.britenor.citysocial.activity.consumer.user.onelevelclerk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.library.utils.GlideUtil;
import com.library.utils.StringUtil;
import com.britenor.citysocial.R;
import com.britenor.citysocial.api.consumer.ClerkApi;
import com.britenor.citysocial.api.consumer.UserApi;
import com.britenor.citysocial.dialog.AppShareDialog;
import com.britenor.citysocial.dialog.IOSAlertDialog;
import com.britenor.citysocial.dto.consumer.TaskDetailDto;
import com.britenor.citysocial.http.CallBack;
import com.britenor.citysocial.http.Http;
import com.britenor.citysocial.utils.ToastUtils;

import java.util.HashMap;

/**悬赏任务详情*/
public class BountyMissionDetailActivity extends BasicActivity {

	@InjectView(R.id.tv_name) TextView tv_name;
	@InjectView(R.id.tv_type) TextView tv_type;
	@InjectView(R.id.iv_icon) ImageView iv_icon;
	@InjectView(R.id.tv_mission_reward) TextView tv_mission_reward;
	@InjectView(R.id.tv_mission_situaction) TextView tv_mission_situaction;
	@InjectView(R.id.tv_limit_time) TextView tv_limit_time;
	@InjectView(R.id.tv_mission_time) TextView tv_mission_time;
	@InjectView(R.id.tv_desc) TextView tv_desc;
	@InjectView(R.id.tv_execute_mission) TextView tv_execute_mission;
	@InjectView(R.id.tv_accept_mission)TextView tv_accept_mission;
	@InjectView(R.id.tv_limit_time_key)TextView tv_limit_time_key;
	@InjectView(R.id.tv_mission_belong)TextView tv_mission_belong;
	
	
	
	@InjectView(R.id.tv_acept_time)TextView tv_acept_time;
	@InjectView(R.id.ll_limit_time)LinearLayout ll_limit_time;
	@InjectView(R.id.ll_acept_time)LinearLayout ll_acept_time;
	@InjectView(R.id.ll_excute)LinearLayout ll_excute;
	@InjectView(R.id.ll_accept_mission)LinearLayout ll_accept_mission;
	@InjectView(R.id.tv_delete_mission)TextView tv_delete_mission;
	@InjectView(R.id.tv_stop_mission)TextView tv_stop_mission;
	@InjectView(R.id.web_view) WebView web_view;
			
	private ClerkApi clerkApi = null;
	/**
	 * Null until one of the detail requests succeeds. initView, the accept, execute and stop
	 * requests and the share callback all read it.
	 */
	private TaskDetailDto mTaskDetailDto;
	/**
	 * false when the bundle is null or lacks the key. false selects the shop detail request and
	 * the accept row.
	 */
	private boolean isClerk;
	/**
	 * Stays 0 when the bundle is null or lacks the key.
	 */
	private long taskId;
	/**
	 * Shared by all three confirmation dialogs; each new dialog replaces the previous reference.
	 */
	private IOSAlertDialog deleteDialog;
	@Override
	protected void onGetBundle(Bundle bundle) {
		if(bundle != null){
			taskId = bundle.getLong("look_task_details_user_id");
			isClerk = bundle.getBoolean("isClerk");
		}
	}

	@Override
	protected int getViewId() {
		return R.layout.activity_bounty_mission_detail;
	}

	@Override
	protected void init() {
		// Builds the API client used by every request on this screen, so it must be set before
		// either detail request below is sent.
		clerkApi = Http.http.createApi(ClerkApi.class);
		// Clerks load details through getbusDetails and everyone else through shopTaskDetail. Both
		// paths end in initView.
		if(isClerk){
			getBusTaskDetails();			
		}else{
			shopTaskDetail();
			
		}
		// The callback reads mTaskDetailDto, so sharing works only once the details have loaded.
		appShareDialog = new AppShareDialog(context);
		appShareDialog.setCallback(appShareCallback);
		// Exactly one action row is visible: the execute row for clerks, the accept row otherwise.
		if(isClerk){
			ll_excute.setVisibility(View.VISIBLE);
			ll_accept_mission.setVisibility(View.GONE);
		}else{
			ll_excute.setVisibility(View.GONE);
			ll_accept_mission.setVisibility(View.VISIBLE);
		}
		
	}

	/**
	 * Called by the injected listeners for all four buttons. Any other id falls through the switch
	 * and does nothing.
	 */
	@OnClick({R.id.tv_execute_mission,R.id.tv_stop_mission,R.id.tv_delete_mission,R.id.tv_accept_mission})
	public void onClick(View view) {
		switch (view.getId()) {
	
		case R.id.tv_execute_mission://执行任务
			excuteDialog();
			break;
	
		case R.id.tv_stop_mission://停止任务
			stopTaskDialog();
			break;
		
			case R.id.tv_delete_mission://删除任务
			deleteDialogg();
			break;
			case R.id.tv_accept_mission:
				acceptTheTask();
				break;
		}
	}

	/**
	 * Sends the accept request with no confirmation. The task id from the loaded details is passed
	 * as an int, parsed from its decimal text.
	 */
	private void acceptTheTask() {
		showLoadingDialog();
		clerkApi.acceptTask( Integer.parseInt(mTaskDetailDto.getTaskId()+"")).enqueue(new CallBack<Object>() {
			@Override
			public void success(Object response) {
				dismissLoadingDialog();
				showMessage("操作成功");
				finish();
			}
			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				// Three server codes get their own handling. Code 180001 opens
				// GoingEndMissionActivity with status 2 instead of showing a message. Any other
				// code goes to ToastUtils for its text.
				if(code == 260001){
					showMessage("您还不是本店营业员");
				}else if(code == 270001){
					showMessage("您已提交二级营业员审核申请，请耐心等待");
				}else if(code == 180001){
					Bundle bundle  = new Bundle();
					bundle.putInt("status" , 2);
					startActivity(bundle,GoingEndMissionActivity.class);
				}else{
					ToastUtils.showToast(BountyMissionDetailActivity.this, code);
				}
				
			}
		});
	}
	
	/**
	 * The negative button has an empty handler, so only the positive button sends the execute
	 * request.
	 */
	private void excuteDialog() {
		deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示")
				.setMsg("任务提交后，需要商家审核方能通过。积极跟商家沟通能更快通过审核哦！")
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						excuteTask();
					}
				});
		deleteDialog.show();
	}
	
	/**
	 * Confirmation before deletion; only the positive button calls deleteTask.
	 */
	private void deleteDialogg() {
		deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示")
				.setMsg("确定删除")
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						deleteTask();
					}
				});

		deleteDialog.show();
	}
	
	/**
	 * Deletes using the bundle's taskId, whereas execute, stop and accept use the id from
	 * mTaskDetailDto.
	 */
	private void deleteTask(){
		showLoadingDialog();
		clerkApi.deleteProceedTask(taskId).enqueue(new CallBack<Object>() {
			@Override
			public void success(Object response) {
				dismissLoadingDialog();
				showMessage("删除成功");
				finish();
			}
			
			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(context, code);
				
			}
		});
	}
	
	/**
	 * Same confirmation pattern as the other dialogs; only the positive button calls stopTask.
	 */
	private void stopTaskDialog() {
		deleteDialog = new IOSAlertDialog(this).builder().setTitle("提示")
				.setMsg("终止任务需要商家审核，该类任务终止后，将无法获得赏金哦！")
				.setNegativeButton("取消", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				}).setPositiveButton("确定", new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						stopTask();
					}
				});
		deleteDialog.show();
	}
	
	
	
	/**
	 * Created together with the activity, so the Handler binds to that thread's looper and
	 * handleMessage runs initView there. The detail callbacks post here instead of touching views
	 * themselves. The message contents are ignored.
	 */
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			initView();
		}
	};
	
	/**
	 * Status decides which action buttons appear: 1, 3 and 4 show delete, and 2 shows execute and
	 * stop. Any other status reveals none. Buttons are only made visible here, never hidden, so
	 * their starting state comes from the layout.
	 */
	private void initView(){
		if(mTaskDetailDto.getStatus() == 1){
			tv_delete_mission.setVisibility(View.VISIBLE);
		}else if(mTaskDetailDto.getStatus() == 2){
			tv_execute_mission.setVisibility(View.VISIBLE);
			tv_stop_mission.setVisibility(View.VISIBLE);
		}else if(mTaskDetailDto.getStatus() == 3){
			tv_delete_mission.setVisibility(View.VISIBLE);
		}else if(mTaskDetailDto.getStatus() == 4){
			tv_delete_mission.setVisibility(View.VISIBLE);
		}
		
	
		
		// Both time rows start hidden; the branch below shows the ones that apply.
		ll_limit_time.setVisibility(View.GONE);
		ll_acept_time.setVisibility(View.GONE);
		tv_name.setText(mTaskDetailDto.getTitle());
		tv_type.setText("赏金任务");
		
		GlideUtil.loadPicture("", iv_icon, R.mipmap.bounty_task_icon,R.mipmap.bounty_task_icon);
		
		// The reward is parsed to a double, formatted by to2Decimal and prefixed with the yuan
		// sign.
		tv_mission_reward.setText("￥" + StringUtil.to2Decimal(StringUtil.toDouble(mTaskDetailDto.getReward())));
		// Shown as joined over total; for example, 3 joined out of 10 gives 3/10.
		tv_mission_situaction.setText(mTaskDetailDto.getJoinPeople() +"/" + mTaskDetailDto.getPeople());
		// The limit row appears in both branches. A non-null created time also shows the accept
		// row. For example, with a limit of 7, the limit row reads 7天 and the accept row reads the
		// created time followed by (7天).
		if(mTaskDetailDto.getCreatedTime()==null){
			ll_limit_time.setVisibility(View.VISIBLE);
			tv_limit_time.setText(mTaskDetailDto.getLimitTime() + "天");
		}else{
			ll_acept_time.setVisibility(View.VISIBLE);
			tv_acept_time.setText(mTaskDetailDto.getCreatedTime() + "(" +mTaskDetailDto.getLimitTime()+ "天)");
			ll_limit_time.setVisibility(View.VISIBLE);
			tv_limit_time.setText(mTaskDetailDto.getLimitTime() + "天");
		}
		tv_mission_time.setText(mTaskDetailDto.getStartTime() + "-" + mTaskDetailDto.getEndTime());
		// Text counts as HTML when it has a < and also a closing /> or </. So <p>hi</p> goes to
		// the WebView, while a < b stays in tv_desc.
		if(mTaskDetailDto.getTaskDesc()!=null){
			// 描述中含有 HTML 标签时用 WebView 显示
			if((mTaskDetailDto.getTaskDesc().contains("<") && (mTaskDetailDto.getTaskDesc().contains("/>") || mTaskDetailDto.getTaskDesc().contains("</")))){


				tv_desc.setVisibility(View.GONE);
				web_view.setVisibility(View.VISIBLE);
				initWebViewData(mTaskDetailDto.getTaskDesc());
			}else{

				tv_desc.setVisibility(View.VISIBLE);
				web_view.setVisibility(View.GONE);
				tv_desc.setText(mTaskDetailDto.getTaskDesc());
			}

		}else{

			// A null description still shows tv_desc, with its text set to null.
			tv_desc.setVisibility(View.VISIBLE);
			web_view.setVisibility(View.GONE);
			tv_desc.setText(mTaskDetailDto.getTaskDesc());
		}
		tv_mission_belong.setText("任务归属："+mTaskDetailDto.getShopName());
	}
	/**
	 * 执行任务
	 */
	private void excuteTask(){
		showLoadingDialog();
		// On success the screen closes; on failure ToastUtils shows the text for the code.
		clerkApi.bountyMissions(mTaskDetailDto.getTaskId()).enqueue(new CallBack<Object>() {
			@Override
			public void success(Object response) {
				dismissLoadingDialog();
				showMessage("操作成功");
				finish();
			}
			
			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(context, code);
				
			}
		});
	}
	
	/**
	 * 终止任务
	 */
	private void stopTask(){
		showLoadingDialog();
		clerkApi.stopTask(mTaskDetailDto.getTaskId()).enqueue(new CallBack<Object>() {
			@Override
			public void success(Object response) {
				dismissLoadingDialog();
				showMessage("操作成功");
				finish();
			}
			
			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(context, code);
				
			}
		});
	}
	
	/**
	 * 获取任务详情
	 */
	private void getBusTaskDetails(){
		showLoadingDialog();
		// The response is stored before the message is posted, so initView on the handler sees it.
		clerkApi.getbusDetails(taskId).enqueue(new CallBack<TaskDetailDto>() {

			@Override
			public void success(TaskDetailDto response) {
				dismissLoadingDialog();
				mTaskDetailDto = response;
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(context, code);
			}
		});
	}
	/**
	 * 获取商家任务详情
	 */
	private void shopTaskDetail(){
		showLoadingDialog();
		// Same flow as getBusTaskDetails, using the shop detail endpoint.
		clerkApi.shopTaskDetail(taskId).enqueue(new CallBack<TaskDetailDto>() {

			@Override
			public void success(TaskDetailDto response) {
				dismissLoadingDialog();
				mTaskDetailDto = response;
				mHandler.sendEmptyMessage(0);
			}

			@Override
			public void fail(int code) {
				dismissLoadingDialog();
				ToastUtils.showToast(context, code);
			}
		});
	}
/**
 * Renders the description HTML with no base URL and with JavaScript and file access turned off.
 * Mixed content is allowed only on Lollipop and later, where the setting exists.
 */
private void  initWebViewData(String html){
	web_view.getSettings().setJavaScriptEnabled(false);
	web_view.getSettings().setDomStorageEnabled(true);
	web_view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
	web_view.getSettings().setBlockNetworkImage(false);
	web_view.getSettings().setPluginState(WebSettings.PluginState.ON);
	web_view.getSettings().setUseWideViewPort(true);
	web_view.getSettings().setAllowFileAccess(false); // 禁止访问文件
	web_view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

	web_view.getSettings().setLoadWithOverviewMode(true);
	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
		web_view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
	}
	web_view.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);

	// Links open inside this same WebView, because the override loads the URL itself and returns
	// true.
	web_view.setWebViewClient(new WebViewClient(){
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Network images are blocked while a page loads and unblocked when it finishes. Both
			// steps are skipped once the activity is finishing.
			if (!isFinishing()){
				web_view.getSettings().setBlockNetworkImage(true);
			}
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (!isFinishing()){
				web_view.getSettings().setBlockNetworkImage(false);
			}
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
			// Any certificate error cancels the load.
			handler.cancel();
		}
	});
}


	private AppShareDialog appShareDialog;
	/**
	 * Kept between shares. A task type other than 1 or 2 leaves the previous value, which is null
	 * the first time.
	 */
	private String text;
	/**
	 * Requires mTaskDetailDto loaded. A share type other than the four AppShareDialog.SHARE_*
	 * ids shares nothing.
	 */
	private AppShareDialog.Callback appShareCallback = new AppShareDialog.Callback(){

		@Override
		public void share(int shareType) {
			Bitmap bmp = null;
			// The launcher icon is the share image for every platform.
			bmp = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher_user);
			String title = mTaskDetailDto.getTitle();
			if(mTaskDetailDto.getType()==1){
				text = mTaskDetailDto.getItemName();
			}else if(mTaskDetailDto.getType() == 2){
				text = mTaskDetailDto.getGoName();
			}
			Platform.ShareParams sp;
			// QQ and QZone take the link through setTitleUrl, while WeChat and Moments take it
			// through setUrl. QZone also names the site from app_name.
			if (shareType == AppShareDialog.SHARE_QQ) {
				sp = new QQ.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle(title);
				sp.setTitleUrl(mTaskDetailDto.getShareLink());
				sp.setText(text);
				sp.setImageData(bmp);
				Platform qq = ShareSDK.getPlatform(QQ.NAME);
				qq.setPlatformActionListener(shareListener);
				qq.share(sp);
			} else if (shareType == AppShareDialog.SHARE_QZONE) {
				sp = new QZone.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle(title);
				sp.setTitleUrl(mTaskDetailDto.getShareLink());
				sp.setText(text);
				sp.setImageData(bmp);
				sp.setSite(getResources().getString(R.string.app_name));
				Platform qz = ShareSDK.getPlatform(QZone.NAME);
				qz.setPlatformActionListener(shareListener);
				qz.share(sp);
			} else if (shareType == AppShareDialog.SHARE_WECHAT) {
				sp = new Wechat.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle(title);
				sp.setText(text);
				sp.setImageData(bmp);
				sp.setUrl(mTaskDetailDto.getShareLink());
				Platform wx = ShareSDK.getPlatform(Wechat.NAME);
				wx.setPlatformActionListener(shareListener);
				wx.share(sp);
			} else if (shareType == AppShareDialog.SHARE_WECHAT_MOMENTS) {
				sp = new WechatMoments.ShareParams();
				sp.setShareType(Platform.SHARE_WEBPAGE);
				sp.setTitle(title);
				sp.setText(text);
				sp.setImageData(bmp);
				sp.setUrl(mTaskDetailDto.getShareLink());
				Platform pyq = ShareSDK.getPlatform(WechatMoments.NAME);
				pyq.setPlatformActionListener(shareListener);
				pyq.share(sp);
			}
		}
	};

	private PlatformActionListener shareListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int i,
							   HashMap<String, Object> hashMap) {
			// A completed share also triggers shareSuccessful, which reports it to the server.
			showMessage("分享成功");
			shareSuccessful();
		}

		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			// The error is matched by its text. A message naming WechatClientNotExistException
			// gets its own notice; anything else gets a generic failure message.
			String message = throwable+"";
			if(message.contains("WechatClientNotExistException")){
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

	private void shareSuccessful() {
		// Reports the share with type 1 and the task id as text. Both outcomes are ignored, so a
		// failed report shows nothing.
		Http.http.createApi(UserApi.class).shareSuccessful(1,""+mTaskDetailDto.getTaskId()).enqueue(new CallBack<Object>() {
			@Override
			public void success(Object response) {

			}

			@Override
			public void fail(int code) {

			}
		});
	}
}
