package cn.cyroro.healthbook.function.measureset;

/**
 * The view a BasePresenter reports to.
 */
public interface ViewCallBack {
}
