/*
 * Subclass of BasePresenter whose getData does nothing.
 */
package cn.cyroro.healthbook.function.measureset;

public class ClassifyPresenter extends BasePresenter {
    @Override
    protected void getData() {
    }
}
