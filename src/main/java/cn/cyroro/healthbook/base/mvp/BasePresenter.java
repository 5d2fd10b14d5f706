/*
 * Minimal presenter contract: start is its only entry point.
 */
package cn.cyroro.healthbook.base.mvp;

public interface BasePresenter {

    void start();
}
