// Stand-in for the reader SDK's user profile bean (com.ft.analysis.obj), not in the tree: the members BLEController and MeasureDataUtils call.
package com.ft.analysis.obj;

public class UserInfo {
    private String age = "";
    private String tall = "";
    private String gender = "";
    /** "0" unless set: BLEController.sendUserInfo parses it as a number. */
    private String iccardactived = "0";

    public String getAge() { return age; }
    public void setAge(String age) { this.age = age; }
    public String getTall() { return tall; }
    public void setTall(String tall) { this.tall = tall; }
    public String getGender() { return gender; }
    public void setGender(String gender) { this.gender = gender; }
    public String getIccardactived() { return iccardactived; }
}
