/*
 * Interface whose single method ActivityC inherits, so that component injects a MainActivity.
 */
package com.belnerel.tv;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
