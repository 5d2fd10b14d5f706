/*
 * Callback that reports a position together with its check state.
 */
package cn.cyroro.healthbook.function.measureset;

public interface CheckListener {
    void check(int position,boolean check);
}
