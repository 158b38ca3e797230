/*
 * Common base for fragments. It inflates the layout each subclass picks, stores the view's context
 * once the view exists, and on device type 1 applies a cached custom font to the title. Because
 * onCreateView runs before onViewCreated, getAppContext only works after the view is created.
 * onResume reports visibility through setVisible, which does nothing unless a subclass overrides
 * it.
 */
package app.ui.screens;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.ids.ViewIds;
import app.callback.ToggleListener;
import app.data.TypefaceCache;

import com.melnetec.v2.R;

import java.util.Hashtable;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements ToggleListener {
   /**
    * Set in onViewCreated and read through getAppContext, which throws while it is still null.
    */
   public Context mContext;

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Context context = view.getContext();
      Intrinsics.checkNotNullExpressionValue(context, "view.context");
      Intrinsics.checkNotNullParameter(context, "<set-?>");
      this.mContext = context;
      // This reads back the context just stored. The device type comes from a resource integer, so
      // it can differ between resource configurations.
      context = this.getAppContext();
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(context, "context");
      boolean isDeviceTypeOne;
      if (context.getResources().getInteger(R.integer.device_type) == 1) {
         isDeviceTypeOne = true;
      } else {
         isDeviceTypeOne = false;
      }

      if (isDeviceTypeOne) {
         TextView titleView = (TextView)this.getView().findViewById(ViewIds.titleTextView);
         Intrinsics.checkNotNullExpressionValue(titleView, "titleTextView");
         TextView textView = titleView;
         Context fontContext = this.getAppContext();
         Intrinsics.checkNotNullParameter(textView, "textView");
         Intrinsics.checkNotNullParameter(fontContext, "context");
         TypefaceCache cache = TypefaceCache.instance;
         Intrinsics.checkNotNullParameter("regular.otf", "name");
         Intrinsics.checkNotNullParameter(fontContext, "context");
         // Static table keyed by asset name. Once a font loads it is stored here, so later
         // fragments reuse it instead of reading the asset again.
         Hashtable<String, Typeface> typefaces = TypefaceCache.typefaceCache;
         Typeface typeface = typefaces.get("regular.otf");
         if (typeface == null) {
            // A failed load leaves typeface null and nothing is cached, so the next fragment tries
            // the asset again.
            try {
               typeface = Typeface.createFromAsset(fontContext.getAssets(), "regular.otf");
            } catch (Exception e) {
               // a missing font is reported below
            }

            if (typeface != null) {
               typefaces.put("regular.otf", typeface);
            }
         }

         if (typeface != null) {
            textView.setTypeface(typeface);
         } else {
            Log.e("Utils", "Custom font is null");
         }
      }
   }

   public final Context getAppContext() {
      Context context = this.mContext;
      // Before onViewCreated the field is null, and this throws instead of returning null.
      if (context == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mContext");
         throw null;
      }

      return context;
   }

   public abstract int getLayoutId();

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      return inflater.inflate(this.getLayoutId(), container, false);
   }

   @Override
   public void onResume() {
      super.onResume();
      this.setVisible(true);
   }

   @Override
   public void setVisible(boolean visible) {
   }
}
