/*
 * View side of the pattern; the presenter type it accepts is generic.
 */
package cn.cyroro.healthbook.base.mvp;

public interface BaseView<T> {

    void setPresenter(T presenter);
}
