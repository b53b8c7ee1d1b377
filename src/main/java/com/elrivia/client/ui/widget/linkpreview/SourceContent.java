package com.elrivia.client.ui.widget.linkpreview;

/**
 * 链接预览的内容（只作为 LinkPreviewCallback 的参数类型）
 */
public class SourceContent {
}
