/*
 * Empty class with no members, state or behavior.
 */
package com.ixvoro.hbvpn;

public final class MainActivityPlaceholder {
}
