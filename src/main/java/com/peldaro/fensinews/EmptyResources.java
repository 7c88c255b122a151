/*
 * Declares an empty final class with no members or behavior.
 */
package com.peldaro.fensinews;

public final class EmptyResources {
}
