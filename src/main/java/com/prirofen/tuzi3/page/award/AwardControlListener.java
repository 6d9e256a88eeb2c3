/*
 * Empty interface whose instances AwardControlPanel stores through setControlListener.
 */
package com.prirofen.tuzi3.page.award;

public interface AwardControlListener {
}
