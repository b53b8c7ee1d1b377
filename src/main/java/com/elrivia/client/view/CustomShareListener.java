/*
 * Declares a public class with no fields or methods.
 */
package com.elrivia.client.view;

public class CustomShareListener {
}
