package cn.cyroro.healthbook.function.bindAddress;

import android.text.TextUtils;

/**
 * A Bluetooth device found for binding: its name and address. Two with the same name and address are equal,
 * so a set lists each device once.
 */
public class BlueToothBean {
    private String name;
    private String mac;

    public BlueToothBean(String name, String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlueToothBean && TextUtils.equals(name, ((BlueToothBean) o).name)
                && TextUtils.equals(mac, ((BlueToothBean) o).mac);
    }

    @Override
    public int hashCode() {
        return (name + "|" + mac).hashCode();
    }
}
