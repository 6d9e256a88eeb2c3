/*
 * Receives a four-type selection, a chosen media item, or a close request from TudanMenuView.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;

public interface TudanMenuListener {
	void onTypesSelected(TypeModel type1, TypeModel type2, TypeModel type3,
			TypeModel type4);

	void onMediaSelected(ChannelMediaModel mediaModel);

	void onClose();
}
