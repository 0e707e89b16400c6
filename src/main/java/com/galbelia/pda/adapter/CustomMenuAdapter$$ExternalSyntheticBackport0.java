/*
 * Declares an empty final class with no fields or methods, so it carries no behavior.
 */
package com.galbelia.pda.adapter;

public final class CustomMenuAdapter$$ExternalSyntheticBackport0 {
}
