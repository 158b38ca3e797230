/*
 * An empty class with no fields or behaviour of its own.
 */
package com.melnetec.vpn.ui.list;

public class ViewItem { }
