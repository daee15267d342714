/*
 * onCreateView reads the model tag back from the arguments, keeping the field value when the key
 * is missing, inflates fragment_device and maps the tag to a picture. Tags GA06, GA08, GA09, GABP,
 * GL09 and GA01P each get their own picture; any other tag gets the plain icon_ga09 image.
 */
package com.talletor.gsmalarm.frags;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.config.Constants;

/**
 * Shows the picture of one device model, chosen by the tag passed at construction and kept in the
 * arguments, so a fragment the system recreates shows the same model.
 */
public class DeviceFragment extends Fragment {
    private static final String ARG_DEVICE_TAG = "device_tag";
    /**
     * GA09 is the fallback when the no-argument constructor is used and no arguments are set.
     */
    private String mDeviceTag = Constants.GA09;

    /**
     * The no-argument form leaves the arguments unset, so the fragment shows the GA09 picture.
     */
    public DeviceFragment() {
    }

    /**
     * The tag goes into the field, for getDeviceTag before any view exists, and into the
     * arguments, which outlive recreation.
     */
    public DeviceFragment(String deviceTag) {
        mDeviceTag = deviceTag;
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_TAG, deviceTag);
        setArguments(args);
    }

    /**
     * On a recreated instance this returns GA09 until onCreateView copies the tag from the
     * arguments.
     */
    public String getDeviceTag(){
        return mDeviceTag;
    }

    public static DeviceFragment newInstance(String deviceTag) {
        return new DeviceFragment(deviceTag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mDeviceTag = getArguments().getString(ARG_DEVICE_TAG, mDeviceTag);
        }
        View rootView = inflater.inflate(R.layout.fragment_device, container, false);
        AppCompatImageView ivDevice = rootView.findViewById(R.id.iv_device);

        int res = 0;
        // Example: tag "GABP" selects icon_gabp_real, while an unlisted tag like "GA99" falls to
        // the default icon_ga09.
        switch (mDeviceTag) {
            case Constants.GA06:
                res = R.mipmap.icon_ga06_real;
                break;
            case Constants.GA08:
                res = R.mipmap.icon_ga08_real;
                break;
            case Constants.GA09:
                res = R.mipmap.icon_ga09_real;
                break;
            case Constants.GABP:
                res = R.mipmap.icon_gabp_real;
                break;
            case Constants.GL09:
                res = R.mipmap.icon_gl09_real;
                break;
            case Constants.GA01P:
                res = R.mipmap.icon_ga01p_real;
                break;
            default:
                res = R.mipmap.icon_ga09;
                break;
        }
        // CENTER_CROP fills the view and crops whatever part of the picture does not match the
        // view's aspect ratio.
        ivDevice.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivDevice.setImageResource(res);

        return rootView;
    }
}
