/*
 * Receives what the second menu reports outward: chosen filter types, a chosen tag entry, and a
 * request to close it.
 */
package com.prirofen.tuzi3.page.secondmenu;

import com.prirofen.tuzi3.model.TypeModel;
import com.prirofen.tuzi3.model.vo.ChannelMediaModel;

public interface SecondMenuCallback {
    void onTypesSelected(TypeModel cate1, TypeModel cate2,
                         TypeModel cate3, TypeModel cate4);

    void onMediaSelected(ChannelMediaModel mediaModel);

    void onDismiss();
}
