/*
 * Single callback that asks an implementer to refresh its view.
 */
package com.elrivia.client.custom.timedialog;

public interface ChangeData {
    public void updateview();
}
