/*
 * Holds one view callback: add attaches it, remove detaches it, and subclasses implement getData.
 */
package cn.cyroro.healthbook.function.measureset;

public abstract class BasePresenter {

    protected ViewCallBack mViewCallBack;

    protected abstract void getData() ;// 获取数据

    void add(ViewCallBack mViewCallBack) {
        this.mViewCallBack = mViewCallBack;
    }


    void remove() {
        mViewCallBack = null;
    }


}
