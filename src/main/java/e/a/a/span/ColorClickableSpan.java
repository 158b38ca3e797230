/*
 * Makes a range of text clickable: a click runs the stored action, and the text is drawn with the
 * given color instead of the default link color.
 */
package e.a.a.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ColorClickableSpan extends ClickableSpan {

    public final Function0<Unit> action;
    public final int textColor;

    public ColorClickableSpan(Function0<Unit> action, int textColor) {
        this.action = action;
        this.textColor = textColor;
    }

    @Override
    public void onClick(View widget) {
        action.invoke();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base call applies the standard link look, such as the underline; the color set after
        // it replaces only the link color.
        super.updateDrawState(ds);
        ds.setColor(textColor);
    }
}
