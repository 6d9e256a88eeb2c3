/*
 * Receives the info each time UserInfoExtendCallback gets a successful reply.
 */
package com.prirofen.tuzi3.data.user;

import com.prirofen.tuzi3.model.vo.VoUserInfoExtend;

public interface UserInfoExtendListener {
	
	public void onUserInfoUpdated(VoUserInfoExtend info);

}
