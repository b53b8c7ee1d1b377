/*
 * Declares a layout setup step and a binding step keyed by an int id.
 */
package com.elrivia.client.view;

public interface ViewInterface {

    //初始化布局
    public void initview();

    //添加绑定
    public void addbody(int id);
}
