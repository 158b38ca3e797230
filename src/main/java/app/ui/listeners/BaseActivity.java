/*
 * Subclasses supply the layout id and may supply a controller. onCreate inflates the layout, keeps
 * the content root and attaches a layout listener only when asked. The controller, when present,
 * receives each activity result and can block back navigation while it reports loading.
 */
package app.ui.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.viewmodel.ActivityResultHandler;

// Base of the app's activities: sets the layout, forwards activity results to the controller
// and reports the soft keyboard to screens that ask for it
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Root content container, found after setContentView; the keyboard listener watches it.
     */
    public View mContentView;
    public int mLastVisibleHeight;

    public abstract int getLayoutResId();

    /**
     * Null by default, so results go nowhere extra and back navigation always proceeds.
     */
    public ActivityResultHandler getController() {
        return null;
    }

    public boolean usesGlobalLayoutListener() {
        return false;
    }

    public void onLayoutReady() {
    }

    /**
     * The default simply runs onLayoutReady, so subclasses that override only that hook also react
     * to the keyboard.
     */
    public void onKeyboardShown() {
        onLayoutReady();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResId());
        mContentView = findViewById(android.R.id.content);
        if (usesGlobalLayoutListener() && mContentView != null) {
            mContentView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyboardLayoutListener(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultHandler controller = getController();
        if (controller != null) {
            controller.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        ActivityResultHandler controller = getController();
        if (controller == null || !controller.isLoading()) {
            super.onBackPressed();
        }
    }
}
