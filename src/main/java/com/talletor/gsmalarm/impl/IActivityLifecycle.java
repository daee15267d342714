package com.talletor.gsmalarm.impl;

/**
 * The steps BaseActivity.onCreate calls on every screen, in this order after getLayoutId.
 */
public interface IActivityLifecycle {

    int getLayoutId();

    void initView();

    void initListener();

    void initData();
}
