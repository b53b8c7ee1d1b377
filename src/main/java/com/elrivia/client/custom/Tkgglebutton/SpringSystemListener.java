/*
 * Listener pair that receives a BaseSpringSystem before and after it integrates.
 */
package com.elrivia.client.custom.Tkgglebutton;

/**
 * Spring系统一个简单的回调事件, 是一个SpringSystem的集成前调用和集成后调用的接口传递的回调
 */
public interface SpringSystemListener {
  void onBeforeIntegrate(BaseSpringSystem springSystem);
  void onAfterIntegrate(BaseSpringSystem springSystem);
}
