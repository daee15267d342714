package com.talletor.gsmalarm.view;

import com.talletor.gsmalarm.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/**
 * BorderTextView and XTableView read their attributes by fixed index; the declared order must match.
 */
public class StyleableTest {

    @Test
    public void attributeIndicesMatchTheViewsIndexSwitches() {
        assertEquals(0, R.styleable.BorderTextView_borderColor);
        assertEquals(1, R.styleable.BorderTextView_borderRadius);
        assertEquals(2, R.styleable.BorderTextView_borderWidth);
        assertEquals(3, R.styleable.BorderTextView_borderFollowText);
        assertEquals(4, R.styleable.BorderTextView.length);
        assertEquals(0, R.styleable.XTableView_columnNum);
        assertEquals(1, R.styleable.XTableView_tableType);
        assertEquals(2, R.styleable.XTableView.length);
    }
}
