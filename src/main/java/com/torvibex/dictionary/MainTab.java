/*
 * Names the five main tabs, which TabSwitchMap numbers by ordinal.
 */
package com.torvibex.dictionary;

public enum MainTab
{
	dictionary, favorites, settings, history, info;
	
}
