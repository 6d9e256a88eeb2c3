/*
 * Reports the menu's tag load for the page's first reveal: success sets tagsLoaded and tries
 * showInitDataIfReady, while failure sets tagsInvalid, which stops that method from revealing the
 * content.
 */
package com.prirofen.tuzi3.page.category;

import com.prirofen.lib.log.Logger;
import com.prirofen.tuzi3.data.DataException;
import com.prirofen.tuzi3.data.TypedCallback;
import com.prirofen.tuzi3.model.vo.VoTudanTagModels;

class TagLoadCallback implements TypedCallback<VoTudanTagModels> {
    final CategoryPage2 page;
    TagLoadCallback(CategoryPage2 page){
        this.page = page;
    }
    @Override
    public void onError(DataException e) {
        Logger.error(CategoryPage2.TAG, "左侧数据获取失败");
        page.tagsInvalid = true;
    }

    @Override
    public void onSuccess(Object o, VoTudanTagModels voTudanTagModels) {
        Logger.info(CategoryPage2.TAG, "左侧数据获得");
        page.tagsLoaded = true;
        page.showInitDataIfReady();
    }
}
