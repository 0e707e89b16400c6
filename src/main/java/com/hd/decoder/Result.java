/*
 * What the native decoder returns from decoder_iDecode; it fills the object itself.
 */
package com.hd.decoder;

public class Result {
}
