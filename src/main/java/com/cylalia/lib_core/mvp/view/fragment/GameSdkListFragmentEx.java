/*
 * Extends the game SDK's list fragment so that taps on VIP payment and on a game lead to this
 * app's screens. onCreate registers both listeners on the shared SMGameClient singleton, and
 * onDestroy removes the game-item one. A game tap either starts the game at once through the SDK,
 * showing a loading view that GameStartListener later closes, or opens GameDetailsActivity.
 */
package com.cylalia.lib_core.mvp.view.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.tenmeter.smlibrary.entity.SMGameInfo;
import com.tenmeter.smlibrary.fragment.GameListFragment;
import com.tenmeter.smlibrary.utils.SMGameClient;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.mvp.view.activity.GameDetailsActivity;
import com.cylalia.lib_core.mvp.view.activity.GameVipActivity;
import com.cylalia.lib_core.tool.AppConstants;

public class GameSdkListFragmentEx extends GameListFragment {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//启动游戏付费设置
		SMGameClient.getInstance().setIVipPayClickListener(activity -> {
			GameVipActivity.startActivity(activity);
		});
		//启动游戏详情
		SMGameClient.getInstance().setGameListItemClickListener((activity, gameInfo) -> {
			onGameItemClick(activity, gameInfo);
		});
	}

	@Override
	public void onDestroy() {
		// The listener is cleared before super.onDestroy, so the singleton no longer calls back
		// into this fragment once it is destroyed.
		SMGameClient.getInstance().setGameListItemClickListener(null);
		super.onDestroy();
	}

	private void onGameItemClick(Activity activity, SMGameInfo gameInfo) {
		Integer selectedIndex = AppConstants.selectedIndex;

		// The game is launched directly only when AppConstants.selectedIndex holds 7; null or any
		// other value falls through to the details screen. The null check comes first because
		// unboxing a null Integer in the comparison would throw.
		if (selectedIndex != null && selectedIndex == 7) {
			UserOperationManager.get().setGameID(gameInfo.getGid());
			UserOperationManager.get().setGameType(gameInfo.getTagId());
			showLoading();
			SMGameClient.getInstance().startGame(gameInfo, getActivity(), new GameStartListener(this));
			return;
		}
		GameDetailsActivity.startActivity(getActivity(), gameInfo);
	}

	/**
	 * Static nested class that holds the fragment through an explicit field. onGameStart and
	 * onGameFailed hide the loading view shown in onGameItemClick, and onGameFailed also shows the
	 * SDK's message as a toast.
	 */
	static class GameStartListener implements SMGameClient.IGameStatusListener {
		GameSdkListFragmentEx fragment;

		GameStartListener(GameSdkListFragmentEx gameSdkListFragmentEx) {
			super();
			fragment = gameSdkListFragmentEx;
		}

		@Override
		public void onClickBack(SMGameInfo smGameInfo) {

		}

		@Override
		public void onGameStart(SMGameInfo smGameInfo) {
			fragment.hideLoading();
		}

		@Override
		public void onGamePlaying(SMGameInfo smGameInfo) {

		}

		@Override
		public void onGameStop(SMGameInfo smGameInfo) {

		}

		@Override
		public void onGameFailed(SMGameInfo smGameInfo, String s) {
			fragment.hideLoading();
			fragment.showToast(s);
		}
	}
}
