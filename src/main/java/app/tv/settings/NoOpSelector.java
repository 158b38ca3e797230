/*
 * A shared speech-recognition callback, reached through INSTANCE, whose recognizeSpeech does
 * nothing.
 */
package app.tv.settings;

import androidx.leanback.widget.SpeechRecognitionCallback;

public final class NoOpSelector implements SpeechRecognitionCallback {
    public void recognizeSpeech() {
    }

    public static final NoOpSelector INSTANCE = new NoOpSelector();
}
