/*
 * Shows a catalogue of music fetched through the presenter and marks each entry as downloaded
 * (matched by name against the locally stored list) and as synced (matched against the watch's
 * list kept by UserOperationManager); a popup filters the catalogue by type. Tapping an item
 * downloads its file on a worker thread, which posts the outcome to handler18 on the UI thread;
 * handler18 stores the track and then either syncs it at once or asks the user first. Syncing
 * picks a free slot on the watch and asks the watch to prepare. When the watch answers with a
 * ReceivedDataEvent, the activity builds a framed file and streams it through AtkDfuController.
 * The fields selectedMusicInfo, currentMusicData, musicIndex and musicId carry one transfer across
 * these asynchronous steps, so starting a second transfer before the first finishes overwrites
 * them.
 */
package com.cylalia.lib_core.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.adapter.MusicListAdapter;
import com.cylalia.lib_core.base.BaseBluetoothDataActivity;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.bean.dao.MusicData;
import com.cylalia.lib_core.bean.music.MusicList;
import com.cylalia.lib_core.bean.music.SendMusic;
import com.cylalia.lib_core.common.AtkDfuController;
import com.cylalia.lib_core.common.PermissionManager;
import com.cylalia.lib_core.common.ReceivedDataEvent;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.MusicInfo;
import com.cylalia.lib_core.http.bean.MusicRequest;
import com.cylalia.lib_core.mvp.presenter.MusicPresenter;
import com.cylalia.lib_core.tool.ByteHexUtils;
import com.cylalia.lib_core.tool.FileUtils;
import com.cylalia.lib_core.tool.LocaleUtils;
import com.cylalia.lib_core.tool.Logger;
import com.cylalia.lib_core.widgets.CommonAlertDialog2;
import com.cylalia.lib_core.widgets.CustomPopupWindow;
import com.cylalia.lib_core.widgets.MusicProgressDialog;

import app.contract.HealthDataView4;
import app.contract.WearDataView;
import app.device.WearBleManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class MusicListActivity extends BaseBluetoothDataActivity<HealthDataView4> implements WearDataView {

	private static final String TAG18 = "MusicListActivity";

	private TextView addTextView;
	private RelativeLayout addLayout;
	private ImageView backButton;
	private ImageButton moreButton;
	private CustomPopupWindow filterPopup;
	private RecyclerView musicRecycler;
	private MusicListAdapter musicAdapter;
	/**
	 * Stored by onResponseMusic; onQuerySuccess compares its MusicData names to catalogue song
	 * names, and it is null until that callback runs.
	 */
	private List downloadedMusics;
	/**
	 * Backs the adapter and holds MusicInfo objects; it is cleared and refilled in place, so the
	 * adapter keeps the same list reference.
	 */
	private List musicList;
	private int selectedPosition;
	private TextView allTextView, sleepTextView, sportTextView, otherTextView;
	/**
	 * Current category as set by the popup rows: 0 all, 1 sleep, 2 sport, 3 other; handler message
	 * 4 also uses it for the first query.
	 */
	private int filterType = 0;
	private MusicInfo selectedMusicInfo;

	/**
	 * musicId and musicIndex hold the slot chosen by syncMusic; onMessageEvent and the onSuccess
	 * callback in sendMusicFile read them later, so they must not change between the request and
	 * the watch's reply.
	 */
	int musicId = 0;
	int musicIndex = 0;
	private MusicData currentMusicData; // 当前正在同步的音乐
	/**
	 * Last progress value shown; it starts at -1 so that a first callback reporting 0 still opens
	 * the dialog.
	 */
	private int syncingPosition = -1;   // 当前同步进度
	private MusicProgressDialog loadingDialog8;

	/**
	 * What codes: 1 means a download finished from the download button, 3 a download finished from
	 * the sync button, 2 a failed download, 4 run the first catalogue query. The Handler is
	 * created with the no-argument constructor on the UI thread, so messages sent from the
	 * download thread are handled on the UI thread.
	 */
	private Handler handler18 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 3:
				// Rebuilds the local path downloadMusic wrote to: the last "/"-separated URL
				// segment inside the downloads "music" directory, e.g. a URL ending in
				// "/a/b/song.mp3" maps to that directory plus "/song.mp3".
				String[] strings = selectedMusicInfo.getFile().split("/");
				String name = strings[strings.length - 1];
				String path = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "music");
				MusicInfo musicInfo = selectedMusicInfo;
				MusicData musicData = new MusicData();
				musicData.setName(selectedMusicInfo.getSongName());
				musicData.setSinger(selectedMusicInfo.getAuthor());
				musicData.setPath(path + "/" + name);
				musicData.setDuration(selectedMusicInfo.getFileSize());
				musicData.setSize(selectedMusicInfo.getFileSize());

				// The sync button can be pressed for a track already stored, so the track is added
				// to the presenter only if it is not yet flagged downloaded; the sync then starts
				// with no confirmation.
				if (!musicInfo.isDownFlag()) {
					presenter.add(musicData);
					musicInfo.setDownFlag(true);
					musicAdapter.notifyDataSetChanged();
				}
				syncMusic(musicData);
				break;

			case 2:
				hideLoading();
				showToast(getString(R.string.app_add_fail));
				break;
			case 1:
				String[] strings2 = selectedMusicInfo.getFile().split("/");
				String name2 = strings2[strings2.length - 1];
				String path2 = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "music");
				MusicData musicData2 = new MusicData();
				musicData2.setName(selectedMusicInfo.getSongName());
				musicData2.setSinger(selectedMusicInfo.getAuthor());
				musicData2.setPath(path2 + "/" + name2);
				musicData2.setDuration(selectedMusicInfo.getFileSize());
				musicData2.setSize(selectedMusicInfo.getFileSize());

				// The download-button path adds the track unconditionally, then offers a sync only
				// if the watch does not already list this song name.
				presenter.add(musicData2);
				MusicInfo musicInfo2 = selectedMusicInfo;
				musicInfo2.setDownFlag(true);
				musicAdapter.notifyDataSetChanged();
				hideLoading();
				if (!musicInfo2.isSyncFlag()) {
					showSyncConfirm(musicData2);
				} else {
					showToast(getString(R.string.app_add_success));
				}
				break;
			case 4:
				// Deferred first query, sent by initSavedState 500 ms after queryDownloadMusic, so
				// onResponseMusic has a chance to fill downloadedMusics before onQuerySuccess
				// compares against it.
				queryMusic2(filterType);
				break;
			default:
				break;
			}

		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.activity_music_list;
	}

	@Override
	protected void initData2() {
		backButton = findViewById(R.id.iv_back);
		moreButton = findViewById(R.id.ib_more);
		musicRecycler = findViewById(R.id.rcy_music);
		addLayout = findViewById(R.id.rl_add);
		addTextView = findViewById(R.id.tv_add);
		backButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		addTextView.setOnClickListener(this);


	}

	@Override
	public boolean isToolbarVisible() {
		return false;
	}
	@Override
	protected void initSavedState(Bundle savedInstanceState) {
		musicRecycler.setLayoutManager(new LinearLayoutManager(context));
		musicList = new ArrayList();
		musicAdapter = new MusicListAdapter(context, musicList);
		musicRecycler.setAdapter(musicAdapter);
		// Both callbacks record the tapped MusicInfo in selectedMusicInfo, which handler18 and the
		// sync success callback read later; they differ only in the sync flag passed to
		// downloadMusic.
		musicAdapter.setOnItemClickListener(new MusicListAdapter.MusicItemListener() {
			@Override
			public void onItemDown(int position) {
				selectedPosition = position;
				selectedMusicInfo = (MusicInfo) musicList.get(position);
				showLoading();
				downloadMusic(selectedMusicInfo.getFile(), false);
			}

			@Override
			public void onItemSync(int position) {
				selectedPosition = position;
				selectedMusicInfo = (MusicInfo) musicList.get(position);
				showLoading();
				downloadMusic(selectedMusicInfo.getFile(), true);
			}
		});
		presenter.queryDownloadMusic();
		showLoading();
		handler18.sendEmptyMessageDelayed(4, 500);

	}

	@Override
	protected HealthDataView4 createPresenter() {
		return new MusicPresenter(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.tv_add) {
			// Android 13 and later request READ_MEDIA_AUDIO and older versions
			// WRITE_EXTERNAL_STORAGE; in both cases a grant opens the same local-file screen.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				PermissionManager.getInstance().requestPermissions(this,
                    this::openLocalMusicList, Manifest.permission.READ_MEDIA_AUDIO);
			}else {
			PermissionManager.getInstance().requestPermissions(this,
                () -> openLocalMusicListLegacy(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
		}else if (v.getId() == R.id.iv_back) {
			finish();
		}else if (v.getId() == R.id.ib_more) {
			// 弹出popup
			showFilterPopup(moreButton);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

	}


	@Override
	public void onQuerySuccess(List data) {
		hideLoading();
		// A null or empty result clears the list, so a filter with no matches shows nothing.
		if (data == null || data.size() <= 0) {
			// 没有音乐
			musicList.clear();
			musicAdapter.notifyDataSetChanged();

		} else {
			// 有音乐，显示
			//遍历data,如果downloadedMusics中存在，则设置downFlag为true
			//如果downloadedMusics中不存在，则设置downFlag为false
			for (Object o : data) {
				MusicInfo musicInfo = (MusicInfo) o;
				// Matching is by exact name: a stored MusicData counts when its name equals the
				// song name, so stored "Rain" marks catalogue "Rain" but not "rain". If
				// downloadedMusics has not arrived yet, every item is marked not downloaded.
				if (downloadedMusics != null && downloadedMusics.size() > 0) {
					boolean downFlag = false;
					for (Object o1 : downloadedMusics) {
						MusicData musicData = (MusicData) o1;
						if (musicData.getName() != null && musicData.getName().equals(musicInfo.getSongName())) {
							downFlag = true;
							break;
						}
					}
					musicInfo.setDownFlag(downFlag);
				} else {
					musicInfo.setDownFlag(false);
				}

				// 检查是否已同步到手表
				List<MusicList> musicLists = UserOperationManager.get().getMusicLists();
				// The watch's list from UserOperationManager is matched the same way, by name;
				// inside this loop the MusicList loop variable shadows the musicList field.
				if (musicLists != null && musicLists.size() > 0) {
					boolean syncFlag = false;
					for (MusicList musicList : musicLists) {
						if (musicList.getName() != null && musicList.getName().equals(musicInfo.getSongName())) {
							syncFlag = true;
							break;
						}
					}
					musicInfo.setSyncFlag(syncFlag);
				} else {
					musicInfo.setSyncFlag(false);
				}
			}
			// Flags are set on the incoming objects before those objects replace the old contents.
			musicList.clear();
			musicList.addAll(data);
			musicAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onQueryFail() {
		hideLoading();
	}

	@Override
	public void onResponseMusic(List data) {
		// Only stores the list and does not refresh flags already shown; they are recomputed on
		// the next onQuerySuccess.
		downloadedMusics = data;
	}

	/**
	 * 跳转到本地音乐文件列表
	 */
	private void openLocalMusicList() {
		MusicLocalListActivity.startActivity(context);
	}

	/**
	 * 跳转到本地音乐文件列表
	 */
	private void openLocalMusicListLegacy() {
		MusicLocalListActivity.startActivity(context);
	}

	/**
	 * Wires the four category rows in the popup layout; each row dismisses the popup, stores its
	 * filterType and reruns the query. It also assigns the four TextView fields that
	 * showFilterPopup recolours.
	 */
	private void bindFilterPopup(View childView, int position) {
		RelativeLayout rl_all = childView.findViewById(R.id.rl_all);
		RelativeLayout rl_sleep = childView.findViewById(R.id.rl_sleep);
		RelativeLayout rl_sport = childView.findViewById(R.id.rl_sport);
		RelativeLayout rl_other = childView.findViewById(R.id.rl_other);
		allTextView = childView.findViewById(R.id.tv_all);
		sleepTextView = childView.findViewById(R.id.tv_sleep);
		sportTextView = childView.findViewById(R.id.tv_sport);
		otherTextView = childView.findViewById(R.id.tv_other);

		rl_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterPopup.dismiss();
				filterType = 0;
				queryMusic2(filterType);
			}
		});
		rl_sleep.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterPopup.dismiss();
				filterType = 1;
				queryMusic2(filterType);
			}
		});
		rl_sport.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterPopup.dismiss();
				filterType = 2;
				queryMusic2(filterType);
			}
		});
		rl_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				filterPopup.dismiss();
				filterType = 3;
				queryMusic2(filterType);
			}
		});
	}

	/**
	 * Removes ID3 metadata so that only the audio frames are sent: first a leading ID3v2 block,
	 * then a trailing 128-byte ID3v1 block. Inputs of 10 bytes or fewer come back unchanged. Both
	 * the input and the result are logged in full as hex.
	 */
	private byte[] stripTags(byte[] fileInBytes) {
		Logger.logInfo(TAG18, "originLength" + fileInBytes.length + "originMusic = " + ByteHexUtils.toLowerHex(fileInBytes));
		byte[] v2Header;
		byte[] v2Tail;
		if (fileInBytes.length > 10) {
			boolean isId3v2 = true;
			v2Header = new byte[3];
			System.arraycopy(fileInBytes, 0, v2Header, 0, 3);
			// 73, 68 and 51 are ASCII "ID3", the marker that opens an ID3v2 tag.
			if (v2Header[0] != 73 || v2Header[1] != 68 || v2Header[2] != 51) {
				isId3v2 = false;
			}
			if (isId3v2) {
				Logger.logInfo(TAG18, "v2 mp3");
				v2Tail = new byte[4];
				System.arraycopy(fileInBytes, 6, v2Tail, 0, 4);
				// The tag size at offsets 6 to 9 is stored with 7 bits per byte, high byte first.
				// Example: bytes 00 00 02 01 give 1 + (2 << 7) = 257, so 257 plus the 10 header
				// bytes, 267 bytes, are dropped from the front.
				int size2 = (v2Tail[3] & 127) | ((v2Tail[2] & 127) << 7) | ((v2Tail[1] & 127) << 14) | ((v2Tail[0] & 127) << 21);
				// If the declared size runs past the end of the array, the ID3v2 block is left in
				// place.
				if (size2 + 10 <= fileInBytes.length) {
					byte[] fileInBytes2 = new byte[fileInBytes.length - size2 - 10];
					System.arraycopy(fileInBytes, size2 + 10, fileInBytes2, 0, fileInBytes2.length);
					fileInBytes = fileInBytes2;
				}
			}
			// The v1 check runs on the array already stripped of the v2 block; when the last 128
			// bytes begin with the three byte values tested below, those 128 bytes are cut, e.g.
			// 1000 bytes become 872.
			if (fileInBytes.length > 128) {
				boolean isId3v1 = true;
				v2Tail = new byte[128];
				System.arraycopy(fileInBytes, fileInBytes.length - 128, v2Tail, 0, 128);
				if (v2Tail[0] != 84 || v2Tail[1] != 65 || v2Tail[2] != 71) {
					isId3v1 = false;
				}
				if (isId3v1) {
					Logger.logInfo(TAG18, "v1 mp3");
					byte[] fileInBytes3 = new byte[fileInBytes.length - 128];
					System.arraycopy(fileInBytes, 0, fileInBytes3, 0, fileInBytes3.length);
					fileInBytes = fileInBytes3;
				}
			}
		}
		Logger.logInfo(TAG18, "chipLength" + fileInBytes.length + "chipMusic = " + ByteHexUtils.toLowerHex(fileInBytes));
		return fileInBytes;
	}

	/**
	 * 从本地存储读取音乐文件
	 *
	 * @param musicData 音乐数据
	 * @return 音乐文件字节数组
	 */
	@Nullable
	private byte[] readMusicBytes(MusicData musicData) {
		// Reads the whole file with one read into a buffer sized by available(); any exception
		// returns null.
		try {
			FileInputStream fileInputStream = new FileInputStream(musicData.getPath());
			int available = fileInputStream.available();
			byte[] bytes = new byte[available];
			fileInputStream.read(bytes);
			fileInputStream.close();
			return bytes;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Always asks for page 1 with page size 1000 and an empty keyword, so one request covers the
	 * list. flashType is the watchMusic value of the device adapter data, or 1 when no adapter
	 * data is stored. Results arrive in onQuerySuccess or onQueryFail.
	 */
	private void queryMusic2(int musicType) {
		DeviceAdapterData deviceAdapterData = UserOperationManager.get().getDeviceAdapterData();
		int flashType = deviceAdapterData != null ? deviceAdapterData.getWatchMusic() : 1;
		MusicRequest musicRequest = new MusicRequest();
		musicRequest.setCurrentPage("1");
		musicRequest.setPageSize("1000");
		musicRequest.setKeyword("");
		musicRequest.setMusicType(musicType);
		musicRequest.setFlashType(flashType);
		presenter.queryMusic(
				UserOperationManager.get().getToken(), musicRequest);
	}

	private void showFilterPopup(View parentView) {
		// The popup is created once and reused.
		if (filterPopup == null) {
			filterPopup = new CustomPopupWindow.PopupBuilder(context)
					.setBackgroundAlpha(1f)
					.setLayoutResource(R.layout.view_music_pop)
					.setAnimationStyle(R.style.Pop_Anim_Down)
					.setChildViewCallback((v, pos) -> {
						bindFilterPopup(v, pos);
					})
					.setTouchable(true)
					.build();
		}
		// Highlights the row for the current filterType, and any value other than 1 to 3
		// highlights "all"; these lines read the TextView fields that bindFilterPopup sets through
		// the child-view callback.
		if (filterType == 1) {
			allTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			sleepTextView.setTextColor(getResources().getColor(R.color.color_primary));
			sportTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			otherTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
		} else if (filterType == 2) {
			allTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			sleepTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			sportTextView.setTextColor(getResources().getColor(R.color.color_primary));
			otherTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
		} else if (filterType == 3) {
			allTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			sleepTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			sportTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			otherTextView.setTextColor(getResources().getColor(R.color.color_primary));
		} else {
			allTextView.setTextColor(getResources().getColor(R.color.color_primary));
			sleepTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			sportTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
			otherTextView.setTextColor(getResources().getColor(R.color.cl_main_title));
		}

		filterPopup.showAsDropDown(parentView);
	}

	@Override
	public void onMessageEvent(ReceivedDataEvent event) {
		super.onMessageEvent(event);
		String type = event.getType();
		switch (type) {
		// This is the reply to requestMusicSend from syncMusic: the event carries the SendMusic
		// transfer parameters, which are combined with the slot and track saved in musicIndex,
		// musicId and currentMusicData and with xor values 0, 0 and 0x10.
		case "receiver_music_send":
			hideLoading();
			sendMusic((SendMusic) event.getData(), musicIndex, musicId, 0, 0, 0x10, currentMusicData);
			break;
		case "receiver_music_result":
			hideLoading();
			Integer resultCode = (Integer) event.getData();
			// Result code 3002 gets its own message string; any other code is shown with the
			// generic sync error.
			if (resultCode == 3002) {
				showToast(getString(R.string.app_music_sync_error2, resultCode));
			} else {
				showToast(getString(R.string.app_music_sync_error, resultCode));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 显示同步进度对话框
	 *
	 * @param progress 进度百分比
	 */
	private void showSyncProgress(int progress) {
		// The dialog is built lazily once and reused; the user cannot cancel it, so it stays open
		// until dismissSyncProgress.
		if (loadingDialog8 == null) {
			loadingDialog8 = new MusicProgressDialog(this).build();
			loadingDialog8.setCancelable(false);
		}
		loadingDialog8.setTitle(getString(R.string.app_music_sync_title, progress + "%"));
		loadingDialog8.setProgress(progress);
		loadingDialog8.show();
	}

	/**
	 * 关闭同步进度对话框
	 */
	private void dismissSyncProgress() {
		if (loadingDialog8 != null) {
			loadingDialog8.dismiss();
		}
	}

	/**
	 * 开始同步音乐
	 *
	 * @param musicData 音乐数据
	 */
	private void syncMusic(MusicData musicData) {
		// Saved here because the file is framed and sent only later, when the watch's
		// "receiver_music_send" event arrives.
		currentMusicData = musicData;
		String path = musicData.getPath();
		Logger.logInfo(TAG18, path);
		File file = new File(path);
		if (file.exists()) {
			Logger.logInfo(TAG18, "file exists" + file.exists());
			showLoading();

			// 查询原有音乐列表，找到空闲的ID
			List<MusicList> musicLists = UserOperationManager.get().getMusicLists();
			int maxMusicCount = 0; // 设备最多支持的音乐数量
			boolean canAddMusic = true;

			if (musicLists != null && musicLists.size() > 0) {
				maxMusicCount = UserOperationManager.get().getMusicCount();
				// Finds the lowest slot index not used on the watch, trying 0 through
				// maxMusicCount. Example: with maxMusicCount 3 and used indices 0 and 2 the slot
				// is 1; with 0, 1 and 2 used the slot is 3, which equals the limit and is refused.
				// With no list stored, musicIndex and musicId keep their current values (0 at
				// first) and no limit check runs.
				int defaultId = 0;
				// 查找第一个未被占用的ID
				while (defaultId < maxMusicCount + 1) {
					boolean idExists = false;
					// 遍历现有音乐列表，检查当前ID是否已被占用
					for (MusicList musicList : musicLists) {
						Logger.logInfo(TAG18, "id = " + musicList.getIndex());
						if (musicList.getIndex() == defaultId) {
							idExists = true;
							break;
						}
					}
					// 如果ID未被占用，使用它
					if (!idExists) {
						musicId = defaultId;
						musicIndex = defaultId;
						break;
					}
					// 如果ID已被占用，尝试下一个
					defaultId++;
				}
				Logger.logInfo(TAG18, "index = " + musicIndex + "id = " + musicId + "max = " + maxMusicCount);

				// 检查是否超过最大支持数量
				if (musicIndex >= maxMusicCount) {
					hideLoading();
					showToast(getString(R.string.app_music_sync_out));
					canAddMusic = false;
				}
			}

			// The requested size counts only the track header and the stripped audio: a 100-byte
			// header and 5000 bytes of audio ask for 5100. sendMusic adds the transfer header and
			// MD5 later.
			if (canAddMusic) {
				// 读取音乐文件字节数组
				byte[] chipMusic = stripTags(readMusicBytes(currentMusicData));

				// 创建OTA文件头部数据，描述音乐文件信息
				byte[] headerBytes = buildHeader(musicIndex, musicId, currentMusicData, chipMusic);

				// 计算传输文件大小：头部长度 + 音乐文件长度
				int transferFileSize = headerBytes.length + chipMusic.length;
				// 请求手表准备接收音乐
				WearBleManager.getInstance().getAlexaAckSender().requestMusicSend(musicIndex, transferFileSize);
			}
		} else {
			showToast(getString(R.string.app_download_fail));
		}
	}

	/**
	 * The header is the serialized MusicList describing the slot and the track; its file-size
	 * field is the stripped length, not the size of the file on disk.
	 */
	private byte[] buildHeader(int index, int id, MusicData musicData, byte[] chipMusic) {
		MusicList musicList = new MusicList();
		musicList.setIndex(index);
		musicList.setId(id);
		musicList.setName(musicData.getName());
		musicList.setSinger(musicData.getSinger());
		musicList.setDuration(musicData.getDuration());
		musicList.setFileSize(chipMusic.length);
		byte[] head = musicList.unPack();
		Logger.logInfo(TAG18, "info = " + ByteHexUtils.toLowerHex(head));
		return head;
	}

	/**
	 * 显示同步确认
	 *
	 * @param musicData 音乐数据
	 */
	private void showSyncConfirm(MusicData musicData) {
		// The confirm button starts syncMusic with the track just downloaded; the cancel button
		// only closes the dialog, leaving the track downloaded but not synced.
		CommonAlertDialog2 commonAlertDialog2 = new CommonAlertDialog2(this).build();
		commonAlertDialog2.setMessage(getString(R.string.app_music_sync_des2));
		commonAlertDialog2.setPositiveButton(getString(R.string.app_music_sync_sure), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonAlertDialog2.dismiss();
				syncMusic(musicData);
			}
		});
		commonAlertDialog2.setNegativeButton(getString(R.string.app_music_sync_cancel), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				commonAlertDialog2.dismiss();
			}
		});
		commonAlertDialog2.show();
	}

	/**
	 * Runs on a new thread because Android does not allow network I/O on the UI thread; the
	 * outcome returns only as handler18 messages 1, 3 or 2. Connecting and reading each time out
	 * after 10 s, and identity encoding asks for an uncompressed body, so Content-Length counts
	 * the bytes that are saved.
	 */
	private void downloadMusic(String filePath, boolean sync) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				InputStream is = null;
				FileOutputStream fos = null;
				HttpURLConnection conn = null;
				try {
					Logger.logInfo(TAG18, "file path = " + filePath);
					URL url = new URL(filePath);
					conn = (HttpURLConnection) url.openConnection();
					// 设置连接的相关参数
					conn.setConnectTimeout(10000);
					conn.setReadTimeout(10000);
					conn.setRequestMethod("GET");
					// 设置请求头
					conn.setRequestProperty("Connection", "Keep-Alive");
					conn.setRequestProperty("Accept-Encoding", "identity");
					// 连接
					conn.connect();
					int responseCode = conn.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK) {
						Logger.logWarning(getClass().getSimpleName(), "fileLength = " + conn.getContentLength());
						is = conn.getInputStream();
						String path = FileUtils.getDirPath(context,
								Environment.DIRECTORY_DOWNLOADS, "music");
						File file = new File(path);
						FileUtils.createDir(file);
						String[] strings = filePath.split("/");
						// The local name is the last "/"-separated URL segment, the same rule
						// handler18 uses to find the file again.
						String name = strings[strings.length - 1];
						File musicFile = new File(file, name);
						// A file that already exists with exactly the served length is reused
						// without downloading again; a file of any other length is written over.
						if (musicFile.exists() && musicFile.length() == conn.getContentLength()) {
							Logger.logTagged(getClass().getSimpleName(), "file exists");
						} else {
							fos = new FileOutputStream(musicFile.getAbsolutePath());
							byte[] buf = new byte[2048];
							int len = 0;
							while ((len = is.read(buf)) != -1) {
								fos.write(buf, 0, len);
							}
						}
						Logger.logInfo(TAG18, "下载成功" + name);
						if (sync) {
							handler18.sendEmptyMessage(3);
						} else {
							handler18.sendEmptyMessage(1);  // 下载成功
						}
					} else {
						Logger.logInfo(TAG18, "下载失败");
						handler18.sendEmptyMessage(2);
					}
				} catch (IOException e) {
					// Any I/O failure reports message 2; the finally block closes the streams and
					// disconnects on every path.
					e.printStackTrace();
					Logger.logInfo(TAG18, "下载失败");
					handler18.sendEmptyMessage(2);
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (fos != null) {
						try {
							fos.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		}).start();
	}

	/**
	 * Builds the file the watch receives from the inside out: the track header plus the stripped
	 * audio, then a 16-byte MD5 of those bytes appended, then a 1024-byte transfer header in
	 * front. Example: a 100-byte header and 5000 bytes of audio give 5100 bytes, 5116 with the
	 * MD5, and 6140 in all. The result is written to music2.bin in the downloads music directory
	 * and that path goes to sendMusicFile; any exception ends with the add-failed toast.
	 */
	void sendMusic(SendMusic sendMusic, int index, int id, int xor, int xor1, int xor2, MusicData musicData) {
		Logger.logInfo(TAG18, "Send music " + sendMusic.toString());
		try {
			// 读取音乐文件字节数组
			byte[] chipMusic = stripTags(readMusicBytes(musicData));

			// 创建OTA文件头部数据，描述音乐文件信息
			byte[] headerBytes = buildHeader(index, id, musicData, chipMusic);

			// 组合头部和音乐数据，形成完整的OTA传输文件
			byte[] fileContent = headerBytes;
			byte[] total = new byte[fileContent.length + chipMusic.length];
			System.arraycopy(fileContent, 0, total, 0, fileContent.length);
			System.arraycopy(chipMusic, 0, total, fileContent.length, chipMusic.length);

			// 计算整个文件的MD5校验和
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(total, 0, total.length);
			byte[] digest = md.digest();
			byte[] md5Chip = new byte[16];
			System.arraycopy(digest, 0, md5Chip, 0, digest.length);

			// 将MD5校验和附加到传输文件的末尾
			byte[] finalFileChip = new byte[total.length + md5Chip.length];
			System.arraycopy(total, 0, finalFileChip, 0, total.length);
			System.arraycopy(md5Chip, 0, finalFileChip, total.length, md5Chip.length);

			// 创建OTA文件传输头部，包含传输元数据
			byte[] chipFileHeader = new byte[1024];
			// 使用LocaleUtils工具函数将元数据依次写入头部，每次返回下一个写入位置
			int offset = LocaleUtils.writeInt(chipFileHeader, 0, sendMusic.getFileFlag());      // 文件标志
			// Nine values are written in this order, each call returning the position where the
			// next one starts, and the rest of the 1024 bytes stay zero. The last value is the
			// length of the MD5-appended file, not of this whole output.
			offset = LocaleUtils.writeInt(chipFileHeader, offset, sendMusic.getStartAddress());  // 起始地址
			offset = LocaleUtils.writeInt(chipFileHeader, offset, sendMusic.getEndAddress());    // 结束地址
			offset = LocaleUtils.writeInt(chipFileHeader, offset, sendMusic.getOtaType());       // OTA类型
			offset = LocaleUtils.writeInt(chipFileHeader, offset, sendMusic.getFunctionID());    // 功能ID
			offset = LocaleUtils.writeInt(chipFileHeader, offset, xor);
			offset = LocaleUtils.writeInt(chipFileHeader, offset, xor1);
			offset = LocaleUtils.writeInt(chipFileHeader, offset, xor2);
			LocaleUtils.writeInt(chipFileHeader, offset, finalFileChip.length);         // 最终文件长度

			// 组合传输头部和最终文件数据，形成完整的传输文件
			byte[] transferFileChip = new byte[chipFileHeader.length + finalFileChip.length];
			System.arraycopy(chipFileHeader, 0, transferFileChip, 0, chipFileHeader.length);
			System.arraycopy(finalFileChip, 0, transferFileChip, chipFileHeader.length, finalFileChip.length);

			// 保存传输文件
			String absolutePath = FileUtils.getDirPath(context, Environment.DIRECTORY_DOWNLOADS, "music") + "/music2.bin";
			Logger.logInfo(TAG18, "full path = " + absolutePath);
			File file = new File(absolutePath);
			// Every sync uses this same fixed file name.
			if (!file.exists()) {
				file.createNewFile();
			}
			Logger.logInfo(TAG18, "save flag= " + FileUtils.writeBytes(transferFileChip, file));
			Logger.logInfo(TAG18, "total = " + ByteHexUtils.toLowerHex(transferFileChip));

			// 发送音乐文件到手表
			sendMusicFile(sendMusic, absolutePath);

		} catch (Exception e) {
			e.printStackTrace();
			showToast(getString(R.string.app_add_fail));
		}
	}

	private void sendMusicFile(SendMusic sendMusic, String filePath) {
		// AtkDfuController streams the file and reports back through this callback; the dialog is
		// redrawn only when the progress value changes.
		AtkDfuController.getInstance().startMusic(filePath, sendMusic,
				new AtkDfuController.OtaCallback() {
					@Override
					public void onStarted() {
						Logger.logInfo(TAG18, "onStarted");
					}

					@Override
					public void onProgressChanged(int progress, int totalBytes, int uploadedBytes) {
						Logger.logInfo(TAG18, "onProgressChanged" + progress);
						if (syncingPosition != progress) {
							showSyncProgress(progress);
							syncingPosition = progress;
						}

					}

					@Override
					public void onSuccess() {
						Logger.logInfo(TAG18, "onSuccess");
						//音乐同步成功
						dismissSyncProgress();
						// After a successful transfer the watch is asked for its music status, and
						// the new slot is appended to the cached MusicList, so a later syncMusic
						// treats this index as taken and onQuerySuccess marks the song as synced.
						WearBleManager.getInstance().getAlexaAckSender().syncMusicStatus();
						showToast(getString(R.string.app_add_success));
						// Marks the item that was chosen when the sync started, even if the list
						// has been refilled during the transfer.
						MusicInfo musicInfo = selectedMusicInfo;
						musicInfo.setSyncFlag(true);
						musicAdapter.notifyDataSetChanged();

						List<MusicList> list = UserOperationManager.get().getMusicLists();
						if (list != null) {
							MusicList musicList2 = new MusicList();
							musicList2.setId(musicId);
							musicList2.setIndex(musicIndex);
							musicList2.setName(musicInfo.getSongName());
							musicList2.setSinger(musicInfo.getAuthor());
							musicList2.setDuration(musicInfo.getFileSize());
							musicList2.setFileSize(musicInfo.getFileSize());
							list.add(musicList2);
							UserOperationManager.get().setMusicLists(list);
						}

					}

					@Override
					public void onError(int errorCode) {
						Logger.logInfo(TAG18, "onError" + errorCode);
						dismissSyncProgress();
						showToast(getString(R.string.app_add_fail));
					}
				});
	}

	/**
	 * Opens this screen from any caller that holds a Context.
	 */
	public static void startActivity(Context context) {
		Intent intent = new Intent(context, MusicListActivity.class);
		context.startActivity(intent);
	}

}
