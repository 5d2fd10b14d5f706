package cn.cyroro.healthbook.data.mode;

/**
 * The logged-in user as the questionnaires fill it in: name and sex (true is male).
 */
public class User {
    private String realName;
    private boolean sex;

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public boolean getSex() {
        return sex;
    }

    public void setSex(boolean sex) {
        this.sex = sex;
    }
}
