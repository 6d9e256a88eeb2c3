/*
 * An empty abstract base type, which the Taobao script-file locator extends without using any
 * member.
 */
package com.prirofen.tuzi.live.lib.taobao;

public abstract class BaseProducer {
}
