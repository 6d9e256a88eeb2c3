/*
 * Opens a detail page for the card clicked in SubjectView's list, passing the card model's vid as
 * the mediaId argument.
 */
package com.prirofen.tuzi3.page.subject;

import android.os.Bundle;

import com.prirofen.lib.scroll.HorizontalListView2;
import com.prirofen.lib.scroll.OnItemClickListener;
import com.prirofen.tuzi3.page.detail.MediaDetailForTudanPage;
import com.prirofen.tuzi3.page.detail.MediaDetailPage;
import com.prirofen.tuzi3.widgets.card.MiniMediaListCard;

/**
 * 单击后的监听
 */
class SubjectItemClickListener implements OnItemClickListener{

	final SubjectView view;

	SubjectItemClickListener(SubjectView subjectView) {
		view = subjectView;
	}

	@Override
	public void onItemClick(com.badlogic.gdx.a.a.Actor actor,
			int position, HorizontalListView2 listView) {
		Bundle bundle = new Bundle();
		// The actor must be a MiniMediaListCard, which is the only kind SubjectDataRunnable adds;
		// any other actor would fail the cast.
		bundle.putString("mediaId", ((MiniMediaListCard) actor).getModel().getVid());
		// A vtype of "3" opens MediaDetailForTudanPage; any other value, including null, opens
		// MediaDetailPage.
		if("3".equals(((MiniMediaListCard)actor).getModel().getVtype())){
			view.getResources().startPageWithArgs(MediaDetailForTudanPage.class, bundle) ;
		}else{
			view.getResources().startPageWithArgs(MediaDetailPage.class, bundle) ;
		}
	}

}
