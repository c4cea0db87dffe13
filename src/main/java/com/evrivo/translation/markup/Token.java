package com.evrivo.translation.markup;

/**
 * Item of a TokenList.
 */
public class Token {
}
