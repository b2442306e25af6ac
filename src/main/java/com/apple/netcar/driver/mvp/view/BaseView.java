package com.apple.netcar.driver.mvp.view;

// 视图标记接口
public interface BaseView{
}
