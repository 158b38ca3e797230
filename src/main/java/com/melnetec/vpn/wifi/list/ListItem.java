package com.melnetec.vpn.wifi.list;

/**
 * Indicates an item to be shown in a list.
 */
public class ListItem { }
