/*
 * Callback with the chosen sort, area, year and type models; SortPageItemListener fills only the
 * sort argument.
 */
package com.prirofen.tuzi3.page.filter;

import com.prirofen.tuzi3.model.TypeModel;

public interface SortChangeListener {
    public void onTypesSelected(TypeModel sort, TypeModel area, TypeModel year, TypeModel type);
}
