/*
 * Three-step listener for background loads: onStart, then onError or onSuccess with the result;
 * the start, success and error tasks pass null as the tag.
 */
package com.prirofen.tuzi3.page.detail.data;

import com.prirofen.tuzi3.data.DataException;

public abstract interface LoadCallback<T>
{
  public abstract void onStart(Object vtag);

  public abstract void onError(Object vtag, DataException error);

  public abstract void onSuccess(Object vtag, T t);
}
