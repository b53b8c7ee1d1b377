/*
 * Callbacks a Spring's listeners receive on update, on coming to rest, on activation and on a
 * change of end state.
 */
package com.elrivia.client.custom.Tkgglebutton;

/**
 * SpringListener是一个Spring实事件的接口回调。
 */
public interface SpringListener {
  void onSpringUpdate(Spring spring);
  void onSpringAtRest(Spring spring);
  void onSpringActivate(Spring spring);
  void onSpringEndStateChange(Spring spring);
}
