/*
 * Binds NCPortActivity's two tables and its bottom view by id inside a source view, after the base
 * class bindings, and on unbind clears them before releasing the base. A missing or wrongly typed
 * view fails the lookup, and the quoted field name is used in the error.
 */
package com.talletor.gsmalarm.ui;

import android.view.View;

import butterknife.internal.Utils;

import com.talletor.gsmalarm.R;
import com.talletor.gsmalarm.base.BaseActivity_ViewBinding;
import com.talletor.gsmalarm.view.NCBottomView;
import com.talletor.gsmalarm.view.XTableView;

public class NCPortActivity_ViewBinding extends BaseActivity_ViewBinding {
    private NCPortActivity target;


    public NCPortActivity_ViewBinding(NCPortActivity target) {
        // Searches the window's decor view, so the layout must already be set.
        this(target,target.getWindow().getDecorView());
    }

    public NCPortActivity_ViewBinding(NCPortActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mTableTop = Utils.findRequiredViewAsType(source, R.id.table_top, "field 'mTableTop'", XTableView.class);
        target.mTableBottom = Utils.findRequiredViewAsType(source, R.id.table_bottom, "field 'mTableBottom'", XTableView.class);
        target.mNCBottomView = Utils.findRequiredViewAsType(source, R.id.nc_bottom_view, "field 'mNCBottomView'", NCBottomView.class);
    }



    @Override
    public void unbind() {
        NCPortActivity target = this.target;
        // Throws on a second call, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mTableTop = null;
        target.mTableBottom = null;
        target.mNCBottomView = null;

        super.unbind();
    }
}
