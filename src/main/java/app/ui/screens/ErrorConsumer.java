/*
 * Shared RxJava error consumer that prints the stack trace of each received Throwable.
 */
package app.ui.screens;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
   public static final ErrorConsumer INSTANCE = new ErrorConsumer();

   @Override
   public final void accept(Object error) {
      ((Throwable)error).printStackTrace();
   }
}
