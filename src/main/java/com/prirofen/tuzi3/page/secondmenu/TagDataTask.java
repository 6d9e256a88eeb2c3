/*
 * Applies a tag-list reply to SecondMenuRootView on the render thread. With status 200 it forwards
 * the reply to tagListener, switches off the loading view and puts the synthetic all entry in
 * place of the reply's first item. It then installs a new adapter and sets the down arrow. Any
 * other status changes nothing.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

class TagDataTask implements Runnable {
    final SecondMenuRootView outer;
    private final VoTudanTagModels models;
    private final Object userData;

    TagDataTask(SecondMenuRootView outer, VoTudanTagModels models, Object userData) {
        this.outer = outer;
        this.models = models;
        this.userData = userData;
    }

    @Override
    public void run() {
        if (models.getStatus() == 200) {
            if (outer.tagListener != null) {
                outer.tagListener.onSuccess(userData, models);
            }
            Logger.debug("test", "data is \t" + models);
            outer.loadingView.a_(false);
            outer.tagModels = models.getData().getList();
            // The server's first item is dropped before the all entry goes in at 0, so a non-empty
            // list keeps its length. An empty reply leaves only the all entry.
            if (outer.tagModels.size() > 0) {
                outer.tagModels.remove(0);
            }
            outer.buildAllTagModel();
            outer.tagModels.add(0, outer.allTagModel);
            outer.adapter = new ChannelMediaAdapter(outer.getResources(), outer.tagModels);
            outer.tagList.setItems(outer.adapter);
    		// Each row counts as 70 against 380. With 6 rows, 420 shows the arrow; with 5 rows,
    		// 350 does not.
    		if(outer.tagModels.size() * 70 > 380){
    			//需要显示向下箭头
    			outer.downArrow.a_(true);
    		}else{
    			//不需显示向下箭头
    			outer.downArrow.a_(false);
    		}
        }
    }
}
