/*
 * Builds a single horizontal row of BorderTextView cells and reports their state as strings. The
 * constructor only reads the columnNum and tableType attributes. No cell exists until setColumn
 * runs reset, init and addLine, so mChildList stays null until then, and the sequence and reset
 * methods need a prior setColumn call. In table type 0 each cell shows its 1-based number and
 * toggles a chosen state with inverted colours when clicked, passing the 0-based position to the
 * registered listener. In type 1 cells start at "0" and get no click handling.
 */
package com.talletor.gsmalarm.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.talletor.gsmalarm.MyApp;
import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class XTableView extends LinearLayout {
    private Context mContext;


    private int DEFAULT_LINE_NUM = 1;
    private int DEFAULT_COLUMN_NUM = 8;
    private int mLineNum = DEFAULT_LINE_NUM;

    private int mColumnNum = DEFAULT_COLUMN_NUM;

    private List<BorderTextView> mChildList;

    /**
     * These values match the integers read from the tableType attribute. Any other value leaves
     * cells without text or listener, because neither switch in initChildListener nor
     * resetChildState matches it.
     */
    private final int CHILD_CHANGE = 0;
    private final int CHILD_INDICATE = 1;
    private int mTableType = CHILD_CHANGE;

    private int mCurrPos;

    /**
     * Cell size in pixels. init recomputes both before any cell is built, so these starting values
     * never reach a cell.
     */
    private int mChildWidth = 120;
    private int mChildHeight = 120;

    public XTableView(Context context) {
        this(context, null);
    }

    public XTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.XTableView, defStyleAttr, 0);

        int count = typedArray.getIndexCount();
        // Only attributes present in the XML are visited, so a missing attribute keeps the field's
        // default rather than the getInt fallback.
        for (int i = 0; i < count; i++) {
            int attr = typedArray.getIndex(i);
            switch (attr) {
                case R.styleable.XTableView_columnNum:
                    mColumnNum = typedArray.getInt(attr, DEFAULT_COLUMN_NUM);
                    break;
                case R.styleable.XTableView_tableType:
                    mTableType = typedArray.getInt(attr, CHILD_CHANGE);
                    break;
            }
        }
        typedArray.recycle();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // The screen width less 2dp is split evenly across the columns, and a column count of zero
        // throws ArithmeticException here. For example, 8 columns on a 1080px screen where 2dp is
        // 6px gives (1080 - 6) / 8 = 134 px.
        mChildWidth = (MyApp.mScreenWidth - SizeUtils.dp2px(2.0F)) / mColumnNum;
        // Cells narrower than a sixth of the screen stay square, and wider ones have their height
        // capped. In the example 134 < 180 gives a 134 x 134 cell, while 4 columns give width 268
        // and height 1074 / 6 = 179.
        if(mChildWidth < MyApp.mScreenWidth / 6){
            mChildHeight = mChildWidth;
        }else{
            mChildHeight = (MyApp.mScreenWidth - SizeUtils.dp2px(2.0F)) / 6;
        }
        addLine();
    }

    /**
     * setColumn is the only public route that creates cells, so it must run before the other
     * public methods that read mChildList.
     */
    public void setColumn(int column) {
        mColumnNum = column;
        reset();
    }

    /**
     * The old cells leave the row. The click listener is cleared here, so setOnChildClickListener
     * must be called again after every setColumn.
     */
    private void reset() {
        if (mChildList != null) {
            mChildList.clear();
            mChildList = null;
            removeAllViews();
        }
        if (mOnChildClickListener != null) {
            mOnChildClickListener = null;
        }
        init();
    }

    /**
     * Inflates one cell per column into a fresh list, sizes it from init's values and wires it
     * according to mTableType. List order matches child view order, which the position-based
     * lookups rely on.
     */
    private void addLine() {
        mChildList = new ArrayList<BorderTextView>(9);
        for (int column = 0; column < mColumnNum; column++) {
            // The cell is inflated without a parent, so its layout params come from the addView
            // call below.
            BorderTextView borderTextView = (BorderTextView) LayoutInflater.from(mContext).inflate(R.layout.border_text_view, null);
            borderTextView.setWidth(mChildWidth);
            borderTextView.setGravity(Gravity.CENTER);
            borderTextView.setHeight(mChildHeight);
            mChildList.add(borderTextView);
            addView(borderTextView);
            ViewGroup.LayoutParams layoutParams = borderTextView.getLayoutParams();
            MarginLayoutParams marginLayoutParams;
            if (layoutParams instanceof MarginLayoutParams) {
                marginLayoutParams = (MarginLayoutParams) layoutParams;
            } else {
                marginLayoutParams = new MarginLayoutParams(layoutParams);
            }
            // A -1 left margin on each cell after the first pulls it one pixel over its neighbour,
            // so adjacent cells share an edge pixel. The params object is the one attached to the
            // view, so the change applies at the next layout pass.
            if (column > 0) {
                marginLayoutParams.setMargins(-1, 0, 0, 0);
            }
            initChildListener(borderTextView, column);
        }
    }

    private void initChildListener(BorderTextView borderTextView, int i) {
        switch (mTableType) {
            case CHILD_CHANGE:
                setChangeChild(borderTextView, i);
                break;
            case CHILD_INDICATE:
                setIndicateChild(borderTextView);
                break;
        }
    }

    private void setIndicateChild(BorderTextView borderTextView) {
        borderTextView.setText("0");
    }

    /**
     * The label is 1-based while the listener captures the 0-based index, so the first cell shows
     * "1" and reports position 0.
     */
    private void setChangeChild(BorderTextView child, final int i) {
        child.setText(String.valueOf(i + 1));
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrPos = i;
                BorderTextView borderTextView = mChildList.get(mCurrPos);
                // Colours are picked from the state before toggling. An unchosen cell turns black
                // with white text and becomes chosen, and a chosen one returns to white with black
                // text.
                if(borderTextView.isChosen()){
                    borderTextView.setBackgroundColor(Color.WHITE);
                    borderTextView.setTextColor(Color.BLACK);
                }else{
                    borderTextView.setBackgroundColor(Color.BLACK);
                    borderTextView.setTextColor(Color.WHITE);
                }
                borderTextView.setChosen(!borderTextView.isChosen());
                // The listener is called after the state flip, so isChosen on the cell already
                // reflects this click.
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(mCurrPos);
                }
            }
        });
    }

    /**
     * Joins every cell's trimmed text with no separator. Eight change cells give "12345678", and
     * from 10 columns on the labels run together, as in "...8910".
     */
    public String getLineSequence() {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int column = 0; column < mChildList.size(); column++) {
            stringBuilder.append(mChildList.get(column).getText().toString().trim());
        }
        return stringBuilder.toString();
    }

    /**
     * Joins the labels of chosen cells in column order, so cells 2 and 5 chosen gives "25". With
     * none chosen, the str_zero string is returned instead of an empty one.
     */
    public String getChosenPortSequence() {
        StringBuilder stringBuilder = new StringBuilder("");
        for (int column = 0; column < mChildList.size(); column++) {
            BorderTextView check = mChildList.get(column);
            if (check.isChosen()) {
                stringBuilder.append(check.getText().toString().trim());
            }
        }
        if (stringBuilder.length() == 0) {
            stringBuilder.append(mContext.getString(R.string.str_zero));
        }
        return stringBuilder.toString();
    }

    /**
     * Change cells lose their selection and go back to white with black text. Indicate cells are
     * set to the str_zero string.
     */
    public void resetChildState() {
        switch (mTableType) {
            case CHILD_CHANGE:
                resetChangeChild();
                break;
            case CHILD_INDICATE:
                resetIndicateChild();
                break;
        }
    }

    private void resetChangeChild() {
        if (mChildList.size() == 0) {
            return;
        }
        for (int column = 0; column < mChildList.size(); column++) {
            BorderTextView check = mChildList.get(column);
            check.setChosen(false);
            check.setTextColor(Color.BLACK);
            check.setBackgroundColor(Color.WHITE);
        }
    }

    private void resetIndicateChild() {
        if (mChildList.size() == 0) {
            return;
        }
        for (int column = 0; column < mChildList.size(); column++) {
            mChildList.get(column).setText(R.string.str_zero);
        }
    }

    /**
     * Only the upper bound is checked. The method returns null before setColumn or for a position
     * past the end, while a negative position reaches ArrayList.get, which throws
     * IndexOutOfBoundsException.
     */
    public BorderTextView getBorderChildAt(int position) {
        if (mChildList != null && position < mChildList.size()) {
            return mChildList.get(position);
        } else {
            return null;
        }
    }

    public interface OnChildClickListener {
        void onChildClick(int position);
    }

    private OnChildClickListener mOnChildClickListener;

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        mOnChildClickListener = onChildClickListener;
    }
}
