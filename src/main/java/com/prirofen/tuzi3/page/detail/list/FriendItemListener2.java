/*
 * Click callback for a friend row, given its model and position.
 */
package com.prirofen.tuzi3.page.detail.list;

import com.prirofen.tuzi3.model.vo.VoFriendListItemModel;

public interface FriendItemListener2 {
	void onItemClick(VoFriendListItemModel record, int index);
}
