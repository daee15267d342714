/*
 * Base for the app's activities. onCreate takes the layout from getLayoutId, sets it as content
 * and binds views with ButterKnife, then installs the bound toolbar as the action bar. It applies
 * the shared back-button setup before the subclass's own toolbar hook, and finally calls initView,
 * initListener and initData in that order. The static startActivity and startActivityForResult
 * helpers pass an optional Bundle to the target under one shared extra key.
 */
package com.talletor.gsmalarm.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.config.Constants;
import com.talletor.gsmalarm.impl.IActivityLifecycle;
import com.talletor.gsmalarm.utils.LogUtils;
import com.talletor.gsmalarm.view.XToolbar;

public abstract class BaseActivity extends AppCompatActivity implements IActivityLifecycle {
    /***
     * 应用的Context对象
     */
    protected Context mContext;

    /***
     * Activity实例对象
     */
    protected AppCompatActivity mActivity;

    /***
     * activity布局文件id
     */
    protected int mLayoutId;

    /***
     * 透明度及颜色通用控制
     */
    protected int mStatusBarAlpha = 1;
    protected int mStatusBarColor = 0;

    /**
     * Filled by ButterKnife.bind in onCreate and null before it, so any layout returned by
     * getLayoutId is expected to contain a view with this id.
     */
    @BindView(R.id.toolbar)
    protected XToolbar mToolbar;

    private static final String TAG = "BaseActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout id is read from the subclass and must be valid before setContentView, because
        // the views bound below come from this content.
        mLayoutId = getLayoutId();

        setContentView(mLayoutId);

        mContext = this.getApplicationContext();

        mActivity = this;

        // Binding has to follow setContentView and come before any toolbar use, since mToolbar is
        // null until this call.
        ButterKnife.bind(this);

        // Subclasses return false from showToolBar to leave mToolbar out of the action bar.
        if (showToolBar()) {
            setSupportActionBar(mToolbar); // 自定义toolbar，屏蔽掉系统的toolbar
        }

        // 不显示系统的标题，不然会和自定义Toolbar上的重合
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The common settings run first, so onUniqueToolbarSettings can replace the back text,
        // color, icon or click listener set there.
        onCommonToolbarSettings();
        onUniqueToolbarSettings();
        // 初始化控件
        initView();

        // 初始化监听器
        initListener();

        // 初始化数据
        initData();
    }

    public boolean showToolBar() {
        return true;
    }

    /**
     * 公用Toolbar设置
     */
    private void onCommonToolbarSettings() {
        // 设置自定义Toolbar的返回按钮
        if (mToolbar != null) {
            // Turns the toolbar's left title into a back button: icon, blue text color, localized
            // text, and a click that finishes this activity.
            mToolbar.setLeftTitleDrawable(R.mipmap.back);
            mToolbar.setLeftTitleColor(mContext.getResources().getColor(R.color.btn_back_blue));
            mToolbar.setLeftTitleText(getString(R.string.back));

            mToolbar.setLeftTitleClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.d("点击了Toolbar上的返回按钮");
                    BaseActivity.this.finish();
                }

            });
        }
    }

    /***
     * 个性化toolbar设置
     */
    protected abstract void onUniqueToolbarSettings();

    /**
     * Returns true so the options menu counts as shown, although no items are added here.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is only logged; returning true reports every item as handled.
        switch (item.getItemId()) {

            case android.R.id.home:
                LogUtils.d(TAG, "点击了返回键");
                break;
        }
        return true;
    }


    /**
     * [页面跳转]<br/>
     */
    public static void startActivity(BaseActivity context, Class<?> clz, Bundle bundle) {
        // Builds an explicit intent and nests the whole bundle as one extra under
        // Constants.BUNDLE_EXTRA, so the target reads it with getBundleExtra on that key; a null
        // bundle adds no extra.
        Intent intent = new Intent();
        intent.setClass(context, clz);
        if (bundle != null) {
            intent.putExtra(Constants.BUNDLE_EXTRA, bundle);
        }

        context.startActivity(intent);

    }

    /**
     * [页面跳转]<br/>
     */
    public static void startActivityForResult(BaseActivity context, Class<?> cls,
                                              Bundle bundle, int requestCode) {
        // Same packing as startActivity; requestCode comes back to this activity's
        // onActivityResult.
        Intent intent = new Intent();
        intent.setClass(context, cls);
        if (bundle != null) {
            intent.putExtra(Constants.BUNDLE_EXTRA, bundle);
        }

        context.startActivityForResult(intent, requestCode);
    }
}
