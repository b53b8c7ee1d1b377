/*
 * Declares one callback, submitData, taking no arguments and returning nothing.
 */
package com.elrivia.client.view;

/**
 * 接口
 */
public interface Gsubmit {
    void submitData();
}
