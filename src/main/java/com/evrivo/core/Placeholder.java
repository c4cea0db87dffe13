/*
 * Empty final class with no members or behavior.
 */
package com.evrivo.core;

public final class Placeholder {}
