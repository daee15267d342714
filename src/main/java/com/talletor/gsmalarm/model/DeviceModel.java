/*
 * A stored alarm device that LitePal saves and queries through LitePalSupport. It is also
 * Serializable, so a screen can receive it from a bundle, as SmsContentActivity does. It offers
 * only getters; values come from the constructor or from LitePal.
 */
package com.talletor.gsmalarm.model;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * A stored alarm device; the queries name its columns name, number and deviceType.
 */
public class DeviceModel extends LitePalSupport implements Serializable {

    private String name;

    private String number;

    private String deviceType;

    public DeviceModel() {
    }

    public DeviceModel(String name, String number, String deviceType) {
        this.name = name;
        this.number = number;
        this.deviceType = deviceType;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getDeviceType() {
        return deviceType;
    }
}
