package com.elrivia.client.server.utils.downtime;

/** 
 * 计时器监听器
 * @ClassName: DownTimerListener 
 */
public interface DownTimerListener {
	/**
	 * Receives the time still left before the countdown ends, in milliseconds.
	 */
	public void onTick(long millisUntilFinished);// 计时过程显示
	public void onFinish();// 计时完毕时触发
}
