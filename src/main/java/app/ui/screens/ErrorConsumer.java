package app.ui.screens;

public final class ErrorConsumer implements j.a.q.b {
   public static final ErrorConsumer INSTANCE = new ErrorConsumer();

   @Override
   public final void a(Object error) {
      ((Throwable)error).printStackTrace();
   }
}
