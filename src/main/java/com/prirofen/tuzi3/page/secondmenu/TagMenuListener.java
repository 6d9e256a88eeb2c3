/*
 * Receives TagMenuDialog results: the selected types, a chosen channel, and a back signal sent
 * when the dialog is cancelled or touched outside its panel.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;

public interface TagMenuListener {
	public void onTypesSelected(TypeModel tag, TypeModel sort,TypeModel source,TypeModel page);
	public void onChannelSelected(ChannelMediaModel channel);
	public void onBackPressed();
}
