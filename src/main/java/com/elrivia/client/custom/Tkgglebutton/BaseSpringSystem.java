package com.elrivia.client.custom.Tkgglebutton;

/**
 * The spring system that SpringSystemListener names. The app's ToggleButton switches without a
 * spring animation, so nothing creates one.
 */
public class BaseSpringSystem {
}
