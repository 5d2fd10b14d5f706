/*
 * Entity describing a measuring device: its name, an image given either as a URL string or as a
 * local resource id, the measurement name, the SDK type, the target address, the bound Bluetooth
 * name and address, a bound flag, and a to-one link to the MeasureTypeBean it measures.
 * DeviceTypebeanCursor reads these package-visible fields directly when it stores the object,
 * writes the assigned id back, and sets __boxStore so that the ToOne can load its target later.
 * The cursor stores only the ToOne's target id.
 */
package cn.cyroro.healthbook.data.objectboxdb;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.NameInDb;
import io.objectbox.relation.ToOne;

@Entity
public class DeviceTypebean  {

    /**
     * The cursor's put hands this field to the store as the record id and overwrites it with the
     * id the store returns.
     */
    @Id
    /**
     * id的值是由objectbox自动维护的,
     * 所以我们在new一个对象的时候，必须保证id是没有赋值的
     * 如果写：long id = 1L,那么插入的数据就只能有一条了，
     * 因为偏偏id是由数据库维护的，不能提前设置
     */
    long id;

    //设备名称，如血压仪，血氧仪
    @NameInDb("deviceName")
    String deviceName;

    //图片url路径
    @NameInDb("deviceImg")
    String deviceImg;

    //图片url路径,本地R.res类型
    @NameInDb("deviceImgResource")
    int deviceImgResource;

    //测量指标名词
    @NameInDb("measureName")
    String measureName;

    //采用的SDK类型
    @NameInDb("sdkType")
    int sdkType;

    //测量设备类型，如血氧
    @NameInDb("measureDeciceType")
    String measureDeciceType;

    //对应的测量地址
    @NameInDb("activityAdress")
    String activityAdress;

    //绑定的蓝牙名称
    @NameInDb("bluetoothName")
    String bluetoothName;

    //绑定的蓝牙地址
    @NameInDb("bluetoothAdress")
    String bluetoothAdress;

    //设备绑定状态:已绑定，未绑定
    @NameInDb("isSelect")
    boolean isSelect;

    //此设备对应的测量类型实体类
    public ToOne<MeasureTypeBean> measureTypeBeanToOne = new ToOne<>(this, DeviceTypebean_.measureTypeBeanToOne);

    /**
     * Lets ObjectBox build instances when reading. The ToOne is still created here, because field
     * initialisers run in every constructor.
     */
    public DeviceTypebean() {
    }

    /**
     * Leaves the id at 0, the Bluetooth fields null and the relation without a target, so these
     * are filled in later through setters or the ToOne.
     */
    public DeviceTypebean(String deviceName, String deviceImg, int deviceImgResource, int sdkType,
                          String measureDeciceType, String activityAdress, boolean isSelect,String measureName) {
        this.deviceName = deviceName;
        this.deviceImg = deviceImg;
        this.deviceImgResource = deviceImgResource;
        this.sdkType = sdkType;
        this.measureDeciceType = measureDeciceType;
        this.activityAdress = activityAdress;
        this.isSelect = isSelect;
        this.measureName = measureName;
    }

    public long getId() {
        return id;
    }

    /**
     * The next put hands this value to the store, so changing it changes which record that put
     * writes.
     */
    public void setId(long id) {
        this.id = id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceImg() {
        return deviceImg;
    }

    public void setDeviceImg(String deviceImg) {
        this.deviceImg = deviceImg;
    }

    public int getDeviceImgResource() {
        return deviceImgResource;
    }

    public void setDeviceImgResource(int deviceImgResource) {
        this.deviceImgResource = deviceImgResource;
    }

    public String getMeasureName() {
        return measureName;
    }

    public void setMeasureName(String measureName) {
        this.measureName = measureName;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public String getMeasureDeciceType() {
        return measureDeciceType;
    }

    public void setMeasureDeciceType(String measureDeciceType) {
        this.measureDeciceType = measureDeciceType;
    }

    public String getActivityAdress() {
        return activityAdress;
    }

    public void setActivityAdress(String activityAdress) {
        this.activityAdress = activityAdress;
    }

    public String getBluetoothName() {
        return bluetoothName;
    }

    public void setBluetoothName(String bluetoothName) {
        this.bluetoothName = bluetoothName;
    }

    public String getBluetoothAdress() {
        return bluetoothAdress;
    }

    public void setBluetoothAdress(String bluetoothAdress) {
        this.bluetoothAdress = bluetoothAdress;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * The cursor stores this flag as an int, 1 or 0.
     */
    public void setSelect(boolean select) {
        isSelect = select;
    }

    public ToOne<MeasureTypeBean> getMeasureTypeBeanToOne() {
        return measureTypeBeanToOne;
    }

    /**
     * The cursor takes the target id from whichever ToOne is held here at the time of the put.
     */
    public void setMeasureTypeBeanToOne(ToOne<MeasureTypeBean> measureTypeBeanToOne) {
        this.measureTypeBeanToOne = measureTypeBeanToOne;
    }

    /** Used to resolve relations */
    transient BoxStore __boxStore;


}
