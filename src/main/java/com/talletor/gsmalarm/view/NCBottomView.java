/*
 * Builds a bottom bar whose content exists only after setViewType is called. The two NC types
 * inflate the NC-port layout, and any other type inflates the arm layout. The new view is added as
 * a child, ButterKnife binds the button and tips fields from it, and then click handlers are
 * attached. These handlers forward to whichever callbacks are registered at click time, so
 * callbacks may be set before or after setViewType.
 */
package com.talletor.gsmalarm.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletor.gsmalarm.R;

public class NCBottomView extends FrameLayout {
    private static final String TAG = "NCBottomView";
    /**
     * Only VIEW_TYPE_NC and VIEW_TYPE_NC_GA06 are tested here; every other value falls to the arm
     * layout.
     */
    public static final int VIEW_TYPE_NC = 1, VIEW_TYPE_DISARM = 2, VIEW_TYPE_GA06 = 3, VIEW_TYPE_GA08 = 4,VIEW_TYPE_NC_GA06 = 110;
    private Context mContext;
    private View mContentView;
    /**
     * The binder treats btn_all_no and lay_tips as optional, so these two fields are null when the
     * inflated layout lacks them; btn_send is required.
     */
    @BindView(R.id.btn_all_no) AppCompatButton mBtnAllNo;
    @BindView(R.id.btn_send) AppCompatButton mBtnConfirm;
    @BindView(R.id.lay_tips)
    LinearLayout mLayTips;
    private OnBtnNoClickListener mOnNoClickListener;
    private OnBtnSendClickListener mOnSendClickListener;

    public NCBottomView(Context context) {
        this(context, null);
    }

    public NCBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init();

    }

    private void init() {


    }

    /**
     * Each call inflates and adds a further child and rebinds the fields to it; children added by
     * earlier calls remain.
     */
    public void setViewType(int viewType) {
        if (viewType == VIEW_TYPE_NC || viewType == VIEW_TYPE_NC_GA06) {
            // With a null parent the root's layout attributes are dropped, and addView then
            // applies FrameLayout's default params.
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.component_ncport, null);
        } else {
            mContentView = LayoutInflater.from(mContext).inflate(R.layout.component_arm, null);
        }
        initView();
        // The tips row is hidden only for the NC_GA06 type and only when the layout contains it.
        if (viewType == VIEW_TYPE_NC_GA06 && mLayTips != null) {
            mLayTips.setVisibility(GONE);
        }
    }

    private void initView() {
        // Binding must happen before initListener, because the listeners are attached to the
        // freshly bound fields.
        addView(mContentView);
        bindView(mContentView);
        initListener();
    }

    private void bindView(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    private void initListener() {
        // The button may be absent in the inflated layout, so a listener is attached only when it
        // was found.
        if (mBtnAllNo != null) {
            mBtnAllNo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnNoClickListener != null) {
                        mOnNoClickListener.onBtnNoClick();
                    }
                }
            });
        }
        if (mBtnConfirm != null) {
            mBtnConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSendClickListener != null) {
                        mOnSendClickListener.onBtnSendClick();
                    }
                }
            });
        }
    }

    public void setOnAllNoClickListener(OnBtnNoClickListener listener) {
        mOnNoClickListener = listener;
    }

    public void setOnBtnSendClickListener(OnBtnSendClickListener listener) {
        mOnSendClickListener = listener;
    }


    public interface OnBtnNoClickListener {
        void onBtnNoClick();
    }

    public interface OnBtnSendClickListener {
        void onBtnSendClick();
    }

}
