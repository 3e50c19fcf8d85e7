/*
 * Single-method callback that receives one boolean, didMove.
 */
package doh.health.baselib.beans;

/**
 * 功能：拖动操作，手指离开屏幕的回调
 */
public interface DragResult {
    void complete(boolean didMove);
}
