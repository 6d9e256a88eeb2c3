/*
 * Callback contract the second menu root view uses to report filter type choices, channel focus,
 * and the opening or closing of its screen dialog.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;

public interface SecondMenuListener2 {

	public void onTypesSelected(TypeModel vod_type, TypeModel vod_area,
			TypeModel vod_lang, TypeModel vod_year);

	public void onChannelSelected(ChannelMediaModel cachechannelmodel);

	public void onScreenRequested();

	public void onScreenDismissed();
}
