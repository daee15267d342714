package com.talletor.gsmalarm.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A button that can be marked as the chosen one; the mark is its selected state.
 */
public class SuperButton extends AppCompatButton {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChosen(boolean chosen) {
        setSelected(chosen);
    }
}
