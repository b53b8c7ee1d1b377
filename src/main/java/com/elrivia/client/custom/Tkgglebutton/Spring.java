package com.elrivia.client.custom.Tkgglebutton;

/**
 * A spring of the spring system that SpringListener and SpringSystemListener name. The app's
 * ToggleButton switches without a spring animation, so nothing creates one.
 */
public class Spring {
}
