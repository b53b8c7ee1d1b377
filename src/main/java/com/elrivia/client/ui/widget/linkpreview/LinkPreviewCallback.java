/*
 * Callback pair for a link preview: onPre runs before the work, and onPos gets the result and the
 * isNull flag.
 */
package com.elrivia.client.ui.widget.linkpreview;

public interface LinkPreviewCallback {
    public void onPre();

    public void onPos(final SourceContent result, boolean isNull);
}
