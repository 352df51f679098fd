package com.jaldato.nihao.timber;

/**
 * Stand-in for a crash reporting library; every call is a no-op.
 */
public final class FakeCrashLibrary {
  public static void logWarning(Throwable t) {
  }

  public static void logError(Throwable t) {
  }

  public static void logMessage(int priority, String tag, String message) {
  }

  private FakeCrashLibrary() {
    throw new AssertionError("No instances.");
  }
}
