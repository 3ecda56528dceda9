/*
 * Empty final class with no members, state or behavior.
 */
package com.belnerel.tv;

public final class BossTv_ComponentTreeDeps {
}
