/*
 * A zero-argument Kotlin function whose invoke does nothing and returns null, shared through one
 * static instance.
 */
package app.data;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class NoOpAction extends Lambda implements Function0 {
  
  public static final NoOpAction INSTANCE;
  
  public NoOpAction() {
    super(0);
  }
  
  @Override
  public final Object invoke() {
    return null;
  }
  
  static {
    INSTANCE = new NoOpAction();
  }
}
