/*
 * Attaches itself to the view on construction and answers loadUserInfo by calling the view's
 * initUserInfo at once. start does nothing.
 */
package cn.cyroro.healthbook.function.healthrecord;

public class HealthRecordPresenter implements HealthRecordContract.Presenter {

    HealthRecordContract.View view;

    public HealthRecordPresenter(HealthRecordContract.View view) {
        this.view = view;
        view.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void loadUserInfo() {
        view.initUserInfo();
    }

}
