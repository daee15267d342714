/*
 * Extends the appcompat Toolbar with three extra text titles placed at its left, centre and right,
 * plus a left container holding two images shown one at a time. The constructor creates and adds
 * the text views and the container, so the title setters work on any instance. The two images are
 * created only in onFinishInflate, which runs when the toolbar is inflated from XML. Text setters
 * make their view visible and the hide methods switch between GONE and VISIBLE. After inflation
 * the container stays hidden until showLeftMenus(true).
 */
package com.talletor.gsmalarm.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.utils.UiUtils;

public class XToolbar extends Toolbar {

    /**
     * Parent of the two images. It is added to the toolbar in init and hidden again in
     * onFinishInflate.
     */
    private RelativeLayout mLeftContainer;

    private TextView mTxtLeftTitle, mTxtRightTitle, mTxtMiddleTitle;

    private Context mContext;

    private ImageView mImgDone;
    private ImageView mImgEdit;

    public XToolbar(Context context) {
        this(context, null);
    }

    public XToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        LogUtils.d("childCount:" + getChildCount());
        // toolbar居中显示title
        mLeftContainer = generateLeftTitleContainer();
        // Each added view is placed by the gravity in its Toolbar.LayoutParams, which is LEFT for
        // the container and left title, CENTER for the middle title and RIGHT for the right title.
        addView(mLeftContainer);
        mTxtLeftTitle = generateToolbarLeftTextView();
        mTxtMiddleTitle = generateToolbarMidTextView();
        mTxtRightTitle = generateToolbarRightTextView();
        addView(mTxtLeftTitle);
        addView(mTxtMiddleTitle);
        addView(mTxtRightTitle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The container added in init is hidden here, and only showLeftMenus(true) reveals it
        // again.
        mLeftContainer.setVisibility(View.GONE);

        // Both images are centred in the same RelativeLayout and overlap. mImgDone starts GONE, so
        // mImgEdit shows first, and switchDoneMenu and switchEditMenu keep only one visible.
        mImgDone = generateLeftMenus(R.mipmap.save_white);
        mImgEdit = generateLeftMenus(R.mipmap.edit_white);
        UiUtils.setVisibility(mImgDone, GONE);
        mLeftContainer.addView(mImgDone);
        mLeftContainer.addView(mImgEdit);
    }

    /**
     * Toggles the container as a whole. Which image inside it shows is decided separately by
     * switchDoneMenu and switchEditMenu.
     */
    public void showLeftMenus(boolean isShow){
        if(isShow){
            mLeftContainer.setVisibility(VISIBLE);
        }else{
            mLeftContainer.setVisibility(GONE);
        }
    }

    /**
     * Wraps its content at the toolbar's left edge with a 20px left margin. Layout margins here
     * are raw pixels, not dp.
     */
    public RelativeLayout generateLeftTitleContainer() {
        RelativeLayout mLeftTitleLayout = new RelativeLayout(mContext);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        params.leftMargin = 20;
        mLeftTitleLayout.setLayoutParams(params);
        return mLeftTitleLayout;
    }

    public RelativeLayout generateRightTitleContainer() {
        RelativeLayout mRightTitleLayout = new RelativeLayout(mContext);
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
        params.rightMargin = 10;
        mRightTitleLayout.setLayoutParams(params);
        return mRightTitleLayout;
    }

    /**
     * Builds an image with 5px padding, cropped to fill its bounds, and a CENTER_IN_PARENT rule
     * for the RelativeLayout it is added to.
     */
    private ImageView generateLeftMenus(int imgRes) {
        ImageView mImg = new ImageView(mContext);
        mImg.setPadding(5, 5, 5, 5);
        mImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImg.setImageResource(imgRes);
        RelativeLayout.LayoutParams mCenterParam = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mCenterParam.addRule(RelativeLayout.CENTER_IN_PARENT);
        mImg.setLayoutParams(mCenterParam);
        return mImg;
    }

    /**
     * 工具栏右侧文字标题
     */
    private TextView generateToolbarRightTextView() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT);
        TextView mRightTitle = new TextView(mContext);
        // A 30px right margin keeps the text off the toolbar's right edge. setTextSize(float)
        // takes sp, so the 16 scales with the user's font setting.
        params.rightMargin = 30;
        mRightTitle.setLayoutParams(params);
        mRightTitle.setTextSize(16.0F);
        mRightTitle.setTextColor(Color.BLACK);
        return mRightTitle;
    }

    /**
     * 工具栏中间文字标题
     */
    private TextView generateToolbarMidTextView() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        TextView mTitle = new TextView(mContext);
        mTitle.setLayoutParams(params);
        // 17sp, one step larger than the side titles, and black like the right title, while the
        // left title is white.
        mTitle.setTextSize(17.0F);
        mTitle.setTextColor(Color.BLACK);
        return mTitle;
    }

    private TextView generateToolbarLeftTextView() {
        LayoutParams params = new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT);
        TextView mLeftTitle = new TextView(mContext);
        mLeftTitle.setLayoutParams(params);
        mLeftTitle.setTextSize(16.0F);
        mLeftTitle.setTextColor(Color.WHITE);
        return mLeftTitle;
    }

    public void setMainTitle(String title) {
        // Replaces the Toolbar's own title with a single space, so it shows nothing next to the
        // centred text view that carries the real title.
        setTitle(" ");
        mTxtMiddleTitle.setVisibility(View.VISIBLE);
        mTxtMiddleTitle.setText(title);
    }

    /**
     * Same toggle as hideMidTitle, both acting on mTxtMiddleTitle.
     */
    public void hideMainTitle(boolean hide) {
        if (hide) {
            UiUtils.setVisibility(mTxtMiddleTitle, View.GONE);
        } else {
            UiUtils.setVisibility(mTxtMiddleTitle, View.VISIBLE);
        }
    }

    public void setMainTitleColor(@ColorInt int colorId) {
        mTxtMiddleTitle.setTextColor(colorId);
    }

    public void setMainTitleSize(float textSize) {
        mTxtMiddleTitle.setTextSize(textSize);
    }

    /**
     * Visibility is set along with the text, so a title hidden earlier with hideLeftTitle shows
     * again.
     */
    public void setLeftTitleText(String text) {
        mTxtLeftTitle.setVisibility(View.VISIBLE);
        mTxtLeftTitle.setText(text);
    }

    public void setLeftTitleColor(@ColorInt int colorId) {
        mTxtLeftTitle.setTextColor(colorId);
    }

    public void setLeftTitleDrawable(int drawableId) {
        // setCompoundDrawables draws nothing without bounds, so the drawable is first sized to its
        // minimum width and height. The left slot puts it before the text.
        Drawable drawable = ContextCompat.getDrawable(getContext(),drawableId);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mTxtLeftTitle.setCompoundDrawables(drawable,null,null,null);
    }

    /**
     * The listener goes on the text view itself, so only taps on the left title's text or drawable
     * trigger it.
     */
    public void setLeftTitleClickListener(View.OnClickListener onClickListener) {
        mTxtLeftTitle.setOnClickListener(onClickListener);
    }

    public void setRightTitleText(String text) {
        mTxtRightTitle.setVisibility(View.VISIBLE);
        mTxtRightTitle.setText(text);
    }

    public void setRightTitleColor(@ColorInt int colorId) {
        mTxtRightTitle.setTextColor(colorId);
    }

    /**
     * Same sizing as setLeftTitleDrawable, but the drawable goes in the right slot after the text.
     */
    public void setRightTitleDrawable(int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(getContext(),drawableId);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        mTxtRightTitle.setCompoundDrawables(null,null,drawable,null);
    }

    public void setRightTitleClickListener(View.OnClickListener onClickListener) {
        mTxtRightTitle.setOnClickListener(onClickListener);
    }

    /**
     * Shows mImgDone and hides mImgEdit. switchEditMenu does the reverse.
     */
    public void switchDoneMenu() {
        UiUtils.setVisibility(mImgDone, View.VISIBLE);
        UiUtils.setVisibility(mImgEdit, View.GONE);
    }

    public void switchEditMenu() {
        UiUtils.setVisibility(mImgDone, View.GONE);
        UiUtils.setVisibility(mImgEdit, View.VISIBLE);
    }

    public void hideLeftTitle(boolean hide) {
        if (hide) {
            UiUtils.setVisibility(mTxtLeftTitle, View.GONE);
        } else {
            UiUtils.setVisibility(mTxtLeftTitle, View.VISIBLE);
        }
    }

    public void hideRightTitle(boolean hide) {
        if (hide) {
            UiUtils.setVisibility(mTxtRightTitle, View.GONE);
        } else {
            UiUtils.setVisibility(mTxtRightTitle, View.VISIBLE);
        }
    }

    public void hideMidTitle(boolean hide) {
        if (hide) {
            UiUtils.setVisibility(mTxtMiddleTitle, View.GONE);
        } else {
            UiUtils.setVisibility(mTxtMiddleTitle, View.VISIBLE);
        }
    }

    /**
     * mImgDone exists only after onFinishInflate, so on a toolbar built in code this call does
     * nothing and the listener is not kept for later.
     */
    public void setOnDoneClickListener(OnClickListener listener) {
        if (mImgDone != null) {
            mImgDone.setOnClickListener(listener);
        }
    }

    /**
     * Same guard for mImgEdit, so call this after inflation for the listener to reach the image.
     */
    public void setOnEditClickListener(OnClickListener listener) {
        if (mImgEdit != null) {
            mImgEdit.setOnClickListener(listener);
        }
    }
}
