/*
 * Shared string keys for Intent and Bundle extras, device model tags, per-model arm and disarm
 * strings, range texts such as 0~300s, and two int mode values.
 */
package com.talletor.gsmalarm.config;

public class Constants {

    // Bundle 额外数据的KEY
    public static final String BUNDLE_EXTRA = "bundle_extra";

    public static final String NAME = "name";

    public static final String NUMBER = "number";

    public static final String TYPE = "deviceType";

    public static final String APP_NAME = "GSM Alarm";

    public static final String APP_VERSION = "v1.0.0";

    public static final String AUTHOR = "Alex Morgan";

    public static final String CURR_MODE = "curr_mode";

    /**
     * Model tags are the values DeviceFragment switches on to choose a picture; a tag outside its
     * list gets the default image.
     */
    public static final String GA06 = "GA06";

    /**
     * Arm and disarm strings differ in length between models (5, 1, 7 and 8 characters here), so
     * use the one whose name matches the model tag.
     */
    public static final String ARM_GA06 = "11111";

    public static final String ARM_GA01P = "1";

    public static final String DISARM_GA01P = "0";

    public static final String GABP = "GABP";

    public static final String ARM_GA08 = "1111111";

    public static final String DISARM_GA08 = "0000000";

    public static final String GA08 = "GA08";

    public static final String GL09 = "GL09";

    public static final String GA09 = "GA09";

    public static final String GA01P = "GA01P";

    public static final String DISARM_GA09 = "00000000";

    public static final String ZERO_TO_TEN = "0~10";

    public static final String ZERO_TO_300S = "0~300s";

    public static final String ZERO_TO_60S = "0~60s";

    public static final String ZERO_TO_9999 = "0~9999";

    public static final String ZERO_TO_HUNDRED = "0~100";

    public static final String THREE_TO_FIFTEEN = "3~15";

    /**
     * Unlike most entries here this field is not final, so it can be reassigned at run time; the
     * same holds for NC_BOTTOM_VIEW_TYPE.
     */
    public static String MODEL_DEVICE = "device_model";

    /**
     * MODE_EDIT and MODE_ADD are distinct ints, 0 and 1, for telling the two modes apart.
     */
    public static final int MODE_EDIT = 0;

    public static final int MODE_ADD = 1;

    public static final String MENU_TYPE = "sub_menu_type";

    public static String NC_BOTTOM_VIEW_TYPE = "nc_bottom_view_type";
}
