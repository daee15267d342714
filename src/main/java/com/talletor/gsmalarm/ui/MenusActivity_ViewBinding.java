/*
 * Binds each @BindView field of MenusActivity to the view with its id, looked up inside a source
 * view, and clears those fields again on unbind. The base binding is set up first and cleared
 * last, so the base class fields are bound for as long as these are. A lookup fails when an id is
 * absent or the view has another type; the quoted field name is used in that error.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;

public class MenusActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MenusActivity target;

    public MenusActivity_ViewBinding(MenusActivity target) {
        // Searches the window's decor view, so the activity's content must already be set when
        // this constructor runs.
        this(target,target.getWindow().getDecorView());
    }

    public MenusActivity_ViewBinding(MenusActivity target, View source) {
        // The base class fields are bound first, before this class binds its own views.
        super(target, source);

        this.target = target;

        // The quoted text names the field in the error raised when the view is missing or has the
        // wrong type.
        target.mTxtNumber = Utils.findRequiredViewAsType(source, R.id.tv_device_number, "field 'mTxtNumber'", AppCompatTextView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTxtName'", AppCompatTextView.class);
        target.mTxtLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'mTxtLink'", AppCompatTextView.class);
        target.mLayArming = Utils.findRequiredViewAsType(source, R.id.lay_system_arming, "field 'mLayArming'", FrameLayout.class);
        target.mImgTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'mImgTips'", AppCompatImageView.class);
        target.mLayDisArming = Utils.findRequiredViewAsType(source, R.id.lay_system_disarming, "field 'mLayDisArming'", FrameLayout.class);
        target.mLayCall = Utils.findRequiredViewAsType(source, R.id.lay_call, "field 'mLayCall'", FrameLayout.class);
        target.mLayQuery = Utils.findRequiredViewAsType(source, R.id.lay_query, "field 'mLayQuery'", FrameLayout.class);
        target.mLayMenus = Utils.findRequiredViewAsType(source, R.id.lay_menus, "field 'mLayMenus'", ConstraintLayout.class);

    }



    @Override
    public void unbind() {
        MenusActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTxtNumber = null;
        target.mTxtName = null;
        target.mTxtLink = null;
        target.mLayArming = null;
        target.mImgTips = null;
        target.mLayDisArming = null;
        target.mLayCall = null;
        target.mLayQuery = null;
        target.mLayMenus = null;

        super.unbind();
    }
}
