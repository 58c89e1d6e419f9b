/*
 * Shows one watch face's preview, price and file size, takes payment for paid faces by coupon,
 * WeChat or Alipay through the presenter, and pushes the face file to the connected watch. The
 * dial center value is read once in initSavedState and selects the install route. One route sends
 * only the face id and waits up to 15 seconds for a completion event. Another checks watch storage
 * before downloading. The rest download first, then hand the file to the ATK controller, the
 * Realsil GATT DFU adapter, the CRP sendWatchFace call or FileTransferManager. The installing,
 * useRewardButton and dfuTransferring flags and the shared DeviceConnectManager dial-DFU flag
 * coordinate these steps. Payment results come back through payHandler messages (Alipay) or a
 * local broadcast (WeChat), and the order state is then polled with paySyncState until it reports
 * SUCCESS.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.caltenex.ble.conn.bean.CRPWatchFaceDetailsInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceInfo;
import com.caltenex.ble.conn.bean.CRPWatchFaceStoreInfo;
import com.caltenex.ble.conn.callback.CRPWatchFaceDetailsCallback;
import com.caltenex.ble.conn.listener.CRPWatchFaceTransListener;
import com.caltenex.ble.scan.bean.CRPScanRecordInfo;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.DialMarketItemAdapter2;
import com.cylalia.lib_core.base.BaseActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.WatchFaceData;
import com.cylalia.lib_core.bean.dial.DialBean;
import com.cylalia.lib_core.bean.pay.AliPayInfo;
import com.cylalia.lib_core.bean.pay.PayOrder;
import com.cylalia.lib_core.bean.pay.PayPalInfo;
import com.cylalia.lib_core.bean.pay.WXPayInfo;
import com.cylalia.lib_core.bean.watch.WatchInfo;
import com.cylalia.lib_core.common.AppRouter;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.DeviceConnectManager;
import com.cylalia.lib_core.common.FileTransferManager;
import com.cylalia.lib_core.common.HealthSyncManager;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.PayState;
import com.cylalia.lib_core.http.bean.PayTicketResponse;
import com.cylalia.lib_core.http.bean.VipOrderResult;
import com.cylalia.lib_core.http.bean.VipTotal;
import com.cylalia.lib_core.mvp.presenter.PayPresenter;
import com.cylalia.lib_core.tool.AppConfig2;
import com.cylalia.lib_core.tool.AppInstallUtils;
import com.cylalia.lib_core.tool.AppUtils;
import com.cylalia.lib_core.tool.ImageLoader;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.tool.NetworkUtils;
import com.cylalia.lib_core.tool.SPUtils;
import com.cylalia.lib_core.widgets.InstallDialog;
import com.cylalia.lib_core.widgets.PayDialog;
import com.cylalia.lib_core.widgets.ProgressDialogBuilder;
import com.cylalia.lib_core.widgets.TipDialog;
import com.cylalia.lib_core.widgets.VipTipDialog;

import app.contract.PayDialView;
import app.contract.WatchFacePayView;

import app.device.WearBleManager;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Passes itself to PayPresenter in createPresenter, so the presenter reports download, dial-info,
 * recommendation and payment results back through the PayDialView callbacks below.
 */
public class DialDetailsActivity2 extends BaseActivity<WatchFacePayView> implements PayDialView
{

	protected static final String TAG = DialDetailsActivity2.class.getSimpleName();
	/**
	 * The face being shown. It comes from the "data" extra and is replaced by the order's face
	 * when an order is passed. Later it is updated in place by the watch-side detail query, or
	 * replaced by the server dial-info response.
	 */
	protected WatchFaceData watchFace;
	/**
	 * Non-null only when the screen was opened for an existing order. In that case showPayChooser
	 * pays with the order's own pay type and trade number, and back navigation opens the order
	 * list instead of finishing.
	 */
	protected PayOrder payOrder;
	private RelativeLayout roundLayout;
	private ImageView roundIcon;
	private RelativeLayout notRoundLayout;
	private ImageView notRoundIcon;
	/**
	 * Every install step updates either rewardButton or installButton, chosen by useRewardButton.
	 * A tap on tv_install sets that flag to false before installing.
	 */
	protected AppCompatTextView rewardButton;
	protected AppCompatImageView rewardBackground;
	protected AppCompatTextView numberText;
	protected AppCompatTextView installButton;
	private ProgressBar installProgressBar;
	protected AppCompatTextView tipText1;
	protected AppCompatTextView tipText2;
	protected AppCompatTextView tipText3;
	private LinearLayoutCompat recommendLayout;
	private TextView moreText;
	private RecyclerView dialRecyclerView;
	private DialMarketItemAdapter2 dialAdapter = new DialMarketItemAdapter2();
	private WatchInfo watchInfo;
	private InstallDialog tipDialog;
	/**
	 * Chooses the install route in startInstall and onDownloadFirmwareFileSuccess. After success,
	 * values 6 and 7 get a toast; every other value gets the InstallDialog.
	 */
	private int dialCenter;
	/**
	 * Set true only on the id-only route. onMessageEvent acts on a completion event only while
	 * this is true, so a stray event does nothing. It is cleared by resetInstallState and by the
	 * delayed part of onInstallFinished.
	 */
	private boolean installing;
	// whether dial push is in "transferring" phase (not preparing)
	private boolean dfuTransferring;

	/**
	 * Pay dialog created lazily and reused for selection, order creation and the "paying" hint.
	 * Every failure callback dismisses it if it is showing.
	 */
	protected PayDialog loadingDialog2;
	/**
	 * Trade number from the last order-create response. paySyncState polls it; when it is null,
	 * the sync steps just dismiss the dialog.
	 */
	protected String outTradeNo;
	private ProgressDialogBuilder progressDialog;
	private TipDialog alertDialog;
	private VipTipDialog vipDialog;
	/**
	 * Counts order-state polls for retryPaySync. onClick resets it to 0 before each new paid
	 * purchase.
	 */
	protected int syncRetryCount = 0;

	// Set once a WeChat pay request was sent; checked again in onResume.
	private boolean payRequested = false;
	/**
	 * Set with payRequested after the WeChat request is sent. The receiver handles a result only
	 * while this is set, and clears it first, so each request is handled once.
	 */
	private boolean wxPayPending = false;
	private boolean wxPayHandled = false;

	// Broadcast receiver registered for WeChat callbacks so we can update UI accordingly.
	private WxPayReceiver wxPayReceiver;
	@Override
	protected void initData2()
	{
		setToolbarTitle(getString(R.string.string_dial_details));
		roundLayout = (RelativeLayout) findViewById(R.id.rl_rounder);
		roundIcon = (ImageView) findViewById(R.id.iv_icon);
		notRoundLayout = (RelativeLayout) findViewById(R.id.rl_not_rounder);
		notRoundIcon = (ImageView) findViewById(R.id.iv_icon2);

		rewardButton = (AppCompatTextView) findViewById(R.id.tv_dial_reward);
		installProgressBar = (ProgressBar) findViewById(R.id.pb_install);
		rewardBackground = (AppCompatImageView) findViewById(R.id.iv_reward_bg);
		numberText = (AppCompatTextView) findViewById(R.id.tv_num);
		installButton = (AppCompatTextView) findViewById(R.id.tv_install);
		tipText1 = (AppCompatTextView) findViewById(R.id.tv_tip_1);
		tipText2 = (AppCompatTextView) findViewById(R.id.tv_tip_2);
		tipText3 = (AppCompatTextView) findViewById(R.id.tv_tip_3);
		recommendLayout = (LinearLayoutCompat) findViewById(R.id.ll_recommend);
		moreText = (TextView) findViewById(R.id.tv_more);
		dialRecyclerView = (RecyclerView) findViewById(R.id.rv_dial);
		try {
			rewardLayout = findViewById(R.id.rl_reward);
			rewardLayout.setOnClickListener(this);
		} catch (Exception ignored) {}

		installButton.setOnClickListener(this);
		moreText.setOnClickListener(this);
	}

        /**
         * Hides the reward entry; the layout may be missing.
         */
        protected void hideRewardButton() {
                try {
                        rewardLayout.setVisibility(View.GONE);
                } catch (Exception ignored) {}
        }

		/**
		 * Null when the layout has no rl_reward view. setOnClickListener in initData2 then throws,
		 * and that exception is swallowed, as it is again in hideRewardButton.
		 */
		protected View rewardLayout;
		/**
		 * Chooses which button the install flow updates. DialInstallStorageCallback reads it
		 * directly.
		 */
		protected boolean useRewardButton = false;

		@Override
		protected WatchFacePayView createPresenter()
		{
			return new PayPresenter(this);
		}

	/**
	 * Holds only the 15-second timeout of the id-only route. removeCallbacksAndMessages(null)
	 * clears it before a new timeout is set and when completion arrives.
	 */
	private Handler handler2 = new Handler();


	// The watch reports that the dial install has completed.
	@Override
	public void onMessageEvent(final ReceivedDataEvent event)
	{
		super.onMessageEvent(event);

		// Completion is reported through the event bus rather than a transfer callback, and it
		// matters only on the id-only route, where installing is set.
		if (event.getType().equals("receive_dial_install_completion")) {
			if (installing) {
				// The pending timeout is cancelled first; otherwise it would show the failure
				// toast and reset the buttons after a successful install.
				handler2.removeCallbacksAndMessages(null);
				onInstallFinished();
			}
		}
	}

	// Starts the install flow for the current dial according to the device's dial center type.
	protected void startInstall()
	{
		// Both the adapter and the watch connection must be ready. Only a connect state equal to 2
		// lets the install go on; any other value shows the connect-first toast.
		if (!DeviceConnectManager.getInstance().getBluetoothAdapter().isEnabled()) {
			showToast(getString(R.string.please_open_bluetooth));
			return;
		}
		if (WearBleManager.getInstance()
				.getConnectState() != 2) {
			showToast(getString(R.string.please_connect_device_first));
			return;
		}

		// On this route no file is downloaded. Only the face id is sent, the shared dial-DFU flag
		// is set, and the result arrives as the receive_dial_install_completion event.
		if (dialCenter == 8) {
			installing = true;
			DeviceConnectManager.getInstance().setDialDfuRunning(true);
			WearBleManager.getInstance().getAlexaAckSender().sendWatchFaceId((int) watchFace.getId());

			if (useRewardButton) {
				rewardButton.setClickable(false);
				rewardButton.setSelected(true);
				rewardButton.setText(getString(R.string.app_install_ing));
			} else {
				installButton.setClickable(false);
				installButton.setSelected(true);
				installButton.setText(getString(R.string.app_install_ing));
			}
			// Fail if the watch does not report completion in time
			handler2.removeCallbacksAndMessages(null);
			// If no completion event arrives within 15000 ms, the failure toast is shown and the
			// buttons, flags and connection are reset.
			handler2.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					showToast(getString(R.string.string_dial_push_fail));

					resetInstallStateOnUiThread();
				}
			}, 15 * 1000);
		} else if (dialCenter == 6) {
			// Here the watch is first asked whether the face already exists and whether it has
			// room for getFileSize bytes. DialInstallStorageCallback then starts the download,
			// asks for confirmation, or resets.
			if (useRewardButton) {
				rewardButton.setClickable(false);
				rewardButton.setSelected(true);
				rewardButton.setText(getString(R.string.string_installing));
			} else {
				installButton.setClickable(false);
				installButton.setSelected(true);
				installButton.setText(getString(R.string.string_installing));
			}

			WearBleManager.getInstance().getCrpConnectionHolder().checkWatchFaceExist((int) watchFace.getId(), watchFace.getFileSize(), new DialInstallStorageCallback(DialDetailsActivity2.this));


		} else {
			// Show loading state while downloading
			if (useRewardButton) {
				// All other centers download the file first; onDownloadFirmwareFileSuccess then
				// picks the transfer routine from dialCenter.
				rewardButton.setClickable(false);
				rewardButton.setSelected(true);
				rewardButton.setText(getString(R.string.string_downloading));
			} else {
				installButton.setClickable(false);
				installButton.setSelected(true);
				installButton.setText(getString(R.string.string_downloading));
			}
			presenter.downloadFirmwareFile(watchFace.getFile());

		}

	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_dial_details2;
	}

	@Override
	protected void initSavedState(Bundle savedInstanceState)
	{
		watchFace = (WatchFaceData) getIntent().getSerializableExtra("data");
		// Exceptions while reading the order extra are printed and ignored, so the screen still
		// opens as a plain face page without an order.
		try {
			payOrder = (PayOrder) getIntent().getSerializableExtra("order");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Read once here; a later change to the device adapter data does not alter the route on
		// this screen.
		dialCenter = UserOperationManager.get()
				.getDeviceAdapterData()
				.getNewDialCenter();
		watchInfo = UserOperationManager.get().getWatchInfo();
		// The order's face takes precedence over the "data" extra.
		if (payOrder != null) {
			watchFace = payOrder.getWatchFace();
		}

		// Draws the preview and price from the passed data straight away, before the queries below
		// return.
		refreshDialInfo();

		// Register receiver for WeChat Pay callbacks
		registerWxPayReceiver();
		// Without a face nothing is queried, but the recommendation grid below is still set up and
		// requested.
		if (watchFace != null) {
			// For centers 6 and 10, the file and size are taken from the watch-side query instead
			// of the server. Loading is hidden when onNewWatchFaceChange or onError arrives.
			if(dialCenter==6|| dialCenter==10){
				showLoading();
				WearBleManager.getInstance()
						.getCrpConnectionHolder()
						.queryWatchFaceDetail2((int) watchFace.getId(),
								new CRPWatchFaceDetailsCallback()
								{
									@Override
									public void onNewWatchFaceChange(CRPWatchFaceDetailsInfo info)
									{
										// The watch-side file reference and size overwrite the
										// server values. startInstall (size check) and the CRP
										// transfer (path and size) then use them.
										watchFace.setFile(info.getFile());
										watchFace.setFileSize(info.getSize());
										refreshDialInfo();
										hideLoading();
									}

									@Override
									public void onWatchFaceChange(CRPWatchFaceStoreInfo.WatchFaceBean watchFaceBean)
									{
									}

									@Override
									public void onError(String errorMessage)
									{
										hideLoading();
									}
								});


			}else {
				// The server response arrives in onResponseDialInfoSuccess, which replaces the
				// face but only refreshes the pay buttons.
				presenter.queryDialInfo((int) watchFace.getId());
			}
		}

		// The lambda's watchFace parameter is the tapped recommended item, not the field, and it
		// opens another details screen for that item.
		dialAdapter.setListener((watchFace, position) -> {
			openDialDetails(watchFace, position);
		});
		// A fixed 3-column grid that does not scroll itself; its height is set below so that every
		// row shows inside the page.
		final GridLayoutManager layoutManager = new GridLayoutManager(context, 3)
		{
			@Override
			public boolean canScrollVertically()
			{
				return false;
			}
		};
		dialRecyclerView.setLayoutManager(layoutManager);
		dialRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
		{
			@Override
			public void onGlobalLayout()
			{
				// The listener removes itself, so the height is computed only at the first global
				// layout. If the adapter is empty then, no height is set.
				dialRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (dialAdapter.getItemCount() > 0) {
					// Size the list to fit all rows, based on the first item's height
					if (layoutManager.findViewByPosition(0) != null) {
						layoutManager.measureChildWithMargins(layoutManager.findViewByPosition(0), 0, 0);
						int pivotHeight = layoutManager.findViewByPosition(0).getMeasuredHeight();
						ViewGroup.LayoutParams params = dialRecyclerView.getLayoutParams();
						// Rows are the item count divided by 3, rounded up: 5 items give 5 % 3 =
						// 2, so 5 / 3 + 1 = 2 rows, and the height becomes twice the first item's
						// measured height.
						int rowCount = dialRecyclerView.getAdapter().getItemCount();
						if (rowCount % 3 == 0) {
							rowCount = rowCount / 3;
						} else {
							rowCount = rowCount / 3 + 1;
						}
						params.height = pivotHeight * rowCount;
						dialRecyclerView.setLayoutParams(params);
					}
				}
			}
		});
		dialRecyclerView.setAdapter(dialAdapter);

		// The recommendation list comes back in onResponseDialfacePagerSuccess or
		// onResponseDialfacePagerFail, which show or hide recommendLayout.
		presenter.queryDialfacePay2(1,6);

	}

	/**
	 * Without a network connection, only a toast is shown and nothing is opened.
	 */
	private void openDialDetails(WatchFaceData data, int position)
	{
		if (NetworkUtils.isNetworkConnected(context)) {
			AppRouter.getInstance().startDialDetailsActivity(context, data);
			return;
		}
		showToast(getString(R.string.string_connect_net));
	}

	// Broadcast receiver to handle WeChat pay results; hops onto main thread for UI work.
	private class WxPayReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent data)
		{
			Logger.logInfo(TAG, "intent = " + data.getAction());
			if ("BROADCAST_ACTION_WECHAT_PAY_BY_WX".equals(data.getAction())) {
				// Cleared on any matching broadcast, so the delayed message 6 sent by onResume
				// finds it false and shows no fallback confirmation dialog.
				payRequested = false;
				if (wxPayPending) {
					wxPayPending = false;
					Bundle bundle = data.getExtras();
					// A bundle without errCode yields 0 from getInt, which the switch then treats
					// like any other code of that value.
					int code = bundle.getInt("errCode");
					Logger.logInfo(TAG, "errCode = " + code);
					switch (code) {
						case BaseResp.ErrCode.ERR_OK:
							// The result is posted to payHandler so the dialog and toast work runs
							// on that handler's main-thread looper.
							payHandler.post(()->showWxPaySuccess());
							break;
						case BaseResp.ErrCode.ERR_USER_CANCEL:
							payHandler.post(()->showWxPayCancel());
							break;
						default:
							payHandler.post(()->showWxPayFail());
							break;
					}
					wxPayHandled = true;
				}
			}
		}

		/**
		 * Same as the Alipay success branch in payHandler: the order is not trusted as paid until
		 * paySyncState confirms it. The presenter is recreated if it has been cleared.
		 */
		private void showWxPaySuccess(){
			if (loadingDialog2 != null) {
				loadingDialog2.showOrderCreating();
				loadingDialog2.setHint(getString(R.string.string_paying));
			}
			if (outTradeNo != null) {
				if (presenter == null) {
					presenter = createPresenter();
				}
				presenter.paySyncState(outTradeNo);
			} else {
				if (loadingDialog2 != null && loadingDialog2.isShowing()) {
					loadingDialog2.dismiss();
				}
			}
		}
		private void showWxPayCancel(){
			showFailToast(getString(R.string.string_pay_cancel));
			if (loadingDialog2 != null && loadingDialog2.isShowing()) {
				loadingDialog2.dismiss();
			}
		}
		private void showWxPayFail(){
			showFailToast(getString(R.string.string_pay_fail));
			if (loadingDialog2 != null && loadingDialog2.isShowing()) {
				loadingDialog2.dismiss();
			}
		}
	}

	/**
	 * Listens only for the WeChat pay action; the matching unregister runs in onDestroy.
	 */
	private void registerWxPayReceiver(){
		wxPayReceiver = new WxPayReceiver();
		LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction("BROADCAST_ACTION_WECHAT_PAY_BY_WX");
		manager.registerReceiver(wxPayReceiver, filter);
	}

	private void unregisterWxPayReceiver(){
		if (wxPayReceiver != null) {
			LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
			manager.unregisterReceiver(wxPayReceiver);
		}
	}

	/**
	 * Round watches get the round preview. Any other type, a null type, or a missing watchInfo
	 * shows the non-round layout, except that a missing watchInfo falls back to the round layout.
	 * The price is stored in hundredths: an amount of 199 shows as currency + "1.99". The size is
	 * in bytes: 1572864 / 1024 / 1024 = 1.50, shown as "1.50M".
	 */
	protected void refreshDialInfo()
	{
		if (watchFace != null && watchInfo != null) {
			String style = watchInfo.getType();
			if (style != null && style.equals("round")) {
				roundLayout.setVisibility(View.VISIBLE);
				notRoundLayout.setVisibility(View.GONE);
				ImageLoader.getInstance(context)
						.loadImage(watchFace.getPreview(), roundIcon);
			} else {
				roundLayout.setVisibility(View.GONE);
				notRoundLayout.setVisibility(View.VISIBLE);
				ImageLoader.getInstance(context)
						.loadImage(watchFace.getPreview(), notRoundIcon);
			}
		} else {
			if (watchFace != null) {
				roundLayout.setVisibility(View.VISIBLE);
				notRoundLayout.setVisibility(View.GONE);
				ImageLoader.getInstance(context)
						.loadImage(watchFace.getPreview(), roundIcon);
			}
		}
		if (watchFace != null) {
			if (watchFace.isFree()) {
				((TextView) findViewById(R.id.tv_price)).setText(getString(R.string.string_free));
			} else {
				((TextView) findViewById(R.id.tv_price)).setText(
						watchFace.getCurrency() + String.format(Locale.US, "%.2f", watchFace.getAmount() / 100d));
			}
			((TextView) findViewById(R.id.tv_file_size)).setText(
					String.format(Locale.US, "%.2f", (watchFace.getFileSize() / 1024d / 1024d)) + "M");

			// Price and size alone do not set the install button, so the button and tip texts are
			// recomputed here every time the face data changes.
			updatePayButtons();

			hideRewardButton();
		}
	}

	// Called after an install started from the reward button has finished.
	protected void onRewardInstallFinished() {
	}

	// Update purchase area: paid dials show the price or coupon button, others show install.
	private void updatePayButtons() {
		// Three states. A paid, unbought face for a non-VIP with coupons shows the coupon button
		// and two tips. Without coupons it shows the price button and three tips. A free or bought
		// face, or any VIP, shows the plain install button and two tips.
		if (!watchFace.isFree() && !watchFace.isBuyed() && !UserOperationManager.get().isVip()) {
			// Dial is not free and user has not purchased.
			if(AppConfig2.counter > 0) {
				// User has coupons: use "Use Coupon" (non-payment button style).
				tipText1.setText("1. " + getString(R.string.string_dial_details_tip2));
				tipText2.setText("2. " + getString(R.string.string_dial_details_tip3));
				tipText3.setText("");
				installButton.setText(getString(R.string.app_ticket_charge));
				installButton.setBackgroundResource(R.drawable.shape_sleep_music_vip);
				installButton.setTextColor(getResources().getColor(R.color.color_non_payment_btn_text));
			} else {
				// No coupons: show paid dial.
				tipText1.setText("1. " + getString(R.string.string_dial_details_tip1));
				tipText2.setText("2. " + getString(R.string.string_dial_details_tip2));
				tipText3.setText("3. " + getString(R.string.string_dial_details_tip3));
				installButton.setText(getString(R.string.app_dial_pay_price,
						watchFace.getCurrency()
								+ String.format(Locale.US, "%.2f", watchFace.getAmount() / 100d)));
				installButton.setBackgroundResource(R.drawable.shape_sleep_music_vip);
				installButton.setTextColor(getResources().getColor(R.color.color_non_payment_btn_text));
			}
		} else {
			// Free dial or dial purchased by user: show install.
			tipText1.setText("1. " + getString(R.string.string_dial_details_tip2));
			tipText2.setText("2. " + getString(R.string.string_dial_details_tip3));
			tipText3.setText("");
			installButton.setText(getString(R.string.string_app_install));
			installButton.setBackgroundResource(R.drawable.shape_login_btn_bg);
			installButton.setTextColor(getResources().getColor(R.color.st_course_start));
		}
	}

	/**
	 * With an order, no chooser is shown: "WechatPay" pays via WeChat, and any other pay type via
	 * Alipay, both with the order's trade number. Without an order, the chooser dialog's listener
	 * creates a new order for the chosen method. A missing payment app only shows a tip dialog.
	 */
	protected void showPayChooser() {
		if (payOrder != null) {
			if (loadingDialog2 == null) {
				loadingDialog2 = new PayDialog(this);
				loadingDialog2.setPaypalVisible(false);
				loadingDialog2.setDukpayVisible(false);
			}
			if ("WechatPay".equals(payOrder.getPayType())) {
				if (!AppInstallUtils.isWechatInstalled(context)) {
					if (alertDialog == null) {
						alertDialog = new TipDialog(this);
					}
					alertDialog.show();
					alertDialog.setTip(getString(R.string.string_uninstalled_wx));
					alertDialog.showSingleButton(getString(R.string.string_good));
					alertDialog.setListener(null);
				} else {
					// Passing the order's trade number pays that existing order instead of
					// creating a new one.
					presenter.payWXCreate(watchFace.getId(), watchFace.getAmount(), payOrder.getOutTradeNo());
				}
			} else {
				if (!AppInstallUtils.isAlipayInstalled(context)) {
					if (alertDialog == null) {
						alertDialog = new TipDialog(this);
					}
					alertDialog.show();
					alertDialog.setTip(getString(R.string.string_uninstalled_ali));
					alertDialog.showSingleButton(getString(R.string.string_good));
					alertDialog.setListener(null);
				} else {
					loadingDialog2.show();
					loadingDialog2.showOrderCreating();
					presenter.payAliCreate(watchFace.getId(), watchFace.getAmount(), payOrder.getOutTradeNo());
				}
			}
		} else {
			if (loadingDialog2 == null) {
				loadingDialog2 = new PayDialog(this);
				loadingDialog2.setPaypalVisible(false);
				loadingDialog2.setDukpayVisible(false);
			}
			loadingDialog2.show();
			loadingDialog2.showPaySelection();
			loadingDialog2.setListener(new PayDialog.PayListener()
			{
				@Override
				public void payWX()
				{
					if (!AppInstallUtils.isWechatInstalled(context)) {
						if (loadingDialog2 != null && loadingDialog2.isShowing()) {
							loadingDialog2.dismiss();
						}
						if (alertDialog == null) {
							alertDialog = new TipDialog(DialDetailsActivity2.this);
						}
						alertDialog.show();
						alertDialog.setTip(getString(R.string.string_uninstalled_wx));
						alertDialog.showSingleButton(getString(R.string.string_good));
						alertDialog.setListener(null);
					} else {
						loadingDialog2.showOrderCreating();
						presenter.payWXCreate(watchFace.getId(), watchFace.getAmount());
					}
				}

				@Override
				public void payALi()
				{
					if (!AppInstallUtils.isAlipayInstalled(context)) {
						if (loadingDialog2 != null && loadingDialog2.isShowing()) {
							loadingDialog2.dismiss();
						}
						if (alertDialog == null) {
							alertDialog = new TipDialog(DialDetailsActivity2.this);
						}
						alertDialog.show();
						alertDialog.setTip(getString(R.string.string_uninstalled_ali));
						alertDialog.showSingleButton(getString(R.string.string_good));
						alertDialog.setListener(null);
					} else {
						loadingDialog2.showOrderCreating();
						presenter.payAliCreate(watchFace.getId(), watchFace.getAmount());
					}
				}

				@Override
				public void payPal()
				{

				}

				@Override
				public void payDuk()
				{

				}
			});
		}
	}

	/**
	 * If a WeChat request was sent and no broadcast has cleared payRequested yet, message 6 is
	 * queued for 2 seconds later. It then shows the "payment completed?" dialog if payRequested is
	 * still set.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		refreshDialInfo();
		if (payRequested) {
			payHandler.sendEmptyMessageDelayed(6, 2000);
		}
	}

	/**
	 * Restores the install button so the user can install again.
	 */
	private void resetInstallState()
	{
		installing = false;
		if (useRewardButton) {
			rewardButton.setSelected(false);
			rewardButton.setClickable(true);
			rewardButton.setEnabled(true);
			rewardButton.setText(getString(R.string.string_app_install));
		} else {
			installButton.setSelected(false);
			installButton.setClickable(true);
			installButton.setEnabled(true);
			installButton.setText(getString(R.string.string_app_install));
		}
		dismissProgressDialog();
		DeviceConnectManager.getInstance().setDialDfuRunning(false);
		SPUtils.put(context, "dfu_mode_dial", false);
		DeviceConnectManager.getInstance().connect();
	}

	private void dismissProgressDialog()
	{
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	/**
	 * Clears the DFU state, then restores the buttons, records the download and reports the install.
	 */
	private void onInstallFinished()
	{
		DeviceConnectManager.getInstance().setDialDfuRunning(false);
		DeviceConnectManager.getInstance().connect();
		SPUtils.put(context, "dfu_mode_dial", false);
		installButton.postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
				installing = false;
				if (useRewardButton) {
					rewardButton.setSelected(false);
					rewardButton.setClickable(true);
					rewardButton.setEnabled(true);
					rewardButton.setText(getString(R.string.string_app_install));
					onRewardInstallFinished();
				} else {
					installButton.setSelected(false);
					installButton.setClickable(true);
					installButton.setEnabled(true);
					installButton.setText(getString(R.string.string_app_install));
				}
				// Every successful route records the download locally and reports the install to
				// the server before the success dialog or toast is shown.
				presenter.saveDownloadRecord(watchFace);
				dismissProgressDialog();
				presenter.dialInstallSucceedUpload(watchFace.getId(), watchFace.getNo(), -1, null);
				// For example, dialCenter 7 (ATK) or 6 (CRP) gets only the success toast; 2, 8, 9,
				// 10 or 11 get the InstallDialog.
				if (dialCenter != 6 && dialCenter != 7) {
					showInstallDialog();
					return;
				}
				showToast(getString(R.string.string_dial_push_success));
			}
		}, 500);
	}

	/**
	 * Created once and reused; confirm only dismisses it.
	 */
	private void showInstallDialog()
	{
		if (tipDialog == null) {
			tipDialog = new InstallDialog(this);
			tipDialog.setListener(new InstallDialog.ConfirmListener()
			{
				@Override
				public void confirm()
				{
					tipDialog.dismiss();
				}
			});
		}
		tipDialog.show();
	}

	// Shows the install progress dialog.
	private void updateDownloadProgress(int progress)
	{
		if (progressDialog == null) {
			progressDialog = new ProgressDialogBuilder(this).build();
			progressDialog.setCancelable(false);
		}
		progressDialog.setProgress(progress);
		try {
			progressDialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		unregisterWxPayReceiver();
	}

	/**
	 * The error toast and the reset are queued separately; from a background thread they run on
	 * the main thread in that order.
	 */
	private void showInstallErrorOnUiThread(final int errorCode)
	{

		runOnUiThread(()->{
			showInstallError(errorCode);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		});
		resetInstallStateOnUiThread();
	}

	private void showInstallError(int errorCode)
	{
		// 269: the watch battery is too low
		if (errorCode == 269) {
			showToast(getString(R.string.string_dial_push_low_battery_tip));
		} else {
			showToast(getString(R.string.string_dial_push_fail));
		}
	}

	/**
	 * Confirm clears the device adapter data, weekly sync flag, account and user info, disconnects
	 * the watch and opens login; cancel leaves everything as it is.
	 */
	private void showAnonymousTip(){
		if (alertDialog == null) {
			alertDialog = new TipDialog(this);
		}
		alertDialog.show();
		alertDialog.setTip(getString(R.string.string_anonymity_user_tip));
		alertDialog.showTwoButtons(getString(R.string.string_go_to_login), getString(R.string.string_withhold));
		alertDialog.setListener(new TipDialog.TipDialogListener() {
			@Override
			public void cancel() {
			}

			@Override
			public void confirm() {
				// Log out the anonymous account and go to login
				UserOperationManager.get().resetDeviceAdapterData();
				HealthSyncManager.getInstance().resetWeekFlag();
				UserOperationManager.get().clearAccountData();
				UserOperationManager.get().resetUserInfo();
				WearBleManager.getInstance().disconnectDevice();
				LoginActivity.start(context);
			}
		});
	}

	/**
	 * Resets the install UI on the main thread.
	 */
	void resetInstallStateOnUiThread()
	{
		runOnUiThread(()->resetInstallState());
	}

	@Override
	public void onDownloadFirmwareFileFail()
	{
		resetInstallStateOnUiThread();
	}

	@Override
	public void onDownloadFirmwareFileProgress(int progress)
	{
		// The progress value is not shown; the button only keeps its downloading text.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (useRewardButton) {
					rewardButton.setText(getString(R.string.string_downloading));
				} else {
					installButton.setText(getString(R.string.string_downloading));
				}
			}
		});
	}

	@Override
	public void onDownloadFirmwareFileSuccess(final String filePath)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// The screen is kept on for the whole transfer. Each route's finish or error path
				// clears this flag again.
				getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

				DeviceConnectManager.getInstance().setDialDfuRunning(true);
				// dialCenter 7 goes to the ATK controller, 2 and 9 to the Realsil adapter, 6 and
				// 10 to the CRP connection, and 11 to FileTransferManager. Any other value
				// downloads the file but starts no transfer.
				if (dialCenter == 7) {
					AtkDfuController.getInstance()
							.startFromFile(filePath, AtkDfuController.MODE_FILE, new AtkDfuController.OtaCallback()
							{
								@Override
								public void onStarted()
								{
								}

								@Override
								public void onProgressChanged(int progress ,int bytesSent, int totalBytes)
								{
									runOnUiThread(() -> {
										updateDownloadProgress(progress);
										if (useRewardButton) {
											rewardButton.setText(getString(R.string.string_installing) + progress
													+ "%");
										} else {
											installButton.setText(getString(R.string.string_installing) + progress
													+ "%");
										}
									});
								}

								@Override
								public void onSuccess()
								{
									// onInstallFinished posts its own UI work, so it is called
									// directly from the callback thread.
									DialDetailsActivity2.this.onInstallFinished();
								}

								@Override
								public void onError(int code)
								{
									runOnUiThread(() -> {
										showPushFailed();
									});
									resetInstallStateOnUiThread();
								}

								private void showPushFailed()
								{
									showToast(getString(R.string.string_dial_push_fail));
									getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
								}
							});
				} else if (dialCenter == 2||dialCenter == 9) {
					startDfuInstall(filePath);
				} else if (dialCenter == 6 || dialCenter==10) {
					// The transfer below uses filePath and watchFace.getFileSize(), the size the
					// watch reported in initSavedState for centers 6 and 10.
					CRPWatchFaceInfo watchFaceInfo = new CRPWatchFaceInfo(new File(filePath),
							CRPWatchFaceInfo.WacthFaceType.SIFLI);
					CRPWatchFaceTransListener transListener = new CRPWatchFaceTransListener()
					{
						@Override
						public void onInstallStateChange(boolean b)
						{

						}

						@Override
						public void onTransProgressStarting()
						{

						}

						@Override
						public void onTransProgressChanged(int progress)
						{
							runOnUiThread(()->updateInstallProgress(progress));

						}

						@Override
						public void onTransCompleted()
						{
							// A missing stored platform reads as 0. Only the Jieli platform also
							// gets the face id sent after the file transfer completes.
							int mcuPlatform =
									(int) SPUtils.get(context, SPUtils.KEY_MCU_PLATFORM, 0);
							if (mcuPlatform == CRPScanRecordInfo.McuPlatform.PLATFORM_JIELI.getValue()) {
								WearBleManager.getInstance().getCrpConnectionHolder().getConnection()
										.sendJieliWatchFaceId((int) watchFace.getId(), true);

							}
							DialDetailsActivity2.this.onInstallFinished();
						}

						@Override
						public void onError(int errorCode)
						{
							runOnUiThread(()->showTransferError(errorCode));

							resetInstallStateOnUiThread();
						}

						private void showTransferError(int errorCode)
						{
							// 38: the dial already exists on the watch
							if (errorCode == 38) {
								showToast(getString(R.string.string_dial_tip_existed));
							} else {
								showToast(getString(R.string.string_dial_push_fail));
								getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

							}
						}

						private void updateInstallProgress(int progress)
						{
							updateDownloadProgress(progress);
							if (useRewardButton) {
								rewardButton.setText(getString(R.string.string_installing) + progress
										+ "%");
							} else {
								installButton.setText(getString(R.string.string_installing) + progress
										+ "%");
							}
						}
					};

					WearBleManager.getInstance()
							.getCrpConnectionHolder()
							.sendWatchFace(
									filePath, watchFace.getFileSize(),
									transListener);

				} else if (dialCenter == 11) {
					// The transfer requires a file name from the face data; an empty or null name
					// stops the install with a toast and a reset.
					String fileName;
					if (TextUtils.isEmpty(watchFace.getFileName())) {
						showToast("dial fileName is null");
						resetInstallStateOnUiThread();
						return;
					} else {
						fileName = watchFace.getFileName();
					}

					// Newer watch firmware uses uploadWithOffset, older firmware uploadFile. The
					// two callbacks are otherwise identical.
					if (FileTransferManager.getInstance().isFirmwareNewer()) {
						FileTransferManager.getInstance().uploadWithOffset(filePath, fileName,
								new FileTransferManager.TransferCallback() {
									@Override
									public void onStarted() {
										// True only between onStarted and onSuccess/onError;
										// onBackPressed reads it to tell a running transfer from
										// the preparation phase.
										dfuTransferring = true;
									}

									@Override
									public void onProgressChanged(int progress, int bytesSent, int totalBytes,int speed) {
										runOnUiThread(() -> {
											updateDownloadProgress(progress);
											if (useRewardButton) {
												rewardButton.setText(getString(R.string.string_installing) + progress
														+ "%");
											} else {
												installButton.setText(getString(R.string.string_installing) + progress
														+ "%");
											}
										});
									}

									@Override
									public void onSuccess(String path) {
										dfuTransferring = false;
										DialDetailsActivity2.this.onInstallFinished();
										// After either outcome, queued BLE send data is dropped
										// and the transfer manager is cancelled, so the next
										// install starts from a clean state.
										WearBleManager.getInstance().clearSendData();
										FileTransferManager.getInstance().cancel();
									}

									@Override
									public void onError(int code) {
										dfuTransferring = false;
										FileTransferManager.getInstance().showError(code,
												getString(R.string.string_dial_push_fail));
										getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
										resetInstallStateOnUiThread();
										WearBleManager.getInstance().clearSendData();
										FileTransferManager.getInstance().cancel();
									}

								});
					}else {
						FileTransferManager.getInstance().uploadFile(filePath, fileName,
								new FileTransferManager.TransferCallback() {
									@Override
									public void onStarted() {
										dfuTransferring = true;
									}

									@Override
									public void onProgressChanged(int progress, int bytesSent, int totalBytes, int speed) {
										runOnUiThread(() -> {
											updateDownloadProgress(progress);
											if (useRewardButton) {
												rewardButton.setText(getString(R.string.string_installing) + progress
														+ "%");
											} else {
												installButton.setText(getString(R.string.string_installing) + progress
														+ "%");
											}
										});
									}

									@Override
									public void onSuccess(String path) {
										dfuTransferring = false;
										DialDetailsActivity2.this.onInstallFinished();
										WearBleManager.getInstance().clearSendData();
										FileTransferManager.getInstance().cancel();
									}

									@Override
									public void onError(int code) {
										dfuTransferring = false;
										FileTransferManager.getInstance().showError(code,
												getString(R.string.string_dial_push_fail));
										getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
										resetInstallStateOnUiThread();
										WearBleManager.getInstance().clearSendData();
										FileTransferManager.getInstance().cancel();
									}

								});
					}
				}
			}
		});
	}

	/**
	 * Pushes the dial file to the watch through the Realsil GATT DFU adapter.
	 */
	private void startDfuInstall(final String filePath)
	{
		final GattDfuAdapter dfuAdapter = GattDfuAdapter.getInstance(context);
		final String mac = UserOperationManager.get().getMac();
		DeviceConnectManager.getInstance().setDialDfuRunning(true);
		// The DFU connection to the watch is retried up to 3 times.
		final ConnectParams.Builder connectBuilder = new ConnectParams.Builder().address(mac).reconnectTimes(3);
		dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback()
		{
			private void showProgress(DfuProgressInfo info)
			{
				updateDownloadProgress(info.getProgress());
				if (useRewardButton) {
					rewardButton.setText(getString(R.string.string_installing) + info.getProgress() + "%");
					return;
				}
				installButton.setText(getString(R.string.string_installing) + info.getProgress() + "%");
			}

			@Override
			public void onError(int type, int code)
			{
				super.onError(type, code);
				Logger.logDebug(TAG, "onError" + type + ", " + code);
				// The SDK error code goes to showInstallError, where 269 gets the low-battery
				// toast and every other code the generic failure toast.
				showInstallErrorOnUiThread(code);
			}

			@Override
			public void onProcessStateChanged(int state, Throughput throughput)
			{
				super.onProcessStateChanged(state, throughput);
				if (state == 258) {
					onInstallFinished();
				}
				Logger.logDebug(TAG, "onProcessStateChanged: " + state);
			}

			@Override
			public void onProgressChanged(DfuProgressInfo info)
			{
				super.onProgressChanged(info);
				runOnUiThread(() -> showProgress(info));
			}

			@Override
			public void onStateChanged(int state)
			{
				super.onStateChanged(state);
				if (state == 258) {
					Logger.logDebug(TAG, "STATE_INIT_OK");
					dfuAdapter.connectDevice(connectBuilder.build());
					return;
				}
				if (state == 527) {
					Logger.logDebug(TAG, "STATE_PREPARED");
					DeviceInfo otaDeviceInfo = dfuAdapter.getOtaDeviceInfo();
					DfuConfig config = new DfuConfig();
					config.setAddress(mac);
					// Work mode and file location 0 are passed as they stand. The file is read
					// from filePath with suffix "bin".
					config.setOtaWorkMode(0);
					config.setFileLocation(0);
					config.setFilePath(filePath);
					config.setFileSuffix("bin");
					if (otaDeviceInfo != null) {
						// The protocol type comes from the watch when the adapter has read its
						// info, otherwise 0.
						config.setProtocolType(otaDeviceInfo.getProtocolType());
					} else {
						config.setProtocolType(0);
					}
					// The battery check uses a threshold of 30; a refusal comes back through
					// onError.
					config.setBatteryCheckEnabled(true);
					config.setLowBatteryThreshold(30);
					// Set just before OTA starts; every reset or finish path stores it as false
					// again.
					SPUtils.put(context, "dfu_mode_dial", true);
					dfuAdapter.startOtaProcedure(config);
					return;
				}
				if (state == 4097 || state == 4098) {
					showToast(getString(R.string.connect_fail));
				} else if (state == 8192 || state == 8193) {
					Logger.logDebug(TAG, "dfu abort");
				} else {
					Logger.logDebug(TAG, "onStateChanged state:" + state);
				}
			}

			@Override
			public void onTargetInfoChanged(OtaDeviceInfo info)
			{
				super.onTargetInfoChanged(info);
				Logger.logDebug(TAG, "onTargetInfoChanged");
			}
		});
	}

	@Override
	public void onDialUploadSuccess()
	{

	}

	@Override
	public void onDialUploadFail()
	{

	}

	/**
	 * A list of 4 or 5 items is cut to 3 by removing from the end: for 5 items, indices 4 and then
	 * 3 go, leaving one full row. Lists of 1–3 or 6 and more are kept. The response list itself is
	 * modified.
	 */
	@Override
	public void onResponseDialfacePagerSuccess(DialBean dialBean)
	{
		List<WatchFaceData> data = dialBean.getList();
		if (data != null && data.size() > 0) {
			// Keep a single row when there are not enough dials for two rows
			if(data.size()>3 && data.size()<6){
				for(int i=data.size()-1;i>=3 ;i--){
					data.remove(i);
				}

			}

			dialAdapter.setDatas(data);
			recommendLayout.setVisibility(View.VISIBLE);
		} else {
			recommendLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onResponseDialfacePagerFail()
	{
		recommendLayout.setVisibility(View.GONE);
	}

	/**
	 * Created during activity construction on the main thread, so its messages and posted
	 * runnables run there. Message 6 is the WeChat fallback confirmation; 233 carries the Alipay
	 * result map.
	 */
	private Handler payHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what) {
				case 6:
					if (payRequested) {
						payRequested = false;

						showPaySuccessDialog();

					}
					break;
				case 233:
					// Alipay result
					Map<String, String> result = (Map<String, String>) msg.obj;
					// Only resultStatus "9000" goes on to the server-side order check; any other
					// status, or a missing one, shows the failure toast.
					if ("9000".equals(result.get("resultStatus"))) {
						if (loadingDialog2 != null) {
							loadingDialog2.showOrderCreating();
							loadingDialog2.setHint(getString(R.string.string_paying));

						}
						if (outTradeNo != null) {
							if (presenter == null) {
								presenter = createPresenter();
							}
							presenter.paySyncState(outTradeNo);

						} else {
							if (loadingDialog2 != null && loadingDialog2.isShowing()) {
								loadingDialog2.dismiss();
							}
						}
					} else {
						showFailToast(getString(R.string.string_pay_fail));
						if (loadingDialog2 != null && loadingDialog2.isShowing()) {
							loadingDialog2.dismiss();
						}
					}
					break;
			}
		}
	};

	/**
	 * A non-cancelable dialog. Confirm asks the server for the order state; the second button
	 * closes it without checking.
	 */
	private void showPaySuccessDialog()
	{
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}

		VipTipDialog dialog = new VipTipDialog(DialDetailsActivity2.this);
		dialog.show();
		dialog.setCancelable(false);
		dialog.setTip(getString(R.string.app_pay_completed_tip));
		dialog.showTwoButtons(getString(R.string.app_pay_completed), getString(R.string.app_pay_cancel));
		dialog.setButtonStyle(R.drawable.shape_login_btn_bg, R.color.st_course_start);
		dialog.setListener(new VipTipDialog.VipTipDialogListener()
		{
			@Override
			public void confirm()
			{
				if (outTradeNo != null) {
					if (presenter == null) {
						presenter = createPresenter();
					}
					presenter.paySyncState(outTradeNo);

				} else {
					if (loadingDialog2 != null && loadingDialog2.isShowing()) {
						loadingDialog2.dismiss();
					}
				}
			}

			@Override
			public void cancel()
			{
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware back key goes through onBackPressed so the transfer guard and order
		// navigation also apply to it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			onBackPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onBackPressed()
	{
		// When dialCenter is 11, a transfer is running and the progress dialog exists but is not
		// showing, the shared DFU flag is cleared before the isUpgrading check below.
		if(dialCenter == 11 && DeviceConnectManager.getInstance().isUpgrading() && dfuTransferring){
			if (progressDialog != null && !progressDialog.getDialog().isShowing()) {
				DeviceConnectManager.getInstance().setDialDfuRunning(false);
			}
		}
		// While DeviceConnectManager reports an upgrade, back only shows a dialog and the screen
		// stays open.
		if (DeviceConnectManager.getInstance().isUpgrading()) {
			new MaterialAlertDialogBuilder(context).setTitle(getString(R.string.string_tip))
					.setMessage(getString(R.string.string_dial_push_prevent_tip))
					.setPositiveButton(getString(R.string.string_good), null)
					.create().show();
		} else {
			if (payOrder != null) {
				DialOrderListActivity.launch(context);
			} else {
				// Clears the market's remembered selection before leaving.
				DialMarketActivity.selectedWatchFace = null;
				super.onBackPressed();
			}
		}
	}

	@Override
	public void onClick(View view)
	{
		if (view.getId() == R.id.back) {
			onBackPressed();
		} else if (view.getId() == R.id.tv_install) {
			if (watchFace == null) {
				return;
			}

			useRewardButton = false;

			// Free or bought faces and dial VIPs install directly. Otherwise a coupon is used when
			// the counter is above 0, or else the VIP dialog or the pay chooser appears. Every
			// paid path requires a network connection.
			if (!watchFace.isFree() && !watchFace.isBuyed() && !UserOperationManager.get().isDialVip()) {
				if(AppConfig2.counter > 0) {
					// Pay with a coupon
					if(!NetworkUtils.isNetworkConnected(context)){
						showToast(getString(R.string.string_connect_net));
						return;
					}
					createTicketPay();
					return;
				} else {
					if(!NetworkUtils.isNetworkConnected(context)){
						showToast(getString(R.string.string_connect_net));
						return;
					}
					syncRetryCount = 0;
					DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
					// Captured before the dialog opens; the listener's confirm uses them to choose
					// between the select-VIP market screen and the general VIP screen.
					boolean isVip1 = deviceAdapterData.isAppWatchFaceNonFree();
					boolean isVip2Temp = deviceAdapterData.isAppWatchFaceMember();
					if(deviceAdapterData.isAppMember() || deviceAdapterData.isAppWatchFaceMember()){
						VipTotal vipTotal = UserOperationManager.get().getVipTotal();
						// Membership type 2 on the watch-face membership gets the hint3 text and
						// join label; any other or missing membership gets hint2. The listeners
						// are the same in both cases.
						if (vipTotal != null && vipTotal.getWatchFaceMember() != null && vipTotal.getWatchFaceMember().getMembershipType() == 2) {
							if (vipDialog == null) {
								vipDialog = new VipTipDialog(this);
							}
							vipDialog.show();
							vipDialog.setTip(getString(R.string.app_dial_vip_hint3));
							vipDialog.showTwoButtons(getString(R.string.app_join_vip2), getString(R.string.app_dial_pay_price,
									watchFace.getCurrency()
											+ String.format(Locale.US, "%.2f", watchFace.getAmount() / 100d)));
							vipDialog.setListener(new VipTipDialog.VipTipDialogListener() {
								@Override
								public void cancel() {
									// Anonymous users are sent to the login tip instead of paying.
									if (UserOperationManager.get().isAnonymous()) {
										showAnonymousTip();
										return;
									}
									showPayChooser();
								}

								@Override
								public void confirm() {
									if (isVip1 && isVip2Temp) {
										DialMarketActivity.launchSelectVip(context, true, watchFace);
									} else {
										AppRouter.getInstance().startVipActivity(context);
									}
								}
							});
						} else {
							if (vipDialog == null) {
								vipDialog = new VipTipDialog(this);
							}
							vipDialog.show();
							vipDialog.setTip(getString(R.string.app_dial_vip_hint2));
							vipDialog.showTwoButtons(getString(R.string.app_join_vip), getString(R.string.app_dial_pay_price,
									watchFace.getCurrency() + String.format(Locale.US, "%.2f", watchFace.getAmount() / 100d)));
							vipDialog.setListener(new VipTipDialog.VipTipDialogListener() {
								@Override
								public void cancel() {
									if (UserOperationManager.get().isAnonymous()) {
										showAnonymousTip();
										return;
									}
									showPayChooser();
								}

								@Override
								public void confirm() {
									if (isVip1 && isVip2Temp) {
										DialMarketActivity.launchSelectVip(context, true, watchFace);
									} else {
										AppRouter.getInstance().startVipActivity(context);
									}
								}
							});
						}
					}else {
						if (UserOperationManager.get().isAnonymous()) {
							showAnonymousTip();
							return;
						}
						// Not yet a VIP: show the payment selector directly.
						showPayChooser();
					}
				}
			} else {
				startInstall();
			}
		} else if (view.getId() == R.id.tv_more) {
			// Opens the full store list; the arguments are passed as they stand.
			AppRouter.getInstance().startDialStoreListActivity(context,6,0,null);

		}
	}

	@Override
	public void onResponseDialInfoSuccess(WatchFaceData data)
	{
		// A null response leaves the current face. Only the buttons are refreshed, so the preview,
		// price and size texts keep the earlier values.
		if (data != null) {
			watchFace = data;
			// Once the dial information is refreshed, the purchase button must be refreshed as well.
			updatePayButtons();

			hideRewardButton();
		}
	}

	@Override
	public void onResponseDialInfoFail()
	{

	}

	@Override
	public void onResponsePayStateData(PayState data)
	{

	}

	@Override
	public void onResponsePayStateFail()
	{

	}

	@Override
	public void onResponsePayAliCreateSuccess(final AliPayInfo data)
	{
		// Stored before paying so the message 233 handler can sync this order.
		outTradeNo = data.getOutTradeNo();
		final String orderInfo = data.getOrderInfo();
		Runnable payRunnable = new Runnable()
		{

			@Override
			public void run()
			{
				// payV2 blocks until the Alipay flow ends, so it runs on a new thread and the
				// result map is handed back to payHandler as message 233.
				PayTask alipay = new PayTask(DialDetailsActivity2.this);
				Map<String, String> result = alipay.payV2(orderInfo, true);

				Message msg = new Message();
				msg.what = 233;
				msg.obj = result;
				payHandler.sendMessage(msg);
			}
		};
		// Must run asynchronously
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@Override
	public void onResponsePayAliCreateFail()
	{
		showFailToast(getString(R.string.string_pay_fail));
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponsePayFrequently()
	{
		showFailToast(getString(R.string.string_please_try_again_later));
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponseOrderData(int requestCode, VipOrderResult response)
	{
	}

	@Override
	public void onResponseOrderDataFail(int requestCode, int code)
	{
	}
	@Override
	public void onResponsePaySyncStateSuccess(String data)
	{
		// Only "SUCCESS" marks the face as bought, tells other screens through EventBus and
		// switches the button to install; any other state schedules another poll.
		if ("SUCCESS".equals(data)) {
			watchFace.setBuyed(true);
			showSuccessToast(getString(R.string.string_pay_succeed));
			EventBus.getDefault()
					.post(new ReceivedDataEvent("receive_dial_buy_update", watchFace));
			refreshDialInfo();

			if (loadingDialog2 != null && loadingDialog2.isShowing()) {
				loadingDialog2.dismiss();
			}
		} else {
			retryPaySync();
		}
	}


	@Override
	public void onResponsePayTicketCreateSuccess(final PayTicketResponse data)
	{
		// The coupon count in the response replaces the global counter, which updatePayButtons
		// reads during the refresh below.
		AppConfig2.counter = data.getCouponCount();

		watchFace.setBuyed(true);
		showSuccessToast(getString(R.string.string_pay_succeed));
		EventBus.getDefault().post(new ReceivedDataEvent("receive_dial_buy_update", watchFace));
		refreshDialInfo();

		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();

		}
	}

	@Override
	public void onResponsePayTicketCreateFail()
	{
		showFailToast(getString(R.string.string_pay_fail));
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponsePaySyncStateFail()
	{

		retryPaySync();
	}

	// Polls the order state again after 5 s, at most 6 times.
	protected void retryPaySync()
	{
		// The counter is incremented before the comparison. From 0, polls are scheduled at counts
		// 1 through 6, each 5 seconds later; at 7 nothing is scheduled and the dialog stays as it
		// is.
		if (++syncRetryCount < 7) {
			installButton.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					if (outTradeNo != null) {
						presenter.paySyncState(outTradeNo);
					} else if (loadingDialog2 != null && loadingDialog2.isShowing()) {
						loadingDialog2.dismiss();
					}
				}
			}, 5000);
		}
	}

	/**
	 * Creates a coupon order for the dial.
	 */
	protected void createTicketPay() {
		// No chooser for coupons: the dialog goes straight to order creation, and the result
		// arrives in onResponsePayTicketCreateSuccess or onResponsePayTicketCreateFail.
		if (loadingDialog2 == null) {
			loadingDialog2 = new PayDialog(this);
			loadingDialog2.setPaypalVisible(false);
			loadingDialog2.setDukpayVisible(false);
		}
		loadingDialog2.show();
		loadingDialog2.showOrderCreating();
		presenter.payTicketCreate(watchFace.getId(), watchFace.getAmount());
	}

	@Override
	public void onResponsePayWXCreateSuccess(final WXPayInfo wxinfo)
	{
		// The API is created with the app id from the server response and registered with it
		// before the request is sent.
		IWXAPI wxapi = WXAPIFactory.createWXAPI(DialDetailsActivity2.this, wxinfo.getAppid());
		if (!wxapi.isWXAppInstalled()) {
			AppUtils.showToast(getString(R.string.string_uninstalled_wx1));
			return;
		}
		outTradeNo = wxinfo.getOutTradeNo();
		// Every PayReq field is copied unchanged from the server's prepay response.
		PayReq request = new PayReq();
		request.appId = wxinfo.getAppid();
		request.partnerId = wxinfo.getPartnerid();
		request.prepayId = wxinfo.getPrepayid();
		request.packageValue = wxinfo.getWxpackage();
		request.nonceStr = wxinfo.getNoncestr();
		request.timeStamp = wxinfo.getTimestamp();
		request.sign = wxinfo.getSign();
		wxapi.registerApp(wxinfo.getAppid());
		wxapi.sendReq(request);
		// mark payment started so the WeChat broadcast is handled
		payRequested = true;
		wxPayPending = true;
	}

	@Override
	public void onResponsePayWXCreateFail()
	{
		showFailToast(getString(R.string.string_pay_fail));
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponsePayPPCreateSuccess(PayPalInfo data)
	{
		// Only the trade number is stored and the order id logged; no payment is started here.
		outTradeNo = data.getOutTradeNo();
		String orderId = data.getOrderId();
		Logger.logInfo(TAG, "orderId= " + orderId);
	}

	@Override
	public void onResponsePayPPCreateFail()
	{
		showFailToast(getString(R.string.string_pay_fail));
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponsePayUnfinished()
	{
		showToast(getString(R.string.string_unfinished_order));
		if (loadingDialog2 != null && loadingDialog2.isShowing()) {
			loadingDialog2.dismiss();
		}
	}

	@Override
	public void onResponsePayMyOrdersSuccess(List data) {

	}

	@Override
	public void onResponsePayMyOrdersFail() {

	}

	@Override
	public void onResponsePayMyWatchFacesSuccess(List data) {

	}

	@Override
	public void onResponsePayMyWatchFacesFail() {

	}

}
