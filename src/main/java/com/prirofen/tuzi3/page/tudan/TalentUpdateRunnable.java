/*
 * Runs on the render thread after TalentDataCallback stores a talent and switches TalentView to
 * the profile state. It calls a_(false) on the empty and loading widgets and a_(true) on the
 * profile widgets. It then builds the grid adapter, fills avatar, stats and nickname, selects the
 * first item, and sets the page label.
 */
package com.prirofen.tuzi3.page.tudan;

/**
 * 显示
 */
class TalentUpdateRunnable implements Runnable{

	final TalentView view;

    TalentUpdateRunnable(TalentView talentView) {
        view = talentView;
    }

    @Override
    public void run() {
        view.emptyLabel.a_(false);
        view.loadingWidget.a_(false);
        
        view.nicknameLabel.a_(true);
        view.statsLabel.a_(true);
        view.avatar.a_(true);
        view.videoList.a_(true);
        
        // view.adapter is assigned before setAdapter because TalentScrollListener skips its page
        // update while the adapter is null.
        view.adapter = new TalentVideoAdapter(view.getResources(), view.talent.getList());
        view.videoList.setAdapter(view.adapter);
        view.avatar.loadAvatar(view.talent.getAvatar());
        view.statsLabel.setText((CharSequence) ("粉丝：" + view.talent.getFollow() + " 关注：" + view.talent.getFoucs()));
//        nickname
        view.nicknameLabel.setText((CharSequence) view.talent.getNickname());
        
        view.videoList.selectIndex(0, true);
                
        view.pageLabel.a_(true);
        // Same page count as TalentScrollListener: 9 items show "1/3", and 1 to 3 items "1/1".
        view.pageLabel.setText((CharSequence) ("1/"+((view.adapter.getCount()-1)/3+1)));
    }
}
