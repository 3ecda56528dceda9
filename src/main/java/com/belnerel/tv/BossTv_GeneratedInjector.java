/*
 * Interface whose single method SingletonC inherits, so that component injects a BossTv.
 */
package com.belnerel.tv;

public interface BossTv_GeneratedInjector {
  void injectBossTv(BossTv bossTv);
}
