/*
 * Detail page for one video. It builds either a series panel or a media panel, loads the play
 * series on a background thread, and handles the panel's actions: liking, opening the report
 * dialog from onShare, showing a content popup and opening the author's page. Likes for each video
 * are limited through a cache counter. The shown count is raised locally on the render thread
 * while the server call runs on its own thread.
 */
package com.prirofen.tuzi3.page.detail.data;

import android.os.Bundle;
import android.text.TextUtils;

import com.badlogic.gdx.Gdx;
import com.prirofen.lib.cache.ACache;
import com.prirofen.lib.gdx.App;
import com.prirofen.lib.gdx.BasePage2;
import com.prirofen.lib.gdx.PopupView;
import com.prirofen.lib.log.Utils;
import com.prirofen.tuzi3.R;
import com.prirofen.tuzi3.Tuzi3App;
import com.prirofen.tuzi3.page.detail.panel.MediaDetailPanel;
import com.prirofen.tuzi3.page.detail.panel.SeriesDetailPanel;
import com.prirofen.tuzi3.page.detail.list.ReportDialogPage;
import com.prirofen.tuzi3.page.friend.FriendMainPage;
import com.prirofen.tuzi3.util.AccountManager;

public class MediaDetailPage3 extends BaseDetailPage implements DetailPageListener {
	private boolean fullView=true;
	private ACache cache;
	private String likeKey;
	private String likeCountText;
	private BasePage2 context2;

	public MediaDetailPage3(BasePage2 context,String vid,boolean isFull) {
		super(context,vid,"3");
		cache = ACache.getInstance(App.instance);
		fullView = isFull;
		context2=context;
		loadData();
	}

	private void syncCollect() {
		if(detail!=null){
			ReportController controller=new ReportController(context2,detail.getVid(),vtype,detail.getUid());
			ReportDialogPage view=controller.getReportDialog();
			PopupView dialog=new PopupView(context2);
			dialog.setContent(view);
			// The dismiss listener lets the report controller close this popup when it is done.
			controller.setCallback(new MediaDetailDismissListener(this,dialog));
			dialog.show();
		}
	}

	@Override
	protected void initViews() {
		new SeriesLoadThread(MediaDetailPage3.this,vid,seriesCallback).start();
	}

	@Override
	public void openPayDialog(com.badlogic.gdx.a.a.Actor view, boolean isFull) {
		PopupView dialog=new PopupView(context2);
		dialog.setContent(view);
		// The content must be a SharePage, because the listener casts it when the popup shows and
		// hides.
		dialog.setListener(new ShareDialogListener(this,view));
        dialog.show();
	}

	@Override
	public void onTitleChanged(String uid) {
		if(TextUtils.isEmpty(uid)){
			Utils.showToast("暂无作者信息！");
			return ;
		}
		if (AccountManager.getInstance().getAccount().isLoggedIn()&&uid.equals(AccountManager.getInstance().getAccount().getUid())) {
			Utils.showToast(Tuzi3App.getResString(R.string.your_page_msg));
			return;
		}
		Bundle args=new Bundle();
		args.putString("frienduuid",uid);
		context2.startPageWithArgs(FriendMainPage.class,args);
	}

	@Override
	public void onRefresh() {
		if(detail==null)
			return ;
		likeKey = new StringBuffer("zan_key").append(detail.getVid()).toString();
		likeCountText = cache.getAsString(likeKey);
		// at most five likes per video, counted in a cache entry kept for one day
		if (likeCountText != null && "5".equals(likeCountText)) {
			Utils.showToast("今天已经赞过5次了！");
			return;
		}
		String keynumberstr = cache.getAsString(likeKey);
		int value = 0;
		try {
			// A missing entry gives null, which parseInt rejects, so the count starts from 0 and
			// the first like stores "1".
			value = Integer.parseInt(keynumberstr);
		} catch (Exception e) {
		}
		++value;
		cache.putWithExpiry(likeKey, value+"", 86400);
		Utils.showToast("赞成功！");
		// The local count bump is posted before the network thread starts, so the shown number
		// rises even if the server call fails.
		Gdx.app.postRunnable(new LikeRunnable(this));
		new LikeThread(this,detail.getVid()).start();
	}
	protected void loadData() {
		if(fullView) {
			detailView = new SeriesDetailPanel(context2);
			detailView.setPresenter(this);
			detailView.setName("mediaDetailView");
		}  else {
			detailView = new MediaDetailPanel(context2);
			detailView.setPresenter(this);
			detailView.setName("mediaDetailView");
		}
	}

	@Override
	public void onShare() {
		syncCollect();
	}
}
