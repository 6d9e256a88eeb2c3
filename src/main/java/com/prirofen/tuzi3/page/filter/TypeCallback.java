/*
 * Callback with the same four-model signature as SortChangeListener.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.tuzi3.model.TypeModel;

public interface TypeCallback {
    public void onTypesSelected(TypeModel sort, TypeModel area, TypeModel year, TypeModel type);
}
