package com.obvifen.jyjh.ys;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
